/*
 * Resets five GameRules values when any of them differs from its target: field_234896_G_ becomes
 * false and the other four become true. A player entity then gets a confirmation line. Both map
 * entries must be present and non-null. The rules are read through the IWorld chain but written
 * through the World cast, with func_73046_m() passed as the server.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCRestoreDefaultMobP1Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns without logging; only a missing key logs the warning. In
		// both cases no rule is changed.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultMobP1!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultMobP1!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Suppose only field_234896_G_ is true. This condition then holds and all five rules are
		// rewritten, four of them to values they already had. When all five match, nothing is
		// written or sent.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223601_d)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223602_e)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223599_b)
				|| world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234896_G_)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_234895_F_)) {
			// Each write has its own guard. If world is an IWorld but not a World, every write is
			// skipped, yet the message below can still go out.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223601_d))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223602_e))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223599_b))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_234896_G_))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_234895_F_))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (entity instanceof PlayerEntity) {
				// The message is sent only when func_201670_d() on the entity's field_70170_p
				// returns false.
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(
							"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a791 \u00a76of \u00a7aMob Rules \u00a76restored to default values!"), false);
				}
			}
		}
	}
}
