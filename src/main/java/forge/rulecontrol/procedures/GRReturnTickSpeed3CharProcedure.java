/*
 * Checks the world's stored random tick speed against the three-character bounds; a value of 50
 * fails here though it passes the two-character check.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnTickSpeed3CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnTickSpeed3Char!");
			return false;
		}
		// The map variables are fetched once per comparison, so the two bounds are tested on
		// separate reads.
		IWorld world = (IWorld) dependencies.get("world");
		// Three characters counting a minus sign: 100 and -10 pass. Anything between gives false.
		if (RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed >= 100
				|| RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed <= -10)
			return true;
		return false;
	}
}
