// Stand-in for Vault's economy.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public void depositPlayer(Player player, double amount) {
		double balance = balances.merge(player.getName(), amount, Double::sum);
		// Prints each balance, which Vault does not.
		System.out.println(player.getName() + "'s balance is " + balance);
	}
}
