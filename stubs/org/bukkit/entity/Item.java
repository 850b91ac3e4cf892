// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Item {

	/**
	 * Empty, so the velocity is dropped, unlike Bukkit.
	 */
	public void setVelocity(Vector velocity) {
	}

	public void setCustomName(String name) {
		System.out.println("Item named " + name);
	}

	public void setCustomNameVisible(boolean visible) {
	}
}
