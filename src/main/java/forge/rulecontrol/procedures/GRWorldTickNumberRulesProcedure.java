/*
 * Forge delivers each world tick event to GlobalTrigger.onWorldTick, which puts the event's world
 * into a dependency map and calls executeProcedure. That method handles four map-variable fields:
 * GR_spawnRadius, GR_randomTickSpeed, GR_maxEntityCramming and GR_maxCommandChainLength. It checks
 * each one against the value read through the world's func_72912_H().func_82574_x().func_223592_c
 * for its GameRules key, and copies over only the ones that differ.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Copies the four number rules into the map variables on every world tick, syncing only when a
 * value changes, like the boolean copies.
 */
public class GRWorldTickNumberRulesProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickNumberRules!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Each rule is checked and synced on its own, so if two values differ in one tick,
		// syncData runs twice, once after each write.
		if (RuleControlModVariables.MapVariables.get(world).GR_spawnRadius != world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223614_q)) {
			RuleControlModVariables.MapVariables.get(world).GR_spawnRadius = world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223614_q);
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if (RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed != world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223610_m)) {
			RuleControlModVariables.MapVariables.get(world).GR_randomTickSpeed = world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223610_m);
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if (RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming != world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223616_s)) {
			RuleControlModVariables.MapVariables.get(world).GR_maxEntityCramming = world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223616_s);
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if (RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength != world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223619_v)) {
			RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength = world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223619_v);
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// The tick event fires in both the START and END phases. Acting only on END runs the
			// comparison once per tick for each world instead of twice.
			if (event.phase == TickEvent.Phase.END) {
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("world", event.world);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}
}
