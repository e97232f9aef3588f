// Stand-in of Brigadier for the stand-in host: a tree of literals and arguments, walked word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>(null, null, s -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public CommandNode<S> getRoot() {
		return root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = root;
		while (reader.canRead()) {
			if (node != root) {
				if (reader.getRemaining().charAt(0) != ' ')
					throw new CommandSyntaxException("Incorrect argument for command");
				reader.setCursor(reader.getCursor() + 1);
			}
			CommandNode<S> next = null;
			// The first child in insertion order that reads a word is taken for good, whereas
			// Brigadier tries every child, prefers literals and keeps the best parse.
			for (CommandNode<S> child : node.getChildren()) {
				if (!child.getRequirement().test(source))
					continue;
				int start = reader.getCursor();
				Object value = child.parse(reader);
				if (value != null && reader.getCursor() > start) {
					if (child.getType() != null)
						arguments.put(child.getName(), value);
					next = child;
					break;
				}
				reader.setCursor(start);
			}
			if (next == null)
				throw new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
			node = next;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return node.getCommand().run(new CommandContext<>(source, input, arguments));
	}
}
