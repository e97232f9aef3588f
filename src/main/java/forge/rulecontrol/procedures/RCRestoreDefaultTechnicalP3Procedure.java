/*
 * Restores five rules, shown as page 3 of the technical rules, to fixed values and tells the
 * acting player. It takes the entity and the world from the dependency map and checks whether any
 * of the five rules differs from its target. Only then does it write all five and send the
 * message. The targets are show world time false, show coordinates false, chat true, dimension
 * travel true and zombie sieges disabled false.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.DimensionTravelGameRule;
import forge.rulecontrol.world.DisableZombieSiegesGameRule;
import forge.rulecontrol.world.EnableChatGameRule;
import forge.rulecontrol.world.ShowCoordinatesGameRule;
import forge.rulecontrol.world.ShowWorldTimeGameRule;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 *           ≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥≥
 ***********************  C L A S S  ************************
 *                   procedure for restoring
 *                      default values of
 *            technical gamerules section - page 3
 *           <><><><><><><><><><><><><><><><><><><><><>
 *
 */
public class RCRestoreDefaultTechnicalP3Procedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning before returning, while a key present with a null value
		// returns silently; either way nothing changes.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultTechnicalP3!");
			return;
		}
		// The entity is checked first, so a missing entity returns before the world is looked at.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultTechnicalP3!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");

		// This is true when at least one rule is off its target; for example, chat false with the
		// other four on target makes the third term true. When all five already match, nothing is
		// written and no message is sent.
		if ((world.func_72912_H().func_82574_x().func_223586_b(ShowWorldTimeGameRule.gamerule)
				|| (world.func_72912_H().func_82574_x().func_223586_b(ShowCoordinatesGameRule.gamerule)
				|| (!world.func_72912_H().func_82574_x().func_223586_b(EnableChatGameRule.gamerule)
				|| (!world.func_72912_H().func_82574_x().func_223586_b(DimensionTravelGameRule.gamerule)
				|| (world.func_72912_H().func_82574_x().func_223586_b(DisableZombieSiegesGameRule.gamerule))))))) {
			// Each write needs a World, because the server handle passed with the new value comes
			// from it; for any other world type the write is skipped.
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowWorldTimeGameRule.gamerule)).func_223570_a(false,
						((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowCoordinatesGameRule.gamerule)).func_223570_a(false,
						((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(EnableChatGameRule.gamerule)).func_223570_a(true,
						((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DimensionTravelGameRule.gamerule)).func_223570_a(true,
						((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableZombieSiegesGameRule.gamerule))
						.func_223570_a(false, ((World) world).func_73046_m());
			// Only a player gets the message, and only when the entity's own world reports that it
			// is not the client side.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("§e[§cRC§e] §6Page §93 §6of §aTechnical Rules §6restored to default values!"), false);
		}
	}
}
