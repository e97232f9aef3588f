/*
 * Resets four mod rules shown as page 2 of the block rules, but only when one of them is off its
 * target: DisableTnt and TntExplodes should be false, and NaturalCropGrowth and SaplingGrowth
 * should be true. All four are booleans, so each write goes straight through the world's rules
 * with no command. When nothing differs, the method returns without a message.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.NaturalCropGrowthGameRule;
import forge.rulecontrol.world.SaplingGrowthGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class RCRestoreDefaultBlockP2Procedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultBlockP2!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultBlockP2!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The first two tests are true when a rule is on, and the last two when a rule is off,
		// matching the targets written below. Example: with only SaplingGrowth false, the fourth
		// test is true and all four rules are rewritten before the message is sent.
		if (((world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule))
				|| (world.func_72912_H().func_82574_x().func_223586_b(TntExplodesGameRule.gamerule))
				|| !(world.func_72912_H().func_82574_x().func_223586_b(NaturalCropGrowthGameRule.gamerule))
				|| !(world.func_72912_H().func_82574_x().func_223586_b(SaplingGrowthGameRule.gamerule)))) {
			// Each write is guarded on its own, and the BooleanValue cast requires these keys to
			// be boolean rules.
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableTntGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TntExplodesGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(NaturalCropGrowthGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
			if (world instanceof World)
				((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(SaplingGrowthGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
			// The message goes only to a player and only when the world check on field_70170_p
			// returns false; no log line is written here.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7e[\u00A7cRC\u00A7e] \u00A76Page \u00A792 \u00A76of \u00A7aBlock Rules \u00A76restored to default values!"))
								, (false));
		}
	}
}
