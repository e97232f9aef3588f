/*
 * Puts every listed rule back to a fixed value in one pass. It takes the entity and world from the
 * dependency map and stops early if either is null. Next it writes a hard-coded true or false into
 * each listed boolean rule, the mod's own rules first and vanilla GameRules keys after. It then
 * sets four integer rules by running a gamerule command on the server. Finally it messages the
 * player, logs the reset and makes one last call on the player. Nothing is read before writing, so
 * each listed rule is overwritten even when it already holds its target value.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.world.CommandBlocksEnabledGameRule;
import forge.rulecontrol.world.CreeperFireworkGameRule;
import forge.rulecontrol.world.DimensionTravelGameRule;
import forge.rulecontrol.world.DisableHungerGameRule;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.DisableZombieSiegesGameRule;
import forge.rulecontrol.world.DoCriticalStrikesGameRule;
import forge.rulecontrol.world.EnableChatGameRule;
import forge.rulecontrol.world.EnablePvpGameRule;
import forge.rulecontrol.world.ManualItemDropGameRule;
import forge.rulecontrol.world.NaturalCropGrowthGameRule;
import forge.rulecontrol.world.NaturalItemDespawnGameRule;
import forge.rulecontrol.world.SaplingGrowthGameRule;
import forge.rulecontrol.world.ShowCoordinatesGameRule;
import forge.rulecontrol.world.ShowWorldTimeGameRule;
import forge.rulecontrol.world.SlowBabyZombieGameRule;
import forge.rulecontrol.world.TamingGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;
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

/**
 * Holds only the static entry point and keeps no state between calls, so each run works solely
 * from the map it is given.
 */
public class RCRestoreDefaultAllStep2Procedure {
	/**
	 * Expects an Entity under "entity" and an IWorld under "world"; other types fail at the casts
	 * below with ClassCastException. It returns nothing, so the caller cannot tell which writes
	 * took place.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently, while a missing key logs a
		// warning first; either way no rule is touched. For example, a map holding only "world"
		// warns about entity and stops before the world check.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCRestoreDefaultAllStep2!");
			return;
		}
		// Checked after entity, so when both keys are missing only the entity warning is logged.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCRestoreDefaultAllStep2!");
			return;
		}
		// The entity is used only for the chat message, the log line and the final player call; it
		// plays no part in choosing the world.
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// Each write re-checks that the world is a World. The value looked up for the key is cast
		// to GameRules.BooleanValue, so every key in this list must be a boolean rule or the cast
		// throws. The server from func_73046_m is passed along with the new value. A world that is
		// not a World skips the whole list without any log.
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowWorldTimeGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableTntGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(CreeperFireworkGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(SlowBabyZombieGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableHungerGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ShowCoordinatesGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TntExplodesGameRule.gamerule)).func_223570_a(false, ((World) world).func_73046_m());
		// From here the mod's remaining twelve rules are set to true; the seven written above were
		// set to false.
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(CommandBlocksEnabledGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(EnablePvpGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TrampleFarmlandGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(NaturalCropGrowthGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(TamingGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(EnableChatGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DisableZombieSiegesGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DimensionTravelGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(ManualItemDropGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(NaturalItemDespawnGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(DoCriticalStrikesGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(SaplingGrowthGameRule.gamerule)).func_223570_a(true, ((World) world).func_73046_m());
		// The vanilla boolean keys follow, each with its own fixed value. The ones set to false
		// are field_223615_r, field_223621_x, field_226683_z_, field_223618_u, field_223600_c,
		// field_223612_o and field_234896_G_; every other vanilla key in this list is set to true.
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223620_w)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223605_h)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223615_r)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223621_x)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223607_j)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223604_g)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223598_a)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226682_y_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226683_z_)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223618_u)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223602_e)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223601_d)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223603_f)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223617_t)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226679_A_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226680_B_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_226681_C_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223600_c)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223608_k)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223599_b)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223606_i)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223612_o)).func_223570_a(false, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223611_n)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223609_l)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_223613_p)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_230127_D_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_230128_E_)).func_223570_a(true, ((World) world).func_73046_m());
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_234895_F_)).func_223570_a(true, ((World) world).func_73046_m());
		// This is the last boolean write; the integer rules that follow cannot go through the
		// BooleanValue cast.
		if (world instanceof World)
			((GameRules.BooleanValue) ((World) world).func_82736_K().func_223585_a(GameRules.field_234896_G_)).func_223570_a(false, ((World) world).func_73046_m());
		// Integer rules are reset through the gamerule command
		if (world instanceof ServerWorld) {
			// The server is fetched again inside each block, and a null server skips that one
			// command without any warning.
			MinecraftServer mcserv = ((World) world).func_73046_m();
			// The source runs at permission level 4 with an empty name and no entity. The command
			// text is "gamerule <key> <value>", so the key's toString must match the name the
			// command accepts. For example, a key printing as X with the value 24 gives "gamerule
			// X 24".
			if (mcserv != null)
				mcserv.func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
						((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223619_v.toString(), 65536)));
		}
		// Same command pattern, giving field_223616_s the value 24. Each block builds a fresh
		// CommandSource, so no source is shared between commands.
		if (world instanceof ServerWorld) {
			MinecraftServer mcserv = ((World) world).func_73046_m();
			if (mcserv != null)
				mcserv.func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
						((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223616_s.toString(), 24)));
		}
		// The value 3 goes to field_223610_m; %d prints the int as plain decimal, so the command
		// text ends in " 3".
		if (world instanceof ServerWorld) {
			MinecraftServer mcserv = ((World) world).func_73046_m();
			if (mcserv != null)
				mcserv.func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
						((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223610_m.toString(), 3)));
		}
		// The value 10 for field_223614_q is the last integer rule; the four commands run one
		// after another in this order.
		if (world instanceof ServerWorld) {
			MinecraftServer mcserv = ((World) world).func_73046_m();
			if (mcserv != null)
				mcserv.func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
						((ServerWorld) world).func_201672_e(), 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						(String.format("gamerule %s %d", GameRules.field_223614_q.toString(), 10)));
		}
		// The chat message goes only to a player, and only when func_201670_d on the entity's own
		// world (field_70170_p) returns false. The section-sign codes colour parts of the text,
		// and false is passed as the second argument of func_146105_b.
		if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
			((PlayerEntity) entity).func_146105_b(new StringTextComponent(
					("\u00A7e[\u00A7cRC\u00A7e] \u00A76Fully restored \u00A7aAll Gamerules \u00A76to their default values!")), (false));
		// The log line is written for any entity that passed the null check, player or not, and
		// whether or not the world type allowed any rule to be written; the entity appears through
		// its toString.
		RuleControlMod.LOGGER.info("[RC] Player " + entity + "" + " restored all gamerules to their default values!");
		// This call comes last, after the message, and only for a player entity; it does not
		// depend on the world checks above.
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_71053_j();
	}
}
