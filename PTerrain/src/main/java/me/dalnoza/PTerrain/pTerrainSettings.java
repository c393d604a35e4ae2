/*
 * Holds the generator parameters in static fields, so every new pTerrainSettings() shares one set
 * of values; before defaults() runs they read as 0, 0 and false.
 */
package me.dalnoza.PTerrain;

public class pTerrainSettings {
	
	//global variables
	public static int thickness;
	public static int height;
	public static boolean safeHouse;
	
	
	public void defaults(){
		
		//Setting all to defaults
		thickness = 30;
		height = 0;
		safeHouse = false;
		
	}
	
	//Thickness functions
	public int getThickness(){
		return thickness;
	}
	
	public void setThickness(int inp){
		thickness = inp;
	}
	
	//height functions
	public int getHeight(){
		return height;
	}
	
	public void setHeight(int inp){
		height = inp;
	}
	
	//safeHouse functions
	public boolean getSafeHouse(){
		return safeHouse;
	}
	
	/**
	 * Any string other than exactly "true" or "false" leaves the flag unchanged.
	 */
	public void setSafeHouse(String inp){
		if("true".equals(inp)){
			safeHouse = true;
		}
		if("false".equals(inp)){
			safeHouse = false;
		}
	}
}
