package de.zalvomex.customCraftingRecipes.dev;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * LanguageManager
 *
 * Laedt die Texte aus der language.yml im Plugin-Ordner.
 * Beim ersten Start wird die Datei aus dem Jar dorthin kopiert, load() liest sie neu ein.
 * Fehlt ein Schluessel, liefert get() den Schluessel selbst zurueck.
 */
public class LanguageManager {

    private static final String FILE_NAME = "language.yml";

    private final File file;
    private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    private FileConfiguration config;

    public LanguageManager(@NotNull JavaPlugin plugin) {
        this.file = new File(plugin.getDataFolder(), FILE_NAME);
        if (!file.exists()) {
            plugin.saveResource(FILE_NAME, false);
        }
        load();
    }

    public void load() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NotNull
    public String get(@NotNull String key) {
        String text = config.getString(key);
        return text != null ? text : key;
    }

    @NotNull
    public DateFormat getDateFormat() {
        return dateFormat;
    }
}
