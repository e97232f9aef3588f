/*
 * Inverts one boolean game rule of the given world each time it runs; nothing is returned and no
 * player is told.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCToggleElytraCheckProcedure {
	/**
	 * Flips GameRules.field_223615_r. A missing world key logs a warning. A world key mapped to
	 * null returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleElytraCheck!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The read goes through func_72912_H().func_82574_x(), but the write below goes through
		// the World's func_82736_K() with func_73046_m() as the second argument.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223615_r)) {
			// Only a World gets written; any other IWorld reads the rule and leaves it unchanged.
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223615_r))
						.func_223570_a(true, ((World) world).func_73046_m());
		} else if (world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223615_r)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223615_r))
						.func_223570_a(false, ((World) world).func_73046_m());
		}
	}
}
