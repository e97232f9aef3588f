// Stand-in of the game's GUI base for the stand-in host: there is no renderer, so blit only records
// where the bound texture would be drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;

public abstract class AbstractGui {
	public static void func_238463_a_(MatrixStack matrixStack, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		Minecraft.func_71410_x().func_110434_K().blit(x, y);
	}
}
