// Stand-in of Forge's paths for the stand-in host: the game folder is the one the host was started in.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	GAMEDIR;

	private Path path = Paths.get(".").toAbsolutePath().normalize();

	public Path get() {
		return path;
	}

	public void set(Path path) {
		this.path = path;
	}
}
