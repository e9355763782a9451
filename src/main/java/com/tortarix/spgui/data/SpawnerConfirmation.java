/*
 * Pairs the spawner item a player tried to place with its place event, kept until the player
 * confirms or cancels in ConfirmationManager.
 */
package com.tortarix.spgui.data;

import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class SpawnerConfirmation {
	private ItemStack item;
	private BlockPlaceEvent event;
	
	public SpawnerConfirmation(ItemStack item, BlockPlaceEvent event) {
		this.item = item;
		this.event = event;
	}
	
	public ItemStack getItem() {
		return item;
	}
	
	public BlockPlaceEvent getEvent() {
		return event;
	}
}
