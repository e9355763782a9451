/*
 * Drives the plug-in through the console and through Steve, who lacks the give and reload
 * permissions, and checks what it prints, writes and stores: startup and its Vault check, the give
 * command and its argument checks, reload and the fallback on bad entries, help text, tab
 * completion and timeToTicks. Every test but the Vault and timeToTicks ones calls start first, and
 * console returns only the output of the one command it runs, so each contains check sees no
 * earlier text.
 */
package com.tortarix.spgui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 5: start, /spawner give, reload, help and tab completion, and the rules they rest on. */
class CommandTest extends ServerTest {

    @Test
    void startWritesTheBundledConfigAndLoadsIt() throws Exception {
        start();
        File config = new File(folder, "plugins/SpawnersGUI/config.yml");
        File bundled = new File(getClass().getClassLoader().getResource("config.yml").toURI());
        assertArrayEquals(Files.readAllBytes(bundled.toPath()), Files.readAllBytes(config.toPath()));
        // The bundled config gives zombies a level 1 delay of 400 ticks, which SpawnerTest reads
        // back as 20.0 seconds.
        assertEquals(400, Main.getInstance().getConfigurationManager().getSpawnerConfiguration(EntityType.ZOMBIE).getSpawnDelays()[0]);
        // For pig the lookup hands back the very DEFAULT_CONFIGURATION object, which assertSame
        // checks by identity.
        assertSame(Reference.DEFAULT_CONFIGURATION, Main.getInstance().getConfigurationManager().getSpawnerConfiguration(EntityType.PIG));
        assertTrue(server.getPluginManager().isPluginEnabled(Main.getInstance()));
    }

    @Test
    void startWithoutAnEconomyProviderDisablesThePlugin() throws Exception {
        // A separate server in its own subfolder, which enables only a minimal plug-in returning
        // "Vault" before SpawnersGUI is loaded.
        Server bare = new Server(new File(folder, "bare"));
        Plugin vault = () -> "Vault";
        bare.getPluginManager().enablePlugin(vault);
        JavaPlugin plugin = bare.loadPlugin();
        assertTrue(printed().contains("Vault dependency not found. Couldn't enable."));
        assertFalse(bare.getPluginManager().isPluginEnabled(plugin));
        // No config.yml is written, so the plug-in gives up before it saves its default config.
        assertFalse(new File(folder, "bare/plugins/SpawnersGUI/config.yml").exists());
    }

