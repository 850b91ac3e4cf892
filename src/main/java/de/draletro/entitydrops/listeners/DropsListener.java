/*
 * Rewards a player for killing configured entities. On each death with a player killer, every
 * top-level entry under drops is checked, and an enabled entry naming the dead entity's type rolls
 * its chance. On success it drops a spawn egg, then optionally plays a totem effect and a sound,
 * gives experience, deposits Vault money, runs console commands, drops named items and plays a
 * timed title animation. Experience, money, each command and each item roll their own further
 * chance. Both configurations are fetched on every event, so a reload applies from the next death.
 */
package de.draletro.entitydrops.listeners;

import de.draletro.entitydrops.organisation.Main;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DropsListener implements Listener {
	private Main plugin;

	public DropsListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {

		FileConfiguration drops = this.plugin.drops.getConfig();
		FileConfiguration msg = this.plugin.messages.getConfig();

		Player p = e.getEntity().getKiller();
		// Rewards go to the killing player only
		if (p == null) {
			return;
		}
		EntityType entityType = e.getEntity().getType();
		// Turns the enum name into readable text for messages, for example ZOMBIE_VILLAGER becomes
		// Zombie Villager.
		String entityName = WordUtils.capitalizeFully(entityType.toString().replace("_", " "));
		String prefix = ChatColor.translateAlternateColorCodes('&', msg.getString("prefix"));

		// Only direct children of the drops section are read, so the section must exist and each
		// child is one drop entry.
		for (String path : drops.getConfigurationSection("drops").getKeys(false)) {
			// The entity name is converted before enable is tested, so even a disabled entry must
			// hold a valid EntityType constant name, or valueOf throws.
			if (entityType.equals(EntityType.valueOf(drops.getString("drops." + path + ".entity")))
					&& drops.getBoolean("drops." + path + ".enable")) {

				// The roll lies in [0, 100) and passes when it is at most the configured percent:
				// a chance of 25 passes about a quarter of the time, and 100 always passes.
				double chance = ThreadLocalRandom.current().nextDouble(0, 100);
				double percent = drops.getDouble("drops." + path + ".chance");

				if (chance <= percent) {

					Location dropLocation = e.getEntity().getLocation();
					// The configured egg type gets _SPAWN_EGG appended, so ZOMBIE yields
					// ZOMBIE_SPAWN_EGG; the result must be a Material constant.
					Material dropEgg = Material
							.valueOf(drops.getString("drops." + path + ".eggs.eggType") + "_SPAWN_EGG");
					int dropAmount = drops.getInt("drops." + path + ".eggs.amount");

					String soundName = drops.getString("drops." + path + ".sound.typ");
					int volume = drops.getInt("drops." + path + ".sound.volume");
					int pitch = drops.getInt("drops." + path + ".sound.pitch");

					int expAmount = drops.getInt("drops." + path + ".exp.amount");

					int vaultAmount = drops.getInt("drops." + path + ".vault.amount");

					String titleLower = ChatColor
							.translateAlternateColorCodes('&', msg.getString("dropTitleLower"));

					// Item drop
					Item eggDrop = p.getWorld().dropItemNaturally(dropLocation, new ItemStack(dropEgg, dropAmount));
					// A small upward push makes the egg pop up from the corpse's position.
					eggDrop.setVelocity(new Vector(0, .3, 0));

					// Effects
					if (drops.getBoolean("drops." + path + ".effects")) {
						p.playEffect(EntityEffect.TOTEM_RESURRECT);
					}

					// PlaySound
					if (drops.getBoolean("drops." + path + ".sound.enable")) {
						// The sound name must be a Sound constant; volume and pitch are read as
						// whole numbers.
						p.playSound(dropLocation, Sound.valueOf(soundName), volume, pitch);
					}

					// Drop EXP
					if (drops.getBoolean("drops." + path + ".exp.enable")) {
						// This roll is independent of the entry roll, so experience needs both to
						// pass.
						double expChance = ThreadLocalRandom.current().nextDouble(0, 100);
						double expPercent = drops.getDouble("drops." + path + ".exp.chance");

						if (expChance <= expPercent) {
							p.giveExp(expAmount);

							p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
									msg.getString("getEXP").replace("#amount#", String.valueOf(expAmount))
											.replace("#entity-name#", entityName)));
						}
					}

					// Drop Vault
					if (drops.getBoolean("drops." + path + ".vault.enable") && this.plugin.economy != null) {

						// Reached only when Vault provided an economy, since the economy field is
						// null otherwise.
						double vaultChance = ThreadLocalRandom.current().nextDouble(0, 100);
						double vaultPercent = drops.getDouble("drops." + path + ".vault.chance");

						if (vaultChance <= vaultPercent) {
							
							this.plugin.economy.depositPlayer(p, vaultAmount);

							p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
									msg.getString("getVault").replace("#amount#", String.valueOf(vaultAmount))
											.replace("#entity-name#", entityName)));
						}
					}

					// Drop Command
					if (drops.getBoolean("drops." + path + ".commands.enable")) {

						// Each entry has the form command;chance, for example give %player%
						// diamond 1;50 runs at 50 percent. A non-numeric chance prints a stack
						// trace and skips that entry only.
						for (String input : drops.getStringList("drops." + path + ".commands.list")) {
							String[] arrInput = input.split(";");
							double cmdChance = ThreadLocalRandom.current().nextDouble(0, 100);

							try {
								double cmdPercent = Double.valueOf(arrInput[1]);
								String command = arrInput[0];

								if (cmdChance <= cmdPercent) {
									// Runs as the console, with %player% replaced by the killer's
									// name.
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
											command.replace("%player%", p.getName()));
								}

							} catch (NumberFormatException ex) {
								ex.printStackTrace();
							}
						}
					}

					// Drop Item
					if (drops.getBoolean("drops." + path + ".items.enable")) {

						// Each entry has the form MATERIAL;amount;chance;name, for example
						// DIAMOND;2;10;&bGem drops two diamonds at 10 percent, labelled 2x Gem.
						for (String input : drops.getStringList("drops." + path + ".items.list")) {
							String[] arrInput = input.split(";");
							// The material is resolved outside the try, so an unknown material
							// name is not caught by the number-format handler.
							Material itemMaterial = Material.valueOf(arrInput[0]);

							try {
								int itemAmount = Integer.valueOf(arrInput[1]);

								double itemChance = ThreadLocalRandom.current().nextDouble(0, 100);
								double itemPercent = Double.valueOf(arrInput[2]);

								if (itemChance <= itemPercent) {

									Item itemDrop = p.getWorld().dropItemNaturally(dropLocation,
											new ItemStack(itemMaterial, itemAmount));
									itemDrop.setVelocity(new Vector(0, .3, 0));
									// Name and HoloItem
									String customItemName = ChatColor
											.translateAlternateColorCodes('&', arrInput[3]);
									itemDrop.setCustomName(String.valueOf(itemAmount) + "x " + customItemName);
									itemDrop.setCustomNameVisible(true);

									// Format Material to String
									String materialStringFormated = WordUtils
											.capitalizeFully(itemMaterial.toString().replace("_", " "));

									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
											msg.getString("getItems")
													.replace("#item-name#", materialStringFormated)
													.replace("#amount#", String.valueOf(itemAmount))
													.replace("#entity-name#", entityName)));

								}

							} catch (NumberFormatException ex) {
								ex.printStackTrace();
							}
						}
					}

					// Title
					if (drops.getBoolean("drops." + path + ".title.enable")) {

						// Each string in this list is one frame of the title animation, shown in
						// order.
						List<String> titleAnimation = msg.getStringList("droptTitleAnimation");
					
						// Uses the main entry roll, not the configured percent, rounded to two
						// places: a roll of 12.3456 shows as 12.35 in #percent#.
						BigDecimal bd = new BigDecimal(chance).setScale(2, RoundingMode.HALF_UP);
						
						int fadeIn = drops.getInt("drops." + path + ".title.fadeIn");
						int fadeOut = drops.getInt("drops." + path + ".title.fadeOut");
						int stay = drops.getInt("drops." + path + ".title.stay");
						int speed = drops.getInt("drops." + path + ".title.speed");
						double roundedChance = bd.doubleValue();
						

						// Starts at once and repeats every speed ticks, sending the frame at count
						// and cancelling after the last one; three frames at speed 5 show at ticks
						// 0, 5 and 10. An empty frame list makes the first get throw.
						new BukkitRunnable() {
							int count = 0;

							@Override
							public void run() {

								// Frames swap & straight for the formatting character, while the
								// lower line was already colour-translated earlier.
								p.sendTitle(titleAnimation.get(count).replace("&", "§"), titleLower
										.replace("#entity-name#", entityName)
										.replace("#percent#", String.valueOf(roundedChance)),
										fadeIn, (stay +1), (fadeOut +1));
										
								if (count >= 0) {
								count++;
								}
								if (count >= titleAnimation.size()) {
									this.cancel();
								}
							}
						}.runTaskTimerAsynchronously(plugin, 0, speed);
					}

				}
			}
		}
	}
}
