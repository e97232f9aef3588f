/*
 * Tests the GR_maxCommandChainLength value that RuleControlModVariables.MapVariables holds for the
 * world under the key "world" against an upper and a lower bound, and gives false when no world is
 * supplied.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnMaxCmdChain7CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// Only an absent key logs the warning; a key mapped to null returns false silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnMaxCmdChain7Char!");
			return false;
		}
		// For example, 65536 lies between -100000 and 1000000, so it reaches the final false.
		IWorld world = (IWorld) dependencies.get("world");
		// Seven characters counting a minus sign: 1000000 and -100000 pass. Anything between gives false.
		if (RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength >= 1000000
				|| RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength <= -100000)
			return true;
		return false;
	}
}
