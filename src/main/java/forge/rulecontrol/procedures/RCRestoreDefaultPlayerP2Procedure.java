/*
 * Restores page 2 of the player rules. field_223609_l, field_226679_A_, field_226680_B_ and
 * field_226681_C_ are set to true, and DisableHungerGameRule.gamerule to false. The write happens
 * only if any of the five is off that target, and a player entity is then sent a confirmation. The
 * entity and world come from the dependency map.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.DisableHungerGameRule;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCRestoreDefaultPlayerP2Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// If either dependency is missing or null, the method returns here, so no partial reset
		// can happen. Only an absent key produces the log line.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER
						.warn("Failed to load dependency entity for procedure RCRestoreDefaultPlayerP2!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER
						.warn("Failed to load dependency world for procedure RCRestoreDefaultPlayerP2!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Each of the four built-in rules fails the check when false, and
		// DisableHungerGameRule.gamerule fails when true. With DisableHungerGameRule.gamerule true
		// and the others true, only the last clause triggers, yet all five rules are written
		// below.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223609_l)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226679_A_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226680_B_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226681_C_)
				|| world.func_72912_H().func_82574_x().func_223586_b(DisableHungerGameRule.gamerule)) {
			// Each write re-checks instanceof World before casting. It passes func_73046_m() as
			// the server argument along with the new value.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223609_l))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226679_A_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226680_B_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226681_C_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableHungerGameRule.gamerule))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			// Non-player entities get no feedback, even though the rules were still reset.
			if (entity instanceof PlayerEntity) {
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent(
									"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a792 \u00a76of \u00a7aPlayer Rules \u00a76restored to default values!"),
							false);
				}
			}
		}
	}
}
