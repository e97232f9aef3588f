// Stand-in of Forge's network hooks for the stand-in host: opening a window builds the server container,
// then the client's container from the extra data and its screen.
package net.minecraftforge.fml.network;

import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayer;

import standin.Host;

public class NetworkHooks {
	public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, BlockPos pos) {
		if (player instanceof FakePlayer)
			return;
		int windowId = ++player.currentWindowId;
		Container container = containerSupplier.createMenu(windowId, player.field_71071_by, player);
		if (container == null)
			return;
		player.field_71070_bA = container;
		PacketBuffer extraData = new PacketBuffer(Unpooled.buffer()).func_179255_a(pos);
		Host.current().toClientOpenScreen(container.func_216957_a(), windowId, containerSupplier.func_145748_c_(), extraData);
	}
}
