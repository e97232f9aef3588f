/*
 * Checks the text typed into the GUI text field stored under "text:GameRuleSpawnRadius" and, if it
 * holds a new number, applies it as a game rule through a server command. The one static method
 * takes the entity, the GUI state map and the world from a dependency map, then rereads the field
 * through small inline anonymous helpers and walks an if/else chain. Empty input is ignored;
 * non-numeric input, values of 2000000000 or more, and values equal to the stored GR_spawnRadius
 * map variable are each rejected with a chat message and a cleared field. Input that passes is
 * cast to int, sent as a "gamerule" command naming GameRules.field_223614_q, reported to the
 * player, logged and cleared.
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
 * Holds no state; every helper object is created fresh inside the single call, so nothing is
 * shared between invocations.
 */
public class RCInsertSpawnRadiusProcedure {
	/**
	 * Expects the keys "entity", "guistate" and "world"; the world is used both for the server
	 * command and to look up the map variables compared against the input.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but mapped to null returns silently, while a key that is absent
		// also logs a warning first; either way nothing else runs.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCInsertSpawnRadius!");
			return;
		}
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCInsertSpawnRadius!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCInsertSpawnRadius!");
			return;
		}
		// These casts throw ClassCastException if a caller puts a value of another type under any
		// of the three keys.
		Entity entity = (Entity) dependencies.get("entity");
		HashMap guistate = (HashMap) dependencies.get("guistate");
		IWorld world = (IWorld) dependencies.get("world");
		// Stays 0 unless the final branch runs; it is the only place the parsed value is held
		// between the command, the chat message and the log line.
		double gameruleValue = 0;
		if (new Object() {
			// Each such helper rereads the field from guistate on every call, and a missing field
			// reads as "", which falls into the first, empty branch and does nothing.
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().equals("")) {
		} else if (!((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("1")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("2")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("3")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("4")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("5")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("6")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("7")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("8")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("9")) || (new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("0"))))))))))) || Double.isNaN(new Object() {
			// Returns NaN when parsing fails, so text that contains a digit but is not a number,
			// such as "12abc", still reaches the error branch; " 42 " parses as 42 after trim, and
			// "1e3" parses as 1000.
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return Double.NaN;
			}
		}.convert(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()))) {
			// Chat feedback is sent only when the entity is a player and func_201670_d on its
			// world returns false; other entities get no message, though the field is still
			// cleared.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a7cPlease specify a valid numeric value!"), (false));
			}
			{
				// Clearing the field after a rejection means the next attempt starts from an empty
				// box rather than the bad value.
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					_tf.func_146180_a("");
			}
		} else if ((new Object() {
			// This parser falls back to 0 instead of NaN, which is harmless here because the
			// previous branch has already rejected every text that fails to parse; "3000000000"
			// parses to 3.0E9 and is rejected here.
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()) >= 2000000000)) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(
						"\u00a7e[\u00a7cRC\u00a7e] \u00a7cPlease specify a value below 2000000000!"), (false));
			}
			{
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					_tf.func_146180_a("");
			}
		} else if ((new Object() {
			// Compares the raw parsed double, not the truncated value, with the stored
			// GR_spawnRadius: "12" matches a stored 12 and is rejected, but "12.7" does not match
			// and goes on to set 12 again.
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()) == RuleControlModVariables.MapVariables.get(world).GR_spawnRadius)) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a7cPlease specify a new value!"), (false));
			}
			{
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					_tf.func_146180_a("");
			}
		} else if (((new Object() {
			// These conditions repeat what the earlier branches already established (non-empty,
			// contains a digit, parses, below 2000000000, differs from the stored value), so any
			// input reaching this test satisfies it.
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()) <= 2000000000) && ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("1")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("2")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("3")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("4")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("5")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("6")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("7")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("8")) || ((new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("9")) || (new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("0")))))))))))) && new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()) != RuleControlModVariables.MapVariables.get(world).GR_spawnRadius) {
			// Values here are below 2000000000 and so fit in an int on the high side; on the low
			// side Java's narrowing conversion clamps, so "-3.9" becomes -3 and "-5000000000"
			// becomes -2147483648.
			gameruleValue = (int) new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText());
			// Sets the rule through the server command dispatcher with permission level 4. The
			// value was cast to int above, which truncates toward zero, so 12.7 becomes 12. Nothing
			// runs unless the world is a ServerWorld with a server.
			if (world instanceof ServerWorld && ((World) world).func_73046_m() != null)
				((World) world).func_73046_m().func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
						Vector3d.field_186680_a, Vector2f.field_189974_a, ((ServerWorld) world).func_201672_e(), 4, "",
						new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						String.format("gamerule %s %s", GameRules.field_223614_q.toString(), (int) gameruleValue));
			if (world instanceof ServerWorld && ((World) world).func_73046_m() != null)
				((World) world).func_73046_m().func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
						Vector3d.field_186680_a, Vector2f.field_189974_a, ((ServerWorld) world).func_201672_e(), 4, "",
						new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
						String.format("gamerule %s %s", GameRules.field_223614_q.toString(), (int) gameruleValue));
			// The value is already whole, so DecimalFormat("##") shows the 12 that was set.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a76Gamerule \u00a7aspawnRadius \u00a76changed to \u00a79"
						+ new DecimalFormat("##").format(gameruleValue) + "\u00a76!"), (false));
			}
			// Logged for every entity type, not only players, using the entity's string form; this
			// procedure reads GR_spawnRadius but never writes it.
			RuleControlMod.LOGGER.info(("[RC] Player " + entity + " changed gamerule spawnRadius to "
					+ new DecimalFormat("##").format(gameruleValue) + "!"));
			{
				// The field is cleared on success as well, so every branch except the empty one
				// leaves the box empty.
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:GameRuleSpawnRadius");
				if (_tf != null)
					_tf.func_146180_a("");
			}
			gameruleValue = 0;
		}
	}
}
