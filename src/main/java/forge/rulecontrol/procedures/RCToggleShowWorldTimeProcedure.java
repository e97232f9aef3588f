/*
 * Toggles the mod's rule ShowWorldTimeGameRule.gamerule, which defaults to false, on the world
 * under "world": it reads through func_72912_H().func_82574_x() and writes the opposite through
 * func_82736_K().
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.ShowWorldTimeGameRule;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCToggleShowWorldTimeProcedure {
	/**
	 * Flips ShowWorldTimeGameRule.gamerule. A missing world key logs a warning. A world key mapped to
	 * null returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// A null from get may mean a missing key or a stored null; containsKey makes only the
			// missing key warn.
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleShowWorldTime!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// This first use of ShowWorldTimeGameRule.gamerule initializes that class, and its static
		// field creates the rule through GameRules.func_234903_a_.
		if (!world.func_72912_H().func_82574_x().func_223586_b(ShowWorldTimeGameRule.gamerule)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowWorldTimeGameRule.gamerule))
						.func_223570_a(true, ((World) world).func_73046_m());
		} else if (world.func_72912_H().func_82574_x().func_223586_b(ShowWorldTimeGameRule.gamerule)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowWorldTimeGameRule.gamerule))
						.func_223570_a(false, ((World) world).func_73046_m());
		}
	}
}
