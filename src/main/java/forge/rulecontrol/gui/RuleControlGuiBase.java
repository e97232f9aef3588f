package forge.rulecontrol.gui;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.procedures.GRReturnEncryptedProcedure;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * What the mod's windows have alike: the container each builds on both sides from the BlockPos it
 * was opened at, the button message each sends to the server, and the opening of a window.
 */
public class RuleControlGuiBase {
	public abstract static class GuiContainer extends Container {
		public World world;
		public PlayerEntity entity;
		public int x, y, z;

		protected GuiContainer(ContainerType<?> type, int id, PlayerInventory inv, PacketBuffer extraData) {
			super(type, id);
			this.entity = inv.field_70458_d;
			this.world = inv.field_70458_d.field_70170_p;
			if (extraData != null) {
				BlockPos pos = extraData.func_179259_c();
				this.x = pos.func_177958_n();
				this.y = pos.func_177956_o();
				this.z = pos.func_177952_p();
			}
		}

		@Override
		public boolean func_75145_c(PlayerEntity player) {
			return true;
		}
	}

	public abstract static class ButtonMessage {
		protected int buttonID, x, y, z;

		protected ButtonMessage(PacketBuffer buffer) {
			this.buttonID = buffer.readInt();
			this.x = buffer.readInt();
			this.y = buffer.readInt();
			this.z = buffer.readInt();
		}

		protected ButtonMessage(int buttonID, int x, int y, int z) {
			this.buttonID = buttonID;
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public static void buffer(ButtonMessage message, PacketBuffer buffer) {
			buffer.writeInt(message.buttonID);
			buffer.writeInt(message.x);
			buffer.writeInt(message.y);
			buffer.writeInt(message.z);
		}

		public static void handler(ButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> message.handle(context.getSender()));
			context.setPacketHandled(true);
		}

		/** Runs the pressed button's action on the server, for the player that pressed it. */
		protected abstract void handle(PlayerEntity entity);
	}

	/** Opens the window named name for a player on the server; on the client it does nothing. */
	public static void open(Entity entity, String name, IContainerFactory<?> factory, int x, int y, int z) {
		if (entity instanceof ServerPlayerEntity) {
			BlockPos _bpos = new BlockPos(x, y, z);
			NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
				@Override
				public ITextComponent func_145748_c_() {
					return new StringTextComponent(name);
				}

				@Override
				public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
					return factory.create(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
				}
			}, _bpos);
		}
	}

	/** Opens the menu: the alternate one while the world is locked with a password, else the main one. */
	public static void openMenu(PlayerEntity entity, World world, int x, int y, int z) {
		if (GRReturnEncryptedProcedure.executeProcedure(ImmutableMap.of("world", world)))
			open(entity, "RuleControlAlternateMain", RuleControlAlternateMainGui.GuiContainerMod::new, x, y, z);
		else
			open(entity, "RuleControlMain", RuleControlMainGui.GuiContainerMod::new, x, y, z);
	}
}
