/*
 * Tests the GR_maxEntityCramming value that RuleControlModVariables.MapVariables holds for the
 * world under the key "world" against an upper and a lower bound, and gives false when no world is
 * supplied.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnEntityCramming11CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// Only an absent key logs the warning; a key mapped to null returns false silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnEntityCramming11Char!");
			return false;
		}
		// For example, 24 lies between -1e+9 and 1e+10, so it reaches the final false.
		IWorld world = (IWorld) dependencies.get("world");
		// Eleven characters counting a minus sign: 1e+10 and -1e+9 pass. Anything between gives false.
		if (RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming >= 1e+10
				|| RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming <= -1e+9)
			return true;
		return false;
	}
}
