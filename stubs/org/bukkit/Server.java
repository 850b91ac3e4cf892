// Stand-in for the Minecraft server: starts Vault and the plug-in, then plays Steve from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	private Economy economy;

	/* Lines: op, kill <entity type>, or a command */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		Server server = Bukkit.server = new Server();
		PluginManager pm = server.pluginManager;
		if (!Arrays.asList(args).contains("--no-vault")) {
			server.economy = new Economy();
			pm.enablePlugin(Map.of("name", "Vault"));
		}
		JavaPlugin plugin = pm.enablePlugin(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
		Player steve = new Player("Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			Command command = plugin.getCommand(words[0]);
			if (words[0].equals("op")) {
				steve.setOp(true);
			} else if (words[0].equals("kill")) {
				pm.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1].toUpperCase()), steve)));
			} else if (command != null) {
				command.execute(steve, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			BukkitRunnable.runTicks();
		}
		plugin.onDisable();
	}

	/* The server is its own services manager */
	public Server getServicesManager() {
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Casts the one economy to whatever class is asked for, so any other service throws, where
		// Bukkit gives null.
		return economy == null ? null : new RegisteredServiceProvider<>(service.cast(economy));
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Only prints and returns true; Bukkit would run the command and report whether one
		// matched.
		System.out.println("Server ran: " + commandLine);
		return true;
	}
}
