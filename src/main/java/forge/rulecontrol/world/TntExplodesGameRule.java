package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule tntExplodes, false by default. It is registered when this class loads.
 */
public class TntExplodesGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("tntExplodes", GameRules.Category.MISC,
			GameRules.BooleanValue.func_223568_b(false));
}
