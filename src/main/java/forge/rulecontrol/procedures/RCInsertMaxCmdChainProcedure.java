/*
 * Checks the number a player typed into the GameRuleCommandChainLength text field of a GUI and, if
 * it passes, applies it as a gamerule by running a server command. executeProcedure takes its
 * inputs from a dependency map: the acting entity, the guistate map of widgets and the world. The
 * typed text is read again for each check, and the checks run in order: it must contain a digit
 * and parse as a number, it must be below 2000000000, and it must differ from the value held in
 * the world's mod variables. Each rejection sends a chat error to the player and clears the field.
 * Success runs the command, reports and logs the new value, and clears the field.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;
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

/**
 * Holds only the static procedure and keeps no state between calls.
 */
public class RCInsertMaxCmdChainProcedure {
	/**
	 * Expects the keys "entity" (an Entity), "guistate" (a HashMap of widgets keyed like
	 * "text:<name>") and "world" (an IWorld). The casts below throw ClassCastException if other
	 * types are supplied.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently, and only a missing key logs a
		// warning. The same pattern guards guistate and world.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCInsertMaxCmdChain!");
			return;
		}
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCInsertMaxCmdChain!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCInsertMaxCmdChain!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		HashMap guistate = (HashMap) dependencies.get("guistate");
		IWorld world = (IWorld) dependencies.get("world");
		// Holds the accepted value after truncation to int. It stays 0 unless the final branch
		// runs.
		double gameruleValue = 0;
		// Each anonymous getText reads the widget again and yields "" when the widget is missing,
		// so an absent field and an empty one both skip all processing.
		if (!(new Object() {
			public String getText() {
				// The widget is looked up by the exact key "text:GameRuleCommandChainLength". A
				// different key gives null here, and a non-TextFieldWidget value under it throws
				// ClassCastException.
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().equals(""))) {
			// Rejects text that has no digit at all, or text that Double.parseDouble cannot read
			// after trimming. For example, "abc" fails the digit test, "12a" has digits but parses
			// to NaN, and " 150 " passes both.
			if (!((new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText().contains("1") || new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText().contains("2")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("3")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("4")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("5")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("6")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("7")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("8")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("9")) || new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("0")) || Double.isNaN(new Object() {
				// Unlike the later converters, this one returns NaN on failure so that the isNaN
				// test can catch unparsable text.
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return Double.NaN;
				}
			}.convert(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()))) {
				{
					// Chat feedback goes only to players, and only when func_201670_d on the
					// entity's world returns false.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(
								new StringTextComponent("\u00A7e[\u00A7cRC\u00A7e] \u00A7cPlease specify a valid numeric value!"), false);
				}
				{
					// Clearing the field after a rejection means the user must type the value
					// again before the next submit does anything.
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						_tf.func_146180_a("");
				}
			} else if (new Object() {
				// The text is unchanged since the first branch, which already caught every
				// unparsable input, so the fallback 0 is not reached here.
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()) >= 2000000000) {
				{
					// Values of 2000000000 and above are refused. For example, "2500000000" parses
					// to 2.5e9 and lands here, before any int cast happens.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(
								new StringTextComponent("\u00A7e[\u00A7cRC\u00A7e] \u00A7cPlease specify a value below 2000000000!"),
								false);
				}
				{
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						_tf.func_146180_a("");
				}
			} else if (new Object() {
				// Compares the value against GR_maxCommandChainLength in the world's mod
				// variables, and an equal value is refused as no change. This procedure does not
				// itself write that variable.
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()) == RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength) {
				{
					// Reached when the typed value matches the stored one, e.g. typing "64" while
					// the stored value is 64.0.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(
								new StringTextComponent("\u00A7e[\u00A7cRC\u00A7e] \u00A7cPlease specify a new value!"), false);
				}
				{
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						_tf.func_146180_a("");
				}
			} else if ((new Object() {
				// Reached only when every earlier branch has failed. By then the text holds a
				// digit, parses below 2000000000 and differs from the stored value, so all three
				// conditions here are already met.
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()) <= 2000000000 && (new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText().contains("1")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("2")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("3")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("4")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("5")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("6")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("7")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("8")
					|| new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("9") || new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText().contains("0")))
					&& (new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText()) != RuleControlModVariables.MapVariables.get(world).GR_maxCommandChainLength)) {
				{
					// The cast to int truncates toward zero, so "150.9" becomes 150 and "-3.5"
					// becomes -3. Parsing also accepts forms such as "1e3", which gives 1000.
					gameruleValue = (int) (new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText()));
					// Runs the command through the server's command manager using a CommandSource
					// built from this world and its server, with permission level 4 and no entity,
					// so the player's own permissions play no part. It runs only on a ServerWorld
					// that has a server attached. With 150 the command text is "gamerule <rule
					// name> 150", where the name comes from the toString of the GameRules key.
					if (world instanceof ServerWorld && ((World) world).func_73046_m() != null)
						((World) world).func_73046_m().func_195571_aL().func_197059_a(
								new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
										(ServerWorld) world, 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null)
										.func_197031_a(),
								String.format("gamerule %s %d", GameRules.field_223619_v.toString(), (int) gameruleValue));
					if (world instanceof ServerWorld && ((World) world).func_73046_m() != null)
						((World) world).func_73046_m().func_195571_aL().func_197059_a(
								new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a,
										(ServerWorld) world, 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null)
										.func_197031_a(),
								String.format("gamerule %s %d", GameRules.field_223619_v.toString(), (int) gameruleValue));
					// DecimalFormat("##") prints no fraction digits, so 150.0 shows as "150". The
					// section-sign codes set the colours of the chat text.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity)
								.func_146105_b(
										new StringTextComponent("\u00A7e[\u00A7cRC\u00A7e] \u00A76Gamerule \u00A7amaxCommandChainLength \u00A76changed to \u00A79"
												+ new DecimalFormat("##").format(gameruleValue) + "" + "\u00A76!"),
										false);
					// Logs the entity's toString, not a player name, together with the applied
					// value.
					RuleControlMod.LOGGER.info("[RC] Player " + entity + "" + " changed gamerule maxCommandChainLength to "
							+ new DecimalFormat("##").format(gameruleValue) + "" + "!");
					{
						// The field is also cleared after success, so submitting again with the
						// now empty text does nothing.
						TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleCommandChainLength");
						if (_tf != null)
							_tf.func_146180_a("");
					}
					{
						gameruleValue = 0;
					}
				}
			}
		}
	}
}
