// Stand-in for the Bukkit server API (stubs/): the entity types SpawnersGUI names, not the real server.
package org.bukkit.entity;

import java.util.Locale;

import org.bukkit.NamespacedKey;

/**
 * Only these constants exist here, so valueOf("PLAYER") throws, though Bukkit's enum has that
 * constant.
 */
public enum EntityType {
    VILLAGER, BAT, BLAZE, CAT, PIG_ZOMBIE("zombie_pigman"), CAVE_SPIDER, CHICKEN, COD, COW, PILLAGER, CREEPER,
    DOLPHIN, DONKEY, DROWNED, POLAR_BEAR, ELDER_GUARDIAN, ENDER_DRAGON, ENDERMAN, ENDERMITE, EVOKER, FOX, GHAST,
    GIANT, ZOMBIE_HORSE, GUARDIAN, HORSE, SKELETON_HORSE, IRON_GOLEM, HUSK, ILLUSIONER, LLAMA, MAGMA_CUBE, MULE,
    MUSHROOM_COW("mooshroom"), OCELOT, PANDA, PARROT, PIG, PHANTOM, PUFFERFISH, RABBIT, RAVAGER, SALMON, SHEEP,
    SHULKER, SILVERFISH, SKELETON, SLIME, SNOWMAN("snow_golem"), SPIDER, SQUID, STRAY, TROPICAL_FISH, TURTLE, VEX,
    VINDICATOR, WITCH, WITHER, WITHER_SKELETON, WOLF, ZOMBIE, ZOMBIE_VILLAGER;

    private final String key;

    EntityType() {
        key = name().toLowerCase(Locale.ROOT);
    }

    EntityType(String key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(key);
    }
}
