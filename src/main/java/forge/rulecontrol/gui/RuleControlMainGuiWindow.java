/*
 * Client-side start screen listing five rule categories, each with an icon, a label and a ">>"
 * button, and with Wiki, Restore and Encode buttons along the bottom. Background textures, labels
 * and buttons share a 29-pixel row pitch measured from the panel's top offset. Each button sends
 * its numeric id and the container's position to the server through
 * RuleControlMainGui.ButtonPressedMessage. It also runs RuleControlMainGui.handleButtonAction on
 * the client with the same values. The Encode button is drawn, and acts, only while
 * GRReturnDecryptedProcedure returns true for the current world.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnDecryptedProcedure;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RuleControlMainGuiWindow extends ContainerScreen<RuleControlMainGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Same map object as RuleControlMainGui.guistate.
	 */
	private final static HashMap guistate = RuleControlMainGui.guistate;

	public RuleControlMainGuiWindow(RuleControlMainGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is fixed at 205 by 240, and the offsets below count from its left and top
		// fields.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// Background, then the superclass pass, then hover tooltips so that they end up on top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// The display panel starts at +34 and is 166 high, so it spans +34 to +200, and the bottom
		// buttons at +202 sit just below it.
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/player_icon.png"));
		// Category icons are 29 pixels apart, at 49, 78, 107, 136 and 165, matching the ">>"
		// buttons in the init method.
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mob_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/block_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mechanic_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/extra_icon.png"));
		// This fifth icon goes with the "Item Rules" label and button id 4.
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		func_238463_a_(ms, this.field_147003_i + 7, this.field_147009_r + 16, 0, 0, 146, 1, 146, 1);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is reported as handled before the superclass sees it.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		// This method only delegates, because the screen has no widget that needs its own tick.
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Each label sits 6 pixels below its icon's offset, so "Player Rules" is at 49 + 6 = 55,
		// and the label order matches button ids 0 to 4.
		this.field_230712_o_.func_238421_b_(ms, "Player Rules", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Mob Rules", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Block Rules", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Item Rules", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Choose a category:", 7, 22, -1);
		// Title and prompt start at x 7, to the left of the category column at 38.
		this.field_230712_o_.func_238421_b_(ms, "\u00A7lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Pairs with the true set on the keyboard listener in the init method.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Ids 0 to 4 follow the category rows from top to bottom. Then 5 is Restore, 6 is Wiki and
		// 7 is Encode, even though Wiki is the leftmost bottom button.
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 49, 23, 20, new StringTextComponent(">>"), e -> {
			// The server message and the local handler get the same id and position, so the two
			// calls must change together.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(0, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 78, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(1, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 107, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(2, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 136, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(3, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 165, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(4, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 4, x, y, z);
		}));
		// The bottom row at +202 holds Wiki at x 3, Restore at x 107 and Encode at x 156, each 47
		// wide.
		this.func_230480_a_(new Button(this.field_147003_i + 107, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(5, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Wiki"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(6, x, y, z));
			RuleControlMainGui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 156, this.field_147009_r + 202, 47, 20, new StringTextComponent("Encode"), e -> {
			// The procedure is asked again on click, because skipping the draw below does not
			// remove the button from the screen; without this check a hidden Encode button would
			// still send id 7.
			if (GRReturnDecryptedProcedure.executeProcedure(ImmutableMap.of("world", world))) {
				RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMainGui.ButtonPressedMessage(7, x, y, z));
				RuleControlMainGui.handleButtonAction(entity, 7, x, y, z);
			}
		}) {
			@Override
			public void func_230430_a_(MatrixStack ms, int gx, int gy, float ticks) {
				// Drawn only while the procedure returns true, and the procedure is asked again
				// with a one-entry world map on every frame.
				if (GRReturnDecryptedProcedure.executeProcedure(ImmutableMap.of("world", world)))
					super.func_230430_a_(ms, gx, gy, ticks);
			}
		});
	}
}
