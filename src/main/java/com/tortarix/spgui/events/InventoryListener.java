/*
 * Handles inventory clicks and closes for players who have a pending spawner confirmation or an
 * open upgrade session, both looked up by the player's UUID. While either one exists, every click
 * is cancelled, and only specific raw slots act. For a confirmation, a slot whose
 * ConfirmationManager.x is 2 and y is 1 calls confirm, and x 6 with y 1 calls cancel. For an
 * upgrade session, x 6 with y 1 buys the next spawner level through the economy. Closing the
 * inventory cancels any confirmation and removes any upgrade session, so neither outlives its
 * window.
 */
package com.tortarix.spgui.events;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;
import com.tortarix.spgui.data.ConfirmationManager;
import com.tortarix.spgui.data.SpawnerConfirmation;
import com.tortarix.spgui.data.SpawnerWrapper;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        final Optional<SpawnerConfirmation> confirmOpt = Main.getInstance().getConfirmationManager().getConfirmation(event.getWhoClicked().getUniqueId());
        if (confirmOpt.isPresent()) {
            // Cancelling applies to any click by this player while the confirmation exists, so no
            // item can be taken or moved.
            event.setCancelled(true);
            // A click with no current item ends here, after the cancel.
            if (event.getCurrentItem() != null) {
                if (ConfirmationManager.x(event.getRawSlot()) == 2 && ConfirmationManager.y(event.getRawSlot()) == 1) {
                    // confirm
                    Main.getInstance().getConfirmationManager().confirm((Player) event.getWhoClicked());
                    // Closing fires onInventoryClose, which cancels any confirmation still
                    // registered for this player.
                    event.getWhoClicked().closeInventory();
                } else if (ConfirmationManager.x(event.getRawSlot()) == 6 && ConfirmationManager.y(event.getRawSlot()) == 1){
                    // cancel
                    Main.getInstance().getConfirmationManager().cancel((Player) event.getWhoClicked());
                    event.getWhoClicked().closeInventory();
                }
            }
        }

        // This check does not depend on the confirmation branch above, so a player with both a
        // confirmation and a session has the click handled twice.
        final Optional<Block> blockOpt = Main.getInstance().getUpgradeManager().getSessionBlock(event.getWhoClicked().getUniqueId());
        if (blockOpt.isPresent()) {
            event.setCancelled(true);
            if (event.getCurrentItem() == null) {
                return;
            }
            // Other slots are ignored and leave the session open; the block is checked again
            // because it may no longer be a spawner.
            if (ConfirmationManager.x(event.getRawSlot()) == 6 && ConfirmationManager.y(event.getRawSlot()) == 1
                    && blockOpt.get().getType().equals(Material.SPAWNER)) {
                CreatureSpawner spawner = (CreatureSpawner) blockOpt.get().getState();
                if (SpawnerWrapper.isWrapped(spawner)) {
                    final SpawnerWrapper wrapper = new SpawnerWrapper(spawner);
                    if (wrapper.getLevel() < Reference.MAX_LEVEL) {
                        final double balance = Main.getInstance().getEconomy().getBalance((Player) event.getWhoClicked());
                        // A spawner at level N pays the price at index N - 1; for example, level 1
                        // pays getUpgradePrices()[0] to reach level 2.
                        if (balance >= wrapper.getConfiguration().getUpgradePrices()[wrapper.getLevel() - 1]) {
                            // The money is withdrawn before upgrade and updateState run, and
                            // getLevel in the message is read after them.
                            Main.getInstance().getEconomy().withdrawPlayer((Player) event.getWhoClicked(), wrapper.getConfiguration().getUpgradePrices()[wrapper.getLevel() - 1]);
                            wrapper.upgrade();
                            wrapper.updateState();
                            event.getWhoClicked().sendMessage(Reference.PREFIX + Reference.color("&aUpgraded the spawner to level &6" + wrapper.getLevel() + "&a!"));
                            event.getWhoClicked().closeInventory();
                            // closeInventory above already triggers onInventoryClose, which also
                            // calls removeSession for this player.
                            Main.getInstance().getUpgradeManager().removeSession(event.getWhoClicked().getUniqueId());
                        } else {
                            event.getWhoClicked().sendMessage(Reference.PREFIX + Reference.color("&cYou do not have enough money to upgrade this."));
                            event.getWhoClicked().closeInventory();
                            Main.getInstance().getUpgradeManager().removeSession(event.getWhoClicked().getUniqueId());
                        }
                    } else {
                        event.getWhoClicked().sendMessage(Reference.PREFIX + Reference.color("&cThis spawner is already at max level."));
                        event.getWhoClicked().closeInventory();
                        Main.getInstance().getUpgradeManager().removeSession(event.getWhoClicked().getUniqueId());
                    }
                } else {
                    event.getWhoClicked().sendMessage(Reference.PREFIX + Reference.color("&cThis spawner is not wrapped."));
                    event.getWhoClicked().closeInventory();
                    Main.getInstance().getUpgradeManager().removeSession(event.getWhoClicked().getUniqueId());
                }
            }
        }
    }

    /**
     * Closing the window by any means ends both kinds of state: a confirmation goes through cancel
     * rather than being dropped silently, and the upgrade session is removed.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        final Optional<SpawnerConfirmation> confirmOpt = Main.getInstance().getConfirmationManager().getConfirmation(event.getPlayer().getUniqueId());
        if (confirmOpt.isPresent()) {
            Main.getInstance().getConfirmationManager().cancel((Player) event.getPlayer());
        }
        final Optional<Block> blockOpt = Main.getInstance().getUpgradeManager().getSessionBlock(event.getPlayer().getUniqueId());
        if (blockOpt.isPresent()) {
            Main.getInstance().getUpgradeManager().removeSession(event.getPlayer().getUniqueId());
        }
    }
}
