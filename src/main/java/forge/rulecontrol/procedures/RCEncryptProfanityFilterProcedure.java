/*
 * Decides whether the text typed into the RCEncryptionField widget should be rejected by testing
 * it, in a fixed order, against fourteen words, each in a capitalized and an all-lowercase
 * spelling. The widget is looked up in the caller's guistate map under "text:RCEncryptionField",
 * and its text is re-read through func_146179_b for every single test. When a word is found,
 * RCEncryptProfanityFilterExceptionsProcedure is given the same guistate; if it returns true,
 * checking goes on to the next word, otherwise control falls out to the final return true. Text
 * that gets past every word yields false.
 */
package forge.rulecontrol.procedures;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.RuleControlMod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;

/**
 * Holds only the static check and keeps no state between calls, so each call sees the field's
 * current text.
 */
public class RCEncryptProfanityFilterProcedure {
	// Returns true when the encryption field contains a listed word that the exceptions procedure does not allow
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// With no guistate there is no widget to inspect, so the method reports false, meaning no
		// disallowed word was found.
		if (dependencies.get("guistate") == null) {
			// The warning is logged only when the key is absent; a key that is present but mapped
			// to null returns false without logging.
			if (!dependencies.containsKey("guistate"))
				RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCEncryptProfanityFilter!");
			return false;
		}
		// The value under guistate must be a HashMap, or this cast throws ClassCastException.
		HashMap guistate = (HashMap) dependencies.get("guistate");
		// Each nested level passes when neither spelling is present or when the exceptions
		// procedure allows the text. Because of the ||, that procedure is called only after a word
		// has been found. String.contains is case-sensitive, so "PENIS" matches neither spelling.
		// Passing a level enters the next nested if; failing one skips every inner level and falls
		// through to return true.
		if (!new Object() {
			public String getText() {
				// The widget is fetched by key on every test. If it is absent, the text counts as
				// empty, and an empty string contains none of the words, so all fourteen levels
				// pass and the method returns false.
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
		}.getText().contains("penis")
				|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
			// Each call to the exceptions procedure gets a new ImmutableMap wrapping the same
			// guistate, so it sees the same widget at every level.
			if (!new Object() {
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
			}.getText().contains("cock")
					|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
				if (!new Object() {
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
				}.getText().contains("dick")
						|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
					if (!new Object() {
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
					}.getText().contains("pussy")
							|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
						// Asshole is tested before Ass. Text containing "Asshole" gets past this
						// level only if the exceptions procedure returns true, and because it also
						// contains "Ass", it is handed to that procedure a second time at the next
						// level.
						if (!new Object() {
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
						}.getText().contains("asshole")
								|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
							// Matches also occur inside longer words: "Grass" contains "ass", so
							// it reaches the exceptions procedure here and ends in true unless
							// that procedure returns true.
							if (!new Object() {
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
							}.getText().contains("ass")
									|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
								if (!new Object() {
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
								}.getText().contains("cunt")
										|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
									if (!new Object() {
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
									}.getText().contains("fuck")
											|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
										// Any text containing "Fucker" or "fucker" also contains
										// "Fuck" or "fuck", so it was already passed to the
										// exceptions procedure at the level above. It reaches this
										// level only when that call returned true.
										if (!new Object() {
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
										}.getText().contains("fucker")
												|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
											if (!new Object() {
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
											}.getText().contains("bitch")
													|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
												if (!new Object() {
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
												}.getText().contains("bastard")
														|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
													if (!new Object() {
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
													}.getText().contains("wanker")
															|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
														if (!new Object() {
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
														}.getText().contains("tits")
																|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
															// Boob is the innermost test; getting past it leads
															// straight to return false.
															if (!new Object() {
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
															}.getText().contains("boob")
																	|| RCEncryptProfanityFilterExceptionsProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
																// Reached only when all fourteen levels passed; for
																// example, "hello" matches nothing and ends here
																// with false.
																return false;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached as soon as one level fails, meaning a word was present and the exceptions
		// procedure returned false. Tracing "Fuck": the first seven levels (Penis through Cunt)
		// pass, the Fuck level finds the word, and if the exceptions procedure returns false,
		// control leaves every enclosing if and arrives here.
		return true;
	}
}
