/*
 * On every Forge world unload, sets the config load type to 1 and runs RCConfigGeneratorProcedure.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlModVariables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class RCConfigTriggerGeneratorUponUnloadedWorldProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldUnload(WorldEvent.Unload event) {
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("world", event.getWorld());
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		File config = new File("");
		// This must be set before the generator call, since the generator's map is empty. The load
		// trigger writes 0 to the same field, so whichever event fired last decides the value.
		RuleControlModVariables.ConfigLoadType = 1;
		Map<String, Object> $_dependencies = new HashMap<>();
		RCConfigGeneratorProcedure.executeProcedure($_dependencies);
	}
}
