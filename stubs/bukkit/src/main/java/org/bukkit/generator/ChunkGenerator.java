// Stand-in for the Bukkit API, which no registry serves: only the members pTerrain and the stand-in server call.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class ChunkGenerator {
	//Block ids of one 16x16x128 chunk, index (x*16 + z)*128 + y
	public abstract byte[] generate(World world, Random random, int chunkX, int chunkZ);

	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<BlockPopulator>();
	}

	//null leaves the spawn to the server
	public Location getFixedSpawnLocation(World world, Random random) {
		return null;
	}
}
