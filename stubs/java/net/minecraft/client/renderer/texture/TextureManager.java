// Stand-in of the game's texture manager for the stand-in host: binding a texture that the resources lack
// is logged and remembered, and what is drawn with the bound texture is recorded.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Set<ResourceLocation> missing = new LinkedHashSet<>();
	private ResourceLocation bound;
	public final List<String> drawn = new ArrayList<>();

	public void func_110577_a(ResourceLocation resource) {
		bound = resource;
		String path = "/assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
		if (TextureManager.class.getResource(path) == null && missing.add(resource))
			LOGGER.warn("Missing texture: " + resource);
	}

	/** Records that the bound texture was drawn at x, y in the current frame. */
	public void blit(int x, int y) {
		String path = bound == null ? "none" : bound.func_110623_a();
		drawn.add(path.substring(path.lastIndexOf('/') + 1).replace(".png", "") + "(" + x + "," + y + ")");
	}

	public Set<ResourceLocation> getMissing() {
		return missing;
	}
}
