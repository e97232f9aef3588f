/*
 * Drives the mod's menus through a Player at a console, pressing buttons by id and typing into
 * fields, then reads game rules from the server's world to check what each press changed. Each
 * test boots its own game in a fresh temporary folder, so rule values and the password start over
 * for every test. Press sequences are written as button ids walked from the /rc main menu. Many
 * checks run "tick 1" before reading a page, because the tests expect a page's borders and number
 * values to show changes after a tick. Chat lines, screen headings and the "[...]" of an empty
 * field are all matched as plain text in the output.
 */
package forge.rulecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forge.rulecontrol.gui.RuleControlBlockRulesGui;
import forge.rulecontrol.gui.RuleControlGuiBase;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the buttons of the menus and pages do: switches, number fields, restores, the lock and the wiki. */
class ButtonActionsTest {
	/**
	 * JUnit hands each test a new empty folder here, and Player boots the game in it, so saved
	 * data is shared only by Players made within one test.
	 */
	@TempDir
	Path gameDir;

	/** The buttons that lead from /rc to a page, then its T buttons, each with the rule it switches. */
	private static final String[][] TOGGLES = { { "0", "|", "0", "doImmediateRespawn", "2", "doLimitedCrafting", "3", "keepInventory", "4", "naturalRegeneration" },
			{ "0", "5", "|", "0", "showDeathMessages", "2", "drowningDamage", "3", "fallDamage", "4", "fireDamage", "8", "disableHunger" },
			{ "0", "5", "5", "|", "3", "enablePvp", "4", "doCriticalStrikes" },
			{ "1", "|", "0", "doMobSpawning", "2", "doMobLoot", "3", "mobGriefing", "4", "universalAnger", "6", "forgiveDeadPlayers" },
			{ "1", "5", "|", "0", "doInsomnia", "3", "doPatrolSpawning", "4", "doTraderSpawning", "6", "taming", "7", "slowBabyZombie" },
			{ "1", "5", "8", "|", "0", "creeperFirework" }, { "2", "|", "0", "doTileDrops", "2", "commandBlockOutput", "5", "commandBlocksEnabled", "6", "trampleFarmland" },
			{ "2", "7", "|", "0", "disableTnt", "2", "saplingGrowth", "5", "tntExplodes", "6", "naturalCropGrowth" },
			{ "3", "|", "0", "doDaylightCycle", "2", "doWeatherCycle", "3", "doFireTick", "4", "doEntityDrops", "6", "announceAdvancements" },
			{ "3", "5", "|", "0", "disableRaids", "2", "disableElytraMovementCheck", "3", "spectatorsGenerateChunks" },
			{ "3", "5", "4", "|", "0", "showWorldTime", "3", "showCoordinates", "4", "enableChat", "6", "dimensionTravel", "7", "disableZombieSieges" },
			{ "3", "5", "4", "8", "|", "0", "sendCommandFeedback", "3", "logAdminCommands", "4", "reducedDebugInfo" },
			{ "4", "|", "0", "manualItemDrop", "2", "naturalItemDespawn" } };

	/**
	 * For each page this presses every switch once and checks that both the rule and the count of
	 * drawn icon_border_true changed. It then presses again and checks that the rule is back, so
	 * each rule ends as it began. For example, the first row presses 0 from /rc, then flips
	 * doImmediateRespawn with button 0 and doLimitedCrafting with button 2.
	 */
	@Test
	void everySwitchFlipsItsRuleAndItsBorder() {
		Player player = new Player(gameDir);
		player.does("tick 1");
		for (String[] page : TOGGLES) {
			player.does("/rc");
			int step = 0;
			// Every entry before the "|" marker is a navigation press from /rc that leads to the
			// page.
			for (; !page[step].equals("|"); step++)
				player.does("press " + page[step]);
			// After the marker the entries come in pairs of button id and rule name, so step
			// starts just past "|" and moves by two.
			for (step++; step < page.length; step += 2) {
				String rule = page[step + 1];
				String before = player.rule(rule);
				// Borders are counted rather than found by position, since the table holds no
				// coordinates, and any change in the count shows that a border was redrawn.
				int borders = Player.count(player.sees(), "icon_border_true");
				player.does("press " + page[step]);
				assertNotEquals(before, player.rule(rule), rule);
				// The new count is taken from what the tick shows, so this passes only if the page
				// redraws after the tick.
				assertNotEquals(borders, Player.count(player.does("tick 1"), "icon_border_true"), rule);
				// A second press returns the rule to its old value, and the tick keeps the next
				// row's starting count in step with the rules.
				player.does("press " + page[step], "tick 1");
				assertEquals(before, player.rule(rule), rule);
			}
		}
	}

