/*
 * Draws and runs the client-side Block Rules page of the rule control screen. The constructor
 * copies the world, position and player from the container. func_231158_b_ then builds the toggle,
 * paging and Restore buttons plus one text field. Every button both sends a ButtonPressedMessage
 * with its numeric id to the server and runs RuleControlBlockRulesGui.handleButtonAction locally
 * with the same id and position. On each frame the background layer asks the GRReturn procedures
 * about the world and overlays borders and number-field pieces, while the foreground layer writes
 * labels and the stored chain length; because the text field is created only in func_231158_b_,
 * that method must run before rendering, key handling or ticking touch it.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnCmdBlockOutputProcedure;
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
import forge.rulecontrol.procedures.GRReturnNoTntProcedure;
import forge.rulecontrol.procedures.GRReturnTntExplodesProcedure;
import forge.rulecontrol.procedures.GRReturnTileDropsProcedure;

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
 * Exists only on the client; any rule change it starts goes through the packet handler and the
 * shared handleButtonAction, not through code in this class.
 */
@OnlyIn(Dist.CLIENT)
public class RuleControlBlockRulesGuiWindow extends ContainerScreen<RuleControlBlockRulesGui.GuiContainerMod> {
	/**
	 * Passed to every procedure query and to the MapVariables lookup in the foreground layer.
	 */
	private World world;
	/**
	 * Container position, sent unchanged with each button message and local action call.
	 */
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Same map object as RuleControlBlockRulesGui.guistate, not a copy; func_231158_b_ stores the
	 * text field in it.
	 */
	private static final HashMap guistate = RuleControlBlockRulesGui.guistate;
	/**
	 * Package-private and assigned only in func_231158_b_, so it is null until the screen has been
	 * initialised.
	 */
	TextFieldWidget GameRuleCommandChainLength;

	public RuleControlBlockRulesGuiWindow(RuleControlBlockRulesGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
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
		// Background first, then the superclass pass, then tooltips, and the text field last so it
		// is drawn over everything else in the frame.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		GameRuleCommandChainLength.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY) {
		// Resets the tint to opaque white and turns on blending for the textures below; blending
		// is turned off again at the end of this method.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Each texture is bound and then drawn; all offsets are added to field_147003_i and
		// field_147009_r, so the whole layout moves with the panel.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/block_drops_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/cmd_block_output_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/cmd_chain_length_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		// Four false borders are always drawn, at rows 48, 77, 135 and 164; a true border drawn
		// later on the same spot covers one when its procedure returns true, so the last draw
		// decides what is seen.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);

		// Each check calls its procedure with a one-entry map holding only the world, and does so
		// every frame.
		if (GRReturnTileDropsProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnCmdBlockOutputProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}

		// The chain length box starts as a 21 by 24 base at x 205. Each digit-count procedure that
		// returns true adds a 9-wide extension 6 px right of the previous slot: 2Char at 223 spans
		// 223 to 232 and overlaps the base, which ends at 226; 3Char follows at 229, and so on up
		// to 11Char at 277. The checks are independent, so which slots appear depends only on
		// those procedures.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_1char.png"));
		this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 105, 0, 0, 21, 24, 21, 24);

		if (GRReturnMaxCmdChain2CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 223, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain3CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 229, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain4CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 235, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain5CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 241, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain6CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 247, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain7CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 253, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain8CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 259, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain9CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 265, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		if (GRReturnMaxCmdChain10CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 271, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		// Checked after 10Char but before 11Char, so the 45-wide default field covers the base and
		// any extensions up to x 250 drawn so far, while an 11Char extension at 277 is still drawn
		// on top.
		if (GRReturnMaxCmdChainDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_def_5char.png"));
			this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 105, 0, 0, 45, 24, 45, 24);
		}

		if (GRReturnMaxCmdChain11CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 277, this.field_147009_r + 105, 0, 0, 9, 24, 9, 24);
		}

