// Stand-in of Forge's capability manager for the stand-in host: a registered capability is set into every
// static field of the loaded mod classes marked @CapabilityInject with its type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum CapabilityManager {
	INSTANCE;

	private final List<Field> injections = new ArrayList<>();

	public void scan(Class<?> clazz) {
		for (Field field : clazz.getDeclaredFields())
			if (Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(CapabilityInject.class))
				injections.add(field);
	}

	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		Capability<T> capability = new Capability<>(factory);
		for (Field field : injections) {
			if (field.getAnnotation(CapabilityInject.class).value() != type)
				continue;
			try {
				field.setAccessible(true);
				field.set(null, capability);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
