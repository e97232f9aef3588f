// Stand-in of the game's text field for the stand-in host: text, cursor, length limit, placeholder and backspace.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
	private final FontRenderer fontRenderer;
	private String text = "";
	private int maxStringLength = 32;
	private int cursorPosition;
	private boolean focused;
	private String suggestion;

	public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent title) {
		super(x, y, width, height, title);
		this.fontRenderer = font;
	}

	public String func_146179_b() {
		return text;
	}

	public void func_146180_a(String textIn) {
		text = textIn.length() > maxStringLength ? textIn.substring(0, maxStringLength) : textIn;
		func_146190_e(text.length());
	}

	public void func_146191_b(String textToWrite) {
		// Only the section sign is removed; the game's filter also drops control characters, and
		// replaces any selection instead of inserting.
		String written = textToWrite.replace("\u00a7", "");
		int room = maxStringLength - text.length();
		if (written.length() > room)
			written = written.substring(0, Math.max(room, 0));
		text = text.substring(0, cursorPosition) + written + text.substring(cursorPosition);
		func_146190_e(cursorPosition + written.length());
	}

	public void func_146190_e(int pos) {
		cursorPosition = Math.max(0, Math.min(pos, text.length()));
	}

	public void func_195612_c(String suggestion) {
		this.suggestion = suggestion;
	}

	public void func_146203_f(int length) {
		maxStringLength = length;
		if (text.length() > length)
			text = text.substring(0, length);
	}

	public void func_146195_b(boolean isFocused) {
		focused = isFocused;
	}

	public void func_146178_a() {
	}

	public boolean func_230999_j_() {
		return focused;
	}

	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		// Only Backspace is handled; the game also handles Delete, arrows, Home, End and clipboard
		// shortcuts.
		if (!func_230999_j_() || keyCode != 259 || cursorPosition == 0)
			return false;
		text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
		func_146190_e(cursorPosition - 1);
		return true;
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
		fontRenderer.func_238421_b_(matrixStack, "[" + text + (suggestion != null ? suggestion : "") + "]", field_230690_l_, field_230691_m_, -1);
	}
}
