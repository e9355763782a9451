/*
 * Holds constants and shared static state: the entity types a spawner may be given, a fallback
 * spawner configuration, the maximum level, colored titles and messages, and permission names. The
 * NamespacedKey and confirm/cancel item fields stay null until Main.onEnable assigns them, so
 * nothing may read them earlier. Small helpers translate '&' color codes, parse time strings into
 * server ticks, turn enum-style names into spaced title case, test integer strings and round to
 * one decimal place.
 */
package com.tortarix.spgui;

import com.tortarix.spgui.data.SpawnerConfiguration;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Reference {

    /**
     * The give command and its tab completion match names against this list, so a type left out
     * cannot be given by command. Arrays.asList gives a fixed-size list: get and set work, but add
     * and remove throw.
     */
    public static final List<EntityType> SPAWNABLE = Arrays.asList(
            EntityType.VILLAGER,
            EntityType.BAT,
            EntityType.BLAZE,
            EntityType.CAT,
            EntityType.PIG_ZOMBIE,
            EntityType.CAVE_SPIDER,
            EntityType.CHICKEN,
            EntityType.COD,
            EntityType.COW,
            EntityType.PILLAGER,
            EntityType.CREEPER,
            EntityType.DOLPHIN,
            EntityType.DONKEY,
            EntityType.DROWNED,
            EntityType.POLAR_BEAR,
            EntityType.ELDER_GUARDIAN,
            EntityType.ENDER_DRAGON,
            EntityType.ENDERMAN,
            EntityType.ENDERMITE,
            EntityType.EVOKER,
            EntityType.FOX,
            EntityType.GHAST,
            EntityType.GIANT,
            EntityType.ZOMBIE_HORSE,
            EntityType.GUARDIAN,
            EntityType.HORSE,
            EntityType.SKELETON_HORSE,
            EntityType.IRON_GOLEM,
            EntityType.HUSK,
            EntityType.ILLUSIONER,
            EntityType.LLAMA,
            EntityType.MAGMA_CUBE,
            EntityType.MULE,
            EntityType.MUSHROOM_COW,
            EntityType.OCELOT,
            EntityType.PANDA,
            EntityType.PARROT,
            EntityType.PIG,
            EntityType.PHANTOM,
            EntityType.PUFFERFISH,
            EntityType.RABBIT,
            EntityType.RAVAGER,
            EntityType.SALMON,
            EntityType.SHEEP,
            EntityType.SHULKER,
            EntityType.SILVERFISH,
            EntityType.SKELETON,
            EntityType.SLIME,
            EntityType.SNOWMAN,
            EntityType.SPIDER,
            EntityType.SQUID,
            EntityType.STRAY,
            EntityType.TROPICAL_FISH,
            EntityType.TURTLE,
            EntityType.VEX,
            EntityType.VINDICATOR,
            EntityType.WITCH,
            EntityType.WITHER,
            EntityType.WITHER_SKELETON,
            EntityType.WOLF,
            EntityType.ZOMBIE,
            EntityType.ZOMBIE_VILLAGER
    );

    /// CONFIGURATION ///

    public static final SpawnerConfiguration DEFAULT_CONFIGURATION = new SpawnerConfiguration(
            new int[]{200, 200, 200, 200, 200},
            new int[]{4, 4, 4, 4, 4},
            new double[]{1.0, 1.0, 1.0, 1.0, 1.0},
            new double[]{0.0, 0.0, 0.0, 0.0}
    );

    /**
     * Also bounds the give command's level argument and sets how many levels its completer offers.
     */
    public static final byte MAX_LEVEL = 5;

    /// TITLES ///

    public static final String CONFIRMATION_TITLE = color("&aAre you sure? &9(Silk-Touch)");
    public static final String UPGRADE_TITLE = color("&8&lSpawner Information");

    /// COMMAND MESSAGES ///

    public static final String PREFIX = color("&8[&f&lSpawners&7&lGUI&8] &f");
    public static final String PLAYER_ONLY = color("&cYou must be a player to use this.");
    public static final String NO_PERMISSIONS = color("&cYou do not have enough permissions to use this.");
    public static final String INVALID_SYNTAX = color("&cInvalid command syntax.");

    /// PERMISSIONS ///

    public static final String PERMISSION_GIVE = "spawnersgui.give";
    public static final String PERMISSION_RELOAD = "spawnersgui.reload";
    public static final String PERMISSION_BYPASS = "spawnersgui.bypass";

    /// Global variables ///
    public static NamespacedKey isWrapped;
    public static NamespacedKey spawnerLevel;
    public static NamespacedKey spawnedType;
    public static NamespacedKey experienceMultiplier;

    /**
     * Both are created in Main.onEnable as named green and red concrete, and stay null until then.
     */
    public static ItemStack cancel;
    public static ItemStack confirm;

    /// Utility ///

    public static String color(String text) {
        // Only an '&' followed by a valid color or format code is replaced; any other '&' stays as
        // written.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Parses a whole number followed by a unit letter (t, s, m, h or d, any case) into ticks at 20
     * per second. For example "3m" gives 3 * 20 * 60 = 3600 and "10s" gives 200.
     */
    public static int timeToTicks(String time) {
        // At least one digit plus the unit is needed, so "s" alone or an empty string is rejected.
        if (time.length() <= 1) throw new IllegalArgumentException("Invalid time string.");

        char timeCharacter = Character.toLowerCase(time.charAt(time.length() - 1));
        String timeString = time.substring(0, time.length() - 1);

        // The number is checked before the unit, so "5x" passes here and only fails at the final
        // throw.
        if (!Reference.isInteger(timeString)) throw new IllegalArgumentException("Invalid time string.");

        if (timeCharacter == 't') {
            return Integer.parseInt(timeString);
        } else if (timeCharacter == 's') {
            return Integer.parseInt(timeString) * 20;
        } else if (timeCharacter == 'm') {
            return Integer.parseInt(timeString) * 20 * 60;
        } else if (timeCharacter == 'h') {
            return Integer.parseInt(timeString) * 20 * 60 * 60;
        } else if (timeCharacter == 'd') {
            return Integer.parseInt(timeString) * 20 * 60 * 60 * 24;
        }

        throw new IllegalArgumentException("Invalid time string.");
    }

    /**
     * Turns underscores into spaces and uppercases the first letter of each word, leaving the rest
     * as given: "cave_spider" becomes "Cave Spider" while "CAVE_SPIDER" becomes "CAVE SPIDER".
     */
    public static String capitalize(String text) {
        text = text.replace("_", " ");

        StringBuffer buffer = new StringBuffer();

        // split keeps inner empty strings, so a double space yields an empty part and the result
        // keeps both spaces.
        for (String part : text.split(" ")) {
            if (part.length() < 2) {
                buffer.append(part.toUpperCase()).append(" ");
            } else {

                buffer.append(part.substring(0, 1).toUpperCase()).append(part.substring(1)).append(" ");

            }
        }

        // Drops the one trailing space added after the last word; the check matters for all-space
        // input, where split returns no parts and the buffer stays empty.
        if (buffer.length() > 0) buffer.setLength(buffer.length() - 1);

        return buffer.toString();
    }

    /**
     * Accepts whatever Integer.parseInt accepts, including a leading sign, and rejects values
     * outside the int range.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static double roundUp(double value) {
        // Rounds to the nearest tenth: 2.34 gives 2.3 and 2.36 gives 2.4; Math.round sends exact
        // halves toward positive infinity.
        return Math.round(value * 10) / 10.0;
    }

}
