// Stand-in of the game's chat text for the stand-in host: plain text with formatting codes.
package net.minecraft.util.text;

public interface ITextComponent {
	String getString();
}
