// Stand-in of the game's block face for the stand-in host: the side a capability is asked from.
package net.minecraft.util;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
