/*
 * Client-side screen for page three of a four-page set of rule toggles. It shows five rows, each
 * with an icon, a label and a bold "T" button inside a border texture. On every background pass it
 * asks five GRReturn…Procedure classes for a boolean about the current world and draws
 * icon_border_true over icon_border_false where the answer is true. Each button sends a
 * ButtonPressedMessage with its id and the stored x, y, z to the server, then runs
 * RuleControlTechnicalRulesP3Gui.handleButtonAction locally with the same arguments, so the ids
 * here must match that handler.
 */
package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.procedures.GRReturnChatConversationProcedure;
import forge.rulecontrol.procedures.GRReturnDimensionTravelProcedure;
import forge.rulecontrol.procedures.GRReturnDisableZombieSiegesProcedure;
import forge.rulecontrol.procedures.GRReturnShowCoordsTRUEProcedure;
import forge.rulecontrol.procedures.GRReturnWorldTimeProcedure;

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
public class RuleControlTechnicalRulesP3GuiWindow extends ContainerScreen<RuleControlTechnicalRulesP3Gui.GuiContainerMod> {
	/**
	 * Copied once from the container in the constructor. world is only read when it is handed to
	 * the rule procedures, and x, y, z and entity are only passed along with button presses.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same static map object as RuleControlTechnicalRulesP3Gui.guistate, so both names
	 * refer to one shared map, not a per-screen copy.
	 */
	private static final HashMap guistate = RuleControlTechnicalRulesP3Gui.guistate;

	public RuleControlTechnicalRulesP3GuiWindow(RuleControlTechnicalRulesP3Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The values 205 and 240 go into inherited fields before any drawing. Every texture and
		// button position below is an offset from field_147003_i and field_147009_r. For example,
		// the Restore button ends at offset 202 + 20 = 222, which stays inside 240.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The call before super draws beneath the container content and the call after it draws on
		// top, so swapping them would change the layering.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// The tint is reset to opaque white and blending is turned on so the PNG alpha shows
		// through. The disableBlend at the end puts the state back for whatever draws next.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		// The panel texture starts 34 below the top offset, which leaves room above it for the
		// header row of navigation buttons at offset 12.
		this.func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);
		// The false border is drawn first at all five slots, at x 171 and y 48, 77, 106, 135, 164,
		// a step of 29. The true border drawn later covers it at the same spot, so this order must
		// be kept or the false border would hide the true one.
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
		// Each procedure runs again on every frame. ImmutableMap.of rejects null values, so world
		// must be non-null here. Row mapping: 48 world time, 77 coordinates, 106 chat, 135
		// dimension travel, 164 zombie sieges.
		if (GRReturnWorldTimeProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 48, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnShowCoordsTRUEProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 77, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnChatConversationProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 106, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnDimensionTravelProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 135, 0, 0, 22, 22, 22, 22);
		}
		if (GRReturnDisableZombieSiegesProcedure.executeProcedure(ImmutableMap.of("world", world))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/icon_border_true.png"));
			this.func_238463_a_(ms, this.field_147003_i + 171, this.field_147009_r + 164, 0, 0, 22, 22, 22, 22);
		}
		// Each 20×20 icon sits at x 13, one pixel below its border row (for example, border 77 →
		// icon 78). The icons don't overlap, so the out-of-row order in which they are drawn has
		// no visible effect.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/show_coords_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 78, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/show_worldtime_icon.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 49, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/dimension_travel.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 136, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/disable_zombie_sieges.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 165, 0, 0, 20, 20, 20, 20);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/chat_conversation.png"));
		this.func_238463_a_(ms, this.field_147003_i + 13, this.field_147009_r + 107, 0, 0, 20, 20, 20, 20);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is consumed here: it calls func_71053_j on the player and returns true, so
		// the superclass never sees that key. Every other key falls through to super.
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

	/**
	 * These coordinates carry no field_147003_i or field_147009_r offset, unlike the background
	 * pass. Each label y is its icon row plus 6, for example 49 + 6 = 55 for world time, and the
	 * labels are drawn in a different order from the rows.
	 */
	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		this.field_230712_o_.func_238421_b_(ms, "Show world day time", 38, 55, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Allow chat conversation", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Show coordinates", 38, 84, -3355444);
		// The header and page counter use colour -1 (white), while the rule labels use -3355444.
		// The "3 / 4" at x 155 sits between the "<" button (138–153) and the ">" button (183).
		this.field_230712_o_.func_238421_b_(ms, "Technical Rules:", 34, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "3 / 4", 155, 18, -1);
		this.field_230712_o_.func_238421_b_(ms, "Allow dimension travel", 37, 142, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Disable Zombie sieges", 36, 171, -3355444);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// This undoes the func_197967_a(true) call made in func_231158_b_, so the flag set while
		// this screen is open is cleared when it goes away.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 49, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			// The message goes to the server first, and then the same id and coordinates run
			// through the handler on the client. Changing an id in one place without the other
			// would make the two sides act differently.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(0, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 12, 23, 20, new StringTextComponent("<<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(1, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 138, this.field_147009_r + 12, 15, 20, new StringTextComponent("<"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(2, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 78, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(3, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 107, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(4, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		// Restore is the only button below the panel, with id 5, at offset 202 under the rows,
		// which end at 164 + 22 = 186.
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Restore"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(5, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 136, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(6, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 172, this.field_147009_r + 165, 21, 20, new StringTextComponent("\u00A7lT"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(7, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 7, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 183, this.field_147009_r + 12, 15, 20, new StringTextComponent(">"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlTechnicalRulesP3Gui.ButtonPressedMessage(8, x, y, z));
			RuleControlTechnicalRulesP3Gui.handleButtonAction(entity, 8, x, y, z);
		}));
	}
}
