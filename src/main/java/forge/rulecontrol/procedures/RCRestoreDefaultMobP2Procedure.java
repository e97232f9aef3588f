/*
 * Restores page 2 of the mob rules. Three GameRules values and TamingGameRule.gamerule are set to
 * true, and SlowBabyZombieGameRule.gamerule to false, but only when at least one of them is off
 * its target. The two mod rules are read and written through the same lookups as the built-in
 * ones. A player entity then gets a confirmation line.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.SlowBabyZombieGameRule;
import forge.rulecontrol.world.TamingGameRule;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCRestoreDefaultMobP2Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Both dependencies are checked before any cast, so a null entity or world stops the
		// method with no rule touched. A warning is logged only when the key is absent from the
		// map.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultMobP2!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultMobP2!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Each clause is true on a mismatch, so the OR stops at the first wrong rule. For example,
		// TamingGameRule.gamerule being false while the rest are correct still rewrites all five
		// rules.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226682_y_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230127_D_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_230128_E_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(TamingGameRule.gamerule)
				|| world.func_72912_H().func_82574_x().func_223586_b(SlowBabyZombieGameRule.gamerule)) {
			// The five writes are independent of each other, so their order does not change the
			// final rule values.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226682_y_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_230127_D_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_230128_E_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TamingGameRule.gamerule))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(SlowBabyZombieGameRule.gamerule))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (entity instanceof PlayerEntity) {
				// The confirmation is skipped when func_201670_d() on the entity's field_70170_p
				// returns true.
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent(
									"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a792 \u00a76of \u00a7aMob Rules \u00a76restored to default values!"),
							false);
				}
			}
		}
	}
}
