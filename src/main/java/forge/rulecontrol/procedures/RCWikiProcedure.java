/*
 * Reads the entity entry from a dependency map and, for a player, sends five fixed chat lines
 * formatted with section-sign colour codes. Nothing is stored between calls.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;

/**
 * Sends the player a short help in chat: the mod's commands and its five categories.
 */
public class RCWikiProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value and a missing key both end the call, but only a missing key is logged, so a
		// key mapped to null stays silent.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCWiki!");
			return;
		}
		// The cast throws ClassCastException if the entry is not an Entity.
		Entity entity = (Entity) dependencies.get("entity");
		// Non-players get nothing, and so does an entity whose field_70170_p returns true from
		// func_201670_d. Each line passes false to func_146105_b.
		if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a76Gamerule Control Centre \u00a7a- Wiki"), (false));
			((PlayerEntity) entity).func_146105_b(new StringTextComponent(
					"\u00a7e[\u00a7cRC\u00a7e] \u00a79/rc\u00a76, \u00a79/rulecontrol \u00a76or \u00a79/gamerules \u00a76open the centre (permission level 3)."), (false));
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a79/rcpassword \u00a76tells the password of a locked world."),
					(false));
			((PlayerEntity) entity).func_146105_b(new StringTextComponent(
					"\u00a7e[\u00a7cRC\u00a7e] \u00a76Categories: \u00a7aPlayer Rules\u00a76, \u00a7aMob Rules\u00a76, \u00a7aBlock Rules\u00a76, \u00a7aTechnical Rules \u00a76and \u00a7aItem Rules\u00a76."),
					(false));
			((PlayerEntity) entity).func_146105_b(new StringTextComponent(
					"\u00a7e[\u00a7cRC\u00a7e] \u00a79T \u00a76switches a rule, \u00a79> \u00a76sends a number, \u00a79Restore \u00a76gives a page its default values."), (false));
		}
	}
}
