/*
 * Mirrors two of the mod's boolean game rules into the per-world flags GR_manualItemDrop and
 * GR_itemDespawn. At the END phase of each world tick, the nested subscriber wraps the world in a
 * dependency map and calls executeProcedure. That method changes a flag, and syncs it, only when
 * the flag disagrees with its rule.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.world.ManualItemDropGameRule;
import forge.rulecontrol.world.NaturalItemDespawnGameRule;

import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GRWorldTickItemRulesProcedure {
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		// A null value returns quietly. An absent key also logs a warning before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickItemRules!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Both rule classes expose a static gamerule key, read the same way as vanilla rules. Each
		// flag ends the call equal to its rule.
		if ((world.func_72912_H().func_82574_x().func_223586_b(ManualItemDropGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_manualItemDrop)) {
			RuleControlModVariables.MapVariables.get(world).GR_manualItemDrop = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(ManualItemDropGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_manualItemDrop)) {
			RuleControlModVariables.MapVariables.get(world).GR_manualItemDrop = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		// Example: if the despawn rule is turned off while GR_itemDespawn is true, the first
		// condition fails and the else-if sets the flag false and syncs it. Later ticks match
		// neither branch until the rule changes again.
		if ((world.func_72912_H().func_82574_x().func_223586_b(NaturalItemDespawnGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_itemDespawn)) {
			RuleControlModVariables.MapVariables.get(world).GR_itemDespawn = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(NaturalItemDespawnGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_itemDespawn)) {
			RuleControlModVariables.MapVariables.get(world).GR_itemDespawn = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// Skipping the START phase keeps this at one check per tick instead of two.
			if (event.phase == TickEvent.Phase.END) {
				IWorld world = event.world;
				java.util.HashMap<String, Object> dependencies = new java.util.HashMap<>();
				dependencies.put("world", world);
				dependencies.put("event", event);
				GRWorldTickItemRulesProcedure.executeProcedure(dependencies);
			}
		}
	}
}
