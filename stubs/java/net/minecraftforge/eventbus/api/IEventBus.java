// Stand-in of Forge's event bus for the stand-in host: @SubscribeEvent methods of a class (static) or of an
// object, called in order of priority with each event whose type they take.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * A class here, not an interface as in Forge, and with no addListener or unregister.
 */
public class IEventBus {
	private final List<Listener> listeners = new ArrayList<>();

	public void register(Object target) {
		boolean isClass = target instanceof Class;
		for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass)
				continue;
			method.setAccessible(true);
			Type parameter = method.getGenericParameterTypes()[0];
			listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0],
					parameter instanceof ParameterizedType ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null, event -> {
						try {
							method.invoke(isClass ? null : target, event);
						} catch (InvocationTargetException e) {
							throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					}));
		}
		listeners.sort(Comparator.comparing(l -> l.priority));
	}

	public boolean post(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			if (!listener.eventType.isInstance(event))
				continue;
			if (listener.genericType != null && event instanceof GenericEvent && !sameType(listener.genericType, ((GenericEvent<?>) event).getGenericType()))
				continue;
			listener.consumer.accept(event);
		}
		// Always false: no event can be cancelled here, while Forge returns true for a cancelled
		// event.
		return false;
	}

	private static boolean sameType(Type wanted, Type given) {
		Type raw = wanted instanceof ParameterizedType ? ((ParameterizedType) wanted).getRawType() : wanted;
		return raw.equals(given);
	}

	private static class Listener {
		final EventPriority priority;
		final Class<?> eventType;
		final Type genericType;
		final Consumer<Event> consumer;

		Listener(EventPriority priority, Class<?> eventType, Type genericType, Consumer<Event> consumer) {
			this.priority = priority;
			this.eventType = eventType;
			this.genericType = genericType;
			this.consumer = consumer;
		}
	}
}
