// Stand-in for Bukkit's player, online until they quit.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public boolean online = true;

	public Player(String name) {
		super(name);
	}

	public boolean isOnline() {
		return online;
	}
}
