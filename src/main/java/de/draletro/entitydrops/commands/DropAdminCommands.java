/*
 * Handles the admin command for a player sender: with exactly one argument equal to reload (case
 * ignored) and the reload permission, it rereads the drops and messages configurations and
 * confirms with the prefixed reload message.
 */
package de.draletro.entitydrops.commands;

import de.draletro.entitydrops.organisation.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class DropAdminCommands implements CommandExecutor{

		private Main plugin;

	public DropAdminCommands(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

	FileConfiguration msg = this.plugin.messages.getConfig();
	// The prefix text uses & colour codes, which are translated here before being joined to the
	// outgoing message.
	String prefix = ChatColor.translateAlternateColorCodes('&', msg.getString("prefix"));
	// Console and other non-player senders cannot reload; false is returned before any argument is
	// looked at.
	if (!(sender instanceof Player)) {
		return false;
	}
	Player p = (Player) sender;
	

		if((p instanceof Player) && (args.length == 1)){
			
			if(args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("lightentitydrops.admin.reload")) {
				plugin.drops.reloadConfig();
				plugin.messages.reloadConfig();

				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', msg.getString("reload")));
				}
			}

		return false;
			
		}

	return false;
	}
}
