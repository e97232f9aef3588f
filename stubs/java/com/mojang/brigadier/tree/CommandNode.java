// Stand-in of Brigadier for the stand-in host: a literal (no type) or an argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final List<CommandNode<S>> children = new ArrayList<>();

	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public void addChild(CommandNode<S> child) {
		// A child with the same name replaces the old one whole here, dropping its command and
		// children, whereas Brigadier merges the two nodes.
		children.removeIf(c -> c.name.equals(child.name));
		children.add(child);
	}

	public Object parse(StringReader reader) {
		if (type != null)
			return type.parse(reader);
		String word = reader.readUnquotedString();
		return word.equals(name) ? word : null;
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public Predicate<S> getRequirement() {
		return requirement;
	}

	public Command<S> getCommand() {
		return command;
	}

	public List<CommandNode<S>> getChildren() {
		return children;
	}
}
