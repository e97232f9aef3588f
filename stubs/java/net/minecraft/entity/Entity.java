// Stand-in of the game's entity for the stand-in host: a position in a world, Forge's persistent data and
// the capabilities attached to it.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class Entity implements ICommandSource {
	public World field_70170_p;
	private double posX, posY, posZ;
	private final CompoundNBT persistentData = new CompoundNBT();
	private final List<ICapabilityProvider> capabilities = new ArrayList<>();
	protected String name = "entity";

	public Entity(World world) {
		this.field_70170_p = world;
	}

	public double func_226277_ct_() {
		return posX;
	}

	public double func_226278_cu_() {
		return posY;
	}

	public double func_226281_cx_() {
		return posZ;
	}

	public void func_70107_b(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
	}

	public CompoundNBT getPersistentData() {
		return persistentData;
	}

	public void addCapability(ICapabilityProvider provider) {
		capabilities.add(provider);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	protected int getPermissionLevel() {
		return 0;
	}

	public CommandSource func_195051_bN() {
		// Rotation is fixed here, while the game passes the entity's own pitch and yaw.
		return new CommandSource(this, new Vector3d(posX, posY, posZ), Vector2f.field_189974_a,
				field_70170_p instanceof ServerWorld ? (ServerWorld) field_70170_p : null, getPermissionLevel(), name, new StringTextComponent(name),
				field_70170_p.func_73046_m(), this);
	}

	@Override
	public void func_145747_a(ITextComponent message) {
	}

	@Override
	public String toString() {
		// Unlike the game, this leaves out the entity id after the name, prints a fixed server
		// level name instead of the saved world's name, and fails on a null world.
		return String.format("%s['%s', l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), name, field_70170_p.field_72995_K ? "ClientLevel" : "ServerLevel[world]",
				posX, posY, posZ);
	}
}
