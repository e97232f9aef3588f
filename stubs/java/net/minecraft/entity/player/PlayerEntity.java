// Stand-in of the game's player for the stand-in host: its hunger, its inventory and the container it has open.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends Entity {
	public final PlayerInventory field_71071_by = new PlayerInventory(this);
	private final FoodStats foodStats = new FoodStats();
	public Container field_71070_bA;

	public PlayerEntity(World world, String name) {
		super(world);
		this.name = name;
	}

	public FoodStats func_71024_bL() {
		return foodStats;
	}

	public abstract void func_146105_b(ITextComponent message, boolean actionBar);

	public abstract void func_71053_j();
}
