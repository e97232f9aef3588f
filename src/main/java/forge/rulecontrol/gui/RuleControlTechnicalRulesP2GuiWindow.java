/*
 * Client-only container screen for page two of four of technical game-rule controls: three toggle
 * rows, two numeric rows and a restore button. The background method draws the panel, icons and
 * border or digit-field textures, and picks them on every frame by calling GR* procedures with a
 * map holding only the world. Each button sends a ButtonPressedMessage with a fixed index and the
 * container's x, y, z to the server, then runs handleButtonAction locally with the same values.
 * The two text fields only exist after func_231158_b_ has run, and they are stored in the shared
 * guistate map.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnElytraCheckProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming10CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming11CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming2CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming3CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming4CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming5CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming6CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming7CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming8CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCramming9CharProcedure;
import forge.rulecontrol.procedures.GRReturnEntityCrammingDefaultProcedure;
import forge.rulecontrol.procedures.GRReturnNoRaidsProcedure;
import forge.rulecontrol.procedures.GRReturnSpecChunksProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed10CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed11CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed2CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed3CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed4CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed5CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed6CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed7CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed8CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeed9CharProcedure;
import forge.rulecontrol.procedures.GRReturnTickSpeedDefaultProcedure;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Takes the world, position and player from the container it wraps; it keeps no game-rule state of
 * its own and reads values back through the procedures and RuleControlModVariables on each draw.
 */
