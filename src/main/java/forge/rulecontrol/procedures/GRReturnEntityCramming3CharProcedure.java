/*
 * Returns true when the world's GR_maxEntityCramming is at least 100 or at most -10. It returns
 * false otherwise, or when the world dependency is absent.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnEntityCramming3CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// A world key that is present but null returns false without logging. Only a missing
			// key triggers the warning.
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnEntityCramming3Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		if (RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming >= 100
				|| RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming <= -10)
			return true;
		return false;
	}
}
