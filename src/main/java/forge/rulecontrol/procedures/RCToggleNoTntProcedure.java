/*
 * Toggles the world's DisableTntGameRule.gamerule. Turning it on also clears
 * TntExplodesGameRule.gamerule if that rule was set, so the two are not left on together by this
 * call. Turning it off leaves the other rule as it is. The world comes from the "world" entry of
 * the dependency map, and any write goes through the rule's GameRules.BooleanValue.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;

import java.util.Map;

import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * @see forge.rulecontrol.world.DisableTntGameRule
 *
 */
public class RCToggleNoTntProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// If the key is present but maps to null, the method returns without logging; only an
		// absent key logs a warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCToggleNoTnt!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		if (!world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule)) {
			// Only a World can be written, so another IWorld leaves every rule unchanged.
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableTntGameRule.gamerule))
						.func_223570_a(true, ((World) world).func_73046_m());
			// This read comes after the write above. For example, starting from false and true,
			// one call leaves the two rules at true and false; a second call gives false and
			// false.
			if (world.func_72912_H().func_82574_x().func_223586_b(
					TntExplodesGameRule.gamerule)) {
				if (world instanceof World)
					((GameRules.BooleanValue) ((World) world).func_82736_K()
							.func_223585_a(TntExplodesGameRule.gamerule)).func_223570_a(false,
									((World) world).func_73046_m());
			}
		} else if (world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule)) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableTntGameRule.gamerule))
						.func_223570_a(false, ((World) world).func_73046_m());
		}
	}
}
