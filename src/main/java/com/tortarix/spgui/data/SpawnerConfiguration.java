/*
 * Holds one entity type's per-level spawner settings as arrays indexed by level minus one. The
 * arrays are stored and returned as the same objects, so edits made through a getter reach every
 * holder.
 */
package com.tortarix.spgui.data;

public class SpawnerConfiguration {
	// Spawn delays are measured in ticks.
	private int[] spawnDelays;
	private int[] spawnCounts;
	private double[] xpMultipliers;
	/**
	 * Entry 0 is the price to go from level 1 to 2.
	 */
	private double[] upgradePrices;
	
	public SpawnerConfiguration(int[] spawnDelays, int[] spawnCounts, double[] xpMultipliers, double[] upgradePrices) {
		this.spawnDelays = spawnDelays;
		this.spawnCounts = spawnCounts;
		this.xpMultipliers = xpMultipliers;
		this.upgradePrices = upgradePrices;
	}
	
	public int[] getSpawnDelays() {
		return spawnDelays;
	}
	
	public int[] getSpawnCounts() {
		return spawnCounts;
	}
	
	public double[] getXpMultipliers() {
		return xpMultipliers;
	}
	
	public double[] getUpgradePrices() {
		return upgradePrices;
	}
}
