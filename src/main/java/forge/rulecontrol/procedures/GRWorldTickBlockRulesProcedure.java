/*
 * Keeps eight per-world boolean flags in the mod's map variables in step with eight boolean game
 * rules: two read from the vanilla GameRules class and six from the mod's own rule classes. At the
 * END phase of every world tick, the nested subscriber puts the world into a dependency map and
 * passes it to executeProcedure. That method compares each rule's current value with its stored
 * flag. It writes and syncs a flag only when the two disagree, so a world whose rules do not
 * change triggers no syncing.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.world.CommandBlocksEnabledGameRule;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.NaturalCropGrowthGameRule;
import forge.rulecontrol.world.SaplingGrowthGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;
import forge.rulecontrol.world.TrampleFarmlandGameRule;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GRWorldTickBlockRulesProcedure {
	/**
	 * Reads only the "world" entry of the map. Each rule goes through the same two-way check. If
	 * the rule is true and the flag is false, the flag becomes true. If the rule is false and the
	 * flag is true, the flag becomes false. Any other combination is left alone, so after one call
	 * every flag equals its rule. The checks are independent, so their order does not matter.
	 */
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both end the call without touching any flag. Only
		// the missing key logs a warning, so a caller that passes an explicit null stays silent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickBlockRules!");
			return;
		}
		// Any value other than an IWorld under "world" makes this cast throw a ClassCastException
		// before any flag is checked.
		IWorld world = (IWorld) dependencies.get("world");
		// Example: if this rule is switched on while GR_doTileDrops is still false, this branch
		// sets the flag and syncs once. On the next tick both read true, neither branch matches,
		// and nothing is sent.
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223603_f))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doTileDrops)) {
			RuleControlModVariables.MapVariables.get(world).GR_doTileDrops = true;
			// The flag is written before syncData runs, so the sync carries the new value. A tick
			// where several rules flip together calls syncData once for each changed flag.
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223603_f))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doTileDrops)) {
			RuleControlModVariables.MapVariables.get(world).GR_doTileDrops = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223605_h))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_commandBlockOutput)) {
			RuleControlModVariables.MapVariables.get(world).GR_commandBlockOutput = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223605_h))
				&& (RuleControlModVariables.MapVariables.get(world).GR_commandBlockOutput)) {
			RuleControlModVariables.MapVariables.get(world).GR_commandBlockOutput = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		// From here the rule keys come from the mod's own classes through their static gamerule
		// field. They are read and mirrored exactly like the two vanilla keys above.
		if ((world.func_72912_H().func_82574_x().func_223586_b(TntExplodesGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_tntExplodes)) {
			RuleControlModVariables.MapVariables.get(world).GR_tntExplodes = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(TntExplodesGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_tntExplodes)) {
			RuleControlModVariables.MapVariables.get(world).GR_tntExplodes = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_dissableTnt)) {
			RuleControlModVariables.MapVariables.get(world).GR_dissableTnt = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_dissableTnt)) {
			RuleControlModVariables.MapVariables.get(world).GR_dissableTnt = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(CommandBlocksEnabledGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_commandBlocksEnabled)) {
			RuleControlModVariables.MapVariables.get(world).GR_commandBlocksEnabled = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(CommandBlocksEnabledGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_commandBlocksEnabled)) {
			RuleControlModVariables.MapVariables.get(world).GR_commandBlocksEnabled = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(TrampleFarmlandGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_trampleFarmland)) {
			RuleControlModVariables.MapVariables.get(world).GR_trampleFarmland = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(TrampleFarmlandGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_trampleFarmland)) {
			RuleControlModVariables.MapVariables.get(world).GR_trampleFarmland = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(NaturalCropGrowthGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_naturalCropGrowth)) {
			RuleControlModVariables.MapVariables.get(world).GR_naturalCropGrowth = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(NaturalCropGrowthGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_naturalCropGrowth)) {
			RuleControlModVariables.MapVariables.get(world).GR_naturalCropGrowth = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(SaplingGrowthGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_saplingGrowth)) {
			RuleControlModVariables.MapVariables.get(world).GR_saplingGrowth = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(SaplingGrowthGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_saplingGrowth)) {
			RuleControlModVariables.MapVariables.get(world).GR_saplingGrowth = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// WorldTickEvent fires once in the START phase and once in the END phase of every
			// tick. Filtering on END runs the procedure once per tick, after that tick's world
			// update.
			if (event.phase == TickEvent.Phase.END) {
				IWorld world = event.world;
				java.util.HashMap<String, Object> dependencies = new java.util.HashMap<>();
				// The key must be exactly "world", because executeProcedure looks it up by that
				// string. A different key would make every tick end at the missing-dependency
				// warning.
				dependencies.put("world", world);
				dependencies.put("event", event);
				GRWorldTickBlockRulesProcedure.executeProcedure(dependencies);
			}
		}
	}
}
