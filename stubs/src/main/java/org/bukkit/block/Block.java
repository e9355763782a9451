// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.block;

import org.bukkit.Material;

/** A block of one material; a spawner block keeps the spawner settings its states write back. */
public class Block {
    private Material type = Material.AIR;
    CreatureSpawner spawner;

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        spawner = type == Material.SPAWNER ? new CreatureSpawner(this) : null;
    }

    public boolean isEmpty() {
        return type == Material.AIR;
    }

    /** A snapshot: its changes reach the block only through update(). */
    public BlockState getState() {
        return type == Material.SPAWNER ? spawner.copy() : new BlockState(this);
    }
}
