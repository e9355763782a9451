// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.persistence.PersistentDataContainer;

/** A snapshot of a spawner block; a new spawner spawns pigs every 200 to 800 ticks. */
public class CreatureSpawner extends BlockState {
    private EntityType spawnedType = EntityType.PIG;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int delay = 20;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private PersistentDataContainer data = new PersistentDataContainer();

    CreatureSpawner(Block block) {
        super(block);
    }

    /**
     * Not part of Bukkit's CreatureSpawner: Block.getState and update use it so that the block and
     * each snapshot hold separate settings and data containers.
     */
    CreatureSpawner copy() {
        CreatureSpawner copy = new CreatureSpawner(getBlock());
        copy.spawnedType = spawnedType;
        copy.minSpawnDelay = minSpawnDelay;
        copy.maxSpawnDelay = maxSpawnDelay;
        copy.delay = delay;
        copy.spawnCount = spawnCount;
        copy.maxNearbyEntities = maxNearbyEntities;
        copy.data = data.copy();
        return copy;
    }

    /** Writes this snapshot to its block; false when the block is no longer a spawner. */
    @Override
    public boolean update() {
        if (getBlock().getType() != Material.SPAWNER) return false;
        getBlock().spawner = copy();
        return true;
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    public int getMinSpawnDelay() {
        return minSpawnDelay;
    }

    public void setMinSpawnDelay(int minSpawnDelay) {
        if (minSpawnDelay > maxSpawnDelay) throw new IllegalArgumentException("Minimum Spawn Delay must be less than or equal to Maximum Spawn Delay");
        this.minSpawnDelay = minSpawnDelay;
    }

    public int getMaxSpawnDelay() {
        return maxSpawnDelay;
    }

    public void setMaxSpawnDelay(int maxSpawnDelay) {
        if (maxSpawnDelay < minSpawnDelay) throw new IllegalArgumentException("Maximum Spawn Delay must be greater than or equal to Minimum Spawn Delay");
        this.maxSpawnDelay = maxSpawnDelay;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSpawnCount() {
        return spawnCount;
    }

    public void setSpawnCount(int spawnCount) {
        this.spawnCount = spawnCount;
    }

    public int getMaxNearbyEntities() {
        return maxNearbyEntities;
    }

    public void setMaxNearbyEntities(int maxNearbyEntities) {
        this.maxNearbyEntities = maxNearbyEntities;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}
