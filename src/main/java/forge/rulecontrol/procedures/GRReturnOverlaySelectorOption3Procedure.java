/*
 * Tells whether the world's map variables have both GR_showCoordinates and GR_showWorldTime set,
 * the one pair that Option1 and Option2 each reject.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnOverlaySelectorOption3Procedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A null or absent world gives false. Only an absent key is logged.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnOverlaySelectorOption3!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Either flag false gives false, so the pair false and false is matched by none of the
		// three selectors.
		return RuleControlModVariables.MapVariables.get(world).GR_showCoordinates &&
				RuleControlModVariables.MapVariables.get(world).GR_showWorldTime;
	}
}
