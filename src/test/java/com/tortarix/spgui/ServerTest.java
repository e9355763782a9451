package com.tortarix.spgui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.Start;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server as the start does, SpawnersGUI loaded from plugin.yml, and reads what it prints. */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    Player steve;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;

    @BeforeEach
    void captureOut() {
        System.setOut(new PrintStream(printed, true));
    }

    void start() throws Exception {
        server = Start.start(folder);
        steve = server.getPlayerExact("Steve");
    }

    @AfterEach
    void restoreOut() {
        System.setOut(systemOut);
    }

    /** What was printed since the last call. */
    String printed() {
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    /** Runs a console command and returns what it printed. */
    String console(String commandLine) {
        printed();
        server.dispatchCommand(server.getConsoleSender(), commandLine);
        return printed();
    }

    /** Writes the plug-in's config.yml with one zombie entry, reloads it and returns what that printed. */
    String reloadWithZombie(String zombieEntry) throws IOException {
        Files.write(new File(Main.getInstance().getDataFolder(), "config.yml").toPath(),
                ("zombie:\n" + zombieEntry).getBytes(StandardCharsets.UTF_8));
        return console("spawner reload");
    }
}
