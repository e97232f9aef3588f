// Stand-in of Forge's registry for the stand-in host: entries by their registry name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<T> {
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	public void register(T value) {
		entries.put(((ForgeRegistryEntry<?>) value).getRegistryName(), value);
	}

	public Map<ResourceLocation, T> getEntries() {
		return entries;
	}
}
