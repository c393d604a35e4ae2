/*
 * Tests the plugin end to end by building a ConsoleServer from the test class loader, which reads
 * plugin.yml, creates main and calls onEnable, with both log records and console replies printed
 * into one byte buffer. send feeds console lines through server.handle and splits the printed text
 * into lines, so each test compares exact messages with colour codes already removed. A separate
 * pTerrainSettings instance reads the settings back, and the tests expect it to see what commands
 * changed. start runs before each test and re-enables the plugin, which the tests expect to
 * restore the defaults, so no test depends on another's order.
 */
package me.dalnoza.PTerrain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.server.ConsoleServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plugin as the stand-in server does (plugin.yml, main, onEnable), sends it console lines
 * and reads chunks from its own generator.
 */
class pTerrainTest {
	
	/**
	 * The height error with its colours removed; 0-127 is CHUNK_HEIGHT - 1.
	 */
	private static final String TOO_HIGH = "ERROR: terrain must fit into the world height (0-127)";
	/**
	 * Ids compared with the generated bytes; air is written as 0 because this Material has no AIR
	 * entry.
	 */
	private static final int STONE = Material.STONE.getId(), BEDROCK = Material.BEDROCK.getId(),
			GLASS = Material.GLASS.getId(), GLOWSTONE = Material.GLOWSTONE.getId(), AIR = 0;
	
