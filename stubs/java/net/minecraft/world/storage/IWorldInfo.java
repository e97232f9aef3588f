// Stand-in of the game's world info for the stand-in host: the world's rules and its day time.
package net.minecraft.world.storage;

import net.minecraft.world.GameRules;

public class IWorldInfo {
	private final GameRules gameRules = new GameRules();
	private long dayTime;

	public GameRules func_82574_x() {
		return gameRules;
	}

	public long func_76073_f() {
		return dayTime;
	}

	public void func_76068_b(long dayTime) {
		this.dayTime = dayTime;
	}
}
