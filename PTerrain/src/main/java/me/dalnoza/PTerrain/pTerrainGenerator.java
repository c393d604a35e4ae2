package me.dalnoza.PTerrain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Builds a flat slab in every chunk from the shared settings. A settings change only affects
 * chunks generated after it.
 */
public class pTerrainGenerator extends ChunkGenerator {
    @SuppressWarnings("unused")
	private main plugin;
    public pTerrainGenerator(main instance) {
        plugin = instance;
    }
    
    //Populator array
	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<BlockPopulator>();
	}
	
	//Location of the spawn - player spawns just above the top glowstone layer
	public Location getFixedSpawnLocation(World world, Random random) {
		
		pTerrainSettings pts = new pTerrainSettings();
		
		// y = height+thickness is the first air row above the glowstone; with defaults 0+30 = 30.
		// (0,0) is where the four safe house chunks meet.
		return new Location(world, 0.0, pts.getHeight() + pts.getThickness(), 0);
	}
	
	//Calculation to get 1 integer from x y z (since minecraft world is build with layers the main coordinate is Y)
	public int cordsToInt(int x, int y, int z){
		// Array layout is x first, then z, then 128 rows of y. E.g. (1,5,2) gives (16+2)*128+5 =
		// 2309, and (15,127,15) gives 32767, the last index.
		return (x*16 + z)*main.CHUNK_HEIGHT + y;
	}
	
	//Generation of the chunk
	public byte[] generate(World world, Random rand, int chunkX, int chunkZ) {
	
			//param 1 - X coordinate
			//param 2 - Y coordinate
			//param 3 - Z coordinate
			//block 'type' value
			byte[] blocks = new byte[16*16*main.CHUNK_HEIGHT]; //Here we get 1D array of all blocks in the chunk
			
			//Loading additional classes
			pTerrainSafeHouse ptsh = new pTerrainSafeHouse();
			
			//Loading generator settings
			pTerrainSettings pts = new pTerrainSettings();
			
			
			//Stone fills up to just below the top layer
			int thickness = pts.getThickness() - 1;
			
			// Runs before the terrain loops, which overwrite every block from bedrock to the top
			// layer. House walls therefore remain only outside those rows.
			if(pts.getSafeHouse() == true){
				//Generation of SafeHouses
				blocks = ptsh.generate(blocks, chunkX, chunkZ);
			}
			
			//Bedrock
			for (int x=0; x<16; x++) {
				for (int z=0; z<16; z++) {
					blocks[cordsToInt(x,pts.getHeight(),z)] = (byte) Material.BEDROCK.getId();
				}
			}
			
			//Stone
			for (int x=0; x<16; x++) {
				for (int z=0; z<16; z++) {
					// Stone spans height+1 to height+thickness-2. With defaults that is y 1..28,
					// leaving y 29 for the top layer.
					for (int y=pts.getHeight()+1; y<thickness+pts.getHeight(); y++) {
						blocks[cordsToInt(x,y,z)] = (byte) Material.STONE.getId();
					}
				}
			}
			
			//Building border on first and last cooridate of Z
			for(int x=0; x<16; x++){
				blocks[cordsToInt(x,((pts.getThickness() + pts.getHeight()) - 1),0)] = (byte) Material.STONE.getId(); //Border on first coordinate of Z
				blocks[cordsToInt(x,((pts.getThickness() + pts.getHeight()) - 1),15)] = (byte) Material.STONE.getId(); //Border on last coordinate of Z
			}
			
			//Building border on first and last cooridate of X
			for(int z=0; z<16; z++){
				blocks[cordsToInt(0,((pts.getThickness() + pts.getHeight()) - 1),z)] = (byte) Material.STONE.getId(); //Border on first coordinate of X
				blocks[cordsToInt(15,((pts.getThickness() + pts.getHeight()) - 1),z)] = (byte) Material.STONE.getId(); //Border on last coordinate of x
				
			}
			
			//Filling with glowstone
			for (int x=1; x<15; x++) {
				for (int z=1; z<15; z++) {
					blocks[cordsToInt(x,((pts.getThickness() + pts.getHeight()) - 1),z)] = (byte) Material.GLOWSTONE.getId();
				}
			}
			
			return blocks;
	}
}
