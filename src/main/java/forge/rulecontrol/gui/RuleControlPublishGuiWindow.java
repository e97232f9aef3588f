/*
 * Client-only confirmation screen that draws a fixed panel with a three-line question and two
 * buttons. The constructor copies the container's world, block position and player into fields.
 * func_231158_b_ adds the buttons, and each press sends a message with the button's numeric id and
 * the stored x, y, z to the server, then calls the same static handler locally with those values.
 * The textures and text are redrawn every frame. A boolean setter on a client member is called
 * with true in func_231158_b_ and with false in func_231164_f_.
 */
package forge.rulecontrol.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;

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
public class RuleControlPublishGuiWindow extends ContainerScreen<RuleControlPublishGui.GuiContainerMod> {
	/**
	 * Copied from the container in the constructor; the button callbacks read x, y, z and entity,
	 * so every press reports the position the container was opened with.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as RuleControlPublishGui.guistate, so entries put in through
	 * either class are seen by both.
	 */
	private static final HashMap guistate = RuleControlPublishGui.guistate;

	public RuleControlPublishGuiWindow(RuleControlPublishGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Two inherited fields are fixed at 205 and 240, and every offset used below fits inside
		// them: the panel ends at x 3+200=203 and the Cancel button at y 202+20=222.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The three calls run in this order, so output of the last one is layered above what the
		// superclass draws.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Colour is reset to opaque white and blending is turned on before any texture is bound,
		// then turned off at the end so later drawing is not left blended.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// Each draw passes the same width and height as the texture size (for example 200x166 of a
		// 200x166 image), so the whole image is shown unscaled.
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler_light.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 93, 0, 0, 184, 24, 184, 24);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		this.func_238463_a_(ms, this.field_147003_i + 7, this.field_147009_r + 16, 0, 0, 146, 1, 146, 1);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 47, 0, 0, 184, 24, 184, 24);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is consumed here by calling func_71053_j on the client player and returning
		// true; any other key falls through to the superclass.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// These text positions have no base offsets added, unlike the background and the buttons.
		this.field_230712_o_.func_238421_b_(ms, "Do you wish to publish this", 38, 83, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Gamerule Control Centre", 38, 98, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "to increase accessibility?", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Choose an option:", 7, 22, -1);
		this.field_230712_o_.func_238421_b_(ms, "\u00A7lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Undoes the true passed to the same setter in func_231158_b_, so that setting does not
		// stay on after this screen.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Confirm sends id 0 and Cancel sends id 1; the server message and the local handler call
		// get the same id and position, so both are told of the same button.
		this.func_230480_a_(new Button(this.field_147003_i + 38, this.field_147009_r + 136, 47, 20, new StringTextComponent("Confirm"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPublishGui.ButtonPressedMessage(0, x, y, z));
			RuleControlPublishGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Cancel"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPublishGui.ButtonPressedMessage(1, x, y, z));
			RuleControlPublishGui.handleButtonAction(entity, 1, x, y, z);
		}));
	}
}
