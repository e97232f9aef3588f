/*
 * Reports whether the text of the GUI field stored under text:RCEncryptionField contains Pass,
 * Bass, Glass or Assorted, each tested with a capital and with a lower-case first letter. The GUI
 * state map is read again for each test through a small anonymous getter. The method returns true
 * on the first match.
 */
package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;

public class RCEncryptProfanityFilterExceptionsProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing or null guistate returns false; the warning is logged only when the key is
		// absent.
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCEncryptProfanityFilterExceptions!");
			return false;
		}
		HashMap guistate = (HashMap) dependencies.get("guistate");
		// Matching is a case-sensitive substring search: Compass matches through "pass", while
		// PASS matches no variant and ends in false.
		if (!(new Object() {
			public String getText() {
				// A field absent from guistate reads as an empty string, which contains none of
				// the words, so the result is false.
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()).contains("Pass") && !(new Object() {
			public String getText() {
				TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
				if (_tf != null)
					return _tf.func_146179_b();
				return "";
			}
		}.getText()).contains("pass")) {
			if (!(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()).contains("Bass") && !(new Object() {
				public String getText() {
					TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
					if (_tf != null)
						return _tf.func_146179_b();
					return "";
				}
			}.getText()).contains("bass")) {
				if (!(new Object() {
					public String getText() {
						TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
						if (_tf != null)
							return _tf.func_146179_b();
						return "";
					}
				}.getText()).contains("Glass") && !(new Object() {
					public String getText() {
						TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
						if (_tf != null)
							return _tf.func_146179_b();
						return "";
					}
				}.getText()).contains("glass")) {
					if (!(new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText()).contains("Assorted") && !(new Object() {
						public String getText() {
							TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
							if (_tf != null)
								return _tf.func_146179_b();
							return "";
						}
					}.getText()).contains("assorted")) {
						// Reached only when none of the eight variants occur in the text.
						return false;
					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
}
