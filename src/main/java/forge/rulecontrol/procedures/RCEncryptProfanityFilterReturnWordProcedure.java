/*
 * Names which of fourteen listed words appears in the text of the RCEncryptionField widget held in
 * the caller's guistate map. The words are tested one after another in the same order
 * RCEncryptProfanityFilterProcedure uses, each in a capitalized and an all-lowercase spelling, and
 * the first hit is returned in its capitalized form. Unlike that procedure, this one never
 * consults RCEncryptProfanityFilterExceptionsProcedure, so it can name a word even for text the
 * exceptions procedure would allow.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;

/**
 * Stateless holder for one static lookup; the field text is re-read for every test.
 */
public class RCEncryptProfanityFilterReturnWordProcedure {
	// Returns the first listed word found in the encryption field, or "None"
	public static String executeProcedure(Map<String, Object> dependencies) {
		// Without a guistate the result is the empty string, which differs from the "None"
		// returned when the text simply contains no listed word, so the two results can be told
		// apart.
		if (dependencies.get("guistate") == null) {
			// Logs only when the key is missing entirely; a key mapped to null returns the empty
			// string without logging.
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCEncryptProfanityFilterReturnWord!");
			return "";
		}
		// The value under guistate must be a HashMap, or this cast throws ClassCastException.
		HashMap guistate = (HashMap) dependencies.get("guistate");
		// The double negation reduces to "either spelling is present". Matching is a
		// case-sensitive substring search, so "Penises" is found but "PENIS" is not.
		if (!(!new Object() {
			public String getText() {
				// If the widget is not in guistate, the text is read as empty; no test can match
				// an empty string, so the method ends with "None".
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Penis") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("penis")))
			return "Penis";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Cock") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("cock")))
			return "Cock";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Dick") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("dick")))
			return "Dick";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Pussy") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("pussy")))
			return "Pussy";
		// Asshole is tested before Ass, so text containing "Asshole" is reported as "Asshole". If
		// the two tests were swapped, the same text would be reported as "Ass".
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Asshole") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("asshole")))
			return "Asshole";
		// Hits inside other words as well: "grass" contains "ass" and yields "Ass", since the
		// capitalized form is returned whichever spelling matched.
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Ass") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("ass")))
			return "Ass";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Cunt") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("cunt")))
			return "Cunt";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Fuck") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("fuck")))
			return "Fuck";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Fucker") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("fucker")))
			return "Fucker";
		// When several words are present, the earliest test wins: "Bitch, Cock" yields "Cock"
		// because the Cock test comes before Bitch.
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Bitch") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("bitch")))
			return "Bitch";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Bastard") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("bastard")))
			return "Bastard";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Wanker") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("wanker")))
			return "Wanker";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Tits") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("tits")))
			return "Tits";
		if (!(!new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("Boob") && !new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText().contains("boob")))
			return "Boob";
		// Reached only when no test matched, including when the widget is missing and the text is
		// read as empty.
		return "None";
	}
}
