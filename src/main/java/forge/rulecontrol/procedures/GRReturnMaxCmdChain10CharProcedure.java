/*
 * Reports whether the world's saved GR_maxCommandChainLength is at least 1e+9 or at most -1e+8,
 * and returns false when the world dependency is absent.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain10CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain10Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The bounds are double literals, so the field is compared as a double. 1e+9 equals
		// 1000000000, the smallest ten-digit value.
		if (RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 1e+9
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -1e+8)
			return true;
		return false;
	}
}
