// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** A player online, with the permissions granted to it by name. */
public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final Set<String> permissions = new HashSet<>();
    private boolean sneaking;

    public Player(String name) {
        super(name);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
