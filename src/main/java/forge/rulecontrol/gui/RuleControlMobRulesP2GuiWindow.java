/*
 * Client-only container screen for page two of three of the mob rules: it draws five rule rows
 * (phantoms, patrols, wandering traders, taming, slow baby zombies), each with an icon, a label, a
 * border and a toggle button. The constructor copies the world, block position and player from the
 * container, and every button reuses them. Each button sends a ButtonPressedMessage with its index
 * and the position to the server, then runs RuleControlMobRulesP2Gui.handleButtonAction locally
 * with the same values. The five GRReturn procedures run on every background pass, so the borders
 * show the rule state at that moment rather than a stored copy.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnInsomniaProcedure;
import forge.rulecontrol.procedures.GRReturnPatrolSpawnProcedure;
import forge.rulecontrol.procedures.GRReturnSlowBabyZombieProcedure;
import forge.rulecontrol.procedures.GRReturnTamingProcedure;
import forge.rulecontrol.procedures.GRReturnTraderSpawnProcedure;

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
public class RuleControlMobRulesP2GuiWindow extends ContainerScreen<RuleControlMobRulesP2Gui.GuiContainerMod> {
	/**
	 * Set once in the constructor from the container. The button lambdas read x, y, z and entity,
	 * and the background pass reads world.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as RuleControlMobRulesP2Gui.guistate, because only the reference
	 * is copied.
	 */
	private final static HashMap guistate = RuleControlMobRulesP2Gui.guistate;

	public RuleControlMobRulesP2GuiWindow(RuleControlMobRulesP2Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Sets the two inherited size fields to 205 and 240. Every offset below fits inside them:
		// the '>' button ends at 183 + 15 = 198 across, and Restore ends at 202 + 20 = 222 down.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The order sets the layering. func_230446_a_ draws first so it lies underneath, the
		// superclass pass comes next, and func_230459_a_ runs last so its output lands on top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Resets the tint to full white and opacity and turns on standard blending, so the
		// textures draw with their own colours and transparency.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// Every draw adds its offset to field_147003_i and field_147009_r, so the whole layout
		// moves as one. Source 0,0 with a size equal to the texture size draws the full 200×166
		// image.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/traders_icon.png"));
		// The icon rows sit 29 pixels apart: 49, 78, 107, 136 and 165. Icons are drawn in the
		// order traders, insomnia, patrols, but their y values place them as phantoms, patrols,
		// traders from the top.
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/insomnia_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/patrols_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		// The 22-pixel borders start one pixel left and above a 20-pixel slot at 172 across. That
		// gives a one-pixel frame around the toggle buttons created in func_231158_b_. For
		// example, the first border spans 171..193 and its button spans 172..193.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);

		// The 'true' border is drawn over the 'false' one already at the same spot, so a rule that
		// returns false simply leaves the false texture showing. Each check builds a one-entry map
		// holding only the world.
		if (GRReturnInsomniaProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnPatrolSpawnProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnTraderSpawnProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}

		// These two rows repeat the same pattern, icons first, then false borders, then
		// conditional true borders, at 136 and 165.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/taming.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/slow_baby_zombie_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);

		if (GRReturnTamingProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnSlowBabyZombieProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}
		// Blending is turned off again so later drawing is not affected by the state set at the
		// top.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is GLFW's escape key code. That key closes through the player and returns true, so
		// the superclass never receives it. Every other key goes to the superclass.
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
		// Unlike the background pass, these coordinates have no field_147003_i / field_147009_r
		// offset added. Each label y is 6 below its icon row, for example 55 against 49 and 84
		// against 78, which lines the text up with the icons.
		this.field_230712_o_.func_238421_b_(ms, "Enable Phantoms", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable Patrols", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable Wandering Traders", 38, 113, -3355444);
		// The heading and page counter use -1, and the rule labels use -3355444, so the two groups
		// differ in colour.
		this.field_230712_o_.func_238421_b_(ms, "Mob Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "2 / 3", 155, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "Enable taming", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Slow Baby Zombies", 38, 171, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Undoes the true passed in func_231158_b_ by passing false after the superclass step, so
		// the two calls form a pair.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		// Passes true here and false in func_231164_f_. Buttons are created with positions
		// computed from field_147003_i and field_147009_r as they stand when this method runs.
		minecraft.field_195559_v.func_197967_a(true);
		// The message index is all that tells the buttons apart, and it is read both on the server
		// and by handleButtonAction. Index 0 is the toggle at row 49 (phantoms), 3 is at 78, 4 at
		// 107, 6 at 136 and 7 at 165. The packet is sent before the local handler runs.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		// Indices 1 ('<<'), 2 ('<') and 8 ('>') are the page navigation buttons along the top row
		// at y offset 12, beside the heading.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// Restore is index 5 on this page. RuleControlMobRulesP3GuiWindow uses index 3 for its
		// Restore button, so the numbers are only meaningful together with the matching page's
		// handler.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 7, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP2Gui.ButtonPressedMessage(8, x, y, z));
			RuleControlMobRulesP2Gui.handleButtonAction(entity, 8, x, y, z);
		}));
	}
}
