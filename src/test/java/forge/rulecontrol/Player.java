package forge.rulecontrol;

import java.nio.file.Path;

import net.minecraft.world.GameRules;

import standin.Console;
import standin.Host;

/** A player at the start's console, in its own game folder: each line gives what the player then sees. */
class Player {
	final Host host;
	private final Console console;

	Player(Path gameDir) {
		host = Host.boot(gameDir);
		console = new Console(host);
	}

	/** Types the lines one after the other; gives all that they showed. */
	String does(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(console.execute(line));
		return out.toString();
	}

	/** What the player sees now: the open screen, or the HUD. */
	String sees() {
		return console.execute("look");
	}

	/** The value of a game rule in the server's world. */
	String rule(String name) {
		return host.world().func_82736_K().func_223585_a((GameRules.RuleKey) GameRules.byName(name)).toString();
	}

	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
