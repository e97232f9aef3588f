package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * Resets the three game rules of technical page four to their defaults and tells the player, but
 * only when at least one rule differs from its default.
 */
public class RCRestoreDefaultTechnicalP4Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently; the warning is logged only when the key is
		// missing entirely.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultTechnicalP4!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultTechnicalP4!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Each rule is written only when at least one differs from its default; then the player is told.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223611_n)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223608_k)
				|| world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223612_o)) {
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223611_n))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223608_k))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223612_o))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (entity instanceof PlayerEntity) {
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(
							"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a794 \u00a76of \u00a7aTechnical Rules \u00a76restored to default values!"), false);
				}
			}
		}
	}
}
