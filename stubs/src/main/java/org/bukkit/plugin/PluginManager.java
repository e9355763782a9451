// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Plug-ins by name, and the event handlers of those that are enabled. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Set<Plugin> disabled = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Adds the plug-in under its name and, for a JavaPlugin, runs its onEnable. */
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        disabled.remove(plugin);
        if (plugin instanceof JavaPlugin) ((JavaPlugin) plugin).onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        disabled.add(plugin);
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return plugins.containsValue(plugin) && !disabled.contains(plugin);
    }

    /** Registers each public method marked @EventHandler that takes one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
        // A stable sort: LOWEST to MONITOR, in registration order within a priority.
        handlers.sort(Comparator.comparing(handler -> handler.method.getAnnotation(EventHandler.class).priority()));
    }

    /** Calls the handlers for the event from LOWEST to MONITOR; ignoreCancelled ones skip a cancelled event. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (disabled.contains(handler.plugin) || !handler.method.getParameterTypes()[0].isInstance(event)
                    || (handler.method.getAnnotation(EventHandler.class).ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled())) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(),
                        e.getCause() == null ? e : e.getCause());
            }
        }
    }
}
