/*
 * Needs entity, guistate, x, y, z and world, and a null entry for any of them ends the call before
 * anything happens. The typed text comes from the TextFieldWidget stored in guistate under
 * "text:RCDecryptionField" and is compared with RC_Password from the world's map variables. A
 * match opens the RuleControlAlternateMain screen through RuleControlGuiBase.open at the given
 * coordinates and logs the entity.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.gui.RuleControlGuiBase;
import forge.rulecontrol.gui.RuleControlAlternateMainGui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;

/**
 * Compares the password screen's field with the world's password: the right one opens the locked
 * menu for this session, a wrong one is refused in chat and the field cleared.
 */
public class RCDecodeProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCDecode!");
			return;
		}
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCDecode!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				RuleControlMod.LOGGER.warn("Failed to load dependency x for procedure RCDecode!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				RuleControlMod.LOGGER.warn("Failed to load dependency y for procedure RCDecode!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				RuleControlMod.LOGGER.warn("Failed to load dependency z for procedure RCDecode!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCDecode!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		HashMap guistate = (HashMap) dependencies.get("guistate");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The anonymous object reads the text through func_146179_b and returns an empty string
		// when guistate has no widget under that key, so a missing widget is compared like typed
		// text. Because equals is called on the text, a null RC_Password never matches.
		if ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCDecryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()).equals(RuleControlModVariables.MapVariables.get(world).RC_Password)) {
			// The doubles are cast to int, which truncates toward zero, so x = -3.7 opens the
			// screen at -3.
			RuleControlGuiBase.open(entity, "RuleControlAlternateMain", RuleControlAlternateMainGui.GuiContainerMod::new, (int) x, (int) y, (int) z);
			RuleControlMod.LOGGER.info("[RC] Player " + entity + " decoded rulecontrol.");
		} else {
			// The chat refusal reaches only a PlayerEntity whose field_70170_p.func_201670_d() is
			// false. The log line below is written for every wrong password.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a7cWrong password! Please try again."), (false));
			RuleControlMod.LOGGER.info("[RC] Player " + entity + " tried to decode rulecontrol, but failed. Reason: Wrong Password");
			{
				// The widget is looked up again because the earlier lookup lived inside the
				// anonymous object. If there is no widget, nothing is cleared.
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCDecryptionField");
				if (_tf != null)
					_tf.func_146180_a("");
			}
		}
	}
}