	@Test
	void theOlderBlockRulesPageActsAsLabelled() {
		Player player = new Player(gameDir);
		// Opens this page directly through RuleControlGuiBase.open for the server player, rather
		// than by presses from /rc.
		RuleControlGuiBase.open(player.host.serverPlayer(), "RuleControlBlockRules", RuleControlBlockRulesGui.GuiContainerMod::new, 8, 64, -4);
		assertTrue(player.sees().contains("Extinguish primed TNT"));
		player.does("press 5");
		assertEquals("true", player.rule("disableTnt"));
		// Button 6 sets tntExplodes, and the test expects disableTnt to be false afterwards, so
		// the two TNT rules are expected to exclude each other.
		player.does("press 6");
		assertEquals("true", player.rule("tntExplodes"));
		assertEquals("false", player.rule("disableTnt"));
		String page = player.does("tick 1");
		// A border is identified by its drawn coordinates, so the tntExplodes row's border must
		// show while the disableTnt row's must not.
		assertTrue(page.contains("icon_border_true(282,164)") && !page.contains("icon_border_true(282,135)"), "each TNT row's border follows its own rule:\n" + page);
		// Button 3 takes the typed 1000 as maxCommandChainLength, just as the newer block page
		// reached by /rc then 2 does.
		assertTrue(player.does("type 1000", "press 3").contains("maxCommandChainLength changed to 1000!"));
	}

	@Test
	void numberFieldsSetTheirRules() {
		Player player = new Player(gameDir);
		player.does("tick 1");
		// From /rc, button 0 opens player page 1, whose button 6 sets spawnRadius from the typed
		// value.
		String out = player.does("/rc", "press 0", "type 25", "press 6");
		assertTrue(out.contains("[chat] [RC] Gamerule spawnRadius changed to 25!"), out);
		// After a tick the page draws the value on a line of its own, indented by two spaces.
		assertTrue(player.does("tick 1").contains("  25\n"));
		// The technical page has two fields: "field 0" and "field 1" choose which one receives the
		// next typed text, and buttons 6 and 7 apply them.
		out = player.does("/rc", "press 3", "press 5", "field 0", "type 7", "press 6", "field 1", "type 40", "press 7");
		assertTrue(out.contains("randomTickSpeed changed to 7!") && out.contains("maxEntityCramming changed to 40!"), out);
		// randomTickSpeed's value is drawn on the line just above maxEntityCramming's.
		assertTrue(player.does("tick 1").contains("  7\n  40\n"));
		out = player.does("/rc", "press 2", "type 1000", "press 3", "tick 1");
		assertTrue(out.contains("maxCommandChainLength changed to 1000!") && out.contains("  1000\n"), out);
		// Reads all four rules from the world, to confirm that the presses reached the server and
		// did not only change the page.
		assertEquals("25 7 40 1000", player.rule("spawnRadius") + " " + player.rule("randomTickSpeed") + " " + player.rule("maxEntityCramming") + " "
				+ player.rule("maxCommandChainLength"));
	}

	@Test
	void numberFieldsRefuseWhatIsNoNewValueAndEmptyTheField() {
		Player player = new Player(gameDir);
		player.does("tick 1", "/rc", "press 0");
		// Pressing set while the field is empty posts nothing to chat.
		String out = player.does("press 6");
		assertFalse(out.contains("[chat]"), out);
		out = player.does("type abc", "press 6");
		// A non-number is refused and the field is emptied: the last text before the final "
		// images:" section must be the empty "[...]" field.
		assertTrue(out.contains("[chat] [RC] Please specify a valid numeric value!") && out.endsWith("  [...]\n" + out.substring(out.lastIndexOf("  images:"))), out);
		// 2000000000 itself is refused, so the limit excludes its own value.
		assertTrue(player.does("type 2000000000", "press 6").contains("[chat] [RC] Please specify a value below 2000000000!"));
		// 10 is spawnRadius's current default value, so it is refused as no new value.
		assertTrue(player.does("type 10", "press 6").contains("[chat] [RC] Please specify a new value!"));
		// Even this refused value leaves the field empty.
		assertTrue(player.sees().contains("  [...]\n"));
		assertEquals("10", player.rule("spawnRadius"));
		// Escape (key 256) closes the page; "12abc" starts with digits but is still refused as a
		// whole.
		out = player.does("key 256", "/rc", "press 2", "type 12abc", "press 3");
		assertTrue(out.contains("[chat] [RC] Please specify a valid numeric value!"), out);
		// 65536 is the value of a new world, left untouched by the refused input.
		assertEquals("65536", player.rule("maxCommandChainLength"));
	}

