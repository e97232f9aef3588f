// Stand-in of the game's command manager for the stand-in host: a Brigadier dispatcher holding the game's
// gamerule command and what the mod registers. Text for any other command is recorded, not carried out.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.impl.GameRuleCommand;
import net.minecraft.util.text.StringTextComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Commands {
	private static final Logger LOGGER = LogManager.getLogger();
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	private final List<String> recorded = new ArrayList<>();

	public Commands() {
		GameRuleCommand.register(dispatcher);
	}

	public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public int func_197059_a(CommandSource source, String command) {
		if (command.startsWith("/"))
			command = command.substring(1);
		String word = command.split(" ", 2)[0];
		if (dispatcher.getRoot().getChildren().stream().noneMatch(node -> node.getName().equals(word))) {
			recorded.add(command);
			LOGGER.info("Recorded, not carried out: /" + command);
			return 0;
		}
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.func_197021_a(new StringTextComponent(e.getMessage()));
			return 0;
		}
	}

	public CommandDispatcher<CommandSource> func_197054_a() {
		return dispatcher;
	}

	/** The command text that this stand-in recorded instead of carrying out. */
	public List<String> getRecorded() {
		return recorded;
	}
}
