/*
 * Keeps one pending spawner placement per player UUID, shows a three-row confirm/cancel GUI, and
 * settles the placement when the player answers. confirm re-fires the stored place event. If
 * listeners allow it and the block is still empty, it takes one matching item from the player and
 * turns the block into a spawner, either carrying over a wrapped item's level or wrapping a fresh
 * spawner. Both confirm and cancel drop the pending entry once they find it. The static helpers
 * map between slot indexes and x/y positions on a nine-wide grid.
 */
package com.tortarix.spgui.data;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfirmationManager {
	/**
	 * Only one pending confirmation is kept per player; adding another for the same UUID replaces
	 * the earlier one.
	 */
	private Map<UUID, SpawnerConfirmation> confirmations;
	
	public ConfirmationManager() {
		confirmations = new HashMap<>();
	}
	
	public Map<UUID, SpawnerConfirmation> getConfirmations() {
		return confirmations;
	}
	
	// Opens the confirmation GUI to the player.
	public void openConfirmationInterface(Player player) {
		// The 27 slots form three rows of nine, the grid that slot, x and y assume.
		Inventory inventory = Bukkit.createInventory(null, 9 * 3, Reference.CONFIRMATION_TITLE);
		ItemStack background = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
		
		ItemMeta backgroundMeta = background.getItemMeta();
		backgroundMeta.setDisplayName(" ");
		background.setItemMeta(backgroundMeta);
		
		// The background goes in first so the confirm and cancel items below overwrite slots 11
		// and 15.
		fillArea(inventory, background, 0, 0, 9, 3);
		
		inventory.setItem(slot(2, 1), Reference.confirm);
		inventory.setItem(slot(6, 1), Reference.cancel);
		
		player.openInventory(inventory);
	}
	
	public void addConfirmation(UUID uuid, SpawnerConfirmation confirmation) {
		confirmations.put(uuid, confirmation);
	}
	
	public Optional<SpawnerConfirmation> getConfirmation(UUID uuid) {
		return confirmations.containsKey(uuid) ? Optional.of(confirmations.get(uuid)) : Optional.empty();
	}
	
	public void confirm(Player player) {
		Optional<SpawnerConfirmation> confirmOpt = getConfirmation(player.getUniqueId());
		
		if (confirmOpt.isPresent()) {
			// Clearing the flag first means the re-fired event ends up cancelled only if a
			// listener cancels it now.
			confirmOpt.get().getEvent().setCancelled(false);
			Main.getInstance().getServer().getPluginManager().callEvent(confirmOpt.get().getEvent());
			
			if (!confirmOpt.get().getEvent().isCancelled()) {
				Block block = confirmOpt.get().getEvent().getBlock();
				// The block may have changed since the event was stored, so it must still be
				// empty.
				if (block.isEmpty()) {
					if (player.getInventory().containsAtLeast(confirmOpt.get().getItem(), 1)) {
						removeAmount(player, confirmOpt.get().getItem(), 1);
						block.setType(Material.SPAWNER);
						CreatureSpawner spawner = (CreatureSpawner) block.getState();
						
						// A wrapped item restores its stored level onto the new block; otherwise a
						// spawner of a spawnable type is wrapped at level 1.
						if (SpawnerWrapper.isWrapped(confirmOpt.get().getItem())) {
							SpawnerWrapper spawnerWrapper = new SpawnerWrapper(confirmOpt.get().getItem());
							spawnerWrapper.setSpawner(spawner);
							spawnerWrapper.updateState();
						} else {
							if (SpawnerWrapper.canWrap(spawner)) {
								SpawnerWrapper.wrap(spawner);
							}
						}
					} else {
						player.sendMessage(Reference.PREFIX + Reference.color("&cYou no longer have the spawner in your hand."));
					}
				} else {
					player.sendMessage(Reference.PREFIX + Reference.color("&cYou cannot place a spawner there."));
				}
			} else {
				player.sendMessage(Reference.PREFIX + Reference.color("&cYou cannot place a spawner there."));
			}
			// This runs whether placement succeeded or not, so a failed confirm also clears the
			// pending entry.
			confirmations.remove(player.getUniqueId());
		} else {
			player.sendMessage(Reference.PREFIX + Reference.color("&cYou do not have a pending confirmation."));
		}
	}
	
	public void cancel(Player player) {
		Optional<SpawnerConfirmation> confirmOpt = getConfirmation(player.getUniqueId());
		
		if (confirmOpt.isPresent()) {
			confirmations.remove(player.getUniqueId());
		} else {
			player.sendMessage(Reference.PREFIX + Reference.color("&cYou do not have a pending confirmation."));
		}
	}
	
	// Helper Methods
	public static void fillArea(Inventory inv, ItemStack item, int x, int y, int width, int height) {
		for (int x1 = 0; x1 < width; x1++) {
			for (int y1 = 0; y1 < height; y1++) {
				inv.setItem(slot(x + x1, y + y1), item);
			}
		}
	}
	
	/**
	 * Row-major index in a nine-wide grid, e.g. slot(6, 1) = 9 + 6 = 15.
	 */
	public static int slot(int x, int y) {
		return (y * 9) + x;
	}
	
	// Removes up to the given amount of matching items from the player's storage contents, skipping empty slots.
	public static void removeAmount(Player p, ItemStack item, int amount) {
		int count = amount;
		for (ItemStack slot : p.getInventory().getStorageContents()) {
			if (count > 0) {
				if (slot != null) {
					if (slot.isSimilar(item)) {
						// Takes the smallest of the stack size, the max stack size and what is
						// still owed; e.g. owing 1 from a stack of 5 leaves 4 and brings count to
						// 0.
						int toRemove = Math.min(slot.getAmount(), Math.min(item.getMaxStackSize(), count));
						slot.setAmount(slot.getAmount() - toRemove);
						
						count -= toRemove;
					}
				}
			} else {
				break; // There is no point in looping anymore because we should be done by now.
			}
		}
	}
	
	/**
	 * Inverse of slot: for 15, x is 15 % 9 = 6 and y is (15 - 6) / 9 = 1.
	 */
	public static int x(int slot) {
		return slot % 9;
	}
	
	public static int y(int slot) {
		return (slot - (slot % 9)) / 9;
	}
}
