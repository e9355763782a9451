/*
 * Builds the three-row upgrade GUI for a wrapped spawner and tracks which block each player is
 * upgrading, keyed by UUID. The GUI reads the wrapper's configuration arrays at index level minus
 * one for current stats. Below MAX_LEVEL it also reads index level for the next level's values.
 * Opening the GUI does not touch the session map; entries come and go only through addSession and
 * removeSession.
 */
package com.tortarix.spgui.data;

import com.tortarix.spgui.Reference;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UpgradeManager {
	/**
	 * One block is kept per player; adding a session for the same UUID replaces the earlier block.
	 */
	private Map<UUID, Block> upgradeSessions;
	
	public UpgradeManager() {
		upgradeSessions = new HashMap<>();
	}
	
	public void openUpgradeSession(Player player, SpawnerWrapper wrapper) {
		Inventory inventory = Bukkit.createInventory(null, 9 * 3, Reference.UPGRADE_TITLE);
		ItemStack background = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
		
		ItemMeta backgroundMeta = background.getItemMeta();
		backgroundMeta.setDisplayName(" ");
		background.setItemMeta(backgroundMeta);
		
		// The background fills all 27 slots first; the stats and upgrade items then overwrite
		// slots 11 and 15.
		ConfirmationManager.fillArea(inventory, background, 0, 0, 9, 3);
		
		ItemStack stats = new ItemStack(Material.PAPER);
		ItemMeta statsMeta = stats.getItemMeta();
		// Reuses the item's display name so the title carries the type and the level tag.
		statsMeta.setDisplayName(wrapper.getSpawnerItem().getItemMeta().getDisplayName());
		
		// Delays are in ticks at 20 per second, so 100 ticks gives 5.0 before roundUp; level 1
		// reads index 0.
		double timeSeconds = Reference.roundUp(wrapper.getConfiguration().getSpawnDelays()[wrapper.getLevel() - 1] / 20.0);
		statsMeta.setLore(Arrays.asList(
				Reference.color("&9Spawn Delay: &6" + timeSeconds + " seconds"),
				Reference.color("&9Spawn Count: &6" + wrapper.getConfiguration().getSpawnCounts()[wrapper.getLevel() - 1]),
				Reference.color("&9Experience Multiplier: &6x" + wrapper.getConfiguration().getXpMultipliers()[wrapper.getLevel() - 1]),
				Reference.color("&9Level: &6" + wrapper.getLevel() + "/" + Reference.MAX_LEVEL)
		));
		stats.setItemMeta(statsMeta);
		
		inventory.setItem(ConfirmationManager.slot(2, 1), stats);
		
		// Only an exact match with MAX_LEVEL shows the barrier; any other level takes the else
		// branch, which reads index level in each array.
		if (wrapper.getLevel() == Reference.MAX_LEVEL) {
			ItemStack upgrade = new ItemStack(Material.BARRIER);
			ItemMeta upgradeMeta = upgrade.getItemMeta();
			upgradeMeta.setDisplayName(Reference.color("&cMAX LEVEL"));
			upgrade.setItemMeta(upgradeMeta);
			inventory.setItem(ConfirmationManager.slot(6, 1), upgrade);
		} else {
			ItemStack upgrade = new ItemStack(Material.EXPERIENCE_BOTTLE);
			ItemMeta upgradeMeta = upgrade.getItemMeta();
			upgradeMeta.setDisplayName(Reference.color("&a&lUpgrade?"));
			
			// Spawn delays in seconds before and after the upgrade.
			double timeSecondsBefore = Reference.roundUp(wrapper.getConfiguration().getSpawnDelays()[wrapper.getLevel() - 1] / 20.0);
			// Index level is the next level's entry; with five delays, level 4 reads index 4, the
			// last one.
			double timeSecondsAfter = Reference.roundUp(wrapper.getConfiguration().getSpawnDelays()[wrapper.getLevel()] / 20.0);
			
			upgradeMeta.setLore(Arrays.asList(
					Reference.color("&9Next Level: &6" + (wrapper.getLevel() + 1)),
					Reference.color("&9Price to next level: &6" + NumberFormat.getCurrencyInstance().format(wrapper.getConfiguration().getUpgradePrices()[wrapper.getLevel() - 1])),
					Reference.color("&9Spawn Delay: &c" + timeSecondsBefore + " seconds &6-> &a" + timeSecondsAfter + " seconds"),
					Reference.color("&9Spawn Count: &c" + wrapper.getConfiguration().getSpawnCounts()[wrapper.getLevel() - 1] + " &6-> &a" + wrapper.getConfiguration().getSpawnCounts()[wrapper.getLevel()]),
					Reference.color("&9Experience Multiplier: &cx" + wrapper.getConfiguration().getXpMultipliers()[wrapper.getLevel() - 1] + " &6-> &ax" + wrapper.getConfiguration().getXpMultipliers()[wrapper.getLevel()])
			));
			upgrade.setItemMeta(upgradeMeta);
			inventory.setItem(ConfirmationManager.slot(6, 1), upgrade);
		}
		
		player.openInventory(inventory);
	}
	
	public void addSession(UUID uuid, Block block) {
		upgradeSessions.put(uuid, block);
	}
	
	public void removeSession(UUID uuid) {
		upgradeSessions.remove(uuid);
	}
	
	public Map<UUID, Block> getUpgradeSessions() {
		return upgradeSessions;
	}
	
	/**
	 * Returns an empty Optional, not null, when the player has no session.
	 */
	public Optional<Block> getSessionBlock(UUID uuid) {
		return upgradeSessions.containsKey(uuid) ? Optional.of(upgradeSessions.get(uuid)) : Optional.empty();
	}
}
