// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {
	private final EntityType type;
	private final Player killer;

	public LivingEntity(EntityType type, Player killer) {
		this.type = type;
		this.killer = killer;
	}

	public EntityType getType() {
		return type;
	}

	public Player getKiller() {
		return killer;
	}

	public Location getLocation() {
		// Carries no coordinates, unlike Bukkit's entity location.
		return new Location();
	}
}
