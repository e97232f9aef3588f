/*
 * Forge delivers each player tick to GlobalTrigger.onPlayerTick. In the END phase it reads the
 * player's position through func_226277_ct_, func_226278_cu_ and func_226281_cx_ and stores it,
 * with the entity, under the keys x, y, z and entity. executeProcedure requires all four keys,
 * unpacks the coordinates as doubles and writes them into the capability fields GR_SC_PosX,
 * GR_SC_PosY and GR_SC_PosZ.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stores each player's position in that player's variables on every player tick and syncs them to
 * that player, for the coordinates overlays.
 */
public class GameruleShowCoordinatesTickProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", entity.func_226277_ct_());
				dependencies.put("y", entity.func_226278_cu_());
				dependencies.put("z", entity.func_226281_cx_());
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure GameruleShowCoordinatesTick!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				RuleControlMod.LOGGER.warn("Failed to load dependency x for procedure GameruleShowCoordinatesTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				RuleControlMod.LOGGER.warn("Failed to load dependency y for procedure GameruleShowCoordinatesTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				RuleControlMod.LOGGER.warn("Failed to load dependency z for procedure GameruleShowCoordinatesTick!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// A key holding an Integer is unboxed and widened, so 12 becomes 12.0. A boxed type other
		// than Integer or Double fails the cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		// If the entity has no such capability, ifPresent skips the body and nothing is stored or
		// synced.
		entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			// Only a change is synced, so a player standing still sends nothing.
			if (capability.GR_SC_PosX != x || capability.GR_SC_PosY != y || capability.GR_SC_PosZ != z) {
				// A move along any one axis rewrites all three fields and makes a single
				// syncPlayerVariables call. The comparison is exact, so even a shift of 0.001
				// counts as a change.
				capability.GR_SC_PosX = x;
				capability.GR_SC_PosY = y;
				capability.GR_SC_PosZ = z;
				capability.syncPlayerVariables(entity);
			}
		});
	}
}
