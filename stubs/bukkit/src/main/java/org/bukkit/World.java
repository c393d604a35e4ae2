// Stand-in for the Bukkit API, which no registry serves: only the members pTerrain and the stand-in server call.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
