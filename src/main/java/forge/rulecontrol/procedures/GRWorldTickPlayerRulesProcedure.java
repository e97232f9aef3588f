/*
 * Copies eleven boolean game rules of each ticking world into matching GR_ flags on the object
 * returned by RuleControlModVariables.MapVariables.get(world). The nested GlobalTrigger listens
 * for Forge's WorldTickEvent and, at the end phase, packs the world and event into a map for
 * executeProcedure. executeProcedure reads each rule as 1 or 0 and compares it with the stored
 * flag. It writes the flag and calls syncData only when the two differ. Eight rules come from
 * vanilla GameRules fields, and three come from the mod's DisableHungerGameRule, EnablePvpGameRule
 * and DoCriticalStrikesGameRule classes.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.world.DisableHungerGameRule;
import forge.rulecontrol.world.DoCriticalStrikesGameRule;
import forge.rulecontrol.world.EnablePvpGameRule;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps no state of its own; every call reads the rules afresh, so the flags catch up with a rule
 * change at the next end-of-tick pass.
 */
public class GRWorldTickPlayerRulesProcedure {
	/**
	 * Needs an IWorld under the key "world". The rule blocks below do not depend on each other, so
	 * their order only fixes the order in which syncData calls happen.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both end the call here, but only a missing key
		// logs the warning; a null world is skipped silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickPlayerRules!");
			return;
		}
		// Throws ClassCastException if the stored value is not an IWorld.
		IWorld world = (IWorld) dependencies.get("world");
		// Each rule is held as a double that is only ever 1 or 0, so the tests below compare
		// against 1 exactly.
		double GRimmediateRespawn = 0;
		double GRlimitedCrafting = 0;
		double GRkeepInventory = 0;
		double GRnaturalRegen = 0;
		double GRdeathMessages = 0;
		double GRdrownDamage = 0;
		double GRfallDamage = 0;
		double GRfireDamage = 0;
		double GRhunger = 0;
		double GRpvp = 0;
		double GRcritHits = 0;
		boolean showCoords = false;
		// Mirror each game rule into the map variables and sync only when a value changes
		GRimmediateRespawn = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226683_z_) ? 1 : 0;
		// Worked case: if the rule is true and the flag false, the flag is set and syncData runs
		// once. If the rule is true and the flag already true, neither branch writes, so a steady
		// rule costs no sync.
		if (GRimmediateRespawn == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doImmediateRespawn == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doImmediateRespawn = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRimmediateRespawn == 1)) {
			// Reached whenever the rule reads false; it writes and syncs only if the flag is still
			// true, so a rule that stays false also costs nothing.
			if (RuleControlModVariables.MapVariables.get(world).GR_doImmediateRespawn == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doImmediateRespawn = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRlimitedCrafting = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223618_u) ? 1 : 0;
		// When several rules change in one tick, syncData runs once per changed rule. Each earlier
		// call happens before the later flags are updated.
		if (GRlimitedCrafting == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doLimitedCrafting == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doLimitedCrafting = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRlimitedCrafting == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_doLimitedCrafting == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doLimitedCrafting = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRkeepInventory = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223600_c) ? 1 : 0;
		// The rule always wins: if GR_keepInventory is changed anywhere else without changing the
		// rule, the next end-of-tick pass overwrites it back.
		if (GRkeepInventory == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_keepInventory == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_keepInventory = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRkeepInventory == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_keepInventory == true) {
				RuleControlModVariables.MapVariables.get(world).GR_keepInventory = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRnaturalRegen = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223606_i) ? 1 : 0;
		if (GRnaturalRegen == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_naturalRegeneration == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_naturalRegeneration = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRnaturalRegen == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_naturalRegeneration == true) {
				RuleControlModVariables.MapVariables.get(world).GR_naturalRegeneration = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// Example: if death messages and fall damage both switch from true to false in the same
		// tick, two flags are cleared and syncData is called twice.
		GRdeathMessages = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223609_l) ? 1 : 0;
		if (GRdeathMessages == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_showDeathMessages == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_showDeathMessages = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdeathMessages == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_showDeathMessages == true) {
				RuleControlModVariables.MapVariables.get(world).GR_showDeathMessages = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRdrownDamage = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226679_A_) ? 1 : 0;
		if (GRdrownDamage == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_drowningDamage == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_drowningDamage = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdrownDamage == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_drowningDamage == true) {
				RuleControlModVariables.MapVariables.get(world).GR_drowningDamage = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRfallDamage = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226680_B_) ? 1 : 0;
		if (GRfallDamage == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_fallDamage == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_fallDamage = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRfallDamage == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_fallDamage == true) {
				RuleControlModVariables.MapVariables.get(world).GR_fallDamage = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRfireDamage = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226681_C_) ? 1 : 0;
		if (GRfireDamage == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_fireDamage == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_fireDamage = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRfireDamage == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_fireDamage == true) {
				RuleControlModVariables.MapVariables.get(world).GR_fireDamage = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// The hunger rule is read from DisableHungerGameRule.gamerule, and its value is stored in
		// GR_disableHunger as read, with no inversion.
		GRhunger = world.func_72912_H().func_82574_x().func_223586_b(DisableHungerGameRule.gamerule) ? 1 : 0;
		if (GRhunger == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_disableHunger == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_disableHunger = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRhunger == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_disableHunger == true) {
				RuleControlModVariables.MapVariables.get(world).GR_disableHunger = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// PvP comes from the mod's EnablePvpGameRule rather than a vanilla field, but it uses the
		// same compare-then-sync logic.
		GRpvp = world.func_72912_H().func_82574_x().func_223586_b(EnablePvpGameRule.gamerule) ? 1 : 0;
		if (GRpvp == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_enablePvp == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_enablePvp = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRpvp == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_enablePvp == true) {
				RuleControlModVariables.MapVariables.get(world).GR_enablePvp = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// This is the last block; the method then returns, so its only effects are these flag
		// writes and syncData calls.
		GRcritHits = world.func_72912_H().func_82574_x().func_223586_b(DoCriticalStrikesGameRule.gamerule) ? 1 : 0;
		if (GRcritHits == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doCriticalStrikes == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doCriticalStrikes = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRcritHits == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_doCriticalStrikes == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doCriticalStrikes = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
	}

	/**
	 * Forge's EventBusSubscriber annotation registers the static handler on the event bus, so
	 * nothing has to register this class by hand.
	 */
	@Mod.EventBusSubscriber private static class GlobalTrigger {
		@SubscribeEvent public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// WorldTickEvent fires in both a START and an END phase for each world's tick; keeping
			// only END runs the procedure once per tick per world.
			if (event.phase == TickEvent.Phase.END) {
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("world", event.world);
				// The event is added to the map, but executeProcedure reads only the world entry.
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}
}
