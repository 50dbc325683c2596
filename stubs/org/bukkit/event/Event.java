// Stand-in for Bukkit's event types and priorities.
package org.bukkit.event;

public class Event {
	public enum Type { PLAYER_QUIT }

	public enum Priority { Normal }
}
