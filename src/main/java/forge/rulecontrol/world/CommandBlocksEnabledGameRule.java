package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule commandBlocksEnabled, true by default. It is registered when this class loads.
 */
public class CommandBlocksEnabledGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("commandBlocksEnabled", GameRules.Category.MISC,
			GameRules.BooleanValue.func_223568_b(true));
}
