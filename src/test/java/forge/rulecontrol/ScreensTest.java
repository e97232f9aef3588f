/*
 * Checks, through a Player at a console, which screen each /rc button opens, that every page can
 * be left again, that a page shows a rule's state as a border icon, and what the HUD prints. A
 * screen is recognised by its "== Screen <name> ==" heading and the HUD by "== HUD ==". A texture
 * that is asked for but not found must appear neither in the shown output nor in the texture
 * manager's missing list.
 */
package forge.rulecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menus and pages a player opens, what they draw, and the HUD. */
class ScreensTest {
	@TempDir
	Path gameDir;

	@Test
	void rcOpensTheMainMenuAndEachCategoryItsFirstPage() {
		Player player = new Player(gameDir);
		String menu = player.does("/rc");
		assertTrue(menu.contains("== Screen RuleControlMain ==\n"), menu);
		assertTrue(menu.contains("  Choose a category:\n") && menu.contains("  button 7: Encode\n"));
		// Main menu buttons 0 to 4 open these pages in order, so the array index is the button id.
		String[] pages = { "PlayerRulesP1", "MobRulesP1", "BlockRulesP1", "TechnicalRulesP1", "ItemRules" };
		for (int id = 0; id < pages.length; id++)
			assertTrue(player.does("/rc", "press " + id).contains("== Screen RuleControl" + pages[id] + " =="), pages[id]);
		// /rulecontrol opens the same main menu as /rc.
		assertTrue(player.does("/rulecontrol").contains("== Screen RuleControlMain =="));
		// Escape (key 256) closes the menu and leaves the HUD.
		assertTrue(player.does("key 256").contains("== HUD =="));
	}

	@Test
	void everyPageIsReachedAndLeftAndDrawsWithNoMissingTexture() {
		Player player = new Player(gameDir);
		// Each walk is made of pairs: a button id and the screen it must open. Every walk ends on
		// Main, so the next walk starts from the main menu.
		String[][] walks = { { "0", "PlayerRulesP1", "5", "PlayerRulesP2", "5", "PlayerRulesP3", "1", "PlayerRulesP2", "6", "PlayerRulesP1", "1", "Main" },
				{ "1", "MobRulesP1", "5", "MobRulesP2", "8", "MobRulesP3", "2", "MobRulesP2", "2", "MobRulesP1", "1", "Main" },
				{ "2", "BlockRulesP1", "7", "BlockRulesP2", "4", "BlockRulesP1", "1", "Main" },
				{ "3", "TechnicalRulesP1", "5", "TechnicalRulesP2", "4", "TechnicalRulesP3", "8", "TechnicalRulesP4", "2", "TechnicalRulesP3", "2",
						"TechnicalRulesP2", "5", "TechnicalRulesP1", "1", "Main" },
				{ "4", "ItemRules", "1", "Main" }, { "5", "RestoreAll", "1", "Main" }, { "7", "Encode", "1", "Main" }, { "7", "Encode", "0", "EncodePassword", "1", "Main" } };
		player.does("/rc");
		for (String[] walk : walks) {
			for (int step = 0; step < walk.length; step += 2) {
				String out = player.does("press " + walk[step]);
				assertTrue(out.contains("== Screen RuleControl" + walk[step + 1] + " =="), walk[step + 1] + " after " + walk[step] + ":\n" + out);
				assertFalse(out.contains("Missing texture"), out);
			}
		}
		assertTrue(player.host.minecraft().func_110434_K().getMissing().isEmpty());
	}

	@Test
	void aPageShowsEachRuleByItsBorder() {
		Player player = new Player(gameDir);
		player.does("tick 1");
		// keepInventory's border on player page 1, drawn at these coordinates only while the rule
		// is on.
		String keepInventoryOn = "icon_border_true(282,105)";
		assertFalse(player.does("/rc", "press 0").contains(keepInventoryOn));
		player.does("/gamerule keepInventory true");
		assertTrue(player.does("tick 1").contains(keepInventoryOn));
		player.does("/gamerule keepInventory false");
		assertFalse(player.does("tick 1").contains(keepInventoryOn));
	}

	@Test
	void hudShowsCoordinatesTheWorldTimeOrBoth() {
		Player player = new Player(gameDir);
		assertEquals("== HUD ==\n", player.does("tick 1"));
		player.does("/gamerule showCoordinates true");
		// Coordinates are shown as whole numbers.
		assertEquals("== HUD ==\n  X:8, Y:64, Z:-3\n", player.does("tick 1"));
		player.host.serverPlayer().func_70107_b(-120.5, 70, 33);
		// -120.5 shows as -120, not the -121 that flooring would give.
		assertEquals("== HUD ==\n  X:-120, Y:70, Z:33\n", player.does("tick 1"));
		player.does("/gamerule showWorldTime true");
		// With both rules on, the coordinates come first and then the time with its section; the
		// time counts the ticks run so far, 4 here and 5 next.
		assertEquals("== HUD ==\n  X:-120, Y:70, Z:33\n  4 - Sunrise\n", player.does("tick 1"));
		player.does("/gamerule showCoordinates false");
		assertEquals("== HUD ==\n  5 - Sunrise\n", player.does("tick 1"));
	}
}
