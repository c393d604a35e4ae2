// Stand-in for the Bukkit API, which no registry serves: only the members pTerrain and the stand-in server call.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GOLD('6'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	//Colour code as chat text reads it: the section sign and one character
	public String toString() {
		return "\u00a7" + code;
	}
}
