// Stand-in for the Bukkit API, which no registry serves: only the members pTerrain and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