	/**
	 * The log handler and the console sender both print here, so log lines and replies keep their
	 * order.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final pTerrainSettings pts = new pTerrainSettings();
	private ConsoleServer server;
	
	@BeforeEach
	void start() throws Exception {
		// Also called inside a test to enable the plugin a second time, as on a reload.
		server = new ConsoleServer(getClass().getClassLoader(), new PrintStream(printed, true));
	}
	
	//Lines the console printed for these lines
	private List<String> send(String... lines) {
		// Drops earlier output, including the enable line, so only the replies to these lines come
		// back.
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// \R splits on any line break, so the platform separator of println does not matter.
		return List.of(printed.toString().split("\\R"));
	}
	
	private String version() {
		return server.plugin.getDescription().getVersion();
	}
	
	private ChunkGenerator generator() {
		// main ignores both arguments, so any world name gives the same generator.
		return server.plugin.getDefaultWorldGenerator("w", null);
	}
	
	private byte[] chunk(int chunkX, int chunkZ) {
		// A fresh generator per call, so the chunk shows the settings at the moment of the call.
		return generator().generate(new World("w"), new Random(), chunkX, chunkZ);
	}
	
	private static int block(byte[] blocks, int x, int y, int z) {
		// Same layout as generate: each x,z column holds 128 bytes. E.g. x 4, y 100, z 4 reads (64
		// + 4) * 128 + 100 = 8804.
		return blocks[(x * 16 + z) * main.CHUNK_HEIGHT + y];
	}
	
	private void assertSettings(int thickness, int height, boolean safeHouse) {
		assertEquals(List.of(thickness, height, safeHouse), List.of(pts.getThickness(), pts.getHeight(), pts.getSafeHouse()));
	}
	
	@Test
	void enableLoadsTheDefaultsAgainAndDisableLogs() throws Exception {
		// Nothing has reset the buffer yet, so it still holds the enable line from start.
		assertEquals("[INFO] pTerrain " + version() + ":enabled.", printed.toString().trim());
		send("pt gen thickness 10", "pt gen height 3", "pt gen safeHouse true");
		assertSettings(10, 3, true);
		start();
		assertSettings(30, 0, false);
		// stop calls onDisable, whose log line reaches the same buffer.
		assertEquals(List.of("[INFO] pTerrain " + version() + ":disabled."), send("stop"));
	}
	
	@Test
	void helpAndHelpGenListTheCommands() {
		// HELPGEN in capitals checks that subcommands match without case.
		assertEquals(List.of("List of all available commands:",
				"/pt help - Shows this list",
				"/pt version - displays curent version of pTerrain",
				"/pt about - displays information about pTerrain",
				"/pt gen - alows to change generator settings",
				"/pt helpGen - displays generator settings help",
				"List of all available generator settings commands:",
				"/pt gen reset - changes settings to defaults",
				"/pt gen thickness <value-int> - changes thickness to value",
				"/pt gen height <value-int> - changes height to value",
				"/pt gen safeHouse <value-boolean> - changes height to value"), send("pt help", "pt HELPGEN"));
	}
	
	@Test
	void versionAndAbout() {
		assertTrue(version().matches("\\d.*"));
		assertEquals(List.of("you are using pTerrain " + version(), "pTerrain creted by exampleauthor"), send("pt version", "pt about"));
	}
	
	@Test
	void thicknessAndHeightChangeOnlyWhileTheTerrainFits() {
		// A rejected change keeps the old value. Height 95 with thickness 30 gives 95 + 30 + 3 =
		// 128 and fails, 94 gives 127; thickness 31 then fails the same way, 5 lets height 100
		// pass, 30 would need 133 and 0 breaks thickness >= 1.
		assertEquals(List.of(TOO_HIGH, "Height changed to 94", TOO_HIGH, "Thickness changed to 5", "Height changed to 100", TOO_HIGH, TOO_HIGH),
				send("pt gen height 95", "pt gen height 94", "pt gen thickness 31", "pt gen thickness 5", "pt gen height 100", "pt gen thickness 30", "pt gen thickness 0"));
		assertSettings(5, 100, false);
		byte[] blocks = chunk(3, -2);
		// Height 100 and thickness 5: bedrock at 100, stone to 103, a glowstone top at 104 framed
		// by stone at x 0, air above.
		assertEquals(List.of(AIR, BEDROCK, STONE, STONE, GLOWSTONE, STONE, AIR),
				List.of(block(blocks, 4, 99, 4), block(blocks, 4, 100, 4), block(blocks, 4, 101, 4), block(blocks, 4, 103, 4),
						block(blocks, 4, 104, 4), block(blocks, 0, 104, 4), block(blocks, 4, 105, 4)));
		Location spawn = generator().getFixedSpawnLocation(new World("w"), new Random());
		// Spawn is expected one block above the top layer, at 100 + 5.
		assertEquals(List.of(0.0, 105.0, 0.0), List.of(spawn.getX(), spawn.getY(), spawn.getZ()));
	}
	
	@Test
	void safeHouseTakesOnlyTrueOrFalse() {
		assertEquals(List.of("Boolean safeHouse changed to TRUE", "ERROR: parameter must be boolean (true/false)"),
				send("pt gen safeHouse true", "pt gen safeHouse maybe"));
		assertSettings(30, 0, true);
		assertEquals(List.of("Boolean safeHouse changed to FALSE"), send("pt gen safeHouse False"));
		assertSettings(30, 0, false);
		// A value built at runtime, as from a config file
		pts.setSafeHouse("TRUE".toLowerCase());
		assertSettings(30, 0, true);
	}
	
	@Test
	void resetPutsTheDefaultsBack() {
		send("pt gen thickness 10", "pt gen height 3", "pt gen safeHouse true");
		assertEquals(List.of("pTerrain generator settings reseted to defaults."), send("pt gen reset"));
		assertSettings(30, 0, false);
	}
	
	@Test
	void wrongCommandsGetAHintOrTheUsage() {
		String help = "Type /pt help for help", helpGen = "Type /pt helpGen for generator setings help";
		// The last three: unknown subcommands return false, so the server prints the plugin.yml
		// usage with the label as typed; the leading slash is stripped before lookup.
		assertEquals(List.of("Error in command", help, "Error in command", help,
				"Error in command", helpGen, "Error in command", helpGen,
				"/pt <help|helpGen|version|about|gen>", "/pTerrain <help|helpGen|version|about|gen>",
				"pTerrain creted by exampleauthor"),
				send("pt", "pt gen height 1 2", "pt gen", "pt gen height", "pt nothing", "pTerrain gen nothing 1", "/pTerrain about"));
		// None of the failed commands may change a setting.
		assertSettings(30, 0, false);
	}
	
	@Test
	void defaultTerrainIsBedrockStoneAndAFramedGlowstoneTop() {
		byte[] blocks = chunk(5, -7);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				boolean edge = x == 0 || x == 15 || z == 0 || z == 15;
				for (int y = 0; y < 128; y++) {
					// Defaults thickness 30, height 0: bedrock at 0, stone to 28, and at 29
					// glowstone inside a stone border one block wide.
					int expected = y == 0 ? BEDROCK : y < 29 ? STONE : y == 29 ? (edge ? STONE : GLOWSTONE) : AIR;
					assertEquals(expected, block(blocks, x, y, z), x + "," + y + "," + z);
				}
			}
		}
		World world = new World("w");
		Location spawn = generator().getFixedSpawnLocation(world, new Random());
		assertEquals(List.of(world, 0.0, 30.0, 0.0), List.of(spawn.getWorld(), spawn.getX(), spawn.getY(), spawn.getZ()));
		assertTrue(generator().getDefaultPopulators(world).isEmpty());
	}
	
	@Test
	void safeHouseStandsInTheFourChunksAroundTheOrigin() {
		byte[] terrain = chunk(1, 0);
		// Without the safe house, chunk 0,0 matches any other chunk, so terrain is the plain
		// pattern.
		assertArrayEquals(terrain, chunk(0, 0));
		send("pt gen safeHouse true");
		assertArrayEquals(terrain, chunk(1, 0));
		assertArrayEquals(terrain, chunk(-1, -2));
		for (int chunkX = -1; chunkX <= 0; chunkX++) {
			for (int chunkZ = -1; chunkZ <= 0; chunkZ++) {
				byte[] blocks = chunk(chunkX, chunkZ);
				// Quadrant (0,0) coordinates, mirrored into the chunks on the negative side
				int[] x = chunkX == 0 ? new int[] { 0, 3, 7 } : new int[] { 15, 12, 8 };
				int[] z = chunkZ == 0 ? new int[] { 0, 3, 7 } : new int[] { 15, 12, 8 };
				String where = "chunk " + chunkX + "," + chunkZ;
				// Expects the glowstone floor, stone walls at index 7, air inside at 30 and 32,
				// glass at 33, which is 0 + 30 + 3, and air above.
				assertEquals(List.of(GLOWSTONE, STONE, STONE, AIR, AIR, GLASS, AIR),
						List.of(block(blocks, x[1], 29, z[1]), block(blocks, x[2], 30, z[1]), block(blocks, x[1], 31, z[2]),
								block(blocks, x[1], 30, z[1]), block(blocks, x[1], 32, z[1]), block(blocks, x[1], 33, z[1]), block(blocks, x[1], 34, z[1])), where);
				// Doorways where the quadrants meet: open on y 30-31, the wall end above
				assertEquals(List.of(AIR, AIR, STONE, STONE, AIR, AIR, STONE, STONE),
						List.of(block(blocks, x[0], 30, z[2]), block(blocks, x[0], 31, z[2]), block(blocks, x[0], 32, z[2]), block(blocks, x[0], 33, z[2]),
								block(blocks, x[2], 30, z[0]), block(blocks, x[2], 31, z[0]), block(blocks, x[2], 32, z[0]), block(blocks, x[2], 33, z[0])), where);
			}
		}
	}
}
