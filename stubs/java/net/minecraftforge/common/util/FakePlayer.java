// Stand-in of Forge's fake player for the stand-in host: a server player with no client behind it.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class FakePlayer extends ServerPlayerEntity {
	public FakePlayer(ServerWorld world, String name) {
		super(world, name);
	}

	@Override
	public void func_146105_b(ITextComponent message, boolean actionBar) {
	}

	@Override
	public void func_71053_j() {
		field_71070_bA = null;
	}
}
