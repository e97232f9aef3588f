/*
 * Builds the client-side screen for the first of two pages of world rule settings, drawing four
 * on/off rows and a numeric command chain length row over a panel texture. The background pass
 * asks one procedure per rule or per digit width, each given the world, whether to draw a
 * highlight border or an extra field segment, and the foreground pass prints labels and the
 * current chain length read from the map variables. Each button sends a numbered message to the
 * server and also runs the same numbered action locally through RuleControlBlockRulesP1Gui. Screen
 * setup must run before drawing, key handling or ticking, because it is what creates the text
 * field those steps use.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnCmdBlockOutputProcedure;
import forge.rulecontrol.procedures.GRReturnCmdBlocksEnabledProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain10CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain11CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain2CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain3CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain4CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain5CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain6CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain7CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain8CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChain9CharProcedure;
import forge.rulecontrol.procedures.GRReturnMaxCmdChainDefaultProcedure;
import forge.rulecontrol.procedures.GRReturnTileDropsProcedure;
import forge.rulecontrol.procedures.GRReturnTrampleFarmlandProcedure;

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
 * Client-only screen tied to the container built by RuleControlBlockRulesP1Gui, from which it
 * takes the world, the player and the x, y, z position that every button message carries.
 */
@OnlyIn(Dist.CLIENT)
public class RuleControlBlockRulesP1GuiWindow extends ContainerScreen<RuleControlBlockRulesP1Gui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as RuleControlBlockRulesP1Gui.guistate, so the text field placed
	 * in it during setup can be read from there; each setup replaces the previous entry under the
	 * same key.
	 */
	private static final HashMap guistate = RuleControlBlockRulesP1Gui.guistate;
	/**
	 * Chain length input, left null until screen setup runs and replaced with a new field on each
	 * setup.
	 */
	TextFieldWidget GameRuleCommandChainLength;

	/**
	 * Copies the container's position, world and player so the button actions can send them
	 * without going back to the container.
	 */
	public RuleControlBlockRulesP1GuiWindow(RuleControlBlockRulesP1Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size is 205 by 240, which sets the left and top origin the drawing and button code
		// offsets from.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The backdrop is drawn first and the hover tooltip after the container layers, so the
		// tooltip is not covered by the panel.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		// GameRuleCommandChainLength is only created in func_231158_b_, so this line,
		// func_231046_a_ and func_231023_e_ must not run before it.
		GameRuleCommandChainLength.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Colour is reset to opaque white and blending turned on so the textures below draw with
		// their own colours and transparency; blending is turned off again at the end.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/block_drops_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/cmd_block_output_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/cmd_chain_length_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		// Each of the four rule rows first gets the "false" border; the "true" border is drawn
		// over the same spot below when its rule reports true, so a row never shows both.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		// Rows sit at vertical offsets 48, 77, 135 and 164, matching the toggle buttons one pixel
		// inside each 22 by 22 border, for example border at 171,48 and button at 172,49.
		if (GRReturnTileDropsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnCmdBlockOutputProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnCmdBlocksEnabledProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnTrampleFarmlandProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}
		// Base of the number box, 21 pixels wide at x offset 205, so it covers offsets 205 to 225,
		// to the right of the 205-wide panel.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_1char.png"));
		func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 105, 0, 0, 21, 24, 21, 24);
		// Each procedure from 2Char to 11Char that returns true adds a 9-wide segment, stepping 6
		// pixels each time, so neighbours overlap by 3: 223 to 231, then 229 to 237, up to 277 to
		// 285 for the 11Char case.
		if (GRReturnMaxCmdChain2CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 223, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain3CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 229, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain4CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 235, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain5CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 241, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain6CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 247, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain7CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 253, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain8CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 259, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain9CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 265, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnMaxCmdChain10CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 271, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		// The default overlay is 45 wide from offset 205 and covers the base box and the segments
		// up to offset 241; it is drawn before the 11Char segment, so that segment stays on top of
		// it.
		if (GRReturnMaxCmdChainDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_def_5char.png"));
			func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 105, 0, 0, 45, 24, 45, 24);
		}
		if (GRReturnMaxCmdChain11CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			func_238463_a_(ms, this.field_147003_i + 277, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/cmd_blocks_enabled_icon2.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/trample_farmland.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);
		// Blending is switched off here so the later layers start without the blend state set
		// above.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 closes the player's open screen right away, before the text field or the
		// parent screen see it, even while the field has focus.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		// While the field has focus its own result is returned and the parent handler is skipped,
		// so keys typed into the field are not also handled by the container screen.
		if (GameRuleCommandChainLength.func_230999_j_())
			return GameRuleCommandChainLength.func_231046_a_(key, b, c);
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		// Gives the text field its per-tick update alongside the parent screen's.
		GameRuleCommandChainLength.func_146178_a();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Foreground text uses positions relative to the panel origin, unlike the background pass,
		// which adds the left and top offsets itself.
		this.field_230712_o_.func_238421_b_(ms, "Enable block drops", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Command block messages", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Cmd chain length", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Block Rules:", 34, 18, -1);
		// The map value is cast to int before printing, which drops any fractional part, for
		// example 12.0 prints as 12.
		this.field_230712_o_.func_238421_b_(ms, "" + (int) RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength + "", 213, 114, -3492339);
		// When the default procedure is true, "65536" is printed at the same 213,114 spot in
		// another colour, right over the number printed above.
		if (GRReturnMaxCmdChainDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			this.field_230712_o_.func_238421_b_(ms, "65536", 213, 114, -8882056);
		}
		this.field_230712_o_.func_238421_b_(ms, "Trample farmland", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable Command Blocks", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "1 / 2", 155, 18, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Turns off the keyboard setting that screen setup turned on, so it does not stay on after
		// this screen closes.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		// The keyboard setting enabled here is disabled again when the screen closes.
		minecraft.field_195559_v.func_197967_a(true);
		// Buttons send ids 0 to 7; ids 0, 2, 5 and 6 are the toggles for the rows at offsets 49,
		// 78, 136 and 165, 1 and 7 are the left and right page arrows, 3 sits beside the text
		// field and 4 is the Restore button.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		// The field spans offsets 143 to 177 and is built as an anonymous subclass so its
		// placeholder can follow what is typed.
		GameRuleCommandChainLength = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 143, this.field_147009_r + 107, 34, 20, new StringTextComponent("...")) {
			{
				// The field starts empty, so the "..." suggestion is set at construction, before
				// any text is written.
				this.func_195612_c("...");
			}

			// After each write the placeholder is shown only while the text is empty and cleared
			// otherwise, so typed text and "..." never show together.
			@Override
			public void func_146191_b(String text) {
				super.func_146191_b(text);
				if (this.func_146179_b().isEmpty()) {
					this.func_195612_c("...");
				} else {
					this.func_195612_c(null);
				}
			}

			// The same placeholder check runs on cursor moves, which keeps the suggestion in step
			// when text changes through cursor-based edits.
			@Override
			public void func_146190_e(int pos) {
				super.func_146190_e(pos);
				if (this.func_146179_b().isEmpty()) {
					this.func_195612_c("...");
				} else {
					this.func_195612_c(null);
				}
			}
		};
		// Published under "text:GameRuleCommandChainLength" in the shared map, so the text can be
		// read from there by key.
		guistate.put("text:GameRuleCommandChainLength", GameRuleCommandChainLength);
		// Allows up to 32767 characters in the field.
		GameRuleCommandChainLength.func_146203_f(32767);
		// Added to the screen's child list so it receives mouse clicks and can take focus; without
		// it the field would be drawn but not be usable.
		this.field_230705_e_.add(this.GameRuleCommandChainLength);
		// Button id 3 sits just right of the field at offset 179 and is handled like the others,
		// sending only the id and position and not the field text.
		this.func_230480_a_(new Button(this.field_147003_i + 179, this.field_147009_r + 107, 14, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesP1Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, 7, x, y, z);
		}));
	}
}
