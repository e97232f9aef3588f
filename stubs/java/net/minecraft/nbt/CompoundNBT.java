// Stand-in of the game's named tag for the stand-in host: doubles, booleans, strings and nested tags,
// written to and read from a stream in a plain typed form of its own.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundNBT implements INBT {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void func_74780_a(String key, double value) {
		tags.put(key, value);
	}

	public double func_74769_h(String key) {
		Object value = tags.get(key);
		// Only a stored double counts; the game's getter also reads other numeric tags, which give
		// 0 in this stub.
		return value instanceof Double ? (Double) value : 0;
	}

	public void func_74757_a(String key, boolean value) {
		tags.put(key, value);
	}

	public boolean func_74767_n(String key) {
		// Booleans are stored as their own values; the game stores a byte tag and treats any
		// non-zero byte as true.
		return Boolean.TRUE.equals(tags.get(key));
	}

	public void func_74778_a(String key, String value) {
		tags.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = tags.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void func_218657_a(String key, CompoundNBT value) {
		tags.put(key, value);
	}

	public CompoundNBT func_74775_l(String key) {
		Object value = tags.get(key);
		return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
	}

	public Set<String> func_150296_c() {
		return tags.keySet();
	}

	public void func_74734_a(DataOutput output) throws IOException {
		output.writeInt(tags.size());
		for (Map.Entry<String, Object> entry : tags.entrySet()) {
			Object value = entry.getValue();
			output.writeUTF(entry.getKey());
			if (value instanceof Double) {
				output.writeByte(6);
				output.writeDouble((Double) value);
			} else if (value instanceof Boolean) {
				output.writeByte(1);
				output.writeBoolean((Boolean) value);
			} else if (value instanceof String) {
				output.writeByte(8);
				output.writeUTF((String) value);
			} else {
				output.writeByte(10);
				((CompoundNBT) value).func_74734_a(output);
			}
		}
	}

	public static CompoundNBT read(DataInput input) throws IOException {
		CompoundNBT nbt = new CompoundNBT();
		for (int count = input.readInt(); count > 0; count--) {
			String key = input.readUTF();
			byte type = input.readByte();
			nbt.tags.put(key, type == 6 ? (Object) input.readDouble() : type == 1 ? (Object) input.readBoolean() : type == 8 ? input.readUTF() : read(input));
		}
		return nbt;
	}
}
