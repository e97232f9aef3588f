package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule doCriticalStrikes, true by default. It is registered when this class loads.
 */
public class DoCriticalStrikesGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("doCriticalStrikes", GameRules.Category.PLAYER,
			GameRules.BooleanValue.func_223568_b(true));
}
