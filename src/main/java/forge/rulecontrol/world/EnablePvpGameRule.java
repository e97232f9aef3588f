package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule enablePvp, true by default. It is registered when this class loads.
 */
public class EnablePvpGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("enablePvp", GameRules.Category.PLAYER,
			GameRules.BooleanValue.func_223568_b(true));
}
