/*
 * Opens the spawner upgrade menu when a sneaking player right-clicks a spawner block. The handler
 * runs at MONITOR priority and skips events already cancelled by other listeners. A spawner that
 * can be wrapped but is not wrapped yet is wrapped first and, if needsUpdate reports it, brought
 * up to date. A session tied to the block is then registered, and the menu is opened. Spawners
 * that cannot be wrapped get an error message instead.
 */
package com.tortarix.spgui.events;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;
import com.tortarix.spgui.data.SpawnerWrapper;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onRightClick(PlayerInteractEvent event) {
        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getPlayer().isSneaking()
                && event.getClickedBlock().getType().equals(Material.SPAWNER)) {
            CreatureSpawner spawnerState = (CreatureSpawner) event.getClickedBlock().getState();
            if (SpawnerWrapper.canWrap(spawnerState)) { // Make sure that it can be wrapped
                if (!SpawnerWrapper.isWrapped(spawnerState)) {
                    final SpawnerWrapper wrapper = SpawnerWrapper.wrap(spawnerState);
                    if (wrapper.needsUpdate()) {
                        wrapper.updateState();
                    }
                }
                if (event.getPlayer().getOpenInventory().getTitle() != null) { // Skip when the open inventory has no title.
                    if (!event.getPlayer().getOpenInventory().getTitle().equals(Reference.UPGRADE_TITLE)) { // Make sure that the player isn't re-opening an inventory.
                        // The wrapper is built from the same spawnerState snapshot that may have
                        // just been wrapped above.
                        final SpawnerWrapper wrapper = new SpawnerWrapper(spawnerState);
                        Main.getInstance().getUpgradeManager().addSession(event.getPlayer().getUniqueId(), spawnerState.getBlock()); // Add the player to the session before opening the inventory.
                        Main.getInstance().getUpgradeManager().openUpgradeSession(event.getPlayer(), wrapper);
                    }
                }
            } else {
                event.getPlayer().sendMessage(Reference.PREFIX + Reference.color("&cCannot wrap this spawner."));
            }
        }
    }
}