    @Test
    void giveAddsWrappedSpawnerItems() throws Exception {
        start();
        // The level comes before the amount, as the usage text in the next test reads.
        assertTrue(console("spawner give Steve zombie 2 3").contains("Given 3 Zombie Spawner [Lv.2] to Steve."));
        ItemStack item = steve.getInventory().getItem(0);
        assertEquals(3, item.getAmount());
        assertEquals("Zombie Spawner [Lv.2]", ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        PersistentDataContainer data = item.getItemMeta().getPersistentDataContainer();
        // The item carries the wrap flag as byte 1, the level as a byte and the entity type's enum
        // name as a string in its persistent data.
        assertEquals((byte) 1, data.get(Reference.isWrapped, PersistentDataType.BYTE));
        assertEquals((byte) 2, data.get(Reference.spawnerLevel, PersistentDataType.BYTE));
        assertEquals("ZOMBIE", data.get(Reference.spawnedType, PersistentDataType.STRING));

        // Slots 1 to 35 get full stacks of paper, leaving only slot 0, which holds the 3 spawners.
        for (int slot = 1; slot < 36; slot++) steve.getInventory().setItem(slot, new ItemStack(Material.PAPER, 64));
        console("spawner give Steve zombie 2 64");
        // Slot 0 tops up from 3 to 64, taking 61 of the 64 given; item is the stack in that slot,
        // so its amount changes in place.
        assertEquals(64, item.getAmount());
        // The 3 that did not fit lie in the world as the first entity there and stack-match the
        // given ones.
        ItemStack dropped = ((Item) steve.getWorld().getEntities().get(0)).getItemStack();
        assertEquals(3, dropped.getAmount());
        assertTrue(dropped.isSimilar(item));
    }

    @Test
    void giveChecksEachArgumentInTurn() throws Exception {
        start();
        // Four words after give are needed; with three the usage is shown.
        assertTrue(console("spawner give Steve zombie 2").contains("Invalid command syntax. (/spawner give <player> <entity> <level> <amount>)"));
        // All arguments are right but Steve lacks the permission, and the no-permissions message
        // is the only one he gets.
        server.dispatchCommand(steve, "spawner give Steve zombie 2 3");
        assertEquals(Collections.singletonList(Reference.PREFIX + Reference.NO_PERMISSIONS), steve.getMessages());
        // Each of the following lines spoils one argument: an unknown player name, an unknown
        // entity id, a level above 5 or not a number, an amount above 64 or not a number.
        assertTrue(console("spawner give Alex zombie 2 3").contains("There is no player by the name Alex"));
        assertTrue(console("spawner give Steve dragon 2 3").contains("There is no entity by the id dragon"));
        assertTrue(console("spawner give Steve zombie 6 3").contains("The spawner level must be a number from 1-5"));
        assertTrue(console("spawner give Steve zombie two 3").contains("The spawner level must be a number from 1-5"));
        assertTrue(console("spawner give Steve zombie 2 65").contains("The spawner count must be a number from 1-64"));
        assertTrue(console("spawner give Steve zombie 2 x").contains("The spawner count must be a number from 1-64"));
        // None of the failed commands put anything in slot 0.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void reloadReadsTheChangedConfig() throws Exception {
        start();
        // Reloading the unchanged file succeeds.
        assertTrue(console("spawner reload").contains("Reloaded configuration."));
        // Five delays, counts and multipliers, one per level, and four prices, one per upgrade
        // from level 1 to 5.
        reloadWithZombie("  spawn_delays: [30s, 25s, 20s, 15s, 10s]\n  spawn_counts: [1, 2, 3, 4, 5]\n"
                + "  xp_multipliers: [1, 2, 3, 4, 5]\n  upgrade_prices: [10, 20, 30, 40]\n");
        // 30s at 20 ticks a second gives 600 ticks for level 1.
        assertEquals(600, Main.getInstance().getConfigurationManager().getSpawnerConfiguration(EntityType.ZOMBIE).getSpawnDelays()[0]);
        // Steve is refused the reload just as he was refused give.
        server.dispatchCommand(steve, "spawner reload");
        assertEquals(Collections.singletonList(Reference.PREFIX + Reference.NO_PERMISSIONS), steve.getMessages());
    }

    @Test
    void malformedEntryFallsBackToTheDefaults() throws Exception {
        start();
        // Only four delays are given, so the ZOMBIE section is rejected with the count it needs.
        String printed = reloadWithZombie("  spawn_delays: [30s, 25s, 20s, 15s]\n  spawn_counts: [1, 2, 3, 4, 5]\n"
                + "  xp_multipliers: [1, 2, 3, 4, 5]\n  upgrade_prices: [10, 20, 30, 40]\n");
        assertTrue(printed.contains("Error while reading configuration ZOMBIE: Invalid amount of spawn delays. Needs 5"));
        // The rejected entity gets the shared default configuration object rather than a partly
        // read one.
        assertSame(Reference.DEFAULT_CONFIGURATION, Main.getInstance().getConfigurationManager().getSpawnerConfiguration(EntityType.ZOMBIE));
        // 10x ends in a unit timeToTicks does not know, so the section fails on its time string.
        assertTrue(reloadWithZombie("  spawn_delays: [30s, 25s, 20s, 15s, 10x]\n").contains("Error while reading configuration ZOMBIE: Invalid time string."));
    }

    @Test
    void helpAndSyntaxErrors() throws Exception {
        start();
        // Help lists each subcommand with its arguments and what it does.
        String help = console("spawner help");
        assertTrue(help.contains("- /spawner give <player> <entity> <level> <amount> - Gives the selected player a custom spawner"));
        assertTrue(help.contains("- /spawner reload - Reloads the spawner configuration"));
        assertTrue(help.contains("- /spawner help - Displays the help menu"));
        // Console output has its colour codes stripped, and trim drops the line break println
        // adds.
        assertEquals("[SpawnersGUI] Invalid command syntax.", console("spawner").trim());
        // An unknown subcommand and help with an extra word give different errors.
        assertEquals("[SpawnersGUI] Invalid subcommand.", console("spawner fly").trim());
        assertEquals("[SpawnersGUI] Invalid command syntax. (/spawner help)", console("spawner help me").trim());
    }

    @Test
    void tabCompletion() throws Exception {
        start();
        // Each list holds only the candidates starting with what was typed; of the subcommands
        // only reload starts with re.
        assertEquals(Collections.singletonList("reload"), complete("re"));
        assertEquals(Collections.singletonList("Steve"), complete("give", "St"));
        // Entity ids are offered in lower case, so cave gives cave_spider.
        assertEquals(Collections.singletonList("cave_spider"), complete("give", "Steve", "cave"));
        // An empty level offers every level from 1 to 5.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), complete("give", "Steve", "zombie", ""));
        // Of the amounts 1 to 64, those starting with 6 are 6 and 60 to 64.
        assertEquals(Arrays.asList("6", "60", "61", "62", "63", "64"), complete("give", "Steve", "zombie", "1", "6"));
    }

    @Test
    void timeToTicksUnitsAndBadStrings() {
        // t keeps ticks as they are and s is 20 ticks, so 5s gives 100.
        assertEquals(5, Reference.timeToTicks("5t"));
        assertEquals(100, Reference.timeToTicks("5s"));
        // Capital M is minutes, 5 times 1200 ticks making 6000; h is 72000 ticks and d is 24 of
        // those, 1728000.
        assertEquals(6000, Reference.timeToTicks("5M"));
        assertEquals(72000, Reference.timeToTicks("1h"));
        assertEquals(1728000, Reference.timeToTicks("1d"));
        // A unit with no number, an unknown unit and no number at all each throw
        // IllegalArgumentException; the bad string is the failure message.
        for (String bad : new String[] {"s", "5x", "fives"}) {
            assertThrows(IllegalArgumentException.class, () -> Reference.timeToTicks(bad), bad);
        }
    }

    /**
     * Completes as the console would for /spawner followed by the given words, the last being the
     * one typed so far.
     */
    private List<String> complete(String... args) {
        return server.getPluginCommand("spawner").tabComplete(server.getConsoleSender(), "spawner", args);
    }
}
