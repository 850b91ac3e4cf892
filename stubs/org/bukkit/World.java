// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	public Item dropItemNaturally(Location location, ItemStack item) {
		// Only prints; Bukkit spawns the item in the world.
		System.out.println("Dropped " + item);
		return new Item();
	}
}
