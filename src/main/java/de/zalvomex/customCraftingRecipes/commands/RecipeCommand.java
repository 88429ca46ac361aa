/*
 * Serves the recipe admin command. With no arguments it opens the recipe list GUI for a player.
 * "debug" flips the plugin-wide debug flag and saves it to the config, and "reload" rereads the
 * config, language strings and recipes. The Bukkit-style execute overload works out whether the
 * sender is a player and hands off to the three-argument execute, while complete offers the two
 * subcommand names for tab completion.
 */
package de.zalvomex.customCraftingRecipes.commands;

import de.zalvomex.customCraftingRecipes.CustomCraftingRecipes;
import de.zalvomex.customCraftingRecipes.RecipeListGUI;
import de.zalvomex.customCraftingRecipes.crafting.RecipeManager;
import de.zalvomex.customCraftingRecipes.dev.BaseCommand;
import de.zalvomex.customCraftingRecipes.dev.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecipeCommand extends BaseCommand {

    /**
     * The same manager is passed to each new GUI and reloaded in place by "reload", so both see
     * one recipe map.
     */
    private final RecipeManager manager;
    private final LanguageManager lang;

    public RecipeCommand(RecipeManager manager, LanguageManager lang) {
        super("ccr.admin", false, true);
        this.manager = manager;
        this.lang = lang;
    }

    @Override
    public void execute(@NotNull CommandSender sender, @Nullable Player player, @NotNull String[] args) {

        // A bare command needs a player to show an inventory to; the console gets the no_player
        // message instead.
        if (args.length == 0) {
            if (player != null) {
                player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 0.8f, 1.2f);
                new RecipeListGUI(manager, lang).open(player);
            } else {
                sender.sendMessage(CustomCraftingRecipes.prefix + lang.get("messages.no_player"));
            }
            return;
        }

        // The match ignores case, so "DEBUG" also toggles. Any other first argument matches no
        // branch and returns without a message.
        if (args[0].equalsIgnoreCase("debug")) {

            // This is the static flag that MessageHelper.debug checks before printing to the
            // console.
            CustomCraftingRecipes.debug = !CustomCraftingRecipes.debug;

            // The flag is written to the config and saved, so the "reload" branch can read the
            // same value back.
            CustomCraftingRecipes.getInstance().getConfig()
                    .set("debug", CustomCraftingRecipes.debug);
            CustomCraftingRecipes.getInstance().saveConfig();

            // This text replaces the %state% placeholder in the debug_toggle language string.
            String state = CustomCraftingRecipes.debug ? "§aON" : "§cOFF";

            sender.sendMessage(CustomCraftingRecipes.prefix +
                    lang.get("messages.debug_toggle").replace("%state%", state));

            if (player != null) {
                player.playSound(player.getLocation(),
                        Sound.BLOCK_LEVER_CLICK,
                        1f,
                        1.5f);
            }

            return;
        }

        if (args[0].equalsIgnoreCase("reload")) {

            CustomCraftingRecipes plugin = CustomCraftingRecipes.getInstance();

            // The config must be reread before the debug flag is read from it below.
            plugin.reloadConfig();

            // If the key is missing, the flag falls back to false.
            CustomCraftingRecipes.debug =
                    plugin.getConfig().getBoolean("debug", false);

            lang.load();
            // loadRecipes re-registers every stored recipe, replacing existing server recipes that
            // have the same keys.
            manager.loadRecipes();

            sender.sendMessage(CustomCraftingRecipes.prefix +
                    lang.get("messages.reload_success"));

            if (player != null) {
                player.playSound(player.getLocation(),
                        Sound.BLOCK_BEACON_ACTIVATE,
                        0.5f,
                        2f);
            }

            return;
        }
    }

    @Override
    public void execute(@NotNull CommandSender sender,
                        @NotNull Command command,
                        @NotNull String label,
                        @NotNull String[] args) {

        // Console and other non-player senders reach the shared logic with a null player, which
        // each branch checks before playing sounds.
        execute(sender,
                sender instanceof Player ? (Player) sender : null,
                args);
    }

    @Override
    public @NotNull List<String> complete(@NotNull CommandSender sender,
                                          @NotNull String[] args) {

        List<String> completions = new ArrayList<>();

        // Only the first argument is completed, by case-insensitive prefix. For example, "RE"
        // yields ["reload"] and "" yields both names.
        if (args.length == 1) {
            completions.add("debug");
            completions.add("reload");

            return completions.stream()
                    .filter(s -> s.toLowerCase()
                            .startsWith(args[0].toLowerCase()))
                    .collect(Collectors.toList());
        }

        // Later argument positions get no suggestions.
        return new ArrayList<>();
    }
}