	@Test
	void eachPageRestoresItsRulesToTheirDefaults() {
		// The buttons that lead from /rc to a page, its Restore button, a rule of the page and that rule's default.
		String[][] pages = { { "0", "7", "keepInventory", "false" }, { "0", "5", "7", "fallDamage", "true" }, { "0", "5", "5", "2", "enablePvp", "true" },
				{ "1", "7", "mobGriefing", "true" }, { "1", "5", "5", "taming", "true" }, { "1", "5", "8", "3", "creeperFirework", "false" },
				{ "2", "4", "doTileDrops", "true" }, { "2", "7", "3", "saplingGrowth", "true" }, { "3", "7", "doFireTick", "true" },
				{ "3", "5", "8", "disableRaids", "false" }, { "3", "5", "4", "5", "showCoordinates", "false" },
				{ "3", "5", "4", "8", "5", "logAdminCommands", "true" }, { "4", "3", "naturalItemDespawn", "true" } };
		Player player = new Player(gameDir);
		for (String[] page : pages) {
			// The last two entries are the rule and its default, and every entry before them is a
			// press, the last being that page's Restore button.
			String rule = page[page.length - 2], byDefault = page[page.length - 1];
			// Sets the opposite of the default first, so the restore has something to change; for
			// example, keepInventory's "false" gives /gamerule keepInventory true.
			player.does("/gamerule " + rule + " " + !Boolean.parseBoolean(byDefault), "/rc");
			String out = "";
			// Only the output of the last press, the Restore button, is kept for the check.
			for (int step = 0; step < page.length - 2; step++)
				out = player.does("press " + page[step]);
			assertTrue(out.contains("restored to default values!"), rule + ":\n" + out);
			assertEquals(byDefault, player.rule(rule), rule);
		}
		// Number rules come back through the same Restore buttons: 30, 9 and 5 must return to 10,
		// 3 and 65536.
		player.does("/gamerule spawnRadius 30", "/gamerule randomTickSpeed 9", "/gamerule maxCommandChainLength 5");
		// Presses 7 on player page 1, 8 on technical page 2 and 4 on block page 1, the same
		// Restore ids as in the table.
		player.does("/rc", "press 0", "press 7", "/rc", "press 3", "press 5", "press 8", "/rc", "press 2", "press 4");
		assertEquals("10 3 65536", player.rule("spawnRadius") + " " + player.rule("randomTickSpeed") + " " + player.rule("maxCommandChainLength"));
		// The block page stays open after its restore, so a second press finds nothing to change
		// and posts no message.
		assertFalse(player.does("press 4").contains("restored"), "a page already at its defaults says nothing");
	}

	@Test
	void restoreAllAsksFirstThenRestoresEveryRule() {
		Player player = new Player(gameDir);
		player.does("/gamerule keepInventory true", "/gamerule taming false", "/gamerule maxEntityCramming 50", "/gamerule showWorldTime true");
		// Button 5 on the main menu opens a confirmation screen rather than restoring at once.
		assertTrue(player.does("/rc", "press 5").contains("== Screen RuleControlRestoreAll =="));
		// Button 1 there goes back to the main menu without any change, as keepInventory still
		// being true shows.
		assertTrue(player.does("press 1").contains("== Screen RuleControlMain =="));
		assertEquals("true", player.rule("keepInventory"));
		// From the main menu again, 5 and then 0 confirms the restore.
		String out = player.does("press 5", "press 0");
		assertTrue(out.contains("[chat] [RC] Fully restored All Gamerules to their default values!"), out);
		// After confirming, the screen closes and only the HUD remains.
		assertTrue(out.endsWith("== HUD ==\n"), out);
		// maxEntityCramming returning from 50 to 24 shows that number rules are included, and
		// taming shows that the mod's own rules are included too.
		assertEquals("false false true 24", player.rule("keepInventory") + " " + player.rule("showWorldTime") + " " + player.rule("taming") + " "
				+ player.rule("maxEntityCramming"));
	}

