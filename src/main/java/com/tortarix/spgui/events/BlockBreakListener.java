/*
 * Hands a broken spawner back to the breaker as an item that keeps its entity type and level, when
 * the main-hand tool has Silk Touch or the player holds the bypass permission; the break is not
 * cancelled, and whatever does not fit in the inventory drops at the player's feet.
 */
package com.tortarix.spgui.events;

import com.tortarix.spgui.Reference;
import com.tortarix.spgui.data.SpawnerWrapper;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.getBlock().getType().equals(Material.SPAWNER)) {
            CreatureSpawner spawner = (CreatureSpawner) event.getBlock().getState();
            // Silk Touch, or the bypass permission, gives the spawner back as an item of the same
            // type and level.
            if (SpawnerWrapper.canWrap(spawner)
                    && (event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)
                    || event.getPlayer().hasPermission(Reference.PERMISSION_BYPASS))) {
                // A spawner without the plug-in's data is wrapped here first, so it comes back as
                // a level 1 item.
                final SpawnerWrapper wrapper = SpawnerWrapper.isWrapped(spawner) ? new SpawnerWrapper(spawner) : SpawnerWrapper.wrap(spawner);
                event.getPlayer().getInventory().addItem(wrapper.getSpawnerItem()).values()
                        .forEach(left -> event.getPlayer().getWorld().dropItemNaturally(event.getPlayer().getLocation(), left));
            }
        }
    }
}
