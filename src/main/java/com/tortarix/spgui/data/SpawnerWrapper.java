package com.tortarix.spgui.data;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

// Wraps a spawner so its PDC data doesn't need to be read by hand every time.
// Just in case you can't tell, this is a wrapped spawner, and there is the unwrapped spawner.
// The wrapped spawner contains data about the spawned type and its level in the PDC.
public class SpawnerWrapper {
	/**
	 * Level runs from 1 to 5. updateState and needsUpdate index the configuration arrays at level
	 * - 1.
	 */
	private byte level;
	private SpawnerConfiguration configuration;
	
	private EntityType spawnedType;
	
	private CreatureSpawner spawner;
	
	// Creates a wrapper for the given type and level without a spawner block.
	public SpawnerWrapper(EntityType spawnedType, byte level) {
		if (!Reference.SPAWNABLE.contains(spawnedType)) throw new IllegalArgumentException("The entity type " + spawnedType.name() + " cannot be spawned/wrapped.");
		
		this.spawnedType = spawnedType;
		this.level = level;
	}
	
	// Wraps a spawner block that is already a wrapped spawner; throws if it is not one.
	public SpawnerWrapper(CreatureSpawner spawner) throws IllegalArgumentException {
		// Check that the spawned type is spawnable and the spawner is wrapped.
		if (!canWrap(spawner)) throw new IllegalArgumentException("The entity type " + spawner.getSpawnedType().name() + " cannot be spawned/wrapped.");
		// The type check runs first, so a non-spawnable type is reported even when the wrapped
		// flag is also absent.
		if (!isWrapped(spawner)) throw new IllegalArgumentException("The spawner is not a wrapped spawner.");
		
		// Check if the data can be retrieved from the PDC.
		if (spawner.getPersistentDataContainer().has(Reference.spawnerLevel, PersistentDataType.BYTE)) {
			this.level = spawner.getPersistentDataContainer().get(Reference.spawnerLevel, PersistentDataType.BYTE);
			this.spawnedType = spawner.getSpawnedType();
			this.configuration = Main.getInstance().getConfigurationManager().getSpawnerConfiguration(spawnedType);
			this.spawner = spawner;
		} else {
			// Wrapped at this point, though, data is wrong.
			throw new IllegalArgumentException("The spawner does not have a level data field.");
		}
	}
	
	// Reads the wrapper data from a spawner item.
	// This should throw an exception with an appropriate error message.
	public SpawnerWrapper(ItemStack item) throws IllegalArgumentException {
		// Pretty much the same pattern except for the item instead of creature spawner.
		if (!isWrapped(item)) throw new IllegalArgumentException("The spawner is not a wrapped spawner.");
		if (!item.hasItemMeta()) throw new IllegalArgumentException("The spawner does not have item meta.");
		
		// Read the data from the item's PDC.
		ItemMeta itemMeta = item.getItemMeta();
		// The type is stored as the enum name by getSpawnerItem. valueOf throws
		// IllegalArgumentException for an unknown name. The spawner stays unset here; confirm()
		// calls setSpawner before updateState.
		this.spawnedType = EntityType.valueOf(itemMeta.getPersistentDataContainer().get(Reference.spawnedType, PersistentDataType.STRING));
		this.level = itemMeta.getPersistentDataContainer().get(Reference.spawnerLevel, PersistentDataType.BYTE);
		
		this.configuration = Main.getInstance().getConfigurationManager().getSpawnerConfiguration(spawnedType);
	}
	
	public static boolean canWrap(CreatureSpawner spawner) {
		return Reference.SPAWNABLE.contains(spawner.getSpawnedType());
	}
	
	public static boolean isWrapped(CreatureSpawner spawner) {
		return spawner.getPersistentDataContainer().has(Reference.isWrapped, PersistentDataType.BYTE);
	}
	
	public static boolean isWrapped(ItemStack item) {
		if (!item.hasItemMeta()) return false; // An item without meta can NEVER be a wrapped spawner!!
		
		return item.getItemMeta().getPersistentDataContainer().has(Reference.isWrapped, PersistentDataType.BYTE);
	}
	
	// Marks the spawner as wrapped at level 1 and returns a wrapper for it.
	public static SpawnerWrapper wrap(CreatureSpawner spawner) {
		// Set the wrapped flag and level 1, then make a wrapper and return it.
		spawner.getPersistentDataContainer().set(Reference.isWrapped, PersistentDataType.BYTE, (byte) 1);
		// New wraps always start at level 1.
		spawner.getPersistentDataContainer().set(Reference.spawnerLevel, PersistentDataType.BYTE, (byte) 1);
		
		// update() writes the PDC changes to the block. The constructor call below checks the same
		// state object, which already has both keys.
		spawner.update();
		
		return new SpawnerWrapper(spawner);
	}
	
