/*
 * Reuses the same copy-then-load cycle for messages.yml.
 */
package de.draletro.entitydrops.files;

import de.draletro.entitydrops.organisation.Main;

public class MessagesManager extends DropsManager {

	public MessagesManager(Main plugin) {
		super(plugin, "messages.yml");
	}
}
