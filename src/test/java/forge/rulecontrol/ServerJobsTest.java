/*
 * Checks the mod's server side through a Player at a console. It covers number rules copied into
 * saved variables on each tick, the hunger and TNT minecart rules, the world-time HUD,
 * /rcpassword, the mod's own rules under /gamerule, the config file, saving across a restart and
 * the permission level the commands need. Commands that the mod hands to the server are read back
 * from the command manager's recorded list. Two Players built on one folder within a test model a
 * world that is saved and then loaded again.
 */
package forge.rulecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The commands, the rules the mod enforces on each tick, its own game rules, its config and its saved variables. */
class ServerJobsTest {
	@TempDir
	Path gameDir;

	@Test
	void numberRulesAreCopiedIntoTheMapVariablesEachTick() {
		Player player = new Player(gameDir);
		player.does("/gamerule maxEntityCramming 30", "/gamerule randomTickSpeed 7", "/gamerule spawnRadius 25", "/gamerule maxCommandChainLength 1000");
		String before = player.does("/rc", "press 3", "press 5");
		// Before a tick the page still shows the old value, because the copy is made on the tick.
		assertFalse(before.contains("  30\n"), before);
		String page = player.does("tick 1");
		assertTrue(page.contains("  7\n  30\n"), page);
		assertTrue(player.does("key 256", "/rc", "press 0").contains("  25\n"));
		assertTrue(player.does("key 256", "/rc", "press 2").contains("  1000\n"));
	}

	@Test
	void disableHungerKeepsFoodFullAndGivesTheOldLevelBack() {
		Player player = new Player(gameDir);
		FoodStats food = player.host.serverPlayer().func_71024_bL();
		// Sets the food level to 6 before the rule is turned on, so that level can be checked when
		// it comes back.
		food.func_75114_a(6);
		player.does("/gamerule disableHunger true", "tick 1");
		// While the rule is on, both the food level and saturation are held at 20.
		assertEquals(20, food.func_75116_a());
		assertEquals(20F, food.func_75115_e());
		// A drop to 15 is undone on the next tick.
		food.func_75114_a(15);
		player.does("tick 1");
		assertEquals(20, food.func_75116_a());
		player.does("/gamerule disableHunger false", "tick 1");
		// Turning the rule off gives back level 6, and saturation then reads 5.
		assertEquals(6, food.func_75116_a());
		assertEquals(5F, food.func_75115_e());
	}

	@Test
	void tntMinecartRulesHandTheServerTheirCommandsEachPlayerTick() {
		Player player = new Player(gameDir);
		player.does("tick 1");
		// No command is recorded while both TNT rules are at their defaults.
		assertTrue(player.host.server().func_195571_aL().getRecorded().isEmpty());
		player.does("/gamerule disableTnt true", "tick 1");
		// disableTnt alone hands over six commands in one tick, and the last of them kills the
		// executing entity.
		assertEquals(6, player.host.server().func_195571_aL().getRecorded().size());
		assertTrue(player.host.server().func_195571_aL().getRecorded().get(5).endsWith("run kill @s"));
		assertTrue(player.host.server().func_195571_aL().getRecorded().stream().noneMatch(command -> command.endsWith(" ")), "a command with trailing input fails");
		player.does("/gamerule disableTnt false", "/gamerule tntExplodes true", "tick 1");
		// The recorded list keeps growing across ticks, so 7 counts the earlier six plus the one
		// command for tntExplodes.
		assertEquals(7, player.host.server().func_195571_aL().getRecorded().size());
		assertTrue(player.host.server().func_195571_aL().getRecorded().get(6).endsWith("data merge entity @s {TNTFuse:0}"));
	}

