// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public FileConfiguration description;
	private final Map<String, Command> commands = new HashMap<>();

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getString("name");
	}

	public Logger getLogger() {
		// A plain logger by name, not Bukkit's one that prefixes messages with the plugin name.
		return Logger.getLogger(getName());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File("plugins", getName());
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(getDataFolder(), name);
		getDataFolder().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/" + name)) {
			// Skips silently where Bukkit warns that the file exists.
			if (replace || !file.exists()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/* Only the commands that plugin.yml declares */
	public Command getCommand(String name) {
		if (!description.getConfigurationSection("commands").getKeys(false).contains(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, key -> new Command());
	}
}
