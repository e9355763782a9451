// Stand-in host (stubs/): starts the stand-in server with Vault, an economy and SpawnersGUI; not part of the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** Puts Steve online with 5000 money, then runs each line of standard input as a console command. */
public class Start {

    public static Server start(File folder) throws Exception {
        Server server = new Server(folder);
        Plugin vault = () -> "Vault";
        server.getPluginManager().enablePlugin(vault);
        Economy economy = new Economy();
        server.getServicesManager().register(Economy.class, economy, vault);
        economy.depositPlayer(server.addPlayer("Steve"), 5000);
        server.loadPlugin();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("target/server"));
        Player steve = server.getPlayerExact("Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            server.dispatchCommand(server.getConsoleSender(), line);
            steve.getMessages().forEach(message -> System.out.println("[Steve] " + ChatColor.stripColor(message)));
            steve.getMessages().clear();
        }
    }
}
