/*
 * Client-side container screen with one password text field and a Decode button, drawn over panel
 * textures. The constructor copies the container's world, position and player. The init method
 * then builds the widgets, so rendering, key handling and ticking all depend on init having
 * created RCDecryptionField first. The field is also stored in the static guistate map shared with
 * RuleControlInsertEncryptionKeyGui. Pressing Decode sends button id 0 with the stored position to
 * the server and runs the same handler on the client.
 */
package forge.rulecontrol.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;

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

@OnlyIn(Dist.CLIENT)
public class RuleControlInsertEncryptionKeyGuiWindow extends ContainerScreen<RuleControlInsertEncryptionKeyGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Same map object as RuleControlInsertEncryptionKeyGui.guistate, so entries put here are seen
	 * through that class too.
	 */
	private final static HashMap guistate = RuleControlInsertEncryptionKeyGui.guistate;
	/**
	 * Null until the init method runs and replaced on every init, so code should not hold on to an
	 * older widget.
	 */
	TextFieldWidget RCDecryptionField;

	public RuleControlInsertEncryptionKeyGuiWindow(RuleControlInsertEncryptionKeyGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is fixed at 205 by 240, and every drawing and widget offset below is measured
		// from the panel's left and top fields, field_147003_i and field_147009_r.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// Order matters: background first, then the superclass pass, then hover tooltips.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		// The field is never added as a button, so it has to be drawn here by hand, last so that
		// it sits above everything else.
		RCDecryptionField.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Each bind-then-draw pair copies a whole texture at 1:1, since the drawn size equals the
		// texture size given in the last two arguments; later pairs paint over earlier ones.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		func_238463_a_(ms, this.field_147003_i + 3, this.field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler_light.png"));
		// This lighter strip at +95, 24 high, lies behind the text field placed at +100 in the
		// init method.
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 95, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		func_238463_a_(ms, this.field_147003_i + 7, this.field_147009_r + 16, 0, 0, 146, 1, 146, 1);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		func_238463_a_(ms, this.field_147003_i + 11, this.field_147009_r + 47, 0, 0, 184, 24, 184, 24);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Key code 256 is caught before the text field, so it is reported as handled even while
		// the field has focus.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		// While the field has focus, every other key goes to it and its result is returned as-is,
		// so the superclass never sees keystrokes during typing, not even ones the field rejects.
		if (RCDecryptionField.func_230999_j_())
			return RCDecryptionField.func_231046_a_(key, b, c);
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		// The field is not ticked by the superclass here, so its per-tick update has to be driven
		// from this method.
		RCDecryptionField.func_146178_a();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Foreground text uses panel-relative coordinates, without the panel offsets the
		// background adds.
		this.field_230712_o_.func_238421_b_(ms, "Insert password:", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "\u00A7oEncrypted", 7, 22, -1);
		this.field_230712_o_.func_238421_b_(ms, "\u00A7lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Sets back to false the flag that the init method set to true on the keyboard listener;
		// the two calls must stay paired.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		this.func_230480_a_(new Button(this.field_147003_i + 38, this.field_147009_r + 136, 47, 20, new StringTextComponent("Decode"), e -> {
			// The server message and the client-side handler both get id 0 and the position copied
			// from the container.
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlInsertEncryptionKeyGui.ButtonPressedMessage(0, x, y, z));
			RuleControlInsertEncryptionKeyGui.handleButtonAction(entity, 0, x, y, z);
		}));
		RCDecryptionField = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 38, this.field_147009_r + 100, 130, 20, new StringTextComponent("...")) {
			{
				// Instance initializer: the placeholder shows before any text is entered.
				this.func_195612_c("...");
			}

			@Override
			public void func_146191_b(String text) {
				// After text is inserted, the placeholder comes back if the field is empty and is
				// cleared otherwise; typing "a" leaves "a", so the suggestion becomes null.
				super.func_146191_b(text);
				if (this.func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}

			@Override
			public void func_146190_e(int pos) {
				// The same empty check is repeated after every cursor move.
				super.func_146190_e(pos);
				if (this.func_146179_b().isEmpty())
					this.func_195612_c("...");
				else
					this.func_195612_c(null);
			}
		};
		// Overwrites any earlier entry, so the map always points at the widget from the latest
		// init.
		guistate.put("text:RCDecryptionField", RCDecryptionField);
		RCDecryptionField.func_146203_f(32767);
		// Adding it to the children list lets the screen pass input events to the field, while
		// drawing is still done by hand in the render method.
		this.field_230705_e_.add(this.RCDecryptionField);
	}
}
