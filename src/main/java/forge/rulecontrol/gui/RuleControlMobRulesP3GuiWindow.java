/*
 * Client-only container screen for page three of three of the mob rules, holding a single rule
 * row: the creeper firework toggle. It draws that row's icon, label and border, with the 'true'
 * border laid over the 'false' one whenever GRReturnCreeperFireworkProcedure returns true for the
 * world. The four lower rows are hidden under blank filler strips. Each of its four buttons sends
 * a ButtonPressedMessage with its index and the container's position to the server, then calls
 * RuleControlMobRulesP3Gui.handleButtonAction locally with the same values.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnCreeperFireworkProcedure;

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
public class RuleControlMobRulesP3GuiWindow extends ContainerScreen<RuleControlMobRulesP3Gui.GuiContainerMod> {
	/**
	 * Copied from the container in the constructor. The button lambdas reuse x, y, z and entity,
	 * and the background pass passes world to the procedure.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as RuleControlMobRulesP3Gui.guistate, because only the reference
	 * is copied.
	 */
	private final static HashMap guistate = RuleControlMobRulesP3Gui.guistate;

	public RuleControlMobRulesP3GuiWindow(RuleControlMobRulesP3Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The same 205 × 240 size values as the page-two screen, so both pages share one layout
		// grid.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The order sets the layering: func_230446_a_ underneath, then the superclass pass, then
		// func_230459_a_ on top.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Full white, opaque tint and standard blending, so the textures draw with their own
		// colours and transparency.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		// Each 184×24 filler strip starting at 11 across covers one unused rule row of the shared
		// background. The four strips at 76, 105, 134 and 163 sit one pixel above the 29-pixel row
		// grid (77, 106, 135, 164) used on page two.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 134, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		// The 'false' border goes down first at 171, 48. The conditional 'true' border below is
		// drawn at the same spot and covers it.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_false.png"));
		this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);

		if (GRReturnCreeperFireworkProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}

		// The icon sits at 13, 49, inside the first row and left of the toggle button at 172.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/creeper_firework.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 105, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 76, 0, 0, 184, 24, 184, 24);
		// Turns blending off again so later drawing is not affected by the state set at the top.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Escape (GLFW key 256) closes through the player and returns true, so the superclass
		// never receives it. Every other key goes to the superclass.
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
		// The label coordinates have no field_147003_i / field_147009_r offset. The y of 55 is 6
		// below the icon row at 49, which lines the text up with the icon.
		this.field_230712_o_.func_238421_b_(ms, "Enable Ceeper firework", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Mob Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "3 / 3", 155, 18, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Pairs with the true passed in func_231158_b_, resetting it after the superclass step.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		// Positions are computed from field_147003_i and field_147009_r as they stand when this
		// method runs.
		minecraft.field_195559_v.func_197967_a(true);
		// Index 0 is the creeper firework toggle at row 49. Indices 1 ('<<') and 2 ('<') navigate
		// back. There is no '>' button on this last page. The packet goes to the server before the
		// local handler runs.
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP3Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlMobRulesP3Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP3Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlMobRulesP3Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP3Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlMobRulesP3Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		// Restore is index 3 here but index 5 on page two, so each index is only meaningful to
		// this page's own handler.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlMobRulesP3Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlMobRulesP3Gui.handleButtonAction(entity, 3, x, y, z);
		}));
	}
}
