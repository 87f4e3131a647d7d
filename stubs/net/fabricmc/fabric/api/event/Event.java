// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	@SuppressWarnings("unchecked")
	public Event(final Class<T> type) {
		// Always returns null; Fabric events define their own invoker.
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T listener : listeners) {
				method.invoke(listener, args);
			}
			return null;
		});
	}

	public void register(final T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
