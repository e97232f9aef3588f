package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule disableZombieSieges, true by default. It is registered when this class loads.
 */
public class DisableZombieSiegesGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("disableZombieSieges", GameRules.Category.SPAWNING,
			GameRules.BooleanValue.func_223568_b(true));
}
