/*
 * Client-side screen for the first of three pages of player rule settings, built on a container
 * and sharing its world, position and player. Each frame the background pass asks the rule
 * procedures about the current world and draws highlighted borders and a spawn-radius field whose
 * width tracks their answers. The foreground pass writes the labels and the stored spawn radius
 * from the world's map variables. The setup method adds eight buttons and one text field. Each
 * button sends its numbered message to the server and also runs the same numbered action locally.
 * The text field is created there and used by the draw, tick and key methods.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRRReturnImmediateRespawnProcedure;
import forge.rulecontrol.procedures.GRReturnKeepInvProcedure;
import forge.rulecontrol.procedures.GRReturnLimitedCraftingProcedure;
import forge.rulecontrol.procedures.GRReturnNaturalRegenProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius10CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius11CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius2CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius3CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius4CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius5CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius6CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius7CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius8CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadius9CharProcedure;
import forge.rulecontrol.procedures.GRReturnSpawnRadiusDefaultProcedure;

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
 * Marked client-only, so the class must not be loaded on a dedicated server.
 */
@OnlyIn(Dist.CLIENT)
public class RuleControlPlayerRulesP1GuiWindow extends ContainerScreen<RuleControlPlayerRulesP1Gui.GuiContainerMod> {
	/**
	 * World and coordinates copied from the container; every procedure query and every button
	 * message uses them.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * The same static map the container class holds, so the text field stored in it during setup
	 * can be read from there by its key.
	 */
	private static final HashMap guistate = RuleControlPlayerRulesP1Gui.guistate;
	/**
	 * Null until the setup method runs; the draw, tick and key methods all dereference it, so they
	 * depend on setup having run first.
	 */
	TextFieldWidget GameRuleSpawnRadius;

