// Stand-in of the game's window for the stand-in host: a fixed scaled size.
package net.minecraft.client;

public class MainWindow {
	public int func_198107_o() {
		return 427;
	}

	public int func_198087_p() {
		return 240;
	}
}
