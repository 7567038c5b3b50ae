// Stand-in for the Bukkit server API (not served here): hands each event to the listener methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<Class<?>, List<Map.Entry<Listener, Method>>> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public handler methods are found here, unlike Bukkit.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(Map.entry(listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers.getOrDefault(event.getClass(), List.of())) {
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException e) {
                // Handler exceptions reach the caller here; Bukkit logs them and continues.
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
