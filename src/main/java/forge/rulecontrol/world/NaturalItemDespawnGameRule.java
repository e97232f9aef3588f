package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule naturalItemDespawn, true by default. It is registered when this class loads.
 */
public class NaturalItemDespawnGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("naturalItemDespawn", GameRules.Category.DROPS,
			GameRules.BooleanValue.func_223568_b(true));
}
