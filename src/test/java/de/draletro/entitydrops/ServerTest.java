/*
 * Drives Server.main with scripted input lines as the player's actions, then checks its captured
 * standard output or the files under the data folder. Before each test both files are deleted, and
 * System.in and System.out are reassigned for each run.
 */
package de.draletro.entitydrops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/* Runs the plug-in on the stand-in server, as Steve */
public class ServerTest {
	private final Path drops = Path.of("plugins/lightEntityDrops/drops.yml");
	private final Path messages = Path.of("plugins/lightEntityDrops/messages.yml");

	/**
	 * Output is restored even when main throws; input stays on the given stream.
	 */
	private String run(InputStream input, String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(input);
		System.setOut(new PrintStream(out));
		try {
			Server.main(args);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	private static InputStream lines(String lines) {
		return new ByteArrayInputStream(lines.getBytes());
	}

	/* The shipped drops.yml with every chance 100 */
	private void sureDrops() throws IOException {
		// writeString fails without the folder, which may not exist before the first run.
		drops.getParent().toFile().mkdirs();
		// For example chance: 25 becomes chance: 100, and every ;50 becomes ;100.
		Files.writeString(drops, Files.readString(Path.of("classes/drops.yml")).replaceAll("chance: \\d+", "chance: 100")
				.replace(";50", ";100"));
	}

	@Before
	public void clean() throws IOException {
		Files.deleteIfExists(drops);
		Files.deleteIfExists(messages);
	}

	@Test
	public void enablingWritesTheDefaultFiles() throws Exception {
		run(lines(""));
		assertTrue(Files.exists(drops) && Files.exists(messages));
	}

	@Test
	public void reloadNeedsThePermissionAndReadsTheFilesAgain() throws Exception {
		// Reading this rewrites messages.yml and reports end at once, so the rewrite comes only
		// when the reader needs bytes past the first two lines.
		InputStream edit = new InputStream() {
			@Override
			public int read() throws IOException {
				Files.writeString(messages, "prefix: ''\nreload: Fresh");
				return -1;
			}
		};
		// Five command lines must yield just these two replies: the shipped reload text, then the
		// edited one with its empty prefix.
		assertEquals("Steve gets message §8[§6Drops§8] §aReloaded.\nSteve gets message Fresh\n",
				run(new SequenceInputStream(lines("drops reload\nop\n"),
						new SequenceInputStream(edit, lines("drops reload\ndrops\ndrops foo\ndrops reload\n")))));
	}

	@Test
	public void onlyANamedMobGivesEveryReward() throws Exception {
		sureDrops();
		String out = run(lines("kill pig\nkill zombie\n"));
		// The pig is killed first, so any output from it would break this prefix.
		assertTrue(out.startsWith("Dropped 1x ZOMBIE_SPAWN_EGG"));
		for (String line : new String[] {"effect TOTEM_RESURRECT", "sound ENTITY_PLAYER_LEVELUP", "exp 10",
				"+10 exp from a Zombie", "balance is 100.0", "+100$", "ran: say Steve found a zombie egg", "2x DIAMOND",
				"named 2x §bZombie Diamond", "+2x Diamond", "title §e> / §7Zombie egg at", "title §6>> Egg <<"}) {
			// A failure names the missing fragment.
			assertTrue(line, out.contains(line));
		}
	}

	@Test
	public void withoutVaultTheOtherRewardsStillCome() throws Exception {
		sureDrops();
		String out = run(lines("kill zombie\n"), "--no-vault");
		assertTrue(!out.contains("balance") && out.contains("ran: say") && out.contains("title §6>> Egg <<"));
	}
}
