package me.dalnoza.PTerrain;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	private Logger log = Logger.getLogger("Minecraft");

	public void onEnable() {
		logMessage("enabled");
	}

	public void onDisable() {
		logMessage("disabled");
	}

	public void logMessage(String msg){
		PluginDescriptionFile pdFile = this.getDescription();
		// Output looks like "<name> <version>:enabled." with no space after the colon.
		log.info(pdFile.getName() + " "+pdFile.getVersion()+ ":" + msg +".");
	}
	
	/**
	 * Bukkit calls this for worlds that name this plugin as their generator. worldName and uid are
	 * ignored, so each call returns a new, identical generator.
	 */
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String uid) {
		return new pTerrainGenerator(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(cmd.getName().equalsIgnoreCase("pt")){
			//this is always for 'pt'
			if(args.length < 1){ //nothing after 'pt'
				sender.sendMessage(ChatColor.RED + "Error in command");
				sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt help " + ChatColor.GREEN + "for help");
				return true;
			}
			// Exactly one argument is accepted, which keeps the args[0] lookups below in range.
			if(args.length > 1){ //too many arguments
				sender.sendMessage(ChatColor.RED + "Error in command");
				sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt help " + ChatColor.GREEN + "for help");
				return true;
			}
			if(args[0].equalsIgnoreCase("help")){ //handling for help
				sender.sendMessage(ChatColor.GREEN + "List of all available commands:");
				sender.sendMessage(ChatColor.GOLD + "/pt help" + ChatColor.GREEN + " - Shows this list");
				sender.sendMessage(ChatColor.GOLD + "/pt version" + ChatColor.GREEN + " - displays curent version of pTerrain");
				sender.sendMessage(ChatColor.GOLD + "/pt about" + ChatColor.GREEN + " - displays information about pTerrain");
				return true;
			}
			if(args[0].equalsIgnoreCase("version")){ //handling for version
				PluginDescriptionFile pdFile = this.getDescription(); //get information from plugin.yml
				sender.sendMessage(ChatColor.GREEN + "you are using pTerrain " + ChatColor.GOLD + pdFile.getVersion()); //get version information from plugin.yml
				return true;
			}
			if(args[0].equalsIgnoreCase("about")){ //handling for about
				sender.sendMessage(ChatColor.GREEN + "pTerrain creted by" + ChatColor.GOLD + " exampleauthor");
				return true;
			}
		}
		// Returning false makes Bukkit show the usage text from plugin.yml. This happens for other
		// command names and for a single argument matching no subcommand.
		return false;
	}
}
