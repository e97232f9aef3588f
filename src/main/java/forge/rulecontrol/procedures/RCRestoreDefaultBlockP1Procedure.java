/*
 * Resets five block rules only when at least one of them is off its target. The targets are: two
 * vanilla boolean keys and two mod rules must be true, and the integer rule field_223619_v must
 * equal 65536. If all five already match, the method does nothing and sends no message. Otherwise
 * it rewrites all five, the booleans directly and the integer through a gamerule command, then
 * tells the player that page 1 of the block rules was restored.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.CommandBlocksEnabledGameRule;
import forge.rulecontrol.world.TrampleFarmlandGameRule;

import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class RCRestoreDefaultBlockP1Procedure {
	/**
	 * A null entity or world returns early, and a warning is logged only when the key is missing
	 * altogether.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultBlockP1!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultBlockP1!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The check reads through func_72912_H and func_82574_x, which work on any IWorld, while
		// the writes below need a World. Example: if only field_223619_v holds 100, the third test
		// is true, so the whole condition is true and all five rules are rewritten, including the
		// four that were already correct.
		if ((!(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223603_f))
				|| !(world.func_72912_H().func_82574_x().func_223586_b(GameRules.field_223605_h))
				|| !(world.func_72912_H().func_82574_x().func_223592_c(GameRules.field_223619_v) == 65536)
				|| !(world.func_72912_H().func_82574_x().func_223586_b(CommandBlocksEnabledGameRule.gamerule))
				|| !(world.func_72912_H().func_82574_x().func_223586_b(TrampleFarmlandGameRule.gamerule)))) {
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223603_f)).func_223570_a(true, ((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223605_h)).func_223570_a(true, ((World) world).func_73046_m());
			// The integer rule is set through the gamerule command with 65536, the same number the
			// check above compares against.
			if (world instanceof ServerWorld) {
				MinecraftServer mcserv = ((World) world).func_73046_m();
				if (mcserv != null)
					mcserv.func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
							((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
							(String.format("gamerule %s %d", GameRules.field_223619_v.toString(), 65536)));
			}
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(CommandBlocksEnabledGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TrampleFarmlandGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
			// Unlike the full reset, this path writes no log line and makes no final player call;
			// the message is the only feedback, and it appears only when a reset happened.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7e[\u00A7cRC\u00A7e] \u00A76Page \u00A791 \u00A76of \u00A7aBlock Rules \u00A76restored to default values!"))
								, (false));
		}
	}
}
