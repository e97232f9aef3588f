/*
 * Client-side screen for the third and last player-rule page, built the same way as page 2 over
 * RuleControlPlayerRulesP3Gui.GuiContainerMod. Of its four rows, only PVP and critical hits get a
 * border and a toggle button. Each frame the background pass asks GRReturnEnablePvpProcedure and
 * GRReturnDoCriticalStrikeProcedure for their values and overlays a highlighted border when one
 * returns true. The freeze-damage and sleep-percentage rows get only an icon, a label and an
 * italic side note. Five buttons send ButtonPressedMessage ids 0 to 4 to the server and also run
 * RuleControlPlayerRulesP3Gui.handleButtonAction locally with the same id.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnDoCriticalStrikeProcedure;
import forge.rulecontrol.procedures.GRReturnEnablePvpProcedure;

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
public class RuleControlPlayerRulesP3GuiWindow extends ContainerScreen<RuleControlPlayerRulesP3Gui.GuiContainerMod> {
	/**
	 * Copied from the container once. The callbacks pass x, y, z and entity on, and world goes to
	 * the two rule procedures.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map instance as RuleControlPlayerRulesP3Gui.guistate.
	 */
	private static final HashMap guistate = RuleControlPlayerRulesP3Gui.guistate;

	public RuleControlPlayerRulesP3GuiWindow(RuleControlPlayerRulesP3Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Same 205x240 panel as page 2, so the offsets line up from page to page.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// Draws the backdrop, then the layers and slots, then the tooltip, so the tooltip ends up
		// on top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Blending lets the PNG transparency show, and it is turned off at the end of this method.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// The 200x166 panel is drawn one-to-one, starting below the button strip.
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		// Covers a 184x24 band at y 163 to 187 inside the panel, the band where page 2 has its
		// fifth row.
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/sleep_perc_icon.png"));
		// The sleep and freeze rows get an icon only, with no border or toggle beside them.
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/freeze_dmg_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/pvp_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		// Grey borders exist only for the first two rows, at y 48 and 77.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		// Called every frame with a fresh map, so the highlight tracks the current value. world
		// must not be null, because ImmutableMap.of rejects null values.
		if (GRReturnEnablePvpProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnDoCriticalStrikeProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}

		// Drawn after the borders, but it overlaps none of them, so the draw order has no visible
		// effect here.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/do_critical_strikes.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is GLFW's Escape key. It closes through the client player, and true marks the key as
		// handled.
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
		// The coordinates are relative to the panel corner. Each label's y is 6 below its icon's
		// top, for example 136 becomes 142.
		this.field_230712_o_.func_238421_b_(ms, "Sleep percentage", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Player Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "3 / 3", 155, 18, -1);
		// §o makes these labels italic. They sit at x 170, where the other rows have their toggle.
		this.field_230712_o_.func_238421_b_(ms, "§o1.17", 170, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "§o1.17", 170, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable freeze damage", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable PVP", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Allow criticle hits", 38, 84, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Undoes the key repeat that init turned on.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// super clears the old buttons and sets the panel corner first, so the offsets below are
		// current after a resize.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Ids here are 0 ("<<"), 1 ("<"), 2 (Restore), then 3 and 4 for the toggles. Any change
		// must stay matched with handleButtonAction.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP3Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlPlayerRulesP3Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP3Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlPlayerRulesP3Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP3Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlPlayerRulesP3Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		// The PVP and critical toggles sit one pixel inside their 22x22 borders at y 48 and 77.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP3Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlPlayerRulesP3Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP3Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlPlayerRulesP3Gui.handleButtonAction(entity, 4, x, y, z);
		}));
	}
}
