/*
 * Client-side screen for the second of three player-rule pages. It opens over a
 * RuleControlPlayerRulesP2Gui.GuiContainerMod and copies that container's world, position and
 * player when it is built. Each frame the background pass draws a panel, five rule icons and a
 * grey border per rule. It then asks one GRReturn…Procedure per rule for its current value and
 * paints a highlighted border over the grey one when the value is true. The foreground pass writes
 * the labels. init rebuilds nine buttons, and each one both sends a ButtonPressedMessage with its
 * id to the server and runs RuleControlPlayerRulesP2Gui.handleButtonAction locally with that same
 * id.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnDrownDmgProcedure;
import forge.rulecontrol.procedures.GRReturnFallDmgProcedure;
import forge.rulecontrol.procedures.GRReturnFireDmgProcedure;
import forge.rulecontrol.procedures.GRReturnNoHungerProcedure;
import forge.rulecontrol.procedures.GRReturnShowDeathMsgProcedure;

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
public class RuleControlPlayerRulesP2GuiWindow extends ContainerScreen<RuleControlPlayerRulesP2Gui.GuiContainerMod> {
	/**
	 * Copied from the container once. The button callbacks pass x, y, z and entity on, and the
	 * background pass hands world to the rule procedures.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map instance as RuleControlPlayerRulesP2Gui.guistate, not a copy.
	 */
	private static final HashMap guistate = RuleControlPlayerRulesP2Gui.guistate;

	public RuleControlPlayerRulesP2GuiWindow(RuleControlPlayerRulesP2Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel width and height, which ContainerScreen uses to centre the panel. On a 427-wide
		// screen the left edge field_147003_i is (427 - 205) / 2 = 111, and every background
		// offset below is measured from that corner.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The order matters: the dimmed backdrop goes first, super then draws the layers and
		// slots, and the hover tooltip goes last so it sits on top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Resets the tint and turns on blending so the PNG alpha shows through. Blending is
		// switched off again at the end so later drawing is not blended.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// The texture size equals the drawn size, so the 200x166 image is drawn one-to-one. It
		// starts 34 down, leaving the strip where the page buttons sit (y 12 to 32).
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/death_msg_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/drowning_dmg_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/fall_dmg_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/fire_dmg_icon.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		// Grey borders are drawn for every row without any condition. A highlighted border drawn
		// later at the same spot covers its grey one.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 105, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);

		// Each procedure is called every frame with a fresh map, so the border follows the current
		// value with no caching. ImmutableMap.of rejects null values, so world must be non-null
		// here.
		if (GRReturnShowDeathMsgProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnDrownDmgProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnFallDmgProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 105, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnFireDmgProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}

		// The hunger row follows the same pattern as the four rows above: icon, grey border, then
		// an optional highlight at y 164.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/disable_hunger.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);

		if (GRReturnNoHungerProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}
		// Undoes the enableBlend at the top of this method.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is GLFW's Escape key code. The screen is closed through the client player, and true
		// is returned so the key is consumed. Every other key goes to the default handling.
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
		// Foreground drawing is already offset to the panel corner, so these coordinates are
		// relative. x 38 sits just right of the icons (13 + 20 = 33). Each label's y is 6 below
		// its icon's top, for example 49 becomes 55. -3355444 is 0xFFCCCCCC, opaque light grey.
		this.field_230712_o_.func_238421_b_(ms, "Show death messages", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable drowning damage", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable fall damage", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable fire damage", 38, 142, -3355444);
		// -1 sets every bit, giving opaque white for the heading and the page counter.
		this.field_230712_o_.func_238421_b_(ms, "Player Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "2 / 3", 155, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "Disable hunger", 38, 171, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Turns off the key repeat that init turned on.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// super clears the previous buttons and recomputes the panel corner before the buttons are
		// added, so their offsets use current values. On a resize this runs again and rebuilds the
		// buttons instead of stacking duplicates.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// The 21x20 toggle at +172,+49 sits one pixel inside the 22x22 border at +171,+48, so the
		// border shows around it. §l draws the T in bold.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("§lT"), e -> {
			// The message goes to the server and the same id is also handled on this client. A
			// renumbered id must stay matched with whatever handleButtonAction does for it.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		// Page navigation uses ids 1 ("<<"), 5 (">") and 6 ("<"). The ids do not follow the screen
		// layout.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 106, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		// Restore, id 7, sits below the panel (y 202, while the panel ends at 34 + 166 = 200).
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 7, x, y, z);
		}));
		// The hunger toggle has the last id, 8, even though it is the fifth row.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP2Gui.ButtonPressedMessage(8, x, y, z));
			RuleControlPlayerRulesP2Gui.handleButtonAction(entity, 8, x, y, z);
		}));
	}
}
