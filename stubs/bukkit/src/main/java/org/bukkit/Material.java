// Stand-in for the Bukkit API, which no registry serves: only the members pTerrain and the stand-in server call.
package org.bukkit;

public enum Material {
	STONE(1), BEDROCK(7), GLASS(20), GLOWSTONE(89);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
