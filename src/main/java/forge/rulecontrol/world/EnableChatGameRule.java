package forge.rulecontrol.world;

import net.minecraft.world.GameRules;

/**
 * The game rule enableChat, true by default. It is registered when this class loads.
 */
public class EnableChatGameRule {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("enableChat", GameRules.Category.CHAT,
			GameRules.BooleanValue.func_223568_b(true));
}
