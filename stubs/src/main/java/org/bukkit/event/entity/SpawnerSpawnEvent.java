// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.event.entity;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** A spawner about to spawn an entity; the spawner is a snapshot of its block. */
public class SpawnerSpawnEvent extends Event implements Cancellable {
    private final Entity entity;
    private final CreatureSpawner spawner;

    public SpawnerSpawnEvent(Entity spawnee, CreatureSpawner spawner) {
        this.entity = spawnee;
        this.spawner = spawner;
    }

    public Entity getEntity() {
        return entity;
    }

    public CreatureSpawner getSpawner() {
        return spawner;
    }
}
