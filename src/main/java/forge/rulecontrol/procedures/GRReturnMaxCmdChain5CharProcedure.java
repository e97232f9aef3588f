/*
 * Tests whether the world's saved GR_maxCommandChainLength is at least 10000 or at most -1000,
 * with 65536 excluded. A missing world returns false.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain5CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain5Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// 65536 is the only five-digit value rejected here. 10000 through 65535, and 65537 upward,
		// return true.
		if ((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 10000
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -1000)
				&& !((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength == 65536)))
			return true;
		return false;
	}
}
