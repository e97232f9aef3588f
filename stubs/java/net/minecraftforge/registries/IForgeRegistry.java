// Stand-in of Forge's registry for the stand-in host, where an entry is known by the object itself: its
// registry name is all that registering gives it.
package net.minecraftforge.registries;

public class IForgeRegistry<T> {
	public void register(T value) {
		if (((ForgeRegistryEntry<?>) value).getRegistryName() == null)
			throw new IllegalArgumentException("Registry entry without a registry name: " + value);
	}
}
