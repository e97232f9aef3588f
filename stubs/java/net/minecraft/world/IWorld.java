// Stand-in of the game's world view for the stand-in host.
package net.minecraft.world;

import net.minecraft.world.storage.IWorldInfo;

public interface IWorld {
	IWorldInfo func_72912_H();

	boolean func_201670_d();
}
