// Stand-in of the game's server for the stand-in host: one world, its commands and its players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
	private final Commands commands = new Commands();
	private final List<ServerPlayerEntity> players = new ArrayList<>();
	private ServerWorld overworld;

	public Commands func_195571_aL() {
		return commands;
	}

	public ServerWorld func_71218_a(RegistryKey<World> dimension) {
		return overworld;
	}

	public void setOverworld(ServerWorld overworld) {
		this.overworld = overworld;
	}

	public List<ServerPlayerEntity> getPlayers() {
		return players;
	}
}
