package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule taming, true by default. It is registered when this class loads.
 */
public class TamingGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("taming", GameRules.Category.MOBS,
			GameRules.BooleanValue.func_223568_b(true));
}
