/*
 * Client-side screen for a RuleControlMobRulesP1Gui container that shows five mob-related rules as
 * rows. Each row has an icon, a label and a border. The border is swapped for a second texture
 * whenever the matching GRReturn…Procedure reports true for the current world. Eight buttons each
 * send a ButtonPressedMessage with their index and the container's x, y, z to the server. Each
 * also calls RuleControlMobRulesP1Gui.handleButtonAction locally with the same arguments, so both
 * sides handle the same index.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnForgiveDeadPlayersProcedure;
import forge.rulecontrol.procedures.GRReturnMobGriefProcedure;
import forge.rulecontrol.procedures.GRReturnMobLootProcedure;
import forge.rulecontrol.procedures.GRReturnMobSpawnProcedure;
import forge.rulecontrol.procedures.GRReturnUniversalAngerProcedure;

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
public class RuleControlMobRulesP1GuiWindow extends ContainerScreen<RuleControlMobRulesP1Gui.GuiContainerMod> {
	/**
	 * Copied from the container in the constructor. The border checks need world, and the button
	 * lambdas need entity and the coordinates, so these must be set before any rendering or button
	 * press.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
    /**
     * Refers to the same static map object as RuleControlMobRulesP1Gui.guistate, not a copy, so
     * changes made through either name are seen by both.
     */
    private final static HashMap guistate = RuleControlMobRulesP1Gui.guistate;

	public RuleControlMobRulesP1GuiWindow(RuleControlMobRulesP1Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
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
		func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Resets the colour to full white and enables default blending before any texture is
		// drawn. Blending is disabled again at the end of this method.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// All positions in this method are offsets from field_147003_i and field_147009_r. The
		// 200x166 background sits at (+3, +34) and is drawn first so that the icons and borders
		// land on top of it.
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		// Icon rows are 29 pixels apart: 49, 78, 107, 136 and 165. The same spacing is used by the
		// borders, the toggle buttons and the labels.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mob_spawning_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mob_loot_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/mob_griefing_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/universal_anger_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/forgive_dead_plyrs.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);

		// The "false" border is drawn on every row unconditionally. Each 22x22 border at (171,
		// row-1) frames the 21x20 toggle button placed at (172, row) in func_231158_b_.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);

		// Each procedure is called with a one-entry map holding the world under the key "world".
		// On true, the "true" border is drawn at the same spot after the "false" one, so it covers
		// it. Reordering these blocks above the unconditional borders would hide the true state.
		// For example, if mob loot returns true, row 78 ends up showing icon_border_true.
		if (GRReturnMobSpawnProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnMobLootProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnMobGriefProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnUniversalAngerProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnForgiveDeadPlayersProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is handled here by calling func_71053_j on field_71439_g and returning
		// true, so it never reaches the superclass. All other keys fall through to super.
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
		// Labels share x 38, and each y is 6 more than its row's icon offset; spawning, for
		// example, is at 55 against the icon at 49. The header and the "1 / 3" page marker sit at
		// y 18 with colour -1, while the rule labels use -3355444.
		this.field_230712_o_.func_238421_b_(ms, "Enable mob spawning", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable mob loot", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable mob griefing", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Enable universal anger", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Forgive dead players", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Mob Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "1 / 3", 155, 18, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Sets to false the same flag that func_231158_b_ sets to true. This happens after the
		// superclass cleanup, so every init is paired with a reset when this method runs.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button indices do not follow screen order. 0 is the toggle at row 49, 1 is "<<", and 2,
		// 3 and 4 are the toggles at rows 78, 107 and 136. 5 is ">", 6 is the toggle at row 165,
		// and 7 is "Restore". Any change to handleButtonAction's index handling must keep this
		// mapping.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			// The message is sent to the server first, and the same index is then handled locally
			// with the entity and coordinates taken from the container.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		// The left paging button sits at (+6, +12), to the left of the "Mob Rules:" header.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// The right paging button is narrower (15 wide) and sits at (+183, +12), after the "1 / 3"
		// text.
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		// "Restore" is placed below the background, at y offset 202, and is 47 wide. It sends
		// index 7 in the same way as the other buttons.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP1Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlMobRulesP1Gui.handleButtonAction(entity, 7, x, y, z);
		}));
	}
}
