/*
 * Flips the mod's boolean rule EnablePvpGameRule.gamerule on the world given in the dependency
 * map.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.EnablePvpGameRule;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCToggleEnablePvpProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// Returns before any read when the world is missing, warning only if the key is absent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleEnablePvp!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");

		// A false value is written as true and a true value as false; for a world that is not a
		// World the value stays the same.
		if (!world.func_72912_H().func_82574_x().func_223586_b(EnablePvpGameRule.gamerule)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(EnablePvpGameRule.gamerule)).func_223570_a(true,
						((World) world).func_73046_m());
		} else {
			if (world.func_72912_H().func_82574_x().func_223586_b(EnablePvpGameRule.gamerule)) {
				if (world instanceof World)
					((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(EnablePvpGameRule.gamerule)).func_223570_a(false,
							((World) world).func_73046_m());
			}
		}
	}
}
