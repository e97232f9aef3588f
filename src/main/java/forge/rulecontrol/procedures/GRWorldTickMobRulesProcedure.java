/*
 * Mirrors eleven boolean game rules into per-world flags in the mod's map variables: eight keys
 * from the vanilla GameRules class, then three from the mod's taming, slow-baby-zombie and
 * creeper-firework rule classes. At the END phase of each world tick, the nested subscriber builds
 * a dependency map holding the world and calls executeProcedure. That method walks the rules in a
 * fixed order and updates a flag only when it differs from its rule, calling syncData right after
 * each change.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.world.CreeperFireworkGameRule;
import forge.rulecontrol.world.SlowBabyZombieGameRule;
import forge.rulecontrol.world.TamingGameRule;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GRWorldTickMobRulesProcedure {
	/**
	 * Every rule uses the same pair of branches. If the rule is on and the flag is off, the flag
	 * is set to true. If the rule is off and the flag is on, the flag is set to false. The rules
	 * do not depend on one another, so adding another rule means adding another pair with its own
	 * flag.
	 */
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		// A missing key and an explicit null both stop the call before any flag is read, but only
		// the missing key is logged.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickMobRules!");
			return;
		}
		// The world must be an IWorld. Another type throws here, leaving every flag unchanged for
		// this tick.
		IWorld world = (IWorld) dependencies.get("world");
		// Example: with this rule on and GR_doMobLoot off, this branch sets the flag and syncs. On
		// the next tick both read true, so neither branch runs and no sync is sent.
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223602_e))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doMobLoot)) {
			RuleControlModVariables.MapVariables.get(world).GR_doMobLoot = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223602_e))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doMobLoot)) {
			RuleControlModVariables.MapVariables.get(world).GR_doMobLoot = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223599_b))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_mobGriefing)) {
			RuleControlModVariables.MapVariables.get(world).GR_mobGriefing = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223599_b))
				&& (RuleControlModVariables.MapVariables.get(world).GR_mobGriefing)) {
			RuleControlModVariables.MapVariables.get(world).GR_mobGriefing = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		// Like every pair, this one compares a vanilla GameRules key with its own differently
		// named GR_ flag. Pairing a key with the wrong flag would silently mirror the wrong rule.
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234895_F_))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_forgiveDeadPlayers)) {
			RuleControlModVariables.MapVariables.get(world).GR_forgiveDeadPlayers = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234895_F_))
				&& (RuleControlModVariables.MapVariables.get(world).GR_forgiveDeadPlayers)) {
			RuleControlModVariables.MapVariables.get(world).GR_forgiveDeadPlayers = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234896_G_))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_universalAnger)) {
			RuleControlModVariables.MapVariables.get(world).GR_universalAnger = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234896_G_))
				&& (RuleControlModVariables.MapVariables.get(world).GR_universalAnger)) {
			RuleControlModVariables.MapVariables.get(world).GR_universalAnger = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		// Syncing happens only inside a branch that changed a flag. A tick that changes nothing
		// sends nothing, and a tick that changes three rules syncs three times.
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223601_d))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doMobSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doMobSpawning = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223601_d))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doMobSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doMobSpawning = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226682_y_))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doInsomnia)) {
			RuleControlModVariables.MapVariables.get(world).GR_doInsomnia = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226682_y_))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doInsomnia)) {
			RuleControlModVariables.MapVariables.get(world).GR_doInsomnia = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230127_D_))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doPatrolSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doPatrolSpawning = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230127_D_))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doPatrolSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doPatrolSpawning = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230128_E_))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_doTraderSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doTraderSpawning = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230128_E_))
				&& (RuleControlModVariables.MapVariables.get(world).GR_doTraderSpawning)) {
			RuleControlModVariables.MapVariables.get(world).GR_doTraderSpawning = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		// The last three rules come from the mod's own classes through their static gamerule
		// field. They are mirrored the same way as the vanilla keys.
		if ((world.func_72912_H().func_82574_x().func_223586_b(TamingGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_enableTaming)) {
			RuleControlModVariables.MapVariables.get(world).GR_enableTaming = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(TamingGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_enableTaming)) {
			RuleControlModVariables.MapVariables.get(world).GR_enableTaming = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(SlowBabyZombieGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_slowBabyZombie)) {
			RuleControlModVariables.MapVariables.get(world).GR_slowBabyZombie = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(SlowBabyZombieGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_slowBabyZombie)) {
			RuleControlModVariables.MapVariables.get(world).GR_slowBabyZombie = false;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
		if ((world.func_72912_H().func_82574_x().func_223586_b(CreeperFireworkGameRule.gamerule))
				&& !(RuleControlModVariables.MapVariables.get(world).GR_creeperFirework)) {
			RuleControlModVariables.MapVariables.get(world).GR_creeperFirework = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(world.func_72912_H().func_82574_x().func_223586_b(CreeperFireworkGameRule.gamerule))
				&& (RuleControlModVariables.MapVariables.get(world).GR_creeperFirework)) {
			RuleControlModVariables.MapVariables.get(world).GR_creeperFirework = false;
			// After this final pair, all eleven flags match their rules as read during this call.
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		}
	}

	/**
	 * The annotation registers the static handler below on the Forge event bus automatically.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// WorldTickEvent fires in both the START and END phases. Only END runs the procedure,
			// once per tick, after the world has ticked.
			if (event.phase == TickEvent.Phase.END) {
				IWorld world = event.world;
				java.util.HashMap<String, Object> dependencies = new java.util.HashMap<>();
				dependencies.put("world", world);
				dependencies.put("event", event);
				// The map is rebuilt on every tick. executeProcedure reads only its "world" entry.
				GRWorldTickMobRulesProcedure.executeProcedure(dependencies);
			}
		}
	}
}
