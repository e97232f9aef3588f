// Stand-in of Forge's side marker for the stand-in host, which runs both sides in one process.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
