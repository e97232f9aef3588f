/*
 * Flips SaplingGrowthGameRule.gamerule in the world supplied under the "world" key. False becomes
 * true and true becomes false; the new value is written through the rule's GameRules.BooleanValue.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.SaplingGrowthGameRule;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * @see forge.rulecontrol.world.SaplingGrowthGameRule
 *
 */
public class RCToggleSaplingGrowthProcedure {
	/**
	 * Expects the map to hold an IWorld under "world"; a value of another type makes the cast
	 * below throw ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// A null entry returns without a log line; only a missing key warns.
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleSaplingGrowth!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		if (!world.func_72912_H().func_82574_x().func_223586_b(
				SaplingGrowthGameRule.gamerule)) {
			// Writing requires a World, so a plain IWorld keeps its old value.
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K()
						.func_223585_a(
								SaplingGrowthGameRule.gamerule)).func_223570_a(true,
										((World) world).func_73046_m());
		} else if (world.func_72912_H().func_82574_x().func_223586_b(
				SaplingGrowthGameRule.gamerule)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K()
						.func_223585_a(
								SaplingGrowthGameRule.gamerule)).func_223570_a(false,
										((World) world).func_73046_m());
		}
	}
}
