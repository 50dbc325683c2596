/*
 * Runs the stub server on scripted input lines and checks what it prints for /tell and /r: a
 * whisper, an unknown recipient, a reply to the console, and replies after a quit.
 */
package com.elbenix.zeroth.Tell;

import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class TellTest {

	/**
	 * Feeds the lines to Server.main as stdin and captures what the senders print, putting the
	 * real stdout back before decoding.
	 */
	private String run(String lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	@Test
	public void tell() throws Exception {
		// dave never joined, so the usage line expected after the error is the one the stub server
		// prints when onCommand returns false.
		String out = run("alice joins\nbob joins\nalice /tell bob hi there\nalice /tell dave hi\n");
		assertTrue(out.contains("[bob] " + GRAY + "alice whispers to you: hi there \n"));
		assertTrue(out.contains("[alice] " + RED + "Player dave not found.\n[alice] /tell [player] [message]\n"));
	}

	@Test
	public void reply() throws Exception {
		String out = run("alice joins\nconsole /tell alice notice\nalice /r thanks\n");
		assertTrue(out.contains("[console] " + GRAY + "alice whispers to you: thanks \n"));
	}

	@Test
	public void quit() throws Exception {
		// Bob's reply fails because alice is offline, and alice's own reply target is expected to
		// stay cleared after she rejoins.
		String out = run("alice joins\nbob joins\nalice /tell bob hi\nalice quits\nbob /r wait\nalice joins\nalice /r back\n");
		assertTrue(out.contains("[bob] " + RED + "Recipient is not online.\n"));
		assertTrue(out.contains("[alice] " + RED + "No one to reply to.\n"));
	}
}
