/*
 * Runs each command through checks in a fixed order: permission first, then the player-only flag,
 * and only then execute, which turns the sender into a Player or null before the subclass sees it.
 * A refusal sends a German message with the plugin prefix and still returns true, so Bukkit never
 * adds the usage text from plugin.yml. The same permission also gates tab completion.
 */
package de.zalvomex.customCraftingRecipes.dev;

import de.zalvomex.customCraftingRecipes.CustomCraftingRecipes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BaseCommand
 *
 * Abstrakte Basisklasse fuer alle Befehle im Plugin.
 * Prueft vor execute() die Permission und ob nur Spieler den Befehl nutzen duerfen.
 * Tab-Vorschlaege kommen aus complete(), wenn sie eingeschaltet sind.
 */
public abstract class BaseCommand implements CommandExecutor, TabCompleter {

    /**
     * Checked both when the command runs and when suggestions are asked for, so a sender without
     * it gets neither.
     */
    private final String permission;
    private final boolean playerOnly;
    private final boolean tabComplete;

    public BaseCommand(@NotNull String permission, boolean playerOnly, boolean tabComplete) {
        this.permission = permission;
        this.playerOnly = playerOnly;
        this.tabComplete = tabComplete;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!sender.hasPermission(permission)) {
            sender.sendMessage(CustomCraftingRecipes.prefix + "§cDir fehlt die Berechtigung §e'§b" + permission + "§e'§c.");
            return true;
        }
        // Because the permission check runs first, a console sender without the permission gets
        // the permission message, not this one.
        if (playerOnly && !(sender instanceof Player)) {
            sender.sendMessage(CustomCraftingRecipes.prefix + "§cDieser Befehl kann nur von §bSpielern §cgenutzt werden.");
            return true;
        }
        // onCommand returns true on every path, so a subclass cannot fall back to Bukkit's usage
        // message.
        execute(sender, command, label, args);
        return true;
    }

    /**
     * Subclasses may override this form to see command and label. By default it drops them and
     * passes null as player for console or command-block senders. So with playerOnly set, the
     * player argument is never null when reached through onCommand.
     */
    public void execute(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        execute(sender, sender instanceof Player ? (Player) sender : null, args);
    }

    public abstract void execute(@NotNull CommandSender sender, @Nullable Player player, @NotNull String[] args);

    @Override
    public @NotNull List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        if (tabComplete && sender.hasPermission(permission))
            return complete(sender, args);
        // An empty list means no suggestions at all, whereas returning null would let Bukkit
        // suggest online player names.
        return new ArrayList<>();
    }

    public abstract @NotNull List<String> complete(@NotNull CommandSender sender, @NotNull String[] args);
}
