package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule naturalCropGrowth, true by default. It is registered when this class loads.
 */
public class NaturalCropGrowthGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("naturalCropGrowth", GameRules.Category.UPDATES,
			GameRules.BooleanValue.func_223568_b(true));
}
