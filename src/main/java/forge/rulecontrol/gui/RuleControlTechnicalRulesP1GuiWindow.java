/*
 * Client-only screen for page "1 / 4" of rule toggles, drawing five rows that each have an icon, a
 * label, a border and a small toggle button. On every background draw it calls five procedures
 * with the stored world, and over each row whose procedure returns true it draws a "true" border.
 * Because of this, the borders follow the current results each frame without any cached state in
 * this class. Every button, including the two page arrows and Restore, sends its id and the stored
 * position to the server and then calls the same static handler locally.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnAdvancementsProcedure;
import forge.rulecontrol.procedures.GRReturnDaylightCycleProcedure;
import forge.rulecontrol.procedures.GRReturnEntityDropsProcedure;
import forge.rulecontrol.procedures.GRReturnFireTickProcedure;
import forge.rulecontrol.procedures.GRReturnWeatherCycleProcedure;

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
public class RuleControlTechnicalRulesP1GuiWindow extends ContainerScreen<RuleControlTechnicalRulesP1Gui.GuiContainerMod> {
	/**
	 * Set only in the constructor from the container; world is handed to the procedures on each
	 * draw, and x, y, z and entity go into every button message.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Points at the same map object as RuleControlTechnicalRulesP1Gui.guistate.
	 */
	private static final HashMap guistate = RuleControlTechnicalRulesP1Gui.guistate;

	public RuleControlTechnicalRulesP1GuiWindow(RuleControlTechnicalRulesP1Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed at 205 and 240; the widest element drawn is the ">" button ending at x 183+15=198,
		// and the lowest is Restore ending at y 222.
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
		// Blending stays on for every icon and border below and is switched off only after the
		// last conditional border.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/announce_adv_icon.png"));
		// Icon rows are 29 apart at y 49, 78, 107, 136 and 165. The advancements icon is drawn
		// first in code but sits in the last row.
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/daylight_cycle_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/weather_cycle_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/firetick_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/entity_drops_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		// Each border is 22x22 and starts one pixel left of and above its 21x20 toggle button, for
		// example a border at (171, 48) around the button at (172, 49).
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		// The "false" border for a row is always drawn first, and the "true" border is drawn over
		// it at the identical spot only when that row's procedure returns true. Each call gets a
		// fresh map holding just the "world" key; ImmutableMap.of rejects null values, so world
		// must be non-null here.
		if (GRReturnDaylightCycleProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnWeatherCycleProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnFireTickProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnEntityDropsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnAdvancementsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 triggers func_71053_j on the client player and returns true; other keys go
		// to the superclass.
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
		// Each label is drawn 6 below its icon row, for example 49+6=55 and 78+6=84, so the
		// 29-pixel spacing matches the rows. No base offsets are added here.
		this.field_230712_o_.func_238421_b_(ms, "Enable daylight cycle", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable weather cycle", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable fire spread", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable entity drops", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Announce advancements", 38, 171, -3355444);
		// The page heading and the "1 / 4" counter share y 18, between the "<<" button ending at x
		// 29 and the ">" button starting at 183.
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "1 / 4", 155, 18, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Resets to false the setter that func_231158_b_ sets to true.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button ids are not in row order. Id 0 is daylight (y 49), 2 is weather (78), 3 is fire
		// spread (107), 4 is entity drops (136) and 6 is advancements (165). Id 1 is "<<", 5 is
		// ">" and 7 is Restore. When adding or moving a button, keep its id consistent between the
		// server message and the local handleButtonAction call.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		// The "<<" button is 23 wide at x 6, so it ends at 29, before the heading text at x 34.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// The ">" button is 15 wide at x 183, and its id 5 falls between the weather-row and
		// advancements-row ids.
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		// Restore reuses the 47x20 size and (3, 202) position of the Cancel buttons in the other
		// screens, below the panel that ends at y 200.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP1Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlTechnicalRulesP1Gui.handleButtonAction(entity, 7, x, y, z);
		}));
	}
}
