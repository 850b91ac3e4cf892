// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/* An op has every permission */
	public boolean hasPermission(String permission) {
		// A non-op has none here, while Bukkit grants any permission defaulting to true to all.
		return op;
	}

	public World getWorld() {
		return new World();
	}

	public void sendMessage(String message) {
		print("message " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		print("title " + title + " / " + subtitle);
	}

	public void playEffect(EntityEffect effect) {
		print("effect " + effect);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound);
	}

	public void giveExp(int amount) {
		print("exp " + amount);
	}

	private void print(String line) {
		System.out.println(name + " gets " + line);
	}
}
