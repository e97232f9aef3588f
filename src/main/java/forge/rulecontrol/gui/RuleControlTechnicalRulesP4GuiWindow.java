/*
 * Client-side screen for the last page of the four-page rule set. It shows three toggle rows; the
 * fourth and fifth row slots used on the earlier page are covered with a blank filler texture. The
 * background pass asks three GRReturn…Procedure classes for a boolean about the world on every
 * frame and lays icon_border_true over icon_border_false where true. Buttons send
 * ButtonPressedMessage ids 0–5 with the stored x, y, z to the server and run
 * RuleControlTechnicalRulesP4Gui.handleButtonAction locally with the same values. Being the last
 * page, it has no forward button.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnCmdFeedbackProcedure;
import forge.rulecontrol.procedures.GRReturnLogAdminCmdsProcedure;
import forge.rulecontrol.procedures.GRReturnReducedDebugProcedure;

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
public class RuleControlTechnicalRulesP4GuiWindow extends ContainerScreen<RuleControlTechnicalRulesP4Gui.GuiContainerMod> {
	/**
	 * Filled from the container at construction. world only feeds the rule procedures, and the
	 * coordinates and entity are only forwarded with button presses.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Refers to the one static map held by RuleControlTechnicalRulesP4Gui.guistate; nothing is
	 * copied.
	 */
	private static final HashMap guistate = RuleControlTechnicalRulesP4Gui.guistate;

	public RuleControlTechnicalRulesP4GuiWindow(RuleControlTechnicalRulesP4Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Same 205 and 240 values as page three, so shared offsets such as the panel at +3, +34
		// line up between the pages.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The call before super is drawn beneath the container content and the call after it on
		// top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// The tint is reset to opaque white and blending is enabled for the PNG alpha. Blending is
		// disabled again at the end of this method.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		// The 184×24 filler at x 11 covers row slot 163, and the one below covers 134. Together
		// they blank out the two lower rows that page three fills. The three remaining borders end
		// at 106 + 22 = 128, above the upper filler at 134, so nothing overlaps.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/send_cmd_feedback_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/log_admin_cmds_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/reduced_debug_info_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 134, 0, 0, 184, 24, 184, 24);
		// All three false borders are drawn before any true border, so a true result always ends
		// up on top at rows 48, 77 and 106.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		// These procedures are queried on every frame. Row mapping: 48 command feedback, 77 admin
		// commands in the log, 106 reduced debug info. ImmutableMap.of needs world to be non-null.
		if (GRReturnCmdFeedbackProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnLogAdminCmdsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnReducedDebugProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 calls func_71053_j on the player and returns true so the superclass skips
		// it. Other keys go to super unchanged.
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
		// Label y values are icon row plus 6, for example 78 + 6 = 84 for the admin-command row.
		// These coordinates have no field_147003_i or field_147009_r offset added.
		this.field_230712_o_.func_238421_b_(ms, "Enable cmd feedback", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Show reduced debug info", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules:", 34, 18, -1);
		// "4 / 4" sits right of the "<" button, which spans 138–153, and no ">" is added, unlike
		// page three.
		this.field_230712_o_.func_238421_b_(ms, "4 / 4", 155, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "Admin cmds in server log", 38, 84, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Pairs with func_197967_a(true) in func_231158_b_, clearing on close what opening set.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button ids: 0 command feedback, 1 "<<", 2 "<", 3 admin-command log, 4 reduced debug
		// info, 5 Restore. The ids must match RuleControlTechnicalRulesP4Gui's handler. Each
		// button is sent to the server first and then handled on the client with the same id and
		// coordinates.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// Restore sits at offset 202, below the last drawn row, and has id 5 here just as on page
		// three.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP4Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlTechnicalRulesP4Gui.handleButtonAction(entity, 5, x, y, z);
		}));
	}
}
