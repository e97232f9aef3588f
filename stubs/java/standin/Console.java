// The start of the stand-in host: a console that boots the server and the client with the mod, takes what a
// player does, one line at a time, and prints what the player would see.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;

public class Console {
	static final String HELP = "Type: /COMMAND (run as the player) | tick [N] | press ID (a button of the open screen) | field N (focus its Nth text field) | type TEXT (into the focused one)"
			+ " | key CODE (256 is Escape, 259 Backspace) | look | help | quit";
	private static final List<String> LOG = new ArrayList<>();
	private final Host host;
	private int chatSeen;

	static {
		// Every appender on the root logger is replaced by one that keeps INFO and higher events
		// in LOG, so log4j prints no log lines itself; news shows them after each command.
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		LoggerConfig root = context.getConfiguration().getRootLogger();
		new ArrayList<>(root.getAppenders().keySet()).forEach(root::removeAppender);
		AbstractAppender appender = new AbstractAppender("standin", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				synchronized (LOG) {
					LOG.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
				}
			}
		};
		appender.start();
		root.addAppender(appender, Level.INFO, null);
		root.setLevel(Level.INFO);
		context.updateLoggers();
	}

	public Console(Host host) {
		this.host = host;
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(Host.boot(Paths.get(args.length > 0 ? args[0] : "run")));
		System.out.println(HELP);
		System.out.print(console.execute("look"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().equals("quit"))
				break;
			System.out.print(console.execute(line));
		}
		console.host.stop();
		System.out.print(console.news());
	}

	/** Does what the line says, then gives the new chat and log lines and the open screen or the HUD. */
	public String execute(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		Screen screen = host.minecraft().field_71462_r;
		StringBuilder out = new StringBuilder();
		try {
			if (line.trim().startsWith("/"))
				host.runCommand(line.trim().substring(1));
			else if (words[0].equals("tick"))
				host.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest.trim()));
			else if (words[0].equals("press") && screen != null) {
				int id = Integer.parseInt(rest.trim());
				List<Widget> buttons = screen.getButtons();
				if (id < 0 || id >= buttons.size())
					out.append("No button ").append(id).append(" on this screen\n");
				else
					((Button) buttons.get(id)).func_230930_b_();
			} else if (words[0].equals("field") && screen != null) {
				int id = Integer.parseInt(rest.trim());
				List<TextFieldWidget> fields = textFields(screen);
				if (id < 0 || id >= fields.size())
					out.append("No text field ").append(id).append(" on this screen\n");
				for (int i = 0; i < fields.size(); i++)
					fields.get(i).func_146195_b(i == id);
			} else if (words[0].equals("type") && !textFields(screen).isEmpty()) {
				TextFieldWidget field = textFields(screen).stream().filter(TextFieldWidget::func_230999_j_).findFirst().orElse(textFields(screen).get(0));
				field.func_146195_b(true);
				field.func_146191_b(rest);
			} else if (words[0].equals("key") && screen != null)
				screen.func_231046_a_(Integer.parseInt(rest.trim()), 0, 0);
			else if (words[0].equals("help"))
				out.append(HELP).append('\n');
			else if (!words[0].equals("look") && !words[0].isEmpty())
				out.append("Not understood here: ").append(line).append(" (").append(HELP).append(")\n");
		} catch (NumberFormatException e) {
			out.append("A number is wanted: ").append(line).append('\n');
		}
		return out.append(news()).append(view()).toString();
	}

	private static List<TextFieldWidget> textFields(Screen screen) {
		List<TextFieldWidget> fields = new ArrayList<>();
		if (screen != null)
			for (IGuiEventListener child : screen.getChildren())
				if (child instanceof TextFieldWidget)
					fields.add((TextFieldWidget) child);
		return fields;
	}

	/** The chat and log lines that came since the last call. */
	private String news() {
		StringBuilder out = new StringBuilder();
		List<String> chat = host.minecraft().getChat();
		for (; chatSeen < chat.size(); chatSeen++)
			out.append("[chat] ").append(plain(chat.get(chatSeen))).append('\n');
		synchronized (LOG) {
			for (String entry : LOG)
				out.append("[log] ").append(entry).append('\n');
			LOG.clear();
		}
		return out.toString();
	}

	/** The open screen's drawn text and its buttons, or the text drawn on the HUD. */
	private String view() {
		Screen screen = host.minecraft().field_71462_r;
		List<String> drawn = host.renderFrame();
		StringBuilder out = new StringBuilder();
		if (screen == null) {
			out.append("== HUD ==\n");
			drawn.forEach(text -> out.append("  ").append(plain(text)).append('\n'));
			return out.toString();
		}
		out.append("== Screen ").append(screen.func_231171_q_().getString()).append(" ==\n");
		drawn.forEach(text -> out.append("  ").append(plain(text)).append('\n'));
		out.append("  images: ").append(String.join(" ", host.minecraft().func_110434_K().drawn)).append('\n');
		List<Widget> buttons = screen.getButtons();
		for (int id = 0; id < buttons.size(); id++) {
			Widget button = buttons.get(id);
			if (button.drawn)
				out.append("  button ").append(id).append(": ").append(plain(button.func_230458_i_().getString())).append('\n');
		}
		return out.toString();
	}

	/** The text without its formatting codes. */
	public static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
