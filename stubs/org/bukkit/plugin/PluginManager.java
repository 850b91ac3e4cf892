// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	/* Enables the plug-in that a plugin.yml describes, a bare one where it names no main class */
	public JavaPlugin enablePlugin(Map<String, Object> description) throws ReflectiveOperationException {
		Object main = description.get("main");
		JavaPlugin plugin = main == null ? new JavaPlugin()
				: (JavaPlugin) Class.forName((String) main).getConstructor().newInstance();
		plugin.description = new FileConfiguration(description);
		plugins.put(plugin.getName(), plugin);
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin is ignored.
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Sees only public handlers and ignores priority, where Bukkit also finds private
				// ones and orders by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
}
