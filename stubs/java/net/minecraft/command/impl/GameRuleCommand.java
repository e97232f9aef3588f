// Stand-in of the game's gamerule command for the stand-in host: "gamerule <name>" tells, "gamerule <name> <value>" sets.
package net.minecraft.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;

public class GameRuleCommand {
	public static void register(CommandDispatcher<CommandSource> dispatcher) {
		// Any word is accepted as rule and value; the game registers each rule as its own literal
		// with a typed value, so bad names fail parsing.
		dispatcher.register(Commands.func_197057_a("gamerule").requires(s -> s.func_197034_c(2))
				.then(Commands.func_197056_a("rule", StringArgumentType.word()).executes(ctx -> run(ctx, null))
						.then(Commands.func_197056_a("value", StringArgumentType.word()).executes(ctx -> run(ctx, StringArgumentType.getString(ctx, "value"))))));
	}

	private static int run(CommandContext<CommandSource> ctx, String value) {
		CommandSource source = ctx.getSource();
		String name = StringArgumentType.getString(ctx, "rule");
		GameRules.RuleKey key = GameRules.byName(name);
		if (key == null) {
			source.func_197021_a(new StringTextComponent("Unknown game rule: " + name));
			return 0;
		}
		GameRules.RuleValue rule = source.func_197023_e().func_82736_K().func_223585_a(key);
		if (value == null) {
			source.func_197030_a(new StringTextComponent("Gamerule " + name + " is currently set to: " + rule), false);
			return 1;
		}
		if (!rule.parse(value)) {
			source.func_197021_a(new StringTextComponent("Invalid value for " + name + ": " + value));
			return 0;
		}
		source.func_197030_a(new StringTextComponent("Gamerule " + name + " is now set to: " + rule), true);
		return 1;
	}
}
