/*
 * Client-side screen asking whether to encode the Gamerule Control Centre: it draws fixed panel
 * art and a three-line prompt, and offers Confirm and Cancel buttons. Each button sends its id (0
 * for Confirm, 1 for Cancel) with the block position to the server, then runs the same handler on
 * the client. Unlike the block-rules page, it queries no rule state, so the world field is only
 * copied from the container.
 */
package forge.rulecontrol.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import forge.rulecontrol.RuleControlMod;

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
public class RuleControlEncodeGuiWindow extends ContainerScreen<RuleControlEncodeGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;

	public RuleControlEncodeGuiWindow(RuleControlEncodeGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Uses the same 205 by 240 panel as the other rule-control screens, so shared textures
		// such as the general display line up at identical offsets.
		this.field_146999_f = 205;
		this.field_147000_g = 240;
	}

	private static final HashMap guistate = RuleControlEncodeGui.guistate;

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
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
		this.func_238463_a_(ms, this.field_147003_i + 3, field_147009_r + 34, 0, 0, 200, 166, 200, 166);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler_light.png"));
		// The light strip covers y 92 to 116 and sits behind the prompt lines drawn at y 98 and
		// 113.
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 92, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/white_line_small3.png"));
		// A 146-by-1 texture drawn as a one-pixel rule at y 16, separating the title at y 1 from
		// "Choose an option:" at y 22.
		this.func_238463_a_(ms, this.field_147003_i + 7, field_147009_r + 16, 0, 0, 146, 1, 146, 1);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 163, 0, 0, 184, 24, 184, 24);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("rule_control:textures/blank_filler.png"));
		this.func_238463_a_(ms, this.field_147003_i + 11, field_147009_r + 47, 0, 0, 184, 24, 184, 24);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// Escape (GLFW code 256) closes the screen and consumes the key, while other keys go to
		// the default handler.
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
		// The prompt takes three draw calls because each call draws a single unwrapped line;
		// successive lines are 15 pixels apart (83, 98, 113).
		this.field_230712_o_.func_238421_b_(ms, "Do you wish to encode this", 38, 83, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Gamerule Control Centre", 38, 98, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "to limit accessibility?", 38, 113, -3355444);
		this.field_230712_o_.func_238421_b_(ms, "Choose an option:", 7, 22, -1);
		// "§l" renders the title in bold.
		this.field_230712_o_.func_238421_b_(ms, "§lGamerule Control Centre", 7, 1, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Disables the key repeat that init enabled.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// super must run first, because it resets the widgets and sets the panel origin the
		// buttons are placed from.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Both buttons notify the server first and then run the local handler, passing the block
		// position copied from the container when the screen was built.
		this.func_230480_a_(new Button(this.field_147003_i + 38, this.field_147009_r + 136, 47, 20, new StringTextComponent("Confirm"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlEncodeGui.ButtonPressedMessage(0, x, y, z));
			RuleControlEncodeGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 3, this.field_147009_r + 202, 47, 20, new StringTextComponent("Cancel"), e -> {
			RuleControlMod.PACKET_HANDLER.sendToServer(new RuleControlEncodeGui.ButtonPressedMessage(1, x, y, z));
			RuleControlEncodeGui.handleButtonAction(entity, 1, x, y, z);
		}));
	}
}
