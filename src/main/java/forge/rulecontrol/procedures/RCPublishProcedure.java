/*
 * Needs entity, x, y, z and world, and a null entry ends the call before any change is made. It
 * clears RC_IsLockedWithPassword and RC_Password in the world's map variables, syncs them and
 * opens the RuleControlMain screen for the entity at the given coordinates. It then tells a player
 * in chat and logs the entity.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.gui.RuleControlGuiBase;
import forge.rulecontrol.gui.RuleControlMainGui;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;

/**
 * Removes the lock: clears the password, so that /rc opens the main menu again, and opens it.
 */
public class RCPublishProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCPublish!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				RuleControlMod.LOGGER.warn("Failed to load dependency x for procedure RCPublish!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				RuleControlMod.LOGGER.warn("Failed to load dependency y for procedure RCPublish!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				RuleControlMod.LOGGER.warn("Failed to load dependency z for procedure RCPublish!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCPublish!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Both writes come before the single syncData call, so that call sees the flag and the
		// password already cleared.
		RuleControlModVariables.MapVariables.get(world).RC_IsLockedWithPassword = false;
		RuleControlModVariables.MapVariables.get(world).RC_Password = "";
		RuleControlModVariables.MapVariables.get(world).syncData(world);
		// The coordinates are truncated to int for the screen, so 10.9 becomes 10; they are used
		// for nothing else here.
		RuleControlGuiBase.open(entity, "RuleControlMain", RuleControlMainGui.GuiContainerMod::new, (int) x, (int) y, (int) z);
		// The message goes only to a PlayerEntity whose field_70170_p.func_201670_d() is false,
		// while the log line below is written for any entity.
		if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a76Password \u00a7aremoved\u00a76, the gamerules are published!"),
					(false));
		RuleControlMod.LOGGER.info("[RC] Player " + entity + " published all gamerules!");
	}
}
