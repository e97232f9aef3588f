// Stand-in of the game's client world for the stand-in host: its own copy of the rules, and no server.
package net.minecraft.client.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.IWorldInfo;

public class ClientWorld extends World {
	public ClientWorld() {
		super(new IWorldInfo(), true);
	}

	@Override
	public MinecraftServer func_73046_m() {
		return null;
	}
}
