// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	ZOMBIE_SPAWN_EGG, DIAMOND
}