		// TNT icons at rows 136 and 165 line up with the borders at 135 and 164 and with the
		// toggle buttons that send ids 5 and 6.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/diffuse_tnt_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/tnt_explodes_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		if (GRReturnNoTntProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnTntExplodesProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int scanCode, int modifiers) {
		// Key 256 closes the player's screen and is consumed before the text field can see it.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		// While the text field accepts input it gets the key on its own and its result is
		// returned, so the key never reaches the superclass handler.
		if (GameRuleCommandChainLength.func_230999_j_())
			return GameRuleCommandChainLength.func_231046_a_(key, scanCode, modifiers);
		return super.func_231046_a_(key, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		// Ticks the text field after the superclass tick; this throws a NullPointerException if
		// func_231158_b_ has not yet created the field.
		GameRuleCommandChainLength.func_146178_a();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Positions here carry no field_147003_i offset, unlike the background layer; rows 55, 84,
		// 113, 142 and 171 sit beside the icons drawn at 49, 78, 107, 136 and 165.
		this.field_230712_o_.func_238421_b_(ms, "Enable block drops", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Command block messages", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Cmd chain length", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Block Rules:", 34, 19, -1);
		// The stored chain length is cast to int and drawn at (213, 114), 8 px inside the number
		// box at x 205. When the default procedure returns true, 65536 is drawn on the same spot
		// afterwards; the first number is not skipped, so both strings are drawn and the second
		// overlaps it.
		this.field_230712_o_.func_238421_b_(ms, "" + (int) RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength + "", 213, 114, -3492339);
		if (GRReturnMaxCmdChainDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			this.field_230712_o_.func_238421_b_(ms, "65536", 213, 114, -8882056);
		}

		this.field_230712_o_.func_238421_b_(ms, "Sensitive TNT", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Extinguish primed TNT", 38, 142, -3355444);
		// Page label, placed between the button at the top left that sends id 1 and the one at the
		// top right that sends id 7.
		this.field_230712_o_.func_238421_b_(ms, "1 / 2", 155, 18, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Passes false to the same keyboard setting that func_231158_b_ sets to true, so the two
		// calls pair up over the screen's life.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// Runs on each initialisation, so every call builds fresh buttons and a fresh text field
		// and replaces the guistate entry.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// This toggle sits 1 px inside the 22 px border at (171, 48). Each button callback sends
		// its id to the server first and then runs the same action locally with the same id and
		// position.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(0, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(1, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(2, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 2, x, y, z);
		}));
		// A 34 by 20 field ending at x 177; the placeholder "..." is set by the initialiser, and
		// both overrides recheck after the text or cursor changes, passing null once there is
		// text.
		GameRuleCommandChainLength = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 143, this.field_147009_r + 107, 34, 20, new StringTextComponent("...")) {
			{
				func_195612_c("...");
			}

			@Override
			public void func_146191_b(String text) {
				super.func_146191_b(text);
				if (func_146179_b().isEmpty())
					func_195612_c("...");
				else
					func_195612_c(null);
			}

			@Override
			public void func_146190_e(int pos) {
				super.func_146190_e(pos);
				if (func_146179_b().isEmpty())
					func_195612_c("...");
				else
					func_195612_c(null);
			}
		};
		// Stored under a fixed key, so the field from a later func_231158_b_ call overwrites the
		// earlier entry.
		guistate.put("text:GameRuleCommandChainLength", GameRuleCommandChainLength);
		GameRuleCommandChainLength.func_146203_f(32767);
		// Added to field_230705_e_ directly because it is not passed to func_230480_a_ like the
		// buttons.
		this.field_230705_e_.add(this.GameRuleCommandChainLength);
		// Sends id 3 from just right of the text field, at x 179.
		this.func_230480_a_(new Button(this.field_147003_i + 179, this.field_147009_r + 107, 14, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(3, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 3, x, y, z);
		}));
		// Sends id 4; what it restores is decided by handleButtonAction and by the server's
		// handling of the message.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(4, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(5, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(6, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 13, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlBlockRulesGui.ButtonPressedMessage(7, x, y, z));
			RuleControlBlockRulesGui.handleButtonAction(entity, 7, x, y, z);
		}));
	}
}
