// Stand-in of the game's saved data store for the stand-in host: one file a name in the world's data folder.
package net.minecraft.world.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
	private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();
	private final File folder;

	public DimensionSavedDataManager(File folder) {
		this.folder = folder;
	}

	@SuppressWarnings("unchecked")
	public <T extends WorldSavedData> T func_215752_a(Supplier<T> defaultSupplier, String name) {
		return (T) loaded.computeIfAbsent(name, n -> {
			T data = defaultSupplier.get();
			File file = new File(folder, n + ".dat");
			if (file.exists()) {
				try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
					data.func_76184_a(CompoundNBT.read(in).func_74775_l("data"));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			return data;
		});
	}

	public void func_212775_b() {
		folder.mkdirs();
		for (Map.Entry<String, WorldSavedData> entry : loaded.entrySet()) {
			if (!entry.getValue().func_76188_b())
				continue;
			CompoundNBT root = new CompoundNBT();
			root.func_218657_a("data", entry.getValue().func_189551_b(new CompoundNBT()));
			// Writes plain uncompressed NBT and throws on failure; the game gzips the file, adds a
			// data version and only logs a failed save.
			try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, entry.getKey() + ".dat")))) {
				root.func_74734_a(out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			entry.getValue().setDirty(false);
		}
	}
}
