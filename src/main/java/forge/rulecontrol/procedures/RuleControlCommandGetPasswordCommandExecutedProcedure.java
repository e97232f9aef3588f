/*
 * Reads the entity and world entries, looks up the per-world lock flag and password in
 * RuleControlModVariables.MapVariables, and answers with one chat line. Entity is checked before
 * world.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;

/**
 * Tells the player who ran /rcpassword the world's password, or that none is set.
 */
public class RuleControlCommandGetPasswordCommandExecutedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RuleControlCommandGetPasswordCommandExecuted!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RuleControlCommandGetPasswordCommandExecuted!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The password is shown only while RC_IsLockedWithPassword is true; otherwise the
		// no-password message is sent even if RC_Password holds text.
		if (RuleControlModVariables.MapVariables.get(world).RC_IsLockedWithPassword) {
			// In either branch, non-players and entities whose field_70170_p returns true from
			// func_201670_d get no message.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a76The password of this world is: \u00a79"
						+ RuleControlModVariables.MapVariables.get(world).RC_Password + "\u00a76."), (false));
		} else {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a7cThis world has no password set!"), (false));
		}
	}
}
