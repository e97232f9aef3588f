/*
 * Keeps two world variables in step with the clock: GR_SWT_WorldTime holds the day time taken
 * modulo 24000, and DaySection names the part of the day that value falls in. A Forge world-tick
 * listener calls executeProcedure at the END phase of each tick for every ticking world. Each
 * variable is written and synced through syncData only when its value actually changes, so most
 * ticks only compare.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables.MapVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GameruleWorldTimeDaySectionTickProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.WorldTickEvent event) {
			if (event.phase == TickEvent.Phase.END) {
				IWorld world = event.world;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("world", world);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GameruleWorldTimeDaySectionTick!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		boolean showCoords = false;
		// The day time of the world, taken modulo one day, is stored first, so the section below
		// follows the current tick.
		if (MapVariables.get(world).GR_SWT_WorldTime != world.func_72912_H().func_76073_f() % 24000) {
			MapVariables.get(world).GR_SWT_WorldTime = world.func_72912_H().func_76073_f() % 24000;
			MapVariables.get(world).syncData(world);
		}
		// The sections split 0 to 23999 into half-open ranges: Sunrise 0-999, Morning 1000-5999,
		// Noon 6000-11499, Afternoon 11500-11999, Sunset 12000-12999, Night 13000-17999 and
		// Midnight 18000-22999. For example, a day time of 30500 stores 6500 and selects Noon; the
		// equals test skips the write when Noon is already set.
		if (MapVariables.get(world).GR_SWT_WorldTime >= 0 && MapVariables.get(world).GR_SWT_WorldTime < 1000 && !MapVariables.get(world).DaySection.equals("Sunrise")) {
			MapVariables.get(world).DaySection = "Sunrise";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 1000 && MapVariables.get(world).GR_SWT_WorldTime < 6000 && !MapVariables.get(world).DaySection.equals("Morning")) {
			MapVariables.get(world).DaySection = "Morning";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 6000 && MapVariables.get(world).GR_SWT_WorldTime < 11500 && !MapVariables.get(world).DaySection.equals("Noon")) {
			MapVariables.get(world).DaySection = "Noon";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 11500 && MapVariables.get(world).GR_SWT_WorldTime < 12000 && !MapVariables.get(world).DaySection.equals("Afternoon")) {
			MapVariables.get(world).DaySection = "Afternoon";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 12000 && MapVariables.get(world).GR_SWT_WorldTime < 13000 && !MapVariables.get(world).DaySection.equals("Sunset")) {
			MapVariables.get(world).DaySection = "Sunset";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 13000 && MapVariables.get(world).GR_SWT_WorldTime < 18000 && !MapVariables.get(world).DaySection.equals("Night")) {
			MapVariables.get(world).DaySection = "Night";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 18000 && MapVariables.get(world).GR_SWT_WorldTime < 23000 && !MapVariables.get(world).DaySection.equals("Midnight")) {
			MapVariables.get(world).DaySection = "Midnight";
			MapVariables.get(world).syncData(world);
		} else if (MapVariables.get(world).GR_SWT_WorldTime >= 23000 && MapVariables.get(world).GR_SWT_WorldTime < 24000 && !MapVariables.get(world).DaySection.equals("Sunrise")) {
			MapVariables.get(world).DaySection = "Sunrise";
			MapVariables.get(world).syncData(world);
		}
	}
}
