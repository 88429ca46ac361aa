/*
 * Bukkit plugin entry point that wires the recipe feature together. On enable it writes the
 * default config, reads the debug flag, builds the language manager and then the recipe manager,
 * and loads recipes. It then prints a console banner, registers the GUI listener and binds the
 * "ccr" command to a RecipeCommand that shares both managers. On disable it saves recipes, and a
 * static instance gives other code access to the running plugin.
 */
package de.zalvomex.customCraftingRecipes;

import de.zalvomex.customCraftingRecipes.commands.RecipeCommand;
import de.zalvomex.customCraftingRecipes.crafting.RecipeManager;
import de.zalvomex.customCraftingRecipes.dev.BaseCommand;
import de.zalvomex.customCraftingRecipes.dev.LanguageManager;
import de.zalvomex.customCraftingRecipes.dev.listeners.GUIListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class CustomCraftingRecipes extends JavaPlugin {
    /**
     * Assigned at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static CustomCraftingRecipes instance;
    public static final String prefix = "§6CCR §8| §r";

    private RecipeManager recipeManager;
    private LanguageManager languageManager;

    private static String version = "0.1";
    private static boolean dev = false;

    /**
     * Public and mutable; onEnable overwrites it from the config key "debug", defaulting to false.
     */
    public static boolean debug = false;

    @Override
    public void onEnable() {
        instance = this;
        // Must precede getConfig so a config file exists on first start.
        saveDefaultConfig();
        debug = getConfig().getBoolean("debug", false);

        languageManager = new LanguageManager(this);
        // Recipes are loaded before init, so the command registered there sees them at once.
        recipeManager = new RecipeManager(this);
        recipeManager.loadRecipes();

        // Runs last because registerCommands passes both managers, which must already be built.
        init();
    }

    public void init() {
        sendBanner();
        setupListeners();
        registerCommands();
    }

    private void setupListeners() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new GUIListener(), this);
    }

    private void registerCommands() {
        setupCommand("ccr", new RecipeCommand(recipeManager, languageManager));
    }

    private void setupCommand(String name, BaseCommand command) {
        // getCommand yields null when the name isn't declared for the plugin; the else branch logs
        // a console message instead of throwing.
        if(getCommand(name) != null) {
            getCommand(name).setExecutor(command);
            getCommand(name).setTabCompleter(command);
        } else
            Bukkit.getConsoleSender().sendMessage(prefix + "§cDer Befehl §e'§b/" + name + "§e' §ckonnte nicht registriert werden.");
    }

    @Override
    public void onDisable() {
        // Guards against a disable that follows an enable which failed before the manager was
        // assigned.
        if (recipeManager != null) {
            recipeManager.saveRecipes();
        }
    }

    public static CustomCraftingRecipes getInstance() {
        return instance;
    }

    public void sendBanner() {
        String[] bannerText = {
                "",
                "",
                "§6  ,----..       ,----..    ,-.----.    ",
                "§6 /    /   \\    /    /   \\   \\    /  \\   ",
                "§6|    :     :|    :     :  ;    :    \\  ",
                "§6.    |  ;. /.    |  ;. /  |    | .\\ :  ",
                "§6.    ; /--` .    ; /--`   .    : |: |  ",
                "§6;    | ;    ;    | ;      |    |  \\ :  ",
                "§6|    : |    |    : |      |    : .  /  ",
                "§6.    | '___ .    | '___   ;    | |  \\  ",
                "§6'    ; : .'|'    ; : .'|  |    | ;\\  \\ ",
                "§6'    | '/  :'    | '/  :  :    ' | \\.' ",
                "§6|    :    / |    :    /   :    : :-'   ",
                "§6 \\    \\ .'   \\    \\ .'    |    |.'     ",
                "§6  `---`      `---`        `---'        ",
                "",
                "§e            - §6CCR §e© ExampleDev",
                "§e                 V §6" + version + (dev ? " §c§lDEV" : ""),
                ""
        };

        for(String line: bannerText)
            Bukkit.getConsoleSender().sendMessage(line);
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
