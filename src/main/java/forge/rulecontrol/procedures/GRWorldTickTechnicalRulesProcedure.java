/*
 * Copies sixteen boolean game rules of each ticking world into matching GR_ flags on the object
 * returned by RuleControlModVariables.MapVariables.get(world). It runs alongside the player-rules
 * procedure on the same tick event, and the two write disjoint sets of flags. GlobalTrigger passes
 * the world at the end of each world tick to executeProcedure. executeProcedure compares each
 * rule, read as 1 or 0, with its stored flag, and it writes the flag and calls syncData only on a
 * mismatch. Eleven rules come from vanilla GameRules fields and five from the mod's ShowWorldTime,
 * ShowCoordinates, EnableChat, DisableZombieSieges and DimensionTravel rule classes.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.world.DimensionTravelGameRule;
import forge.rulecontrol.world.DisableZombieSiegesGameRule;
import forge.rulecontrol.world.EnableChatGameRule;
import forge.rulecontrol.world.ShowCoordinatesGameRule;
import forge.rulecontrol.world.ShowWorldTimeGameRule;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps no fields; all persistent state lives on the MapVariables object, so every call works only
 * from the current rule values and stored flags.
 */
public class GRWorldTickTechnicalRulesProcedure {
	/**
	 * Expects an IWorld under the key "world". The sixteen blocks run in a fixed order and none
	 * reads another's result, so reordering them changes only the order of syncData calls.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null world ends the call silently; the warning is logged only when the key is absent
		// altogether.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GRWorldTickTechnicalRules!");
			return;
		}
		// A value of another type under "world" fails here with ClassCastException before any flag
		// is touched.
		IWorld world = (IWorld) dependencies.get("world");
		// Each local is set to exactly 1 or 0 from a boolean before use, so its starting value of
		// 0 is never tested.
		double GRdaylightCycle = 0;
		double GRweatherCycle = 0;
		double GRfireTick = 0;
		double GRentityDrops = 0;
		double GRadvancementsAnnouncement = 0;
		double GRraids = 0;
		double GRfallFlying = 0;
		double GRspectatorGeneratingChunks = 0;
		double GRlogCommands = 0;
		double GRsendCommandFeedback = 0;
		double GRreducedDebugInfo = 0;
		double GRdisplayWorldTime = 0;
		double GRdisplayCoordinates = 0;
		double GRenableChat = 0;
		double GRsieges = 0;
		double GRdimensionalTravel = 0;
		boolean showCoords = false;
		// Mirror each game rule into the map variables and sync only when a value changes
		GRdaylightCycle = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223607_j) ? 1 : 0;
		// The first branch needs both the rule true and the flag not yet true. Example: rule true
		// and flag false gives one write and one syncData call; rule true and flag true gives
		// nothing.
		if (GRdaylightCycle == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doDaylightCycle == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doDaylightCycle = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdaylightCycle == 1)) {
			// Only a false rule meeting a true flag clears the flag and syncs; a false rule with a
			// false flag falls through with no call.
			if (RuleControlModVariables.MapVariables.get(world).GR_doDaylightCycle == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doDaylightCycle = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// When both this rule and the one above flip in the same tick, syncData is called twice.
		// The first call happens before this flag is updated.
		GRweatherCycle = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223617_t) ? 1 : 0;
		if (GRweatherCycle == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doWeatherCycle == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doWeatherCycle = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRweatherCycle == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_doWeatherCycle == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doWeatherCycle = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// Every block calls MapVariables.get(world) again rather than caching it, so each write
		// and its syncData call go to whatever that lookup returns at that moment.
		GRfireTick = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223598_a) ? 1 : 0;
		if (GRfireTick == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doFireTick == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doFireTick = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRfireTick == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_doFireTick == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doFireTick = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRentityDrops = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223604_g) ? 1 : 0;
		if (GRentityDrops == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_doEntityDrops == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_doEntityDrops = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRentityDrops == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_doEntityDrops == true) {
				RuleControlModVariables.MapVariables.get(world).GR_doEntityDrops = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// Advancement announcements follow the same two-way mirror: either direction of change
		// triggers exactly one sync for this flag.
		GRadvancementsAnnouncement = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223620_w) ? 1 : 0;
		if (GRadvancementsAnnouncement == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_announceAdvancements == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_announceAdvancements = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRadvancementsAnnouncement == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_announceAdvancements == true) {
				RuleControlModVariables.MapVariables.get(world).GR_announceAdvancements = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRraids = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223621_x) ? 1 : 0;
		// GR_disableRaids receives the value of GameRules.field_223621_x exactly as read, with no
		// inversion, even though the flag name says disable.
		if (GRraids == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_disableRaids == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_disableRaids = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRraids == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_disableRaids == true) {
				RuleControlModVariables.MapVariables.get(world).GR_disableRaids = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRfallFlying = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223615_r) ? 1 : 0;
		// The local named GRfallFlying feeds GR_disableElytraMovementCheck; the value is copied as
		// is, true to true and false to false.
		if (GRfallFlying == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_disableElytraMovementCheck == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_disableElytraMovementCheck = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRfallFlying == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_disableElytraMovementCheck == true) {
				RuleControlModVariables.MapVariables.get(world).GR_disableElytraMovementCheck = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRspectatorGeneratingChunks = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223613_p) ? 1 : 0;
		// A flag set directly by other code is reset here at the next end tick whenever it
		// disagrees with the rule, so the rule must be changed for such a value to persist.
		if (GRspectatorGeneratingChunks == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_spectatorsGenerateChunks == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_spectatorsGenerateChunks = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRspectatorGeneratingChunks == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_spectatorsGenerateChunks == true) {
				RuleControlModVariables.MapVariables.get(world).GR_spectatorsGenerateChunks = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRlogCommands = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223608_k) ? 1 : 0;
		// Log-commands and send-command-feedback are separate rules with separate flags; changing
		// one never triggers a sync for the other.
		if (GRlogCommands == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_logAdminCommands == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_logAdminCommands = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRlogCommands == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_logAdminCommands == true) {
				RuleControlModVariables.MapVariables.get(world).GR_logAdminCommands = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRsendCommandFeedback = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223611_n) ? 1 : 0;
		if (GRsendCommandFeedback == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_sendCommandFeedback == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_sendCommandFeedback = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRsendCommandFeedback == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_sendCommandFeedback == true) {
				RuleControlModVariables.MapVariables.get(world).GR_sendCommandFeedback = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRreducedDebugInfo = world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223612_o) ? 1 : 0;
		// This is the last vanilla rule in the sequence; the remaining blocks read rule objects
		// held in static gamerule fields of the mod's own classes.
		if (GRreducedDebugInfo == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_reducedDebugInfo == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_reducedDebugInfo = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRreducedDebugInfo == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_reducedDebugInfo == true) {
				RuleControlModVariables.MapVariables.get(world).GR_reducedDebugInfo = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		// Reads ShowWorldTimeGameRule.gamerule; a rule that stays true across ticks leaves
		// GR_showWorldTime untouched after the first sync.
		GRdisplayWorldTime = world.func_72912_H().func_82574_x().func_223586_b(ShowWorldTimeGameRule.gamerule) ? 1 : 0;
		if (GRdisplayWorldTime == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_showWorldTime == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_showWorldTime = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdisplayWorldTime == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_showWorldTime == true) {
				RuleControlModVariables.MapVariables.get(world).GR_showWorldTime = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRdisplayCoordinates = world.func_72912_H().func_82574_x().func_223586_b(ShowCoordinatesGameRule.gamerule) ? 1 : 0;
		// The local showCoords declared above plays no part here; GR_showCoordinates is driven
		// only by ShowCoordinatesGameRule.gamerule.
		if (GRdisplayCoordinates == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_showCoordinates == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_showCoordinates = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdisplayCoordinates == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_showCoordinates == true) {
				RuleControlModVariables.MapVariables.get(world).GR_showCoordinates = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRenableChat = world.func_72912_H().func_82574_x().func_223586_b(EnableChatGameRule.gamerule) ? 1 : 0;
		// Chat enablement mirrors EnableChatGameRule.gamerule directly into GR_enableChat with the
		// same change-only sync.
		if (GRenableChat == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_enableChat == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_enableChat = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRenableChat == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_enableChat == true) {
				RuleControlModVariables.MapVariables.get(world).GR_enableChat = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRsieges = world.func_72912_H().func_82574_x().func_223586_b(DisableZombieSiegesGameRule.gamerule) ? 1 : 0;
		// GR_disableZombieSieges stores the rule's value unchanged: the rule true gives the flag
		// true, with no inversion.
		if (GRsieges == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_disableZombieSieges == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_disableZombieSieges = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRsieges == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_disableZombieSieges == true) {
				RuleControlModVariables.MapVariables.get(world).GR_disableZombieSieges = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
		GRdimensionalTravel = world.func_72912_H().func_82574_x().func_223586_b(DimensionTravelGameRule.gamerule) ? 1 : 0;
		// Last block; after it the method returns, so all of its effects are the flag writes and
		// syncData calls above.
		if (GRdimensionalTravel == 1 && !(RuleControlModVariables.MapVariables.get(world).GR_dimensionTravel == true)) {
			RuleControlModVariables.MapVariables.get(world).GR_dimensionTravel = true;
			RuleControlModVariables.MapVariables.get(world).syncData(world);
		} else if (!(GRdimensionalTravel == 1)) {
			if (RuleControlModVariables.MapVariables.get(world).GR_dimensionTravel == true) {
				RuleControlModVariables.MapVariables.get(world).GR_dimensionTravel = false;
				RuleControlModVariables.MapVariables.get(world).syncData(world);
			}

		}
	}

	/**
	 * The EventBusSubscriber annotation lets Forge find and register the static handler, and it is
	 * the only shown route into executeProcedure.
	 */
	@Mod.EventBusSubscriber private static class GlobalTrigger {
		@SubscribeEvent public static void onWorldTick(TickEvent.WorldTickEvent event) {
			// WorldTickEvent fires in a START and an END phase; filtering to END means one
			// procedure run per world per tick instead of two.
			if (event.phase == TickEvent.Phase.END) {
				// A new map is built on every tick, so no dependencies carry over between calls.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("world", event.world);
				// The event is passed along, but executeProcedure reads only the world entry.
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}
}
