/*
 * Answers whether the world's saved GR_maxCommandChainLength is at least 100 or at most -10, with
 * 65536 excluded. A missing world gives false.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain3CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain3Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// 100 and -10 return true, 99 and -9 return false, and 65536 returns false through the
		// explicit exclusion.
		if ((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 100
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -10)
				&& !((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength == 65536)))
			return true;
		return false;
	}
}
