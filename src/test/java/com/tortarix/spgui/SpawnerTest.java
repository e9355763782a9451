/*
 * Fires block, inventory, interact, spawn and death events at the plug-in through the plug-in
 * manager and checks the spawner block, the menus Steve sees, his inventory, balance and messages.
 * Each test gets a started server and one spawner block; placeZombieSpawner puts a wrapped zombie
 * spawner of a given level straight onto it, skipping the menu, and assertLevel reads back its
 * level, delays, count and mob cap. Steve sneaks by default, because the upgrade menu opens only
 * on a sneaking right-click.
 */
package com.tortarix.spgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortarix.spgui.data.SpawnerWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6 to 10: placing, upgrading, spawning, mob XP and breaking, fired as the server fires them. */
class SpawnerTest extends ServerTest {
    /**
     * A new block for each test, since JUnit builds a new test object for each test method.
     */
    private final Block block = new Block();

    @BeforeEach
    void startServer() throws Exception {
        start();
        steve.setSneaking(true);
    }

    @Test
    void placementWaitsForConfirmation() {
        console("spawner give Steve zombie 2 3");
        // The stack in Steve's main hand is the one give put in slot 0.
        BlockPlaceEvent place = call(new BlockPlaceEvent(block, steve.getInventory().getItemInMainHand(), steve));
        // The placement is cancelled and held, so nothing is set on the block yet.
        assertTrue(place.isCancelled());
        assertTrue(block.isEmpty());
        assertEquals(Reference.CONFIRMATION_TITLE, steve.getOpenInventory().getTitle());
        // The confirmation menu has three rows of 9, a pane filler at slot 0, green confirm at 11
        // and red cancel at 15.
        assertEquals(27, steve.getOpenInventory().getTopInventory().getSize());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, steve.getOpenInventory().getItem(0).getType());
        assertEquals(Material.GREEN_CONCRETE, steve.getOpenInventory().getItem(11).getType());
        assertEquals(Material.RED_CONCRETE, steve.getOpenInventory().getItem(15).getType());

