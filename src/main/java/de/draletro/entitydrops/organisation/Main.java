/*
 * Plugin entry point that, on enable, stores itself in the static instance, builds the messages
 * and drops file managers, registers the death listener and the drops command executor, and then
 * tries to hook Vault. The managers and the economy are public fields that the listener and the
 * command read through the plugin reference passed to their constructors.
 */
package de.draletro.entitydrops.organisation;

import de.draletro.entitydrops.commands.DropAdminCommands;
import de.draletro.entitydrops.files.DropsManager;
import de.draletro.entitydrops.files.MessagesManager;
import de.draletro.entitydrops.listeners.DropsListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public MessagesManager messages;
	public DropsManager drops;
	/**
	 * Stays null when Vault is absent or registers no economy provider; the listener tests for
	 * null before depositing money.
	 */
	public Economy economy;
	
	/* Instance */
	public static Main getInstance;

	/* Version */
	private String version = "v1.0";

	@Override
	public void onLoad() {

	}

	@Override
	public void onEnable() {
		
		getInstance = this;

		getLogger().info("Starting lightEggdrops " + version);
		
		/* Generate Config Files */
		getLogger().info("Generating config files ...");
		messages = new MessagesManager(this);
		drops = new DropsManager(this);

		/* Register Drop Events */
		getLogger().info("Register Drop Events ...");
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new DropsListener(this), this);
		
		/* Register Commands */
		getLogger().info("Register commands ...");
		// Needs a drops command declared in the plugin description; otherwise getCommand returns
		// null and enabling fails at this call.
		getCommand("drops").setExecutor(new DropAdminCommands(this));
		
		
		/* Are we able to Hook into Vault */
		getLogger().info("Trying to hook into Vault ...");
		// Without Vault, enabling still finishes and only money rewards are skipped, because the
		// economy field remains null.
		if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
			setupEconomy();
		} else {
			getLogger().warning("Could not find Vault / Economy System !");
			getLogger().warning("Vault reward is now disabled !");
		}

	} 

	@Override
	public void onDisable() {
		
		//Disable
		getLogger().warning("Disable lightEggdrops " + version);
	}

	/**
	 * Looks up Vault's economy provider.
	 * @return whether an economy provider was found
	 */
	private boolean setupEconomy() {
		// Asks the Bukkit services manager for an Economy registration; with none, the economy
		// field keeps its previous value and false is returned.
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		if (economy != null) {
			return true;
		} else {
			return false;
		}
	}
}