	// Creates the spawner item and sets its PDC.
	public ItemStack getSpawnerItem() {
		ItemStack spawnerItem = new ItemStack(Material.SPAWNER);
		ItemMeta spawnerMeta = spawnerItem.getItemMeta();
		
		// Build the display name from the entity key.
		String creatureName = spawnedType.getKey().getKey(); // <ID>
		spawnerMeta.setDisplayName(Reference.color("&e" + Reference.capitalize(creatureName + " spawner") + " &b[Lv." + level + "]"));
		
		// Store the wrapper data on the item.
		spawnerMeta.getPersistentDataContainer().set(Reference.isWrapped, PersistentDataType.BYTE, (byte) 1);
		spawnerMeta.getPersistentDataContainer().set(Reference.spawnerLevel, PersistentDataType.BYTE, level);
		// The enum name stored here is read back with EntityType.valueOf by the item constructor.
		spawnerMeta.getPersistentDataContainer().set(Reference.spawnedType, PersistentDataType.STRING, spawnedType.name());
		
		spawnerItem.setItemMeta(spawnerMeta);
		return spawnerItem;
	}
	
	// This is just a helper method.
	public boolean canUpgrade() {
		// Five levels match the five entries of the delay, count and multiplier arrays.
		if (level < Reference.MAX_LEVEL) return true;
		return false;
	}
	
	// Again, another helper method. This just increments the level for the purposes of the "levels" system.
	public void upgrade() {
		if (canUpgrade()) level++;
	}
	
	public void setLevel(byte level) {
		this.level = level;
	}
	
	public byte getLevel() {
		return level;
	}
	
	// Applies the settings of the current level to the spawner block.
	public void updateState() {
		// Set min and max delay in an order that keeps min <= max.
		int newDelay = configuration.getSpawnDelays()[level - 1];
		// A non-positive delay leaves the block's delays unchanged. Counts, type and PDC are still
		// applied.
		if (newDelay > 0) {
			// Bukkit rejects a minimum above the maximum. When raising the delay, max is set
			// first; when lowering it, min is set first. Example: min 200, max 800, new delay 100
			// sets min, then max.
			if (spawner.getMinSpawnDelay() < newDelay) {
				spawner.setMaxSpawnDelay(newDelay);
				spawner.setMinSpawnDelay(newDelay);
			} else {
				spawner.setMinSpawnDelay(newDelay);
				spawner.setMaxSpawnDelay(newDelay);
			}
			
			spawner.setDelay(newDelay);
		}
		
		spawner.getPersistentDataContainer().set(Reference.isWrapped, PersistentDataType.BYTE, (byte) 1);
		spawner.getPersistentDataContainer().set(Reference.spawnerLevel, PersistentDataType.BYTE, level);
		spawner.setSpawnCount(configuration.getSpawnCounts()[level - 1]);
		// The nearby-entity cap is three times the spawn count, e.g. count 4 gives 12. needsUpdate
		// checks the same product.
		spawner.setMaxNearbyEntities(configuration.getSpawnCounts()[level - 1] * 3);
		spawner.setSpawnedType(spawnedType);
		// Changes to the state object reach the world only through update().
		spawner.update();
	}
	
	// Checks whether the spawner block differs from the settings of the current level.
	public boolean needsUpdate() {
		int newDelay = configuration.getSpawnDelays()[level - 1];
		// PDC keys are checked for presence only, not for the stored level value.
		if (spawner.getMinSpawnDelay() == newDelay 
				&& spawner.getMaxSpawnDelay() == newDelay 
				&& spawner.getPersistentDataContainer().has(Reference.isWrapped, PersistentDataType.BYTE)
				&& spawner.getPersistentDataContainer().has(Reference.spawnerLevel, PersistentDataType.BYTE)
				&& spawner.getSpawnCount() == configuration.getSpawnCounts()[level - 1]
				&& spawner.getMaxNearbyEntities() == configuration.getSpawnCounts()[level - 1] * 3
				&& spawner.getSpawnedType() == spawnedType) {
			return false;
		}
		return true;
	}
	
	public void setConfiguration(SpawnerConfiguration configuration) {
		this.configuration = configuration;
	}
	
	public SpawnerConfiguration getConfiguration() {
		return configuration;
	}
	
	public void setSpawner(CreatureSpawner spawner) {
		this.spawner =spawner;
	}
	
	public CreatureSpawner getSpawner() {
		return spawner;
	}
	
	public void setSpawnedType(EntityType spawnedType) {
		this.spawnedType = spawnedType;
	}
	
	public EntityType getSpawnedType() {
		return spawnedType;
	}
}
