/*
 * Client-side screen for entering a password, which draws panel art and labels, hosts one text
 * field, and offers Encode and Cancel buttons. init builds the buttons and the field, then stores
 * the field in the shared guistate map under "text:RCEncryptionField"; the button messages carry
 * only an id and the block position, not the typed text. The render, key and tick overrides all
 * use the field, so they rely on init having run before them.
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
public class RuleControlEncodePasswordGuiWindow extends ContainerScreen<RuleControlEncodePasswordGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;

	public RuleControlEncodePasswordGuiWindow(RuleControlEncodePasswordGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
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
	 * Refers to the same map object as the companion class's static guistate, so entries put here
	 * are visible through that class.
	 */
	private static final HashMap guistate = RuleControlEncodePasswordGui.guistate;
	/**
	 * Created in init and replaced there on each later init, such as after a window resize.
	 */
	TextFieldWidget RCEncryptionField;

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
		// The field is drawn last, after the tooltip layer, so it appears above everything else on
		// the screen.
		RCEncryptionField.func_230430_a_(ms, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/general_display.png"));
		this.func_238463_a_(ms, this.field_147003_i + 3, field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler_light.png"));
		// The light strip covers y 96 to 120 and backs the text field, which spans y 100 to 120.
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 96, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		this.func_238463_a_(ms, this.field_147003_i + 7, field_147009_r + 16, 0, 0, 146, 1, 146, 1);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 47, 0, 0, 184, 24, 184, 24);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Escape is checked first, so it closes the screen even while typing. Otherwise, while the
		// field has focus, every key goes to the field and its result is returned, so keys such as
		// the inventory key type text instead of reaching the default handler, which could close
		// the screen.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		if (RCEncryptionField.func_230999_j_())
			return RCEncryptionField.func_231046_a_(key, b, c);
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		// Advances the field's cursor blink once per tick.
		RCEncryptionField.func_146178_a();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		this.field_230712_o_.func_238421_b_(ms, "Create a password:", 38, 84, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "§oDecrypted", 7, 22, -1);
		this.field_230712_o_.func_238421_b_(ms, "§lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		// Key repeat is enabled so that holding a key keeps typing into the field; the close
		// handler turns it off again.
		minecraft.field_195559_v.func_197967_a(true);
		this.func_230480_a_(new Button(this.field_147003_i + 38, this.field_147009_r + 136, 47, 20, new StringTextComponent("Encode"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlEncodePasswordGui.ButtonPressedMessage(0, x, y, z));
			RuleControlEncodePasswordGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Cancel"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlEncodePasswordGui.ButtonPressedMessage(1, x, y, z));
			RuleControlEncodePasswordGui.handleButtonAction(entity, 1, x, y, z);
		}));
		// A new field is built on each init, so a resize drops any typed text. The "..."
		// placeholder shows only while the text is empty: the initializer sets it, and both
		// overrides let super apply the change before re-checking. For example, once the text is
		// "a" the suggestion is set to null.
		RCEncryptionField = new TextFieldWidget(this.field_230712_o_, this.field_147003_i + 38, this.field_147009_r + 100, 130, 20, new StringTextComponent("...")) {
			{
				this.func_195612_c("...");
			}

			@Override
			public void func_146191_b(String text) {
				super.func_146191_b(text);
				if (func_146179_b().isEmpty()) {
					this.func_195612_c("...");
				} else {
					this.func_195612_c(null);
				}
			}

			@Override
			public void func_146190_e(int pos) {
				super.func_146190_e(pos);
				if (func_146179_b().isEmpty()) {
					this.func_195612_c("...");
				} else {
					this.func_195612_c(null);
				}
			}
		};
		// Stored once the field exists; a later init overwrites the entry with the new field under
		// the same key.
		guistate.put("text:RCEncryptionField", RCEncryptionField);
		// Allows up to 32767 characters.
		RCEncryptionField.func_146203_f(32767);
		// The field is added to the children list rather than as a button, so it receives mouse
		// clicks and can take focus. super's init cleared that list, so the field appears in it
		// once per init.
		this.field_230705_e_.add(this.RCEncryptionField);
	}
}
