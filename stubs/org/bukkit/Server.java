// Stand-in for the Minecraft server: it loads plugin.yml's plug-in, then runs the input's lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// Every player who joined, by lower-case name
	Map<String, Player> players = new HashMap<>();
	PlayerListener quitListener;

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores type, priority and plugin, whereas Bukkit keeps
	 * every registered listener.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		quitListener = listener;
	}

	/**
	 * Matches only the exact name, ignoring case, whereas Bukkit's getPlayer also matches a name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.server = server;
		plugin.onEnable();
		CommandSender console = new CommandSender("console");
		for(Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().trim().split(" +");
			String name = words[0];
			CommandSender sender = name.equals("console") ? console : server.getPlayer(name);
			String verb = words.length > 1 ? words[1] : "";
			if(verb.equals("joins")) {
				server.players.computeIfAbsent(name.toLowerCase(), key -> new Player(name)).online = true;
			}
			else if(verb.equals("quits") && sender instanceof Player) {
				((Player) sender).online = false;
				server.quitListener.onPlayerQuit(new PlayerQuitEvent((Player) sender));
			}
			else if(sender != null && verb.startsWith("/") && commands.containsKey(verb.substring(1))) {
				String label = verb.substring(1);
				if(!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(commands.get(label).get("usage"));
				}
			}
		}
		plugin.onDisable();
	}
}
