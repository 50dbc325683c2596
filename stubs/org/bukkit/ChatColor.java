// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	RED, GRAY;

	@Override
	public String toString() {
		return this == RED ? "\u00a7c" : "\u00a77";
	}
}
