/*
 * Returns true when the world's GR_maxCommandChainLength is at least 1000 or at most -100, apart
 * from 65536. It returns false without a world.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain4CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain4Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The grouped OR is checked first, and the result is true only if the value also differs
		// from 65536. 1000 passes, while 999 and 65536 do not.
		if ((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 1000
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -100)
				&& !((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength == 65536)))
			return true;
		return false;
	}
}
