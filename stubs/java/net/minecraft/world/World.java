// Stand-in of the game's world for the stand-in host: its rules, its day time and which side it is on.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.IWorldInfo;

public abstract class World implements IWorld {
	public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>(new ResourceLocation("overworld"));
	public final boolean field_72995_K;
	protected final IWorldInfo worldInfo;

	protected World(IWorldInfo worldInfo, boolean isRemote) {
		this.worldInfo = worldInfo;
		this.field_72995_K = isRemote;
	}

	@Override
	public IWorldInfo func_72912_H() {
		return worldInfo;
	}

	@Override
	public boolean func_201670_d() {
		return field_72995_K;
	}

	public GameRules func_82736_K() {
		return worldInfo.func_82574_x();
	}

	public abstract MinecraftServer func_73046_m();

	/** Every block of the stand-in's single world counts as loaded. */
	public boolean func_195588_v(BlockPos pos) {
		return true;
	}
}
