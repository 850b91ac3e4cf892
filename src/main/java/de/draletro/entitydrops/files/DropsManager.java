/*
 * Loads a YAML file from the plugin's data folder, first copying the bundled resource there when
 * it is missing; reloadConfig rereads it.
 */
package de.draletro.entitydrops.files;

import de.draletro.entitydrops.organisation.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DropsManager {

	private File file;
	private FileConfiguration config;

	public DropsManager(Main plugin) {
		this(plugin, "drops.yml");
	}

	protected DropsManager(Main plugin, String name) {
		file = new File(plugin.getDataFolder(), name);
		if (!file.exists()) {
			plugin.saveResource(name, false);
		}
		reloadConfig();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Swaps in a new tree, so a configuration fetched earlier keeps the old values.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}
}
