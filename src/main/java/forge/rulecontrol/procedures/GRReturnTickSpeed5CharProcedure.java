/*
 * Reports whether the stored random tick speed reaches the five-character bounds; 1000 and -999
 * both fail, lying between -1000 and 10000.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnTickSpeed5CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A null world stops here with false; the warning appears only if the map lacks the key
		// entirely.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnTickSpeed5Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Five characters counting a minus sign: 10000 and -1000 pass. Anything between gives false.
		if (RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed >= 10000
				|| RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed <= -1000)
			return true;
		return false;
	}
}
