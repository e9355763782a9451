/*
 * Bootstraps the plugin when the server enables it. It first requires a Vault economy provider and
 * disables itself without one. Otherwise it loads the config, builds the three managers, fills the
 * shared keys and confirm/cancel items held in Reference, and last registers the listeners and the
 * /spawner executor and completer. Other code reaches the managers and economy through the static
 * instance, so those getters return null before onEnable runs or when it stops early at the
 * economy check. The keys and items are set before any listener or command is registered, so they
 * are in place before any handler can run.
 */
package com.tortarix.spgui;

import com.tortarix.spgui.commands.SpawnerCommand;
import com.tortarix.spgui.data.ConfigurationManager;
import com.tortarix.spgui.data.ConfirmationManager;
import com.tortarix.spgui.data.UpgradeManager;
import com.tortarix.spgui.events.BlockBreakListener;
import com.tortarix.spgui.events.BlockPlaceListener;
import com.tortarix.spgui.events.EntityDeathListener;
import com.tortarix.spgui.events.InventoryListener;
import com.tortarix.spgui.events.PlayerInteractListener;
import com.tortarix.spgui.events.SpawnerListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /// Static variables ///
    private static Main instance;

    /// Managers ///
    private ConfigurationManager configurationManager;
    private ConfirmationManager confirmationManager;
    private UpgradeManager upgradeManager;

    /// Plugin dependencies ///
    private Economy economy;

    @Override
    public void onEnable() {
        // Initialize static variables
        instance = this;

        // Check for vault (and economy) dependency.
        if (!setupEconomy()) {
            // Returning right after disablePlugin skips all later setup, so in that case no
            // managers, keys, items, listeners or command handlers exist.
            System.out.println("Vault dependency not found. Couldn't enable.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Load configuration
        this.getConfig();
        // saveDefaultConfig writes the bundled config only if no file exists yet;
        // copyDefaults(true) makes a later save add any default keys missing from the file.
        this.saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);

        // Initialize managers
        this.configurationManager = new ConfigurationManager();
        // Loaded once here; the reload subcommand calls load again on this same object.
        this.configurationManager.load();
        confirmationManager = new ConfirmationManager();
        this.upgradeManager = new UpgradeManager();

        /// Initialize NamespacedKeys ///
        Reference.isWrapped = new NamespacedKey(this, "isWrapped");
        Reference.spawnerLevel = new NamespacedKey(this, "spawnerLevel");
        Reference.spawnedType = new NamespacedKey(this, "spawnedType");
        Reference.experienceMultiplier = new NamespacedKey(this, "experienceMultiplier");

        /// Initialize confirm or cancel item variables ///
        // Confirm
        Reference.confirm = new ItemStack(Material.GREEN_CONCRETE);
        // getItemMeta hands back a copy, so the edited meta has to be set back on the stack for
        // the name to show.
        ItemMeta confirmMeta = Reference.confirm.getItemMeta();
        confirmMeta.setDisplayName(Reference.color("&aConfirm"));
        Reference.confirm.setItemMeta(confirmMeta);

        // Cancel
        Reference.cancel = new ItemStack(Material.RED_CONCRETE);
        ItemMeta cancelMeta = Reference.cancel.getItemMeta();
        cancelMeta.setDisplayName(Reference.color("&cCancel"));
        Reference.cancel.setItemMeta(cancelMeta);

        // Register event listeners
        this.getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);
        this.getServer().getPluginManager().registerEvents(new BlockPlaceListener(), this);
        this.getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        this.getServer().getPluginManager().registerEvents(new SpawnerListener(), this);
        this.getServer().getPluginManager().registerEvents(new EntityDeathListener(), this);
        this.getServer().getPluginManager().registerEvents(new PlayerInteractListener(), this);

        // Register command executors
        this.getCommand("spawner").setExecutor(new SpawnerCommand());
        this.getCommand("spawner").setTabCompleter(new SpawnerCommand.SpawnerCompleter());
    }

    /**
     * Succeeds only when the Vault plugin is loaded and some plugin has registered an Economy
     * service; it stores the provider in economy as a side effect.
     */
    private boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) return false;

        // Attempt to acquire economy.
        RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) return false;
        this.economy = rsp.getProvider();

        return this.economy != null; // Successfully set economy if true.
    }

    /// Getters ///
    public static Main getInstance() {
        return instance;
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    public ConfirmationManager getConfirmationManager() {
        return confirmationManager;
    }

    public UpgradeManager getUpgradeManager() {
        return upgradeManager;
    }

    public Economy getEconomy() {
        return economy;
    }

}
