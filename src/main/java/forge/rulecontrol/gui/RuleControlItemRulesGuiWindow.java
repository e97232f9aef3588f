/*
 * Client-side screen showing two item rules, each as an icon, a label and a toggle button, plus a
 * back button and a Restore button. On every background draw it asks
 * GRReturnManualItemDropProcedure and GRReturnNaturalItemDespawnProcedure about the current world.
 * When a procedure returns true, that row gets the true border texture, so the display follows the
 * live state with no cached flag. Every button sends its id and the container's position to the
 * server through RuleControlItemRulesGui.ButtonPressedMessage, and also runs
 * RuleControlItemRulesGui.handleButtonAction on the client with the same values.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnManualItemDropProcedure;
import forge.rulecontrol.procedures.GRReturnNaturalItemDespawnProcedure;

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
public class RuleControlItemRulesGuiWindow extends ContainerScreen<RuleControlItemRulesGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Same map object as RuleControlItemRulesGui.guistate.
	 */
	private final static HashMap guistate = RuleControlItemRulesGui.guistate;

	public RuleControlItemRulesGuiWindow(RuleControlItemRulesGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is fixed at 205 by 240, and all offsets below count from its left and top
		// fields.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the superclass pass, then hover tooltips last so they sit above
		// the rest.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		// Both rows get the false border first, and a true border is painted over it at the same
		// 22 by 22 spot when the matching procedure says so.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);

		// Both procedures are called on every frame with a one-entry map keyed "world". A false
		// result leaves the false border showing; a true result covers it.
		if (GRReturnManualItemDropProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		if (GRReturnNaturalItemDespawnProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/manual_item_drop.png"));
		// The left-hand icons use the same vertical offsets as the toggle buttons, 49 and 78,
		// which are 29 pixels apart.
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/item_despawn.png"));
		func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		// Three blank strips at +105, +134 and +163 continue the 29-pixel row pitch with no
		// content on them.
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 105, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 134, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is handled first and reported as consumed, and every other key goes to the
		// superclass.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		// This method only delegates, because the screen has no text field to tick.
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Labels are panel-relative and each sits 6 pixels below its row's icon offset, so the
		// first row gives 49 + 6 = 55.
		this.field_230712_o_.func_238421_b_(ms, "Allow item dropping", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Natural item despawn", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Item Rules:", 34, 18, -1);
		// Drawn on the first row at x 143, between its label and the toggle at x 172.
		this.field_230712_o_.func_238421_b_(ms, "\u00A7oexp.", 143, 55, -9605779);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Pairs with the true set on the keyboard listener in the init method.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button ids do not follow screen order: 0 and 2 are the two row toggles, 1 is the back
		// button at the top and 3 is Restore. The toggles at +172,+49 and +172,+78 sit one pixel
		// inside their 22 by 22 borders.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			// The server message and the local handler get the same id and the copied position, so
			// an id change has to be made in both calls.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlItemRulesGui.ButtonPressedMessage(0, x, y, z));
			RuleControlItemRulesGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlItemRulesGui.ButtonPressedMessage(1, x, y, z));
			RuleControlItemRulesGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlItemRulesGui.ButtonPressedMessage(2, x, y, z));
			RuleControlItemRulesGui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlItemRulesGui.ButtonPressedMessage(3, x, y, z));
			RuleControlItemRulesGui.handleButtonAction(entity, 3, x, y, z);
		}));
	}
}
