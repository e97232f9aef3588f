// Stand-in of the game's server world for the stand-in host: its saved data lives in the world folder.
package net.minecraft.world.server;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.IWorldInfo;

public class ServerWorld extends World {
	private final MinecraftServer server;
	private final DimensionSavedDataManager savedData;

	public ServerWorld(MinecraftServer server, IWorldInfo worldInfo, File worldFolder) {
		super(worldInfo, false);
		this.server = server;
		this.savedData = new DimensionSavedDataManager(new File(worldFolder, "data"));
	}

	@Override
	public MinecraftServer func_73046_m() {
		return server;
	}

	public ServerWorld func_201672_e() {
		return this;
	}

	public DimensionSavedDataManager func_217481_x() {
		return savedData;
	}
}
