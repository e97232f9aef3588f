/*
 * Restores page 2 of the technical rules. field_223621_x and field_223615_r are set to false,
 * field_223613_p to true, field_223610_m to 3 and field_223616_s to 24. The three boolean rules
 * are written directly through the World cast. The two integer rules are set by dispatching a
 * formatted gamerule command to the server. All of this happens only when at least one of the five
 * rules is off target, and a player entity is then sent a confirmation.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class RCRestoreDefaultTechnicalP2Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Both checks run before the casts, so a null or missing dependency never reaches them. A
		// warning is logged only for an absent key.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultTechnicalP2!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultTechnicalP2!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The last two clauses compare integer values. For example, field_223610_m at 3 with
		// field_223616_s at 20 gives 20 != 24, which triggers the block and rewrites all five
		// rules.
		if (world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223621_x)
				|| world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223615_r)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223613_p)
				|| (world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223610_m) != 3)
				|| (world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223616_s) != 24)) {
			// Only the three boolean rules use direct writes; the integer rules are handled by the
			// command blocks below.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223621_x))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223615_r))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223613_p))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			// Runs only for a ServerWorld with a non-null server. A CommandSource with permission
			// level 4 and an empty name is passed through func_197031_a(). The command string
			// becomes "gamerule " + field_223610_m.toString() + " 3".
			if (world instanceof ServerWorld && ((World) world).func_73046_m() != null) {
				((World) world).func_73046_m().func_195571_aL().func_197059_a(
						new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
								((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""),
								((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223610_m.toString(), 3)));
			}
			// This builds a second, separate source for field_223616_s and value 24. The same
			// ServerWorld and server guard applies, so off the server neither integer rule changes
			// while the boolean writes above may already have.
			if (world instanceof ServerWorld && ((World) world).func_73046_m() != null) {
				((World) world).func_73046_m().func_195571_aL().func_197059_a(
						new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
								((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""),
								((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223616_s.toString(), 24)));
			}
			if (entity instanceof PlayerEntity) {
				// The message goes only to a PlayerEntity whose field_70170_p returns false from
				// func_201670_d().
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(
							"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a792 \u00a76of \u00a7aTechnical Rules \u00a76restored to default values!"),
							false);
				}
			}
		}
	}
}
