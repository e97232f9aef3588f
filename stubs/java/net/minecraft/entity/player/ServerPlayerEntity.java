// Stand-in of the game's server-side player for the stand-in host: what it is sent goes to the client
// through the host's connection.
package net.minecraft.entity.player;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

import standin.Host;

public class ServerPlayerEntity extends PlayerEntity {
	public int permissionLevel = 4;
	public int currentWindowId;

	public ServerPlayerEntity(ServerWorld world, String name) {
		super(world, name);
	}

	@Override
	protected int getPermissionLevel() {
		return permissionLevel;
	}

	@Override
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		Host.current().toClientChat(message);
	}

	@Override
	public void func_145747_a(ITextComponent message) {
		func_146105_b(message, false);
	}

	@Override
	public void func_71053_j() {
		field_71070_bA = null;
		Host.current().toClientCloseScreen();
	}
}