        // Confirming places the level 2 spawner: 340 ticks for every delay and 5 mobs, so a cap of
        // 15 nearby.
        click(11);
        assertLevel(2, 340, 5);
        assertEquals(EntityType.ZOMBIE, state().getSpawnedType());
        // One spawner is taken from the stack of 3 and the menu is closed, leaving Steve's own
        // inventory view, titled Crafting.
        assertEquals(2, steve.getInventory().getItem(0).getAmount());
        assertEquals("Crafting", steve.getOpenInventory().getTitle());
    }

    @Test
    void cancelOrCloseLeavesTheItem() {
        console("spawner give Steve zombie 2 3");
        call(new BlockPlaceEvent(block, steve.getInventory().getItemInMainHand(), steve));
        // Cancelling in the menu and, after a second try, closing the menu both drop the pending
        // confirmation without placing or taking anything.
        click(15);
        call(new BlockPlaceEvent(block, steve.getInventory().getItemInMainHand(), steve));
        steve.closeInventory();
        assertFalse(Main.getInstance().getConfirmationManager().getConfirmation(steve.getUniqueId()).isPresent());
        assertTrue(block.isEmpty());
        assertEquals(3, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void plainSpawnerIsPlacedAtLevelOne() {
        // A spawner item with none of the plug-in's data places as a pig spawner at level 1, and
        // the single item is used up.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.SPAWNER));
        call(new BlockPlaceEvent(block, steve.getInventory().getItemInMainHand(), steve));
        click(11);
        assertEquals(EntityType.PIG, state().getSpawnedType());
        assertEquals((byte) 1, state().getPersistentDataContainer().get(Reference.spawnerLevel, PersistentDataType.BYTE));
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void upgradeMenuTakesTheMoney() {
        placeZombieSpawner(1);
        // A sneaking right-click opens the upgrade menu with a stats item at 11 and the upgrade
        // button at 15.
        rightClick();
        assertEquals(Reference.UPGRADE_TITLE, steve.getOpenInventory().getTitle());
        ItemStack stats = steve.getOpenInventory().getItem(11);
        assertEquals("Zombie Spawner [Lv.1]", ChatColor.stripColor(stats.getItemMeta().getDisplayName()));
        // Level 1 zombie values read back as 400 ticks shown as 20.0 seconds, 4 mobs and a
        // multiplier of 1.
        assertEquals(Arrays.asList("Spawn Delay: 20.0 seconds", "Spawn Count: 4", "Experience Multiplier: x1.0", "Level: 1/5"),
                stats.getItemMeta().getLore().stream().map(ChatColor::stripColor).collect(Collectors.toList()));
        assertEquals(Material.EXPERIENCE_BOTTLE, steve.getOpenInventory().getItem(15).getType());

        click(15);
        // The balance falls from 5000 to 4000, so the upgrade from level 1 costs 1000; the 5000
        // follows from the 4500 withdrawal below leaving 500.
        assertEquals(4000, economy().getBalance(steve));
        assertLevel(2, 340, 5);
        assertEquals(Collections.singletonList("Upgraded the spawner to level 2!"), told());
    }

    @Test
    void upgradeRefusals() {
        placeZombieSpawner(1);
        // 500 is left, short of the 1000 the upgrade costs, so the click is refused and nothing
        // changes.
        economy().withdrawPlayer(steve, 4500);
        rightClick();
        click(15);
        assertEquals(Collections.singletonList("You do not have enough money to upgrade this."), told());
        assertEquals(500, economy().getBalance(steve));
        assertLevel(1, 400, 4);

        // At level 5 the button reads MAX LEVEL, and a click leaves the spawner at level 5, 160
        // ticks and 8 mobs.
        placeZombieSpawner(5);
        rightClick();
        assertEquals("MAX LEVEL", ChatColor.stripColor(steve.getOpenInventory().getItem(15).getItemMeta().getDisplayName()));
        click(15);
        assertLevel(5, 160, 8);

        // Without sneaking, the right-click opens no menu.
        steve.setSneaking(false);
        rightClick();
        assertEquals("Crafting", steve.getOpenInventory().getTitle());
    }

    @Test
    void unwrappedSpawnerIsWrappedWhenRightClicked() {
        // A bare spawner block is wrapped on right-click as a level 1 pig spawner with 200 ticks
        // and 4 mobs.
        block.setType(Material.SPAWNER);
        rightClick();
        assertLevel(1, 200, 4);
        assertEquals("Pig Spawner [Lv.1]", ChatColor.stripColor(steve.getOpenInventory().getItem(11).getItemMeta().getDisplayName()));
    }

    @Test
    void spawnedMobsCarryTheMultiplierIntoTheirXp() {
        // A mob from the level 3 spawner is let spawn and tagged, so its 7 dropped xp become 10,
        // while a mob from no spawner keeps 7.
        placeZombieSpawner(3);
        LivingEntity zombie = new LivingEntity();
        assertFalse(call(new SpawnerSpawnEvent(zombie, state())).isCancelled());
        assertEquals(10, call(new EntityDeathEvent(zombie, 7)).getDroppedExp());
        assertEquals(7, call(new EntityDeathEvent(new LivingEntity(), 7)).getDroppedExp());
    }

    @Test
    void outdatedSpawnerIsRefreshedAndUnwrappedOneWrapped() throws Exception {
        placeZombieSpawner(3);
        // The reload gives zombies 600 ticks and 2 mobs at every level, so the level 3 spawner no
        // longer matches its config.
        reloadWithZombie("  spawn_delays: [30s, 30s, 30s, 30s, 30s]\n  spawn_counts: [2, 2, 2, 2, 2]\n"
                + "  xp_multipliers: [2, 2, 2, 2, 2]\n  upgrade_prices: [1, 1, 1, 1]\n");
        LivingEntity zombie = new LivingEntity();
        // The first spawn from the outdated spawner is cancelled, its mob gets no xp multiplier,
        // and the spawner is rewritten with the new values at its old level.
        assertTrue(call(new SpawnerSpawnEvent(zombie, state())).isCancelled());
        assertFalse(zombie.getPersistentDataContainer().has(Reference.experienceMultiplier, PersistentDataType.DOUBLE));
        assertLevel(3, 600, 2);

        // A spawn from a bare spawner wraps it at level 1.
        Block plain = new Block();
        plain.setType(Material.SPAWNER);
        call(new SpawnerSpawnEvent(new LivingEntity(), (CreatureSpawner) plain.getState()));
        assertEquals((byte) 1, ((CreatureSpawner) plain.getState()).getPersistentDataContainer().get(Reference.spawnerLevel, PersistentDataType.BYTE));
    }

    @Test
    void silkTouchOrBypassGivesTheSpawnerBack() {
        placeZombieSpawner(2);
        ItemStack expected = new SpawnerWrapper(EntityType.ZOMBIE, (byte) 2).getSpawnerItem();
        // Without Silk Touch or the bypass permission, breaking gives nothing back.
        call(new BlockBreakEvent(block, steve));
        assertFalse(steve.getInventory().containsAtLeast(expected, 1));

        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
        steve.getInventory().setItemInMainHand(pickaxe);
        // A cancelled break is skipped even with Silk Touch; the next, uncancelled one returns the
        // level 2 zombie item.
        BlockBreakEvent cancelled = new BlockBreakEvent(block, steve);
        cancelled.setCancelled(true);
        call(cancelled);
        assertFalse(steve.getInventory().containsAtLeast(expected, 1));
        call(new BlockBreakEvent(block, steve));
        assertTrue(steve.getInventory().containsAtLeast(expected, 1));

        // With an empty hand the bypass permission is enough; the block is made a bare spawner
        // again, which comes back as a level 1 pig item.
        steve.getInventory().setItemInMainHand(null);
        steve.addPermission(Reference.PERMISSION_BYPASS);
        block.setType(Material.SPAWNER);
        call(new BlockBreakEvent(block, steve));
        ItemStack pig = new SpawnerWrapper(EntityType.PIG, (byte) 1).getSpawnerItem();
        assertTrue(steve.getInventory().containsAtLeast(pig, 1));

        // With all 36 slots full, the item is dropped into the world instead.
        for (int slot = 0; slot < 36; slot++) steve.getInventory().setItem(slot, new ItemStack(Material.PAPER, 64));
        block.setType(Material.SPAWNER);
        call(new BlockBreakEvent(block, steve));
        assertTrue(((Item) steve.getWorld().getEntities().get(0)).getItemStack().isSimilar(pig));
    }

    /**
     * Passes the event to the registered listeners and returns it, so its outcome can be checked.
     */
    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Clicks a raw slot of whatever view Steve has open.
     */
    private void click(int rawSlot) {
        call(new InventoryClickEvent(steve.getOpenInventory(), rawSlot));
    }

    private void rightClick() {
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, block));
    }

    /** A zombie spawner at the level, set up as a confirmed placement sets it up. */
    private void placeZombieSpawner(int level) {
        // Builds an item of the level, wraps it back from that item, binds the wrapper to the
        // block's spawner and writes the level's values to it.
        block.setType(Material.SPAWNER);
        SpawnerWrapper wrapper = new SpawnerWrapper(new SpawnerWrapper(EntityType.ZOMBIE, (byte) level).getSpawnerItem());
        wrapper.setSpawner(state());
        wrapper.updateState();
    }

    private CreatureSpawner state() {
        return (CreatureSpawner) block.getState();
    }

    /**
     * Min, max and current delay all equal the level's delay, and the nearby-entity cap is 3 times
     * the spawn count, 15 for a count of 5.
     */
    private void assertLevel(int level, int delay, int count) {
        CreatureSpawner spawner = state();
        assertEquals((byte) level, spawner.getPersistentDataContainer().get(Reference.spawnerLevel, PersistentDataType.BYTE));
        assertEquals(Arrays.asList(delay, delay, delay, count, count * 3), Arrays.asList(spawner.getMinSpawnDelay(),
                spawner.getMaxSpawnDelay(), spawner.getDelay(), spawner.getSpawnCount(), spawner.getMaxNearbyEntities()));
    }

    private Economy economy() {
        return Main.getInstance().getEconomy();
    }

    /** What Steve was told since the last call, without the prefix and colours. */
    private List<String> told() {
        // Strips the prefix first and the colours after, then clears the list, so the next call
        // sees only newer messages.
        List<String> told = steve.getMessages().stream().map(message -> ChatColor.stripColor(message.substring(Reference.PREFIX.length())))
                .collect(Collectors.toList());
        steve.getMessages().clear();
        return told;
    }
}
