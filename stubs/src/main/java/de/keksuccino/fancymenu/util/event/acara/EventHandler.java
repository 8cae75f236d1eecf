// Stand-in for FancyMenu's EventHandler (listeners per event class, called highest priority first).
package de.keksuccino.fancymenu.util.event.acara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class EventHandler {
	public static final EventHandler INSTANCE = new EventHandler();

	private record Listener(Consumer<Object> consumer, int priority) {
	}

	private final Map<Class<?>, List<Listener>> listeners = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> void registerListener(Consumer<T> listener, Class<T> eventClass, int priority) {
		List<Listener> list = listeners.computeIfAbsent(eventClass, c -> new ArrayList<>());
		list.add(new Listener((Consumer<Object>) listener, priority));
		// A stable sort keeps registration order among equal priorities.
		list.sort(Comparator.comparingInt(Listener::priority).reversed());
	}

	public void postEvent(Object event) {
		for (Listener listener : List.copyOf(listeners.getOrDefault(event.getClass(), List.of()))) {
			listener.consumer().accept(event);
		}
	}
}
