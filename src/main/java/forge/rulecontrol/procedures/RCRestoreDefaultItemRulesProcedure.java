package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.ManualItemDropGameRule;
import forge.rulecontrol.world.NaturalItemDespawnGameRule;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * Resets the two item rules to their defaults and tells the player, but only when at least one
 * rule differs from its default.
 */
public class RCRestoreDefaultItemRulesProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently; the warning is logged only when the key is
		// missing entirely.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultItemRules!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultItemRules!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Each rule is written only when at least one differs from its default; then the player is told.
		if (!world.func_72912_H().func_82574_x().func_223586_b(ManualItemDropGameRule.gamerule)
				|| !world.func_72912_H().func_82574_x().func_223586_b(NaturalItemDespawnGameRule.gamerule)) {
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ManualItemDropGameRule.gamerule))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(NaturalItemDespawnGameRule.gamerule))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			if (entity instanceof PlayerEntity) {
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(
							"\u00a7e[\u00a7cRC\u00a7e] \u00a7aItem Rules \u00a76restored to default values!"), false);
				}
			}
		}
	}
}
