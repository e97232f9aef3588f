package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule creeperFirework, false by default. It is registered when this class loads.
 */
public class CreeperFireworkGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("creeperFirework", GameRules.Category.MOBS,
			GameRules.BooleanValue.func_223568_b(false));
}
