package me.dalnoza.PTerrain;

import org.bukkit.Material;

/**
 * Writes one 16x16 house centred on world (0,0), split across the four chunks touching the origin.
 * Any other chunk comes back unchanged.
 */
public class pTerrainSafeHouse {
	
	//generating houses
	public byte[] generate(byte[] blocks, int ChunkX, int ChunkZ){
		
		//getting other classes
		pTerrainGenerator generator = new pTerrainGenerator(null);
		pTerrainSettings pts = new pTerrainSettings();
		
		//First cuadrant (+x +z)
		if(ChunkX == 0 && ChunkZ == 0){
			
			//Building walls
				//Corner
				for(int y=0; y<=pts.getHeight() + pts.getThickness() + 3; y++){
					blocks[generator.cordsToInt(7,y,7)] = (byte) Material.STONE.getId(); //Straigt in the center
					
					for(int x=1; x<=7; x++){
						blocks[generator.cordsToInt(x,y,7)] = (byte) Material.STONE.getId(); //Line
					}
					
					for(int z=1; z<=7; z++){
						blocks[generator.cordsToInt(7,y,z)] = (byte) Material.STONE.getId(); //Line
					}
					
					// On the roof row the wall ends at the chunk edge are filled for two rows (y
					// and y-1) and stay open below. Where two quadrants meet, this leaves a 2-wide
					// doorway in the middle of each side: with defaults, open at y 30 and 31.
					if(y == pts.getHeight() + pts.getThickness() + 3){
						blocks[generator.cordsToInt(7,y,0)] = (byte) Material.STONE.getId(); //Top left
						blocks[generator.cordsToInt(0,y,7)] = (byte) Material.STONE.getId(); //Top right
						
						blocks[generator.cordsToInt(7,y-1,0)] = (byte) Material.STONE.getId(); //Top down left
						blocks[generator.cordsToInt(0,y-1,7)] = (byte) Material.STONE.getId(); //Top down right
					
						//Glass roof
						for(int x=6; x>=0; x--){
							for(int z=6; z>=0; z--){
								blocks[generator.cordsToInt(x,y,z)] = (byte) Material.GLASS.getId();
							}
						}
					}
				}
				
		}//The end of first chunk
		
		
		//Second cuadrant (+x -z)
		if(ChunkX == 0 && ChunkZ == -1){
			
			//Building walls
			//Corner
			for(int y=0; y<=pts.getHeight() + pts.getThickness() + 3; y++){
				blocks[generator.cordsToInt(7,y,9)] = (byte) Material.STONE.getId(); //Straigt in the center
				
				for(int x=1; x<=7; x++){
					blocks[generator.cordsToInt(x,y,8)] = (byte) Material.STONE.getId();  //Line
				}
				
				for(int z=14; z>=9; z--){
					blocks[generator.cordsToInt(7,y,z)] = (byte) Material.STONE.getId();  //Line
				}
				
				if(y == pts.getHeight() + pts.getThickness() + 3){
					blocks[generator.cordsToInt(7,y,15)] = (byte) Material.STONE.getId(); //Top left
					blocks[generator.cordsToInt(0,y,8)] = (byte) Material.STONE.getId(); //Top right
					
					blocks[generator.cordsToInt(7,y-1,15)] = (byte) Material.STONE.getId(); //Top down left
					blocks[generator.cordsToInt(0,y-1,8)] = (byte) Material.STONE.getId(); //Top down right
					
					//Glass roof
					for(int x=6; x>=0; x--){
						for(int z=9; z<=15; z++){
							blocks[generator.cordsToInt(x,y,z)] = (byte) Material.GLASS.getId();
						}
					}
				}
			}
			
		}//The end of second chunk
		
		
		//Third cuadrant (-x +z)
		if(ChunkX == -1 && ChunkZ == 0){
	
			//Building walls
			//Corner
			for(int y=0; y<=pts.getHeight() + pts.getThickness() + 3; y++){
				blocks[generator.cordsToInt(8,y,7)] = (byte) Material.STONE.getId(); //Straigt in the center
				
				for(int x=14; x>=8; x--){
					blocks[generator.cordsToInt(x,y,7)] = (byte) Material.STONE.getId(); //Line
				}
				
				for(int z=1; z<=7; z++){
					blocks[generator.cordsToInt(8,y,z)] = (byte) Material.STONE.getId(); //Line
				}
				
				if(y == pts.getHeight() + pts.getThickness() + 3){
					blocks[generator.cordsToInt(8,y,0)] = (byte) Material.STONE.getId(); //Top left
					blocks[generator.cordsToInt(15,y,7)] = (byte) Material.STONE.getId(); //Top right
					
					blocks[generator.cordsToInt(8,y-1,0)] = (byte) Material.STONE.getId(); //Top down left
					blocks[generator.cordsToInt(15,y-1,7)] = (byte) Material.STONE.getId(); //Top down right
				
					//Glass roof
					for(int x=9; x<=15; x++){
						for(int z=6; z>=0; z--){
							blocks[generator.cordsToInt(x,y,z)] = (byte) Material.GLASS.getId();
						}
					}
				}
			}
		}//The end of third chunk
		
		//Fourth cuadrant (-x -z)
		if(ChunkX == -1 && ChunkZ == -1){
			
			//Building walls
			//Corner
			for(int y=0; y<=pts.getHeight() + pts.getThickness() + 3; y++){
				blocks[generator.cordsToInt(8,y,8)] = (byte) Material.STONE.getId(); //Straigt in the center
				
				for(int x=14; x>=9; x--){
					blocks[generator.cordsToInt(x,y,8)] = (byte) Material.STONE.getId(); //Left
				}
				
				for(int z=14; z>=9; z--){
					blocks[generator.cordsToInt(8,y,z)] = (byte) Material.STONE.getId(); //right
				}
				
				if(y == pts.getHeight() + pts.getThickness() + 3){
					blocks[generator.cordsToInt(8,y,15)] = (byte) Material.STONE.getId(); //Top left
					blocks[generator.cordsToInt(15,y,8)] = (byte) Material.STONE.getId(); //Top right
					
					blocks[generator.cordsToInt(8,y-1,15)] = (byte) Material.STONE.getId(); //Top down left
					blocks[generator.cordsToInt(15,y-1,8)] = (byte) Material.STONE.getId(); //Top down right
				
					//Glass roof
					for(int x=9; x<=15; x++){
						for(int z=9; z<=15; z++){
							blocks[generator.cordsToInt(x,y,z)] = (byte) Material.GLASS.getId();
						}
					}
				}
			}
			return blocks;
		}//The end of fourth chunk
		return blocks;
	}
}