	public RuleControlPlayerRulesP1GuiWindow(RuleControlPlayerRulesP1Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Size values for the container screen base class, which derives the screen offsets from
		// them; the offsets are added to every background and button position below.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		// The text field is drawn by hand after the base class and the hover pass, because setup
		// registers it only as a listener and not through the button-adding call.
		GameRuleSpawnRadius.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY) {
		// Resets the tint to opaque white and turns blending on for the textured draws, so a
		// colour left by earlier drawing does not tint them; blending is turned off again at the
		// end.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// The panel is drawn 3 right and 34 down from the offsets, at its full 200 by 166 texture
		// size, with every icon and border after it drawn on top.
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/keep_inv_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/spawn_radius_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/immediate_rspwn_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/limited_crafting_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/natural_regen_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		// The unset border goes down first at all four toggle rows (y offsets 48, 77, 105, 135); a
		// set rule then paints the highlighted border over the same 22 by 22 spot, so draw order
		// decides which one shows.
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 105, 0, 0, 22, 22, 22, 22);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		// Highlight the border of each rule that is currently enabled
		if (GRRReturnImmediateRespawnProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnLimitedCraftingProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnKeepInvProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 105, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnNaturalRegenProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		// The spawn radius display field grows by one segment per extra digit
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_1char.png"));
		// The one-character field always starts at x offset 205.
		this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 163, 0, 0, 21, 24, 21, 24);
		// Each extension is 9 pixels wide and each next one starts 6 pixels further right (223,
		// 229, ... 277), so neighbours overlap by 3. For example, if only the 2Char and 3Char
		// procedures return true, segments cover 223 to 232 and 229 to 238.
		if (GRReturnSpawnRadius2CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 223, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius3CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 229, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius4CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 235, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius5CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 241, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius6CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 247, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius7CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 253, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius8CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 259, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius9CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 265, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		if (GRReturnSpawnRadius10CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 271, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		// The default-value field is drawn after the 2 to 10 extensions, so at 27 pixels wide (205
		// to 232) it covers the first extension and part of the second where they overlap.
		if (GRReturnSpawnRadiusDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_def_2char.png"));
			this.func_238463_a_(ms, this.field_147003_i + 205, this.field_147009_r + 163, 0, 0, 27, 24, 27, 24);
		}
		// The 11Char extension is checked after the default field. At 277 to 286 it does not
		// overlap it.
		if (GRReturnSpawnRadius11CharProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/numeric_gr_field_ext.png"));
			this.func_238463_a_(ms, this.field_147003_i + 277, this.field_147009_r + 163, 0, 0, 9, 24, 9, 24);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int scanCode, int modifiers) {
		// Escape closes the screen
		if (key == 256) {
			// Returns true at once, so the key never reaches the text field or the base class.
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		// While the field reports true here, it gets the key and its result is returned as is. The
		// base class handler is skipped, so typed keys are not also handled by the screen.
		if (GameRuleSpawnRadius.func_230999_j_()) {
			return GameRuleSpawnRadius.func_231046_a_(key, scanCode, modifiers);
		}
		return super.func_231046_a_(key, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		// Gives the text field its per-tick update after the base class tick; this needs the field
		// to exist, so it relies on setup having run.
		GameRuleSpawnRadius.func_146178_a();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Labels are placed by the same row spacing as the icons; each label sits 6 pixels below
		// its icon's top (icon 49, label 55) so the text lines up with the icon's middle.
		this.field_230712_o_.func_238421_b_(ms, "Immediately respawn", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Limit crafting", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Protect inventory", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Regenerate naturally", 38, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Spawn radius", 38, 171, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Player Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "1 / 3", 155, 18, -1);
		// The stored spawn radius is read from the world's map variables on every draw; if it has
		// a fraction, the (int) cast drops it, so a stored 10.0 prints as 10.
		this.field_230712_o_.func_238421_b_(ms, "" + (int) RuleControlModVariables.MapVariables.get(world).GR_spawnRadius + "", 213, 172, -3492339);
		// When the default procedure returns true, "10" is written in another colour at the same
		// 213, 172 spot, over the number just drawn.
		if (GRReturnSpawnRadiusDefaultProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			this.field_230712_o_.func_238421_b_(ms, "10", 213, 172, -8882056);
		}
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Turns keyboard repeat events back off after the base class closes the screen; setup
		// turns them on.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		// Repeat events are turned on so a held key keeps typing into the text field.
		minecraft.field_195559_v.func_197967_a(true);
		// Button 0 sits at 172, 49, one pixel inside the 22 by 22 border drawn at 171, 48, so the
		// border frames the 21 by 20 button; the same holds for buttons 2, 3 and 4.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("§lT"), e -> {
			// The message carries the button number and the container position for the server. The
			// local call runs the same action on this side at once.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		// Button 1 is the "<<" control at the top left of the panel.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		// Button numbers 2, 3 and 4 follow the row order of the crafting, inventory and
		// regeneration labels; the number is the only thing that tells the handler which button
		// was pressed.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 106, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("§lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// Shows "..." as a placeholder while the field is empty
		GameRuleSpawnRadius = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 142, this.field_147009_r + 165, 34, 20, new StringTextComponent("...")) {
			{
				// The instance initializer sets the "..." suggestion before any text exists.
				this.func_195612_c("...");
			}
			@Override
			public void func_146191_b(String text) {
				// After the base class changes the text, the suggestion is recomputed from the new
				// content: empty text shows "...", anything else clears it.
				super.func_146191_b(text);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}
			@Override
			public void func_146190_e(int pos) {
				// Repeats the same empty-text check after the base class call, so the suggestion
				// follows the text after this call as well.
				super.func_146190_e(pos);
				if (func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}
		};
		// Stored under this key each time setup runs, so the shared map always holds the field of
		// the most recent setup.
		guistate.put("text:GameRuleSpawnRadius", GameRuleSpawnRadius);
		// Sets the field's maximum text length to 32767 characters.
		GameRuleSpawnRadius.func_146203_f(32767);
		// Adding it to the listener list lets it take focus and mouse input; drawing is done
		// separately in the draw method.
		this.field_230705_e_.add(this.GameRuleSpawnRadius);
		// Button 5 is the ">" control at the top right, across from button 1.
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		// Button 6 is the small ">" right of the text field, at 179, 165 on the spawn radius row.
		this.func_230480_a_(new Button(this.field_147003_i + 179, this.field_147009_r + 165, 14, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		// Button 7, "Restore", sits at y offset 202, below the 166-pixel panel drawn from 34, so
		// it lies outside the panel texture.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlPlayerRulesP1Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlPlayerRulesP1Gui.handleButtonAction(entity, 7, x, y, z);
		}));
	}
}
