/*
 * Client-only container screen that draws a category menu. It shows a background panel, five icons
 * with text labels and ">>" buttons, and Restore, Wiki and Publish buttons along the bottom. A
 * button press sends a ButtonPressedMessage with its id and the stored x, y, z to the server. It
 * then runs RuleControlAlternateMainGui.handleButtonAction on the client with the same values.
 * World, position and player are copied from the container when the screen is built. Publish is
 * drawn and acts only while GRReturnEncryptedProcedure returns true.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnEncryptedProcedure;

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
public class RuleControlAlternateMainGuiWindow extends ContainerScreen<RuleControlAlternateMainGui.GuiContainerMod> {
	private World world;
	/**
	 * These are copied once from the container and sent with each button message and each local
	 * handleButtonAction call.
	 */
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * This refers to the same map object as RuleControlAlternateMainGui.guistate, so entries
	 * written through either name are seen through both.
	 */
	private final static HashMap guistate = RuleControlAlternateMainGui.guistate;

	public RuleControlAlternateMainGuiWindow(RuleControlAlternateMainGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		// The Publish check reads this world on every frame and every click.
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Blending is turned on only for the images below and turned off at the end of this
		// method, so later drawing does not stay blended.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// Each image is placed at an offset from field_147003_i and field_147009_r, so the whole
		// layout moves with those two fields. The panel starts 34 below the second field.
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/player_icon.png"));
		// The icon rows are 29 apart (49, 78, 107, 136, 165). These are the same y offsets the
		// ">>" buttons use in func_231158_b_, so each icon lines up with its button.
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mob_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/block_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mechanic_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/extra_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		this.func_238463_a_(ms, this.field_147003_i + 7, this.field_147009_r + 16, 0, 0, 146, 1, 146, 1);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		// Key code 256 is handled here and consumed by returning true, so the inherited handler
		// never sees it. Every other key goes on to super.
		if (keyCode == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(keyCode, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Label y values 55, 84, 113, 142 and 171 are the icon rows plus 6, with the same 29
		// spacing. The order of labels here matches the order of the icons.
		this.field_230712_o_.func_238421_b_(ms, "Player Rules", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Mob Rules", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Block Rules", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Item Rules", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Choose a category:", 7, 22, -1);
		this.field_230712_o_.func_238421_b_(ms, "\u00A7lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// This reverses the true passed to the same call in func_231158_b_, so the two calls must
		// stay paired.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button ids run as follows: 0 to 4 are the five category rows from top to bottom, 5 is
		// Restore, 6 is Wiki and 7 is Publish.
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 49, 23, 20, new StringTextComponent(">>"), e -> {
			// The message goes to the server first, and then the same handler runs locally with
			// the same id. So the ids must mean the same thing on both sides; for example, the top
			// row sends 0 with this screen's x, y, z.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(0, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 78, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(1, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 107, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(2, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 136, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(3, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 170, this.field_147009_r + 165, 23, 20, new StringTextComponent(">>"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(4, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 107, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(5, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Wiki"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(6, x, y, z));
			RuleControlAlternateMainGui.handleButtonAction(entity, 6, x, y, z);
		}));
		// Publish is only drawn and usable while GRReturnEncryptedProcedure returns true for this world
		this.func_230480_a_(new Button(this.field_147003_i + 156, this.field_147009_r + 202, 47, 20, new StringTextComponent("Publish"), e -> {
			// The procedure is called again on each click and each frame, with an ImmutableMap
			// holding only the world. So Publish can appear or disappear while the screen stays
			// open.
			if (GRReturnEncryptedProcedure.executeProcedure(ImmutableMap.of("world", world))) {
				RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlAlternateMainGui.ButtonPressedMessage(7, x, y, z));
				RuleControlAlternateMainGui.handleButtonAction(entity, 7, x, y, z);
			}
		}) {
			@Override
			public void func_230430_a_(MatrixStack ms, int gx, int gy, float ticks) {
				// Returning before super skips all drawing of this button for that frame.
				if (!GRReturnEncryptedProcedure.executeProcedure(ImmutableMap.of("world", world)))
					return;
				super.func_230430_a_(ms, gx, gy, ticks);
			}
		});
	}
}
