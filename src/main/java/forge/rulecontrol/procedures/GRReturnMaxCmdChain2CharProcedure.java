/*
 * Returns true when the world's GR_maxCommandChainLength lies outside -1 to 9 and is not 65536. A
 * missing or null world yields false.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain2CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain2Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// 65536 has five digits and would otherwise pass, but the exclusion makes it return false.
		// 65535 and -1 still return true.
		if ((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 10
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -1)
				&& !((RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength == 65536)))
			return true;
		return false;
	}
}
