/*
 * Private messaging for a Bukkit server: /tell sends a whisper to a named online player, and /r
 * answers the last partner. Both commands read and fill one shared map of reply targets. A quit
 * listener drops the leaving player's own entry, and /r drops a stale one when its target is
 * offline. Each whisper is echoed to the sender and the recipient and printed to the console.
 */
package com.elbenix.zeroth.Tell;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Tell extends JavaPlugin {

	/**
	 * Maps each sender to the target /r will use. Keys and values may be the console or players,
	 * and a new whisper overwrites the old entry.
	 */
	public HashMap<CommandSender,CommandSender> replies = new HashMap<CommandSender,CommandSender>();
	
	@Override
	public void onDisable() {
		System.out.println("Better tell disabled.");
	}

	@Override
	public void onEnable() {
		System.out.println("Better tell enabled. (contact admin@mail.example)");
		
		// Removes only the quitting player's own key. Entries that point at that player stay until
		// /r finds them offline.
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_QUIT, new PlayerListener() {
			@Override
			public void onPlayerQuit(PlayerQuitEvent event) {
				//Removes reply target
				if(replies.containsKey(event.getPlayer())) {
					replies.remove(event.getPlayer());
				}
			}
		}, Event.Priority.Normal, this);
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tell")){
			// A target name and at least one word are required; "/tell Bob hi there" builds msg
			// "hi there " with a trailing space.
			if(args.length > 1) {
				Player player = getServer().getPlayer(args[0]);
				//Checks if player exists
				if(player == null) {
					sender.sendMessage(ChatColor.RED + "Player " + args[0] + " not found.");
					return false;
				}
				//Parses chat msg
				String msg = "";
				for(int i = 1; i < args.length; i++) {
					msg += args[i] + " ";
				}
				sender.sendMessage(ChatColor.GRAY + "You whisper to " + player.getName() + ": " + msg); 
				player.sendMessage(ChatColor.GRAY + sender.getName() + " whispers to you: " + msg);
				System.out.println(sender.getName() + " whispered to " + player.getName() + ": " + msg);
				
				//Sets reply targets
				replies.put(sender, player);
				// Setting both directions lets either side use /r next.
				replies.put(player, sender);
				
				return true;
			} 
			else {
				sender.sendMessage(ChatColor.RED + "Usage: /tell [player] [message]");
				return false;
			}
			
			
			
		}
		else if(cmd.getName().equalsIgnoreCase("r")) {
			if(args.length > 0) {
				if(replies.containsKey(sender)){
					
					CommandSender recipient = replies.get(sender);
					//Checks if recipient is online
					if(recipient instanceof Player) {
						if(!((Player)recipient).isOnline()) {
							sender.sendMessage(ChatColor.RED + "Recipient is not online.");
							replies.remove(sender);
							return false;
						}
					}
					//Parses chat msg
					String msg = "";
					// Starts at 0 because /r takes no target argument.
					for(int i = 0; i < args.length; i++) {
						msg += args[i] + " ";
					}
					sender.sendMessage(ChatColor.GRAY + "You whisper to " + recipient.getName() + ": " + msg);
					recipient.sendMessage(ChatColor.GRAY + sender.getName() + " whispers to you: " + msg);
					System.out.println(sender.getName() + " whispered to " + recipient.getName() + ": " + msg);
					
					//Lets the recipient reply to the sender
					replies.put(recipient, sender);
					
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "No one to reply to.");
					return false;
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Usage: /r [message]");
				return false;
			}
		}
		
		return false;
	}
}
