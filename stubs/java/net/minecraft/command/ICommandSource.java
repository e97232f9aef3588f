// Stand-in of the game's message receiver for the stand-in host.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSource {
	ICommandSource field_213139_a_ = message -> {
	};

	void func_145747_a(ITextComponent message);
}