	@Test
	void encodeRefusesListedWordsAndLongPasswords() {
		Player player = new Player(gameDir);
		// Main menu button 7 opens Encode, and its button 0 opens the password field.
		assertTrue(player.does("/rc", "press 7", "press 0").contains("== Screen RuleControlEncodePassword =="));
		String out = player.does("type myBitch1", "press 0");
		// The listed word is found inside "myBitch1", so words are matched within a longer
		// password, and chat names the word.
		assertTrue(out.contains("[chat] [RC] Password cannot contain any swear -or curse words.") && out.contains("Violated word: Bitch."), out);
		assertTrue(out.contains("  [...]\n"), "the field is emptied:\n" + out);
		// This is 21 letters, one over the limit of 20.
		out = player.does("type abcdefghijklmnopqrstu", "press 0");
		assertTrue(out.contains("[chat] [RC] Password exceeds 20 character limit.") && out.contains("Chosen length: 21."), out);
		assertTrue(out.contains("  [...]\n"), out);
		// The refusal already emptied the field, so this press posts nothing.
		assertFalse(player.does("press 0").contains("[chat]"), "an empty field does nothing");
		// Neither refused password was stored.
		assertTrue(player.does("/rcpassword").contains("no password set"));
		assertTrue(player.does("/rc", "press 7", "press 1").contains("== Screen RuleControlMain =="));
	}

	@Test
	void aPasswordLocksTheWorldUntilItIsPublished() {
		Player player = new Player(gameDir);
		String out = player.does("/rc", "press 7", "press 0", "type secret1", "press 0");
		// The output ends with what the player sees now, which is the screen the press left open.
		assertTrue(out.contains("[chat] [RC] Password set to: secret1.") && out.endsWith(player.sees()), out);
		// Once a password is set, the main menu becomes RuleControlAlternateMain, whose button 7
		// reads Publish.
		assertTrue(out.contains("== Screen RuleControlAlternateMain ==") && out.contains("  button 7: Publish\n"), out);
		assertTrue(player.does("press 0", "press 1").contains("== Screen RuleControlAlternateMain =="), "<< goes back to the locked menu");
		// With the screen closed, /rc asks for the key instead of opening the menu.
		assertTrue(player.does("key 256", "/rc").contains("== Screen RuleControlInsertEncryptionKey =="));
		out = player.does("type wrong", "press 0");
		// A wrong key is refused, the field is emptied and the key screen stays open.
		assertTrue(out.contains("[chat] [RC] Wrong password! Please try again.") && out.contains("  [...]\n"), out);
		assertTrue(out.contains("== Screen RuleControlInsertEncryptionKey =="));
		assertTrue(player.does("type secret1", "press 0").contains("== Screen RuleControlAlternateMain =="));
		assertTrue(player.does("/rcpassword").contains("The password of this world is: secret1."));
		// Publish followed by << (button 1) returns to the locked menu and keeps the password.
		assertTrue(player.does("press 7", "press 1").contains("== Screen RuleControlAlternateMain =="));
		// Publish confirmed with 0 removes the password: the plain menu opens, /rc no longer asks
		// for a key and /rcpassword reports none.
		out = player.does("press 7", "press 0");
		assertTrue(out.contains("== Screen RuleControlMain =="), out);
		assertTrue(player.does("key 256", "/rc").contains("== Screen RuleControlMain =="));
		assertTrue(player.does("/rcpassword").contains("no password set"));
	}

	@Test
	void wikiPrintsTheCommandsAndCategories() {
		Player player = new Player(gameDir);
		// Button 6 on the main menu posts the wiki lines to chat.
		String out = player.does("/rc", "press 6");
		assertTrue(out.contains("[chat] [RC] /rc, /rulecontrol or /gamerules open the centre"), out);
		assertTrue(out.contains("[chat] [RC] /rcpassword") && out.contains("Categories: Player Rules, Mob Rules, Block Rules, Technical Rules and Item Rules."));
		// The main menu stays open after the wiki lines are posted.
		assertTrue(out.endsWith(player.sees()) && out.contains("== Screen RuleControlMain =="));
	}
}
