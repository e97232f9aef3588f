/*
 * Client-side screen for the second page of block rules, drawing four rule rows that each have an
 * icon, a label and a toggle button framed by a border. The background pass asks one procedure per
 * rule, on every frame, whether that rule is on, and draws a "true" border over the "false" one
 * when it is. Each button sends its numeric id and the block position to the server, then runs the
 * same handler on the client. All positions are offsets from the panel's top-left corner, which
 * the superclass computes during init from the 205 by 240 size set in the constructor.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnCropGrowthProcedure;
import forge.rulecontrol.procedures.GRReturnNoTntProcedure;
import forge.rulecontrol.procedures.GRReturnTntExplodesProcedure;
import forge.rulecontrol.procedures.RCReturnSaplingGrowthProcedure;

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
public class RuleControlBlockRulesP2GuiWindow extends ContainerScreen<RuleControlBlockRulesP2Gui.GuiContainerMod> {
	/**
	 * Copied from the container when the screen is built: x, y and z are sent with every button
	 * message, and world is handed to the rule-state procedures.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;

	public RuleControlBlockRulesP2GuiWindow(RuleControlBlockRulesP2Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The superclass centres the panel on screen from this size, and every drawn offset stays
		// inside it; for example, the background ends at 3+200=203 across and 34+166=200 down.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	private static final HashMap guistate = RuleControlBlockRulesP2Gui.guistate;

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Resets the tint to opaque white and turns on standard alpha blending so transparent
		// texels show what lies beneath; blending is switched off at the end so later drawing is
		// unaffected.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// Each blit draws the whole bound texture at 1:1, because the drawn width and height equal
		// the texture size given in the last two arguments, starting from texel 0,0.
		this.func_238463_a_(ms, this.field_147003_i + 3, field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		// Every toggle slot first gets the "false" border, and a slot's "true" border is later
		// drawn over the same 22x22 area only when its rule reports on. The 22-wide border at +171
		// frames the 21-wide button at +172, since both end at x 193.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 135, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 106, 0, 0, 22, 22, 22, 22);

		// Each rule is queried every frame with a one-entry map holding the world, so the borders
		// follow changes without reopening the screen. Rows by border y: 77 sapling, 106
		// extinguish-TNT icon, 135 sensitive-TNT label, 48 crop growth.
		if (RCReturnSaplingGrowthProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnNoTntProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnTntExplodesProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		// Darker strip below the last rule row, covering y 163 to 187.
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/diffuse_tnt_icon.png"));
		// Icons span x 13 to 33, just left of the labels at x 38, and each icon sits one pixel
		// below its border; for example, the border is at 106 and the icon at 107.
		this.func_238463_a_(ms, this.field_147003_i + 13, field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/tnt_explodes_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/natural_crop_growth.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		if (GRReturnCropGrowthProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/sapling_growth.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is the GLFW Escape key code: it closes the screen through the client player and
		// returns true, so the key is consumed. Any other key falls through to the default
		// handling.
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
		// Foreground text uses the same panel-relative coordinates as the textures above. Each
		// label sits six pixels below its icon's top (icon at 49, label at 55), which roughly
		// centres the text beside the 20-pixel icon.
		this.field_230712_o_.func_238421_b_(ms, "Natural crop growth", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Sensitive TNT", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Block Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "2 / 2", 155, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "Extinguish primed TNT", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Sapling growth", 38, 84, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Turns key repeat back off, undoing the enable in init, so held keys stop repeating once
		// the screen is gone.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// super must run first, because it clears earlier widgets and computes the panel origin
		// the buttons are offset from; this way a resize re-adds one fresh set of buttons rather
		// than duplicates.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Each button sends a ButtonPressedMessage with its id and the block position to the
		// server, then calls handleButtonAction with the same arguments on the client. Ids are not
		// in screen order: 0 TNT row at y 107, 1 "<<", 2 sapling at 78, 3 Restore, 4 "<", 5 at
		// 136, 6 crop at 49. "§l" makes the T bold.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		// Restore spans y 202 to 222, below the panel art but still inside the 240-high panel.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP2Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlBlockRulesP2Gui.handleButtonAction(entity, 6, x, y, z);
		}));
	}
}
