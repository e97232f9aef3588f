// Stand-in of the game's tag type for the stand-in host.
package net.minecraft.nbt;

public interface INBT {
}
