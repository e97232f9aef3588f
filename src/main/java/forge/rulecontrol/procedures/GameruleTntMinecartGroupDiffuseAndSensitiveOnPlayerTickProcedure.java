/*
 * Removes or sets off TNT minecarts according to two game rules, by issuing server commands on
 * behalf of each ticking player. At the END of each player tick, the listener passes the player
 * and its world to executeProcedure. executeProcedure reads DisableTntGameRule and
 * TntExplodesGameRule from the world's game rules. Each enabled rule leads to execute commands
 * that act on every TNT minecart whose TNTFuse tag is not -1, so carts with TNTFuse -1 are left
 * alone.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GameruleTntMinecartGroupDiffuseAndSensitiveOnPlayerTickProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// The command selectors are not limited to this player, so with two players online
			// every command below is issued twice per tick.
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
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure GameruleTntMinecartGroupDiffuseAndSensitiveOnPlayerTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure GameruleTntMinecartGroupDiffuseAndSensitiveOnPlayerTick!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Diffuse order: drop a minecart item and a TNT item at the cart, add poof and cloud
		// particles and an egg sound, and only then kill it. The kill must come last because every
		// earlier command is positioned at the cart with "at @s".
		if (world.func_72912_H().func_82574_x().func_223586_b(DisableTntGameRule.gamerule)) {
			// Each command repeats the same guard: it runs only when the world's field_72995_K
			// flag is false and func_73046_m() returns non-null. The command source is built from
			// the player with 4 passed to func_197033_a.
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] at @s run summon item ~ ~ ~ {Item:{id:\"minecraft:minecart\",Count:1b}}"));
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] at @s run summon item ~ ~ ~ {Item:{id:\"minecraft:tnt\",Count:1b}}"));
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] at @s run particle minecraft:poof ~ ~ ~ 0.25 0.25 0.25 0.01 10 normal"));
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] at @s run particle minecraft:cloud ~ ~ ~ 0.25 0.25 0.25 0.01 5 normal"));
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] at @s run playsound entity.chicken.egg neutral @a ~ ~ ~ 1 0.5"));
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4), ("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] run kill @s"));
		}
		// Independent of the diffuse rule: it uses the same selector and sets TNTFuse to 0 on
		// every matching cart.
		if (world.func_72912_H().func_82574_x().func_223586_b(TntExplodesGameRule.gamerule)) {
			if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
				entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						entity.func_195051_bN().func_197031_a().func_197033_a(4),
						("execute as @e[type=minecraft:tnt_minecart] unless entity @s[nbt={TNTFuse:-1}] run data merge entity @s {TNTFuse:0}"));
		}
	}
}
