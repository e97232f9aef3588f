package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.Map;

import net.minecraft.world.IWorld;

public class GRReturnSpawnRadius2CharProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A null or absent world gives false. Only an absent key is logged.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRReturnSpawnRadius2Char!");
			return false;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Two characters counting a minus sign (at least 10 or at most -1), except exactly 10, the
		// default, which is drawn on its own.
		if ((RuleControlModVariables.MapVariables.get(world).GR_spawnRadius >= 10
				|| RuleControlModVariables.MapVariables.get(world).GR_spawnRadius <= -1)
				&& !(RuleControlModVariables.MapVariables.get(world).GR_spawnRadius == 10))
			return true;
		return false;
	}
}
