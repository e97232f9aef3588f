/*
 * On every Forge world load, sets the config load type to 0 and runs RCConfigGeneratorProcedure.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlModVariables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class RCConfigTriggerGeneratorUponLoadedWorldProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldLoad(WorldEvent.Load event) {
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("world", event.getWorld());
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		File config = new File("");
		// The generator gets an empty dependency map, so this static field is the only input shown
		// here that tells it the call came from a load; the unload trigger sets 1 instead.
		RuleControlModVariables.ConfigLoadType = 0;
		Map<String, Object> $_dependencies = new HashMap<>();
		RCConfigGeneratorProcedure.executeProcedure($_dependencies);
	}
}
