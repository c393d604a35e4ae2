/*
 * Bukkit plugin entry point that serves a flat, layered world. On enable it resets the shared
 * generator settings to their defaults. It hands a pTerrainGenerator to any world asking for the
 * plugin's generator, and it answers the /pt (or /pTerrain) command. Settings live in static
 * fields behind pTerrainSettings, so the command handler writes values that the generator and safe
 * house builder read back for each chunk, which affects only chunks generated afterwards. Height
 * and thickness changes go through fitsInChunk first, so every layer the generator writes stays
 * inside the chunk's block array.
 */
package me.dalnoza.PTerrain;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	private Logger log = Logger.getLogger("Minecraft");
	
	//Number of block layers in a generated chunk
	static final int CHUNK_HEIGHT = 128;
	
	//Terrain, top layer and safe house roof have to stay inside the chunk
	private boolean fitsInChunk(int height, int thickness) {
		// The +3 matches the safe house roof, which is written at y = height + thickness + 3. For
		// example, height 0 and thickness 30 give 33 and are accepted, while height 100 and
		// thickness 30 give 133 and are rejected, so height plus thickness can be at most 124.
		return height >= 0 && height < CHUNK_HEIGHT
				&& thickness >= 1 && thickness < CHUNK_HEIGHT
				&& height + thickness + 3 < CHUNK_HEIGHT;
	}
	
	
	public void onEnable() {
		
		//Loading default settings
		pTerrainSettings pts = new pTerrainSettings();
		// Runs on every enable, so any earlier values are overwritten with thickness 30, height 0
		// and no safe house.
		pts.defaults();
		
		
		logMessage("enabled");
	}
	
	public void onDisable() {
		logMessage("disabled");
	}
	
	/**
	 * Writes an info line formatted as "<name> <version>:<msg>." using the plugin's description
	 * file.
	 */
	public void logMessage(String msg){
		PluginDescriptionFile pdFile = this.getDescription();
		log.info(pdFile.getName() + " " +
	               pdFile.getVersion() +
	               ":" + msg + ".");
	}
	
	/**
	 * Ignores the world name and id, so every world set to use this plugin gets the same generator
	 * and therefore the same shared settings.
	 */
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String uid) {
		return new pTerrainGenerator(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pt") || cmd.getName().equalsIgnoreCase("pTerrain")) {
			
			// The fields behind this object are static, so this new instance reads and writes the
			// same values the generator uses.
			pTerrainSettings pts = new pTerrainSettings();
			
			// Accepts one to three arguments; these length checks make args[0] safe to read below,
			// while the later branches check for args[1] and args[2] themselves.
			if(args.length < 1) {
				sender.sendMessage(ChatColor.RED + "Error in command");
				sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt help " + ChatColor.GREEN + "for help");
				return true;
			}
			
			if(args.length > 3) {
				sender.sendMessage(ChatColor.RED + "Error in command");
				sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt help " + ChatColor.GREEN + "for help");
				return true;
			}
			
			//Help command
			if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.GREEN + "List of all available commands:");
				sender.sendMessage(ChatColor.GOLD + "/pt help" + ChatColor.GREEN + " - Shows this list");
				sender.sendMessage(ChatColor.GOLD + "/pt version" + ChatColor.GREEN + " - displays curent version of pTerrain");
				sender.sendMessage(ChatColor.GOLD + "/pt about" + ChatColor.GREEN + " - displays information about pTerrain");
				sender.sendMessage(ChatColor.GOLD + "/pt gen" + ChatColor.GREEN + " - alows to change generator settings");
				sender.sendMessage(ChatColor.GOLD + "/pt helpGen" + ChatColor.GREEN + " - displays generator settings help");
				
				return true;
			}
			
			//Helpt command for generator
			if(args[0].equalsIgnoreCase("helpGen")){
				sender.sendMessage(ChatColor.GREEN + "List of all available generator settings commands:");
				sender.sendMessage(ChatColor.GOLD + "/pt gen reset" + ChatColor.GREEN + " - changes settings to defaults");
				sender.sendMessage(ChatColor.GOLD + "/pt gen thickness <value-int>" + ChatColor.GREEN + " - changes thickness to value");
				sender.sendMessage(ChatColor.GOLD + "/pt gen height <value-int>" + ChatColor.GREEN + " - changes height to value");
				sender.sendMessage(ChatColor.GOLD + "/pt gen safeHouse <value-boolean>" + ChatColor.GREEN + " - changes height to value");
				return true;
			}
			
			//Version command
			if(args[0].equalsIgnoreCase("version")){
				PluginDescriptionFile pdFile = this.getDescription();
				sender.sendMessage(ChatColor.GREEN + "you are using pTerrain " + ChatColor.GOLD + pdFile.getVersion());
				return true;
			}
			
			//About command
			if(args[0].equalsIgnoreCase("about")){
				sender.sendMessage(ChatColor.GREEN + "pTerrain creted by"+ ChatColor.GOLD + " exampleauthor");
				return true;
			}
			
			//gen command
			if(args[0].equalsIgnoreCase("gen")){
				if(args.length == 1) {
					sender.sendMessage(ChatColor.RED + "Error in command");
					sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt helpGen " + ChatColor.GREEN + "for generator setings help");
					return true;
				}
				if(args[1].equalsIgnoreCase("reset")){
					pts.defaults();
					sender.sendMessage(ChatColor.GREEN + "pTerrain generator settings reseted to defaults.");
					return true;
				}

				// "reset" takes no value, so the three-argument check comes only after it.
				if(args.length < 3) {
					sender.sendMessage(ChatColor.RED + "Error in command");
					sender.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/pt helpGen " + ChatColor.GREEN + "for generator setings help");
					return true;
				}
				if(args[1].equalsIgnoreCase("thickness")){
					// Non-numeric input gets the command's usage text.
					int value;
					try{
						value = Integer.parseInt(args[2]);
					}catch(NumberFormatException e){
						return false;
					}
					// Checks the new thickness against the current height, so the order of
					// commands matters: with thickness 30, /pt gen height 100 is refused (133 is
					// not below 128) until thickness is lowered.
					if(!fitsInChunk(pts.getHeight(), value)) {
						sender.sendMessage(ChatColor.RED + "ERROR: " + ChatColor.GREEN + "terrain must fit into the world height " + ChatColor.YELLOW + "(0-" + (CHUNK_HEIGHT - 1) + ")");
						return true;
					}
					pts.setThickness(value);
					sender.sendMessage(ChatColor.GREEN + "Thickness changed to " + pts.getThickness());
					return true;
				}
				
				if(args[1].equalsIgnoreCase("height")){
					int value;
					try{
						value = Integer.parseInt(args[2]);
					}catch(NumberFormatException e){
						return false;
					}
					if(!fitsInChunk(value, pts.getThickness())) {
						sender.sendMessage(ChatColor.RED + "ERROR: " + ChatColor.GREEN + "terrain must fit into the world height " + ChatColor.YELLOW + "(0-" + (CHUNK_HEIGHT - 1) + ")");
						return true;
					}
					pts.setHeight(value);
					sender.sendMessage(ChatColor.GREEN + "Height changed to " + pts.getHeight());
					return true;
				}
				
				if(args[1].equalsIgnoreCase("safeHouse")){
					// Matched case-insensitively, but the setter only accepts the exact lowercase
					// strings, hence the literals passed here.
					if(args[2].equalsIgnoreCase("true")){
						pts.setSafeHouse("true");
						sender.sendMessage(ChatColor.GREEN + "Boolean safeHouse changed to TRUE");
						
					}else if(args[2].equalsIgnoreCase("false")){
						pts.setSafeHouse("false");
						sender.sendMessage(ChatColor.GREEN + "Boolean safeHouse changed to FALSE");
					}else{
						sender.sendMessage(ChatColor.RED + "ERROR: " + ChatColor.GREEN + "parameter must be boolean " + ChatColor.YELLOW + "(true/false)");
					}
					return true;
				}
			}
		}
		// Reached for other command names and for unknown subcommands such as /pt foo or /pt gen
		// foo x, which makes Bukkit show the usage text.
		return false;
	}
	
}
