/*
 * Reports whether the world's GR_maxCommandChainLength is at least 100000 or at most -10000, and
 * returns false when no world is supplied.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain6CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain6Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// There is no 65536 exclusion here, and none would change the result, because 65536 is
		// below 100000 and already returns false.
		if (RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 100000
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -10000)
			return true;
		return false;
	}
}
