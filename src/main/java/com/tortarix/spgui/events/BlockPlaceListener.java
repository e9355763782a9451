package com.tortarix.spgui.events;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.data.SpawnerConfirmation;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceListener implements Listener {
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        // While a confirmation is pending, this is the event that ConfirmationManager.confirm fires
        // again, so it is left alone and the placement goes through.
        if (event.getItemInHand().getType().equals(Material.SPAWNER)
                && !Main.getInstance().getConfirmationManager().getConfirmation(event.getPlayer().getUniqueId()).isPresent()) {
            // Hold the placement until the player confirms it in the menu.
            event.setCancelled(true);
            ItemStack item = event.getItemInHand().clone();
            item.setAmount(1);
            Main.getInstance().getConfirmationManager().addConfirmation(event.getPlayer().getUniqueId(), new SpawnerConfirmation(item, event));
            Main.getInstance().getConfirmationManager().openConfirmationInterface(event.getPlayer());
        }
    }
}
