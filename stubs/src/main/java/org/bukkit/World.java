// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A world that keeps the entities put into it, such as dropped items. */
public class World {
    private final List<Entity> entities = new ArrayList<>();

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item dropped = new Item(item.clone());
        dropped.teleport(location);
        entities.add(dropped);
        return dropped;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
