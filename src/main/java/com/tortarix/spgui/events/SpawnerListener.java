package com.tortarix.spgui.events;

import com.tortarix.spgui.Reference;
import com.tortarix.spgui.data.SpawnerWrapper;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.persistence.PersistentDataType;

public class SpawnerListener implements Listener {
    @EventHandler
    public void onSpawnerSpawn(SpawnerSpawnEvent event) {
        CreatureSpawner spawner = event.getSpawner();
        if (SpawnerWrapper.isWrapped(spawner)) { // This spawner has been wrapped
            final SpawnerWrapper wrapper = new SpawnerWrapper(spawner);
            // An outdated spawner loses this one spawn while its state is refreshed; later spawns
            // go through with the new data.
            if (wrapper.needsUpdate()) { // Update the persistent data or mob, they are behind.
                // Cancel the event.
                event.setCancelled(true);
                wrapper.updateState();
            } else {
                // Multipliers are indexed by level minus one, so level 1 uses xpMultipliers[0].
                // EntityDeathListener reads this tag on death.
                double multiplier = wrapper.getConfiguration().getXpMultipliers()[wrapper.getLevel() - 1];
                event.getEntity().getPersistentDataContainer().set(Reference.experienceMultiplier, PersistentDataType.DOUBLE, multiplier);
            }
        } else if (SpawnerWrapper.canWrap(spawner)){ // If this spawner has never been wrapped and it isn't just an empty block
            // Wrap it to prepare it.
            SpawnerWrapper.wrap(spawner);
        }
    }
}
