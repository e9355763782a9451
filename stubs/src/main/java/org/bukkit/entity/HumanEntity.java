// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** A human with a 36-slot inventory and the view it has open: its own ("Crafting") or a menu. */
public class HumanEntity extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final InventoryView ownView = new InventoryView(new Inventory(null, 5, "Crafting"), this);
    private InventoryView openView = ownView;

    public HumanEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /** Closes an open menu first, with its close event, then shows the inventory. */
    public InventoryView openInventory(Inventory inventory) {
        if (openView != ownView) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
        }
        openView = new InventoryView(inventory, this);
        return openView;
    }

    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
        openView = ownView;
    }
}
