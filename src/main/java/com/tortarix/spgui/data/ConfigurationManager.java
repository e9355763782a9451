package com.tortarix.spgui.data;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;

/**
 * Caches one SpawnerConfiguration per entity type, read from the plugin config. Types that are
 * missing or malformed are not cached and fall back to Reference.DEFAULT_CONFIGURATION.
 */
public class ConfigurationManager {
	private Map<EntityType, SpawnerConfiguration> spawnerConfigurations;
	
	public ConfigurationManager() {
		spawnerConfigurations = new HashMap<>();
	}
	
	public void load() {
		// The cache is cleared first so a reload drops removed entries. A type that fails
		// validation on reload also loses its previous settings.
		spawnerConfigurations.clear();
		
		// Reload the config from disk before reading it.
		Main.getInstance().reloadConfig();
		
		FileConfiguration config = Main.getInstance().getConfig();
		
		for (EntityType entityType : Reference.SPAWNABLE) {
			// Keys are lowercased enum names, so ZOMBIE reads "zombie.spawn_delays",
			// "zombie.spawn_counts" and so on.
			String configurationKey = entityType.name().toLowerCase();
			
			// If the configuration has this, read the data.
			if (config.contains(configurationKey)) {
				// A type is cached only if all four lists have the right length. One bad list
				// skips the whole type.
				try {
					// Read the spawn delays. Exactly five are required.
					List<String> spawnDelaysList = config.getStringList(configurationKey + ".spawn_delays");
					
					// If the list size does not equal five, throw an exception.
					if (spawnDelaysList.size() != 5) {
						throw new IllegalArgumentException("Invalid amount of spawn delays. Needs 5");
					}
					// Index i holds the value for level i + 1. SpawnerWrapper and UpgradeManager
					// read these arrays at level - 1.
					int[] spawnDelays = new int[5];
					for (int i = 0; i < 5; i++) {
						spawnDelays[i] = Reference.timeToTicks(spawnDelaysList.get(i));
					}
					
					// Read the spawn counts.
					List<Integer> spawnCountsList = config.getIntegerList(configurationKey + ".spawn_counts");
					
					if (spawnCountsList.size() != 5) {
						throw new IllegalArgumentException("Invalid amount of spawn counts. Needs 5");
					}
					int[] spawnCounts = new int[5];
					for (int i = 0; i < 5; i++) {
						spawnCounts[i] = spawnCountsList.get(i);
					}
					
					// Read the multipliers.
					List<Double> xpMultipliersList = config.getDoubleList(configurationKey + ".xp_multipliers");
					
					if (xpMultipliersList.size() != 5) {
						throw new IllegalArgumentException("Invalid amount of xp multipliers. Needs 5");
					}
					double[] xpMultipliers = new double[5];
					for (int i = 0; i < 5; i++) {
						xpMultipliers[i] = xpMultipliersList.get(i);
					}
					
					// Read the upgrade prices. Four are required, one per upgrade.
					List<Double> upgradePricesList = config.getDoubleList(configurationKey + ".upgrade_prices");
					
					if (upgradePricesList.size() != 4) {
						throw new IllegalArgumentException("Invalid amount of upgrade prices. Needs 4");
					}
					// Index i is the price to go from level i + 1 to level i + 2, so there are
					// four prices for five levels.
					double[] upgradePrices = new double[4];
					for (int i = 0; i < 4; i++) {
						upgradePrices[i] = upgradePricesList.get(i);
					}
					
					// Create the configuration to load into the cache.
					SpawnerConfiguration configuration = new SpawnerConfiguration(spawnDelays, spawnCounts, xpMultipliers, upgradePrices);
					spawnerConfigurations.put(entityType, configuration);
				} catch (IllegalArgumentException err) {
					// Report the error and skip this entity type.
					System.out.println("Error while reading configuration " + entityType.name() + ": " + err.getMessage());
				}
			}
		}
	}
	
	public Map<EntityType, SpawnerConfiguration> getSpawnerConfigurations() {
		return spawnerConfigurations;
	}
	
	/**
	 * Returns the cached settings, or the shared default for a type that was not loaded.
	 */
	public SpawnerConfiguration getSpawnerConfiguration(EntityType type) {
		if (spawnerConfigurations.containsKey(type)) {
			return spawnerConfigurations.get(type);
		}
		return Reference.DEFAULT_CONFIGURATION;
	}
}