@OnlyIn(Dist.CLIENT)
public class RuleControlTechnicalRulesP2GuiWindow
		extends ContainerScreen<RuleControlTechnicalRulesP2Gui.GuiContainerMod> {
	/**
	 * Only ever used as the single "world" entry in the maps passed to the procedures and as the
	 * key for MapVariables.get.
	 */
	private World world;
	/**
	 * Copied from the container and forwarded unchanged in every ButtonPressedMessage and
	 * handleButtonAction call; this screen never reads or changes them otherwise.
	 */
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * The same map object as RuleControlTechnicalRulesP2Gui.guistate, not a copy, so the
	 * text-field entries put here are visible through that class.
	 */
	private static final HashMap guistate = RuleControlTechnicalRulesP2Gui.guistate;
	/**
	 * Null until func_231158_b_ builds them; func_230430_a_, func_231046_a_ and func_231023_e_
	 * dereference both fields without a check, so they rely on that method having run first.
	 */
	TextFieldWidget GameRuleRandomTickSpeed;
	TextFieldWidget GameRuleMaxEntityCramming;

	/**
	 * Copies the container's world, coordinates and player into fields, and sets two inherited
	 * fields to 205 and 240.
	 */
	public RuleControlTechnicalRulesP2GuiWindow(RuleControlTechnicalRulesP2Gui.GuiContainerMod container,
			PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	/**
	 * Calls func_230446_a_, then the superclass, then func_230459_a_, and draws both text fields
	 * last, so nothing else drawn in this method covers them.
	 */
	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		GameRuleRandomTickSpeed.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		GameRuleMaxEntityCramming.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	/**
	 * Every position here is an offset from field_147003_i and field_147009_r, so the whole layout
	 * moves together with those two values. Procedure results are fetched again on every call.
	 */
	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Panel texture at offset (3, 34), 200 by 166, so its right edge sits at offset 203 and
		// its bottom at 200.
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		// The five 20-pixel row icons share x offset 13 and step down 29 pixels each: 49, 78, 107,
		// 136, 165.
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/disable_raids_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/disable_elytra_mvment_check_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/spectator_chunk_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/random_tick_speed_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/entity_crm_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);
		// The three false borders are 22 by 22 at (171, 48/77/106), one pixel up and left of the
		// 21 by 20 toggle buttons at (172, 49/78/107), so they frame them.
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		// A true result draws the true border at exactly the spot of the false border drawn
		// earlier, covering it; the false borders must stay before these three checks for that to
		// work.
		if (GRReturnNoRaidsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnElytraCheckProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnSpecChunksProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}
		// Base 21 by 24 digit field for the cramming row, at x offset 205, which is right of the
		// panel's edge at 203.
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_1char.png"));
		this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 163, 0, 0, 21, 24, 21, 24);
		// Extension segments are 9 wide but placed 6 apart, so each overlaps the previous piece by
		// 3. The first one, at 223, overlaps the base (205 to 226) by 3. Each nChar check is made
		// on its own, and no later check is skipped when an earlier one is false.
		if (GRReturnEntityCramming2CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 223, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming3CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 229, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		// Same base field for the tick-speed row at y offset 134; its 24-pixel height ends at 158,
		// clear of the cramming row at 163, so the two rows' draw calls can be interleaved in any
		// order.
		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_1char.png"));
		this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 134, 0, 0, 21, 24, 21, 24);
		// For n characters the segment sits at 223 + 6 × (n − 2). For example, a 4-character value
		// draws segments at 223, 229 and 235, so the right edge lands at 244; the 11-character
		// segment at 277 ends at 286.
		if (GRReturnTickSpeed2CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 223, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed3CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 229, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed4CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 235, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed5CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 241, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed6CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 247, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed7CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 253, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed8CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 259, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed9CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 265, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming4CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 235, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming5CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 241, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming6CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 247, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming7CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 253, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming8CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 259, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming9CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 265, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed10CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 271, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnEntityCramming10CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 271, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnTickSpeed11CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 277, this.field_147009_r + 134, 0, 0, 9, 24, 9, 24);
		}
		// When true, the alternative 21 by 24 texture is drawn over the base at the same point. It
		// comes after all tick-speed extensions in this method, so it covers them too.
		if (GRReturnTickSpeedDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_def_1char.png"));
			this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 134, 0, 0, 21, 24, 21, 24);
		}
		// This 27-pixel texture ends at 232, the same right edge as the base plus the first
		// extension (223 + 9). Drawn after the 2- and 3-character extensions, it covers the first
		// of them exactly.
		if (GRReturnEntityCrammingDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_def_2char.png"));
			this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 163, 0, 0, 27, 24, 27, 24);
		}
		if (GRReturnEntityCramming11CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K()
					.func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 277, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		RenderSystem.disableBlend();
	}

	/**
	 * Key 256 calls func_71053_j on the player held in field_230706_i_ and reports the key as
	 * handled. Otherwise a text field for which func_230999_j_ is true gets the key exclusively;
	 * the tick-speed field is checked first, so if both report true only it receives input. Only
	 * when neither does is the key passed to the superclass.
	 */
	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		if (GameRuleRandomTickSpeed.func_230999_j_())
			return GameRuleRandomTickSpeed.func_231046_a_(key, b, c);
		if (GameRuleMaxEntityCramming.func_230999_j_())
			return GameRuleMaxEntityCramming.func_231046_a_(key, b, c);
		return super.func_231046_a_(key, b, c);
	}

	/**
	 * Runs the superclass tick, then calls func_146178_a on both text fields each tick.
	 */
	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		GameRuleRandomTickSpeed.func_146178_a();
		GameRuleMaxEntityCramming.func_146178_a();
	}

	/**
	 * Unlike the background, these coordinates carry no field_147003_i or field_147009_r offset.
	 * The five row labels step 29 down from y 55, matching the icon spacing.
	 */
	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		this.field_230712_o_.func_238421_b_(ms, "Disable village raids", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Disable Elytra check", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Spectators load chunks", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Random tick speed", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Max entity cramming", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "2 / 4", 155, 18, -1);
		// The stored value is cast to int, which drops any fraction, and joined with empty strings
		// to make the text.
		this.field_230712_o_.func_238421_b_(ms,
				"" + (int) RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed + "", 213, 143, -3492339);
		this.field_230712_o_.func_238421_b_(ms,
				"" + (int) RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming + "", 213, 172,
				-3492339);
		// When the procedure returns true, the literal text is drawn at the same point as the
		// value just drawn above, in another colour, so both land on the same spot.
		if (GRReturnTickSpeedDefaultProcedure.executeProcedure(ImmutableMap.of("world", world)))
			this.field_230712_o_.func_238421_b_(ms, "3", 213, 143, -8882056);
		if (GRReturnEntityCrammingDefaultProcedure.executeProcedure(ImmutableMap.of("world", world)))
			this.field_230712_o_.func_238421_b_(ms, "24", 213, 172, -8882056);
	}

	/**
	 * Passes false to func_197967_a on field_195559_v, pairing with the true that func_231158_b_
	 * passes when the screen is set up.
	 */
	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	/**
	 * Builds all widgets. It can run again for the same screen, each time creating new widgets and
	 * replacing the guistate entries under the same keys. Button indices follow creation order,
	 * not layout: 0, 2 and 3 are the toggle rows; 1 is "<<"; 4 and 5 are ">" and "<"; 6 and 7 sit
	 * by the numeric fields; 8 is Restore. The index is the only thing that tells
	 * handleButtonAction and the message which button was pressed.
	 */
	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		this.func_230480_a_(
				new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("§lT"),
						e -> {
							// The message goes to the server first, and then the same index is
							// applied on this side through handleButtonAction.
							RuleControlMod.PACKET_HANDLER.sendToServer(
									new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(0, x, y, z));
							RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 0, x, y, z);
						}));
		// "<<" button at the top-left corner of the header row, y offset 12.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20,
				new StringTextComponent("<<"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(1, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 1, x, y, z);
				}));
		this.func_230480_a_(
				new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("§lT"),
						e -> {
							RuleControlMod.PACKET_HANDLER.sendToServer(
									new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(2, x, y, z));
							RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 2, x, y, z);
						}));
		this.func_230480_a_(
				new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("§lT"),
						e -> {
							RuleControlMod.PACKET_HANDLER.sendToServer(
									new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(3, x, y, z));
							RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 3, x, y, z);
						}));
		// ">" and "<" share the header row with "<<", at x offsets 183 and 138, on either side of
		// the "2 / 4" label.
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20,
				new StringTextComponent(">"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(4, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 4, x, y, z);
				}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20,
				new StringTextComponent("<"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(5, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 5, x, y, z);
				}));
		// The tick-speed field is 34 by 20 at (142, 136), in line with its row icon. The "..."
		// string is passed to func_195612_c whenever func_146179_b() is empty, and null otherwise.
		GameRuleRandomTickSpeed = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 142,
				this.field_147009_r + 136, 34, 20, new StringTextComponent("...")) {
			{
				// Sets "..." at construction, because the field starts with no text.
				this.func_195612_c("...");
			}

			@Override
			public void func_146191_b(String text) {
				// The check reruns after the superclass has applied the new text, so it sees the
				// updated contents.
				super.func_146191_b(text);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}

			@Override
			public void func_146190_e(int cursor) {
				// The same check after a cursor change keeps the "..." state in step with the
				// current text.
				super.func_146190_e(cursor);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}
		};
		// Stored under "text:GameRuleRandomTickSpeed" so code holding the shared guistate map can
		// reach this widget; a re-run replaces the entry.
		guistate.put("text:GameRuleRandomTickSpeed", GameRuleRandomTickSpeed);
		GameRuleRandomTickSpeed.func_146203_f(32767);
		// Text fields go straight into field_230705_e_, while buttons are added through
		// func_230480_a_.
		this.field_230705_e_.add(this.GameRuleRandomTickSpeed);
		// Cramming field at (142, 165), same size and "..." handling as the tick-speed field above
		// it, offset by the 29-pixel row step.
		GameRuleMaxEntityCramming = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 142,
				this.field_147009_r + 165, 34, 20, new StringTextComponent("...")) {
			{
				this.func_195612_c("...");
			}

			@Override
			public void func_146191_b(String text) {
				super.func_146191_b(text);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}

			@Override
			public void func_146190_e(int cursor) {
				super.func_146190_e(cursor);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}
		};
		// Stored under "text:GameRuleMaxEntityCramming", replacing any earlier entry.
		guistate.put("text:GameRuleMaxEntityCramming", GameRuleMaxEntityCramming);
		GameRuleMaxEntityCramming.func_146203_f(32767);
		this.field_230705_e_.add(this.GameRuleMaxEntityCramming);
		// Buttons 6 and 7 start at x offset 179, three pixels past the fields' right edge at 176
		// (142 + 34), one on each numeric row.
		this.func_230480_a_(new Button(this.field_147003_i + 179, this.field_147009_r + 136, 14, 20,
				new StringTextComponent(">"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(6, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 6, x, y, z);
				}));
		this.func_230480_a_(new Button(this.field_147003_i + 179, this.field_147009_r + 165, 14, 20,
				new StringTextComponent(">"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(7, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 7, x, y, z);
				}));
		// Restore button at (3, 202), just below the panel's bottom edge at offset 200.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20,
				new StringTextComponent("Restore"), e -> {
					RuleControlMod.PACKET_HANDLER
							.sendToServer(new RuleControlTechnicalRulesP2Gui.ButtonPressedMessage(8, x, y, z));
					RuleControlTechnicalRulesP2Gui.handleButtonAction(entity, 8, x, y, z);
				}));
	}
}
