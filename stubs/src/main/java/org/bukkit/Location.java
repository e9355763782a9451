// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit;

/** A place in a world; the stand-in keeps only the world. */
public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
