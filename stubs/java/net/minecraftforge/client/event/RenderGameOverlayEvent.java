// Stand-in of Forge's HUD event for the stand-in host: posted after each HUD element of a frame.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.MainWindow;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
	private final MatrixStack matrixStack;
	private final ElementType type;
	private final MainWindow window;

	public RenderGameOverlayEvent(MatrixStack matrixStack, ElementType type, MainWindow window) {
		this.matrixStack = matrixStack;
		this.type = type;
		this.window = window;
	}

	public MatrixStack getMatrixStack() {
		return matrixStack;
	}

	public ElementType getType() {
		return type;
	}

	public MainWindow getWindow() {
		return window;
	}

	public enum ElementType {
		/**
		 * Fewer element types than Forge's enum, which also has armour, air, boss bar, debug and
		 * others.
		 */
		ALL, HELMET, PORTAL, CROSSHAIRS, HOTBAR, HEALTH, FOOD, EXPERIENCE, TEXT, CHAT
	}

	public static class Post extends RenderGameOverlayEvent {
		public Post(MatrixStack matrixStack, ElementType type, MainWindow window) {
			super(matrixStack, type, window);
		}
	}
}
