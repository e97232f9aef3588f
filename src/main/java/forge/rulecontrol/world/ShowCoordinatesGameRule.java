package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule showCoordinates, false by default. It is registered when this class loads.
 */
public class ShowCoordinatesGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("showCoordinates", GameRules.Category.PLAYER,
			GameRules.BooleanValue.func_223568_b(false));
}
