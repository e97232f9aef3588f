/*
 * Sets the five technical-page rules field_223607_j, field_223617_t, field_223598_a,
 * field_223604_g and field_223620_w to true whenever any of them is false. A player entity is then
 * told that page 1 of the technical rules was restored. Both map entries must be present and
 * non-null before anything is read.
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

public class RCRestoreDefaultTechnicalP1Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null entry ends the call quietly when the key exists, and with a warning when it does
		// not.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultTechnicalP1!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultTechnicalP1!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Every clause is negated, so all five targets are true. Only a world where all five are
		// already true skips the block, and with it the message.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223607_j)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223617_t)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223598_a)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223604_g)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223620_w)) {
			// If world is not a World, each guarded write is skipped while the message can still
			// be sent. Adding a rule here means adding it to the check above as well, or it is
			// only reset alongside a mismatch in another rule.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223607_j))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223617_t))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223598_a))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223604_g))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223620_w))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (entity instanceof PlayerEntity) {
				// The confirmation depends on func_201670_d() on the entity's field_70170_p
				// returning false.
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(
							"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a791 \u00a76of \u00a7aTechnical Rules \u00a76restored to default values!"),
							false);
				}
			}
		}
	}
}
