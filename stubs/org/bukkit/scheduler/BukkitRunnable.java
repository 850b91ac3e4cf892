// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> TASKS = new ArrayList<>();
	private long wait;
	private long period;
	private boolean cancelled;

	/**
	 * Queued for runTicks on the caller's thread, not run asynchronously as in Bukkit.
	 */
	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		TASKS.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/* Runs the server's ticks until no task is left */
	public static void runTicks() throws InterruptedException {
		while (!TASKS.isEmpty()) {
			Thread.sleep(50);
			for (BukkitRunnable task : new ArrayList<>(TASKS)) {
				if (--task.wait < 0) {
					task.wait = task.period - 1;
					task.run();
				}
			}
			TASKS.removeIf(task -> task.cancelled);
		}
	}
}
