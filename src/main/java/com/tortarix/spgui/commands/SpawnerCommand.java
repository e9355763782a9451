/*
 * Handles the /spawner command and its tab completion. onCommand dispatches on the first argument
 * to give, reload or help. For give it checks, in order, argument count, permission, an online
 * player name, an entity name from Reference.SPAWNABLE, a level from 1 to MAX_LEVEL and an amount
 * from 1 to 64. It reports the first failure to the sender and stops there. A valid give builds a
 * SpawnerWrapper item, sets its stack size and hands it to the player, while reload re-runs the
 * configuration manager's load. The nested completer suggests matching values for each argument
 * position of the same syntax.
 */
package com.tortarix.spgui.commands;

import static com.tortarix.spgui.Reference.PERMISSION_GIVE;
import static com.tortarix.spgui.Reference.PERMISSION_RELOAD;
import static com.tortarix.spgui.Reference.PREFIX;
import static com.tortarix.spgui.Reference.SPAWNABLE;
import static com.tortarix.spgui.Reference.color;

import com.tortarix.spgui.Main;
import com.tortarix.spgui.Reference;
import com.tortarix.spgui.data.SpawnerWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpawnerCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Subcommand names are matched ignoring case, so "GIVE" and "give" behave the same.
        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase("give")) {
                // Check command length.
                if (args.length == 5) {
                    // Check permissions.
                    if (sender.hasPermission(PERMISSION_GIVE)) {
                        // Check player.
                        Optional<Player> selectedPlayerOpt = Main.getInstance().getServer().getOnlinePlayers()
                                .stream()
                                .map(p -> (Player) p)
                                .filter(p -> args[1].equalsIgnoreCase(p.getName()))
                                .findFirst();

                        // Only online players are searched, by full name ignoring case; a partial
                        // name or an offline player reaches the "no player" message.
                        if (selectedPlayerOpt.isPresent()) {
                            // Check for valid entities.
                            Optional<EntityType> spawnedTypeOpt = Reference.SPAWNABLE.stream()
                                    .filter(et -> et.name().equalsIgnoreCase(args[2]))
                                    .findFirst();

                            // Entity names match enum names ignoring case, so "cave_spider"
                            // selects CAVE_SPIDER; a type left out of SPAWNABLE is refused even
                            // though the enum has it.
                            if (spawnedTypeOpt.isPresent()) {

                                // Check levels.
                                if (Reference.isInteger(args[3])) {
                                    // The isInteger check above means parseInt cannot throw here.
                                    int levelNumber = Integer.parseInt(args[3]);

                                    if (levelNumber >= 1 && levelNumber <= Reference.MAX_LEVEL) {

                                        // The 1 to MAX_LEVEL range check makes this narrowing cast
                                        // lossless.
                                        byte spawnerLevel = (byte) levelNumber;

                                        // Check count.
                                        if (Reference.isInteger(args[4])) {

                                            int countNumber = Integer.parseInt(args[4]);

                                            // The amount is capped at 64, one full stack, so a
                                            // single setAmount on one item covers it.
                                            if (countNumber >= 1 && countNumber <= 64) {

                                                SpawnerWrapper wrapper = new SpawnerWrapper(spawnedTypeOpt.get(), spawnerLevel);
                                                ItemStack spawnerItem = wrapper.getSpawnerItem();
                                                // Overrides the stack size of the item the wrapper
                                                // built; for an amount of 10 the player gets one
                                                // stack of 10.
                                                spawnerItem.setAmount(countNumber);

                                                // What does not fit in the inventory is dropped at
                                                // the player's feet.
                                                selectedPlayerOpt.get().getInventory().addItem(spawnerItem).values()
                                                        .forEach(left -> selectedPlayerOpt.get().getWorld().dropItemNaturally(selectedPlayerOpt.get().getLocation(), left));

                                                // The display name is joined in before color() runs,
                                                // so any '&' codes inside it are translated as well.
                                                sender.sendMessage(PREFIX + color("&aGiven &6" + countNumber + " " + spawnerItem.getItemMeta().getDisplayName() + " &ato &6" + selectedPlayerOpt.get().getName() + "&a."));

                                            } else sender.sendMessage(PREFIX + color("&cThe spawner count must be a number from 1-64"));
                                        } else sender.sendMessage(PREFIX + color("&cThe spawner count must be a number from 1-64"));

                                    } else sender.sendMessage(PREFIX + color("&cThe spawner level must be a number from 1-" + Reference.MAX_LEVEL));
                                } else sender.sendMessage(PREFIX + color("&cThe spawner level must be a number from 1-" + Reference.MAX_LEVEL));

                            } else sender.sendMessage(PREFIX + color("&cThere is no entity by the id &6" + args[2]));
                        } else sender.sendMessage(PREFIX + color("&cThere is no player by the name &6" + args[1]));
                    } else sender.sendMessage(PREFIX + Reference.NO_PERMISSIONS);
                } else sender.sendMessage(PREFIX + Reference.INVALID_SYNTAX + color(" &c(/spawner give <player> <entity> <level> <amount>)"));
            } else if (args[0].equalsIgnoreCase("reload")) {
                // Extra arguments are refused rather than ignored, so "/spawner reload now"
                // reloads nothing.
                if (args.length == 1) {
                    if (sender.hasPermission(PERMISSION_RELOAD)) {
                        // Reloads the existing manager in place; Main keeps the same object, so
                        // code that fetched it earlier sees the new values.
                        Main.getInstance().getConfigurationManager().load();
                        sender.sendMessage(PREFIX + color("&aReloaded configuration."));
                    } else sender.sendMessage(PREFIX + Reference.NO_PERMISSIONS);
                } else sender.sendMessage(PREFIX + Reference.INVALID_SYNTAX + color(" &c(/spawner reload)"));
            } else if (args[0].equalsIgnoreCase("help")) {
                if (args.length == 1) {
                    sender.sendMessage(color("&f&lSpawners&7&lGUI &aHelp Menu"));
                    sender.sendMessage(color("&7- &9/spawner give <player> <entity> <level> <amount> &6- Gives the selected player a custom spawner"));
                    sender.sendMessage(color("&7- &9/spawner reload &6- Reloads the spawner configuration"));
                    sender.sendMessage(color("&7- &9/spawner help &6- Displays the help menu"));
                } else sender.sendMessage(PREFIX + Reference.INVALID_SYNTAX + color(" &c(/spawner help)"));
            } else {
                sender.sendMessage(PREFIX + color("&cInvalid subcommand."));
            }
        } else sender.sendMessage(PREFIX + Reference.INVALID_SYNTAX);

        // Every path has sent its own message, so Bukkit need not add the usage text from
        // plugin.yml.
        return true;
    }

    /**
     * Bukkit passes the partly typed word as the last element, so args.length is the position
     * being completed, and each branch filters candidates by that word.
     */
    public static class SpawnerCompleter implements TabCompleter {

        @Override
        public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
            if (args.length == 1) {
                // Prefix matching ignores case, so typing "R" suggests reload.
                return Arrays.asList("give", "reload", "help").stream()
                            .filter(command -> command.toLowerCase().startsWith(args[0].toLowerCase()))
                            .collect(Collectors.toList());
            } else if (args.length > 1) {
                if (args[0].equalsIgnoreCase("give")) {

                    if (args.length == 2) {
                        // Names are offered in the case the server reports and filtered
                        // case-insensitively, matching how give looks players up.
                        return Main.getInstance().getServer().getOnlinePlayers().stream()
                                .map(player -> player.getName())
                                .filter(name -> name.toLowerCase().startsWith(args[1].toLowerCase()))
                                .collect(Collectors.toList());
                    } else if (args.length == 3) {
                        // Suggestions are lowercase, and give ignores case, so a suggested name is
                        // accepted as typed.
                        return SPAWNABLE.stream()
                                .map(type -> type.name().toLowerCase())
                                .filter(name -> name.startsWith(args[2].toLowerCase()))
                                .collect(Collectors.toList());
                    } else {
                        // Builds 1 to MAX_LEVEL, which is {1, 2, 3, 4, 5} while MAX_LEVEL is 5; it
                        // is built for every later position, though only position four uses it.
                        int[] levels = new int[Reference.MAX_LEVEL];
                        for (int i = 1; i <= Reference.MAX_LEVEL; i++) levels[i - 1] = i;

                        if (args.length == 4) {
                            // An empty argument matches every level, while "3" leaves only 3.
                            return Arrays.stream(levels)
                                    .mapToObj(i -> i + "")
                                    .filter(num -> num.startsWith(args[3]))
                                    .collect(Collectors.toList());
                        } else {
                            // Counts are matched by string prefix, so typing "1" at position five
                            // offers 1 and 10 to 19, eleven values in all.
                            int[] counts = new int[64];
                            for (int i = 1; i <= 64; i++) counts[i - 1] = i;

                            if (args.length == 5) {
                                return Arrays.stream(counts)
                                        .mapToObj(i -> i + "")
                                        .filter(num -> num.startsWith(args[4]))
                                        .collect(Collectors.toList());
                            }
                        }
                    }

                }
            }

            // Positions past five, and any argument after reload or help, get no suggestions;
            // returning an empty list rather than null keeps Bukkit from suggesting player names
            // instead.
            return Arrays.asList();
        }

    }

}
