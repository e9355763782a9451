// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();
}
