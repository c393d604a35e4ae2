// Stand-in for a Minecraft server running Bukkit plugins, which is not rebuilt here: a plain console
// that loads one plugin jar, passes it console commands and shows what its world generator makes.
package org.bukkit.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
	public final JavaPlugin plugin;
	private final PrintStream out;
	private final CommandSender console;
	private World world;
	private ChunkGenerator generator;

	//Reads plugin.yml through the loader, loads the plugin's main class and enables it
	public ConsoleServer(ClassLoader loader, PrintStream out) throws Exception {
		this.out = out;
		console = message -> out.println(message.replaceAll("\u00a7.", ""));
		Logger log = Logger.getLogger("Minecraft");
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	//One console line; false once the server stops
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		String name = words[0].replaceFirst("^/", "");
		try {
			if (name.equals("stop")) {
				plugin.onDisable();
				return false;
			} else if (name.equals("world") && words.length == 2) {
				world = new World(words[1]);
				generator = plugin.getDefaultWorldGenerator(words[1], null);
				Location spawn = generator.getFixedSpawnLocation(world, new Random());
				out.printf("World %s: spawn at %.0f, %.0f, %.0f, %d populators%n", spawn.getWorld().getName(), spawn.getX(), spawn.getY(), spawn.getZ(), generator.getDefaultPopulators(world).size());
			} else if (name.equals("chunk") && words.length == 3) {
				printChunk(generator.generate(world, new Random(), Integer.parseInt(words[1]), Integer.parseInt(words[2])));
			} else if (!name.isEmpty() && !command(name, Arrays.copyOfRange(words, 1, words.length))) {
				out.println("Unknown command: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error in '" + line + "': " + e);
		}
		return true;
	}

	//A command from plugin.yml, its name matched as Bukkit does without case
	private boolean command(String label, String[] args) {
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				if (!plugin.onCommand(console, new Command(command.getKey()), label, args)) {
					out.println(String.valueOf(command.getValue().get("usage")).replace("<command>", label));
				}
				return true;
			}
		}
		return false;
	}

	//One line per run of equal layers: the y range and the count of each block type
	private void printChunk(byte[] blocks) {
		String run = "";
		int from = 0;
		for (int y = 0; y <= 128; y++) {
			int[] counts = new int[256];
			for (int column = 0; y < 128 && column < 256; column++) {
				counts[blocks[column * 128 + y] & 0xff]++;
			}
			StringBuilder layer = new StringBuilder();
			for (Material material : Material.values()) {
				if (counts[material.getId()] > 0) {
					layer.append(layer.length() > 0 ? ", " : "").append(material).append(' ').append(counts[material.getId()]);
				}
			}
			if (!layer.toString().equals(run)) {
				if (!run.isEmpty()) {
					out.println("y " + from + (y - 1 > from ? "-" + (y - 1) : "") + ": " + run);
				}
				run = layer.toString();
				from = y;
			}
		}
	}

	//Argument: the plugin jar; console lines come from standard input
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
		ConsoleServer server = new ConsoleServer(loader, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
	}
}