	@Test
	void worldTimeHudShowsTheTimeOfDayAndItsSection() {
		Player player = new Player(gameDir);
		player.does("/gamerule showWorldTime true");
		// One tick gives a time of 1, in the Sunrise section.
		assertTrue(player.does("tick 1").contains("  1 - Sunrise\n"));
		// 999 more ticks give 1000 (Morning) and 12000 more give 13000 (Night); 11000 more reach
		// 24000, which shows as 0, so the day wraps at 24000.
		assertTrue(player.does("tick 999").contains("  1000 - Morning\n"));
		assertTrue(player.does("tick 12000").contains("  13000 - Night\n"));
		assertTrue(player.does("tick 11000").contains("  0 - Sunrise\n"));
		player.does("/gamerule doDaylightCycle false");
		// With the daylight cycle off, the time stays at 0 through five ticks.
		assertTrue(player.does("tick 5").contains("  0 - Sunrise\n"));
	}

	@Test
	void rcpasswordSaysWhenNoPasswordIsSet() {
		assertTrue(new Player(gameDir).does("/rcpassword").contains("[chat] [RC] This world has no password set!\n"));
	}

	@Test
	void modGameRulesWorkWithTheGameruleCommand() {
		Player player = new Player(gameDir);
		// These check the default values of three mod rules: taming true, disableZombieSieges true
		// and showCoordinates false.
		assertTrue(player.does("/gamerule taming").contains("Gamerule taming is currently set to: true"));
		assertTrue(player.does("/gamerule disableZombieSieges").contains("currently set to: true"));
		assertTrue(player.does("/gamerule showCoordinates").contains("currently set to: false"));
		assertTrue(player.does("/gamerule taming false").contains("Gamerule taming is now set to: false"));
		assertEquals("false", player.rule("taming"));
		// A value other than true or false is refused.
		assertTrue(player.does("/gamerule taming maybe").contains("Invalid value"));
	}

	@Test
	void configFileIsMadeOnWorldLoadAndCheckedOnUnload() throws Exception {
		Player player = new Player(gameDir);
		// Loading the world writes the config file as an empty JSON object.
		assertEquals("{}", new String(Files.readAllBytes(gameDir.resolve("config/rule_control.json"))));
		assertTrue(player.sees().contains("[RC] Config file checked upon loaded world."));
		player.host.stop();
		assertTrue(player.sees().contains("[RC] Config file checked upon unloaded world."));
	}

	@Test
	void mapVariablesAreSavedWithTheWorldAndReadBack() {
		Player first = new Player(gameDir);
		// The first host saves the password when it stops, and the second reads it back, so /rc
		// asks for the key at once.
		first.does("/rc", "press 7", "press 0", "type secret1", "press 0");
		first.host.stop();
		Player second = new Player(gameDir);
		assertTrue(second.does("/rcpassword").contains("The password of this world is: secret1."));
		assertTrue(second.does("/rc").contains("== Screen RuleControlInsertEncryptionKey =="));
	}

	@Test
	void commandsNeedPermissionLevelThree() {
		Player player = new Player(gameDir);
		// At level 2, /rc and /rcpassword are treated as unknown commands and no screen opens.
		player.host.serverPlayer().permissionLevel = 2;
		String out = player.does("/rc");
		assertTrue(out.contains("Unknown or incomplete command"), out);
		assertTrue(out.contains("== HUD =="));
		assertTrue(player.does("/rcpassword").contains("Unknown or incomplete command"));
		player.host.serverPlayer().permissionLevel = 3;
		// At level 3, /gamerules opens the menu even with extra words after it.
		assertTrue(player.does("/gamerules with any text").contains("== Screen RuleControlMain =="));
	}

	@Test
	void aSourceWithoutAnEntityRunsTheCommandWithAFakePlayer() {
		Player player = new Player(gameDir);
		// A command source with no entity at level 4, named Server.
		CommandSource console = new CommandSource(ICommandSource.field_213139_a_, Vector3d.field_186680_a, Vector2f.field_189974_a, player.host.world(), 4, "Server",
				new StringTextComponent("Server"), player.host.server(), null);
		// The dispatcher returns 0 for it, and the player's view stays on the HUD.
		assertEquals(0, player.host.server().func_195571_aL().func_197059_a(console, "rulecontrol"));
		assertTrue(player.sees().contains("== HUD =="));
	}
}
