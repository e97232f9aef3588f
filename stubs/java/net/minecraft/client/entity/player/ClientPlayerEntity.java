// Stand-in of the game's client-side player for the stand-in host.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

import standin.Host;

public class ClientPlayerEntity extends PlayerEntity {
	public ClientPlayerEntity(ClientWorld world, String name) {
		super(world, name);
	}

	@Override
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		// actionBar is ignored, so unlike the game even action-bar messages land in chat.
		Minecraft.func_71410_x().chat(message);
	}

	@Override
	public void func_71053_j() {
		field_71070_bA = null;
		Minecraft.func_71410_x().func_147108_a(null);
		Host.current().toServerCloseContainer();
	}
}
