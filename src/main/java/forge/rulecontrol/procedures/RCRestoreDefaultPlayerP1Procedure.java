/*
 * Restores page 1 of the player rules. field_226683_z_, field_223618_u and field_223600_c are set
 * to false, field_223606_i to true, and the integer rule field_223614_q to 10. The boolean rules
 * are written directly. The integer rule is instead set by running a formatted gamerule command on
 * the server. Everything runs only when at least one of the five differs from its target, and a
 * player entity is then told.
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

public class RCRestoreDefaultPlayerP1Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A present key holding null returns silently, and a missing key returns after a warning.
		// The casts below assume an Entity and an IWorld and throw ClassCastException otherwise.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER
						.warn("Failed to load dependency entity for procedure RCRestoreDefaultPlayerP1!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER
						.warn("Failed to load dependency world for procedure RCRestoreDefaultPlayerP1!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The last clause reads field_223614_q as an integer. If it holds 5, then 5 != 10, so the
		// block runs even when all four boolean rules already match.
		if (world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_226683_z_)
				|| world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223618_u)
				|| world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223600_c)
				|| !world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223606_i)
				|| (world.func_72912_H().func_82574_x()
						.func_223592_c(GameRules.field_223614_q) != 10)) {
			// Each boolean write is skipped if world is not a World. These writes do not depend on
			// the command path further down.
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226683_z_))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223618_u))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223600_c))
						.func_223570_a(false, ((World) world).func_73046_m());
			}
			if (world instanceof World) {
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223606_i))
						.func_223570_a(true, ((World) world).func_73046_m());
			}
			// The command runs only for a ServerWorld with a non-null server. Otherwise
			// field_223614_q keeps its value while the boolean rules may already have changed. The
			// source sits at the zero vector with permission level 4 and an empty name.
			// func_197031_a() is applied to it before the string "gamerule " +
			// field_223614_q.toString() + " 10" is dispatched.
			if (world instanceof ServerWorld && ((World) world).func_73046_m() != null) {
				((World) world).func_73046_m().func_195571_aL().func_197059_a(
						new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
								((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""),
								((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223614_q.toString(), 10)));
			}
			if (entity instanceof PlayerEntity) {
				// Only a PlayerEntity whose field_70170_p gives false from func_201670_d()
				// receives the text.
				if (!entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent(
									"\u00a7e[\u00a7cRC\u00a7e] \u00a76Page \u00a791 \u00a76of \u00a7aPlayer Rules \u00a76restored to default values!"),
							false);
				}
			}
		}
	}
}
