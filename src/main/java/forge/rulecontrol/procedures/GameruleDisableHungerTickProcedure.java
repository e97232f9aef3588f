/*
 * Keeps a player's FoodStats values pinned while the world variable GR_disableHunger is on, and
 * puts back what the player had before once it is turned off. At the END phase of each player
 * tick, a Forge listener hands the player, its world and its position to executeProcedure. The
 * per-player capability flag lockSaturation records whether a snapshot has been taken. Because of
 * that flag, saving and restoring each happen once per switch of the rule, while the top-up to 20
 * repeats on every tick the rule stays on.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.RuleControlModVariables.MapVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.FoodStats;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class GameruleDisableHungerTickProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Only the END phase is handled, so the procedure runs once per player tick rather
			// than once per phase.
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				World world = entity.field_70170_p;
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but null returns quietly; the warning is logged only when the key
		// is missing altogether.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure GameruleDisableHungerTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GameruleDisableHungerTick!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Rule on but not yet locked: set the flag, sync it, then copy the current FoodStats
		// values into the entity's persistent data under previousFoodLevel and
		// previousSaturationLevel. Without the capability, the check reads a new PlayerVariables
		// and the ifPresent below stores nothing.
		if (MapVariables.get(world).GR_disableHunger && !((RuleControlModVariables.PlayerVariables) entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new RuleControlModVariables.PlayerVariables())).lockSaturation) {
			boolean lock = true;
			entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lockSaturation = lock;
				capability.syncPlayerVariables(entity);
			});
			entity.getPersistentData().func_74780_a("previousFoodLevel", ((entity instanceof PlayerEntity) ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0));
			entity.getPersistentData().func_74780_a("previousSaturationLevel", ((entity instanceof PlayerEntity) ? ((PlayerEntity) entity).func_71024_bL().func_75115_e() : 0));
		} else if (!MapVariables.get(world).GR_disableHunger && ((RuleControlModVariables.PlayerVariables) entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new RuleControlModVariables.PlayerVariables())).lockSaturation) {
			boolean lock = false;
			entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lockSaturation = lock;
				capability.syncPlayerVariables(entity);
			});
			// Rule off while still locked: the snapshot is written back, the first value cast to
			// int and the second cast to float and written into the private FoodStats field
			// field_75125_b through reflection.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71024_bL().func_75114_a((int) entity.getPersistentData().func_74769_h("previousFoodLevel"));
			if (entity instanceof PlayerEntity)
				ObfuscationReflectionHelper.setPrivateValue(FoodStats.class, ((PlayerEntity) entity).func_71024_bL(), (float) entity.getPersistentData().func_74769_h("previousSaturationLevel"),
						"field_75125_b");
		}
		// Runs after the snapshot branch, so on the tick the rule is switched on the old values
		// are saved before being overwritten. For example, a stored 14 becomes 20 here and comes
		// back as 14 once the rule is off. Both values are reset only while the first one differs
		// from 20.
		if (MapVariables.get(world).GR_disableHunger && ((entity instanceof PlayerEntity) ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0) != 20
				&& ((RuleControlModVariables.PlayerVariables) entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RuleControlModVariables.PlayerVariables()))
						.lockSaturation) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71024_bL().func_75114_a(20);
			if (entity instanceof PlayerEntity)
				ObfuscationReflectionHelper.setPrivateValue(FoodStats.class, ((PlayerEntity) entity).func_71024_bL(), (float) 20, "field_75125_b");
		}
	}
}
