/*
 * Flips the vanilla boolean rule GameRules.field_223620_w on the world from the dependency map:
 * false becomes true and true becomes false.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCToggleAdvancementsProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent world key logs a warning, a key mapped to null returns silently, and in both
		// cases the rule is untouched.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleAdvancements!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");

		// Example: a rule reading false is set to true; the next call reads true, takes the else
		// branch and sets it back to false.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223620_w)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223620_w)).func_223570_a(true,
						((World) world).func_73046_m());
		} else {
			if (world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223620_w)) {
				if (world instanceof World)
					((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223620_w)).func_223570_a(false,
							((World) world).func_73046_m());
			}
		}
	}
}
