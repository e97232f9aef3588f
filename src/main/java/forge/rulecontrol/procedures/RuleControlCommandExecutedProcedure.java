/*
 * Checks five dependency entries, turns the coordinates into ints and opens one of two screens
 * through RuleControlGuiBase.open. The screen is picked by a per-world flag read from
 * RuleControlModVariables.MapVariables on every call.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.gui.RuleControlGuiBase;
import forge.rulecontrol.gui.RuleControlInsertEncryptionKeyGui;
import forge.rulecontrol.gui.RuleControlMainGui;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;

/**
 * Opens the Gamerule Control Centre for the player who ran /rc, /rulecontrol or /gamerules: the
 * password screen while the world is locked with a password, else the main menu.
 */
public class RuleControlCommandExecutedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Guards run in the order entity, x, y, z, world and stop at the first absent value, so
		// each call logs at most one warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RuleControlCommandExecuted!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				RuleControlMod.LOGGER.warn("Failed to load dependency x for procedure RuleControlCommandExecuted!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				RuleControlMod.LOGGER.warn("Failed to load dependency y for procedure RuleControlCommandExecuted!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				RuleControlMod.LOGGER.warn("Failed to load dependency z for procedure RuleControlCommandExecuted!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RuleControlCommandExecuted!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Takes a boxed Integer or Double; any other type makes the cast throw ClassCastException.
		// Example: Integer 5 gives 5.0 and later 5, while Double -3.7 gives (int) -3 because the
		// cast truncates toward zero.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// When the flag is true, the password screen opens instead of the main menu.
		if (RuleControlModVariables.MapVariables.get(world).RC_IsLockedWithPassword) {
			// Both branches pass the same entity and truncated coordinates; only the screen name
			// and container factory differ.
			RuleControlGuiBase.open(entity, "RuleControlInsertEncryptionKey", RuleControlInsertEncryptionKeyGui.GuiContainerMod::new, (int) x, (int) y, (int) z);
		} else {
			RuleControlGuiBase.open(entity, "RuleControlMain", RuleControlMainGui.GuiContainerMod::new, (int) x, (int) y, (int) z);
		}
	}
}
