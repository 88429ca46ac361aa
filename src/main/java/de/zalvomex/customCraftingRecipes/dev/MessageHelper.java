package de.zalvomex.customCraftingRecipes.dev;

import de.zalvomex.customCraftingRecipes.CustomCraftingRecipes;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * MessageHelper
 *
 * Statische Hilfsklasse, zentralisiert 3 wiederkehrende Bausteine:
 *   sendAB() Action-Bar-Toast via Player.sendActionBar.
 *   buildToggleMsg() baut eine Status-Nachricht je nach boolean oder Status-Wort.
 *   buildToggleMsgForOther() Admin-Variante mit Ziel in Klammern.
 * Plus debug() Konsolen-Ausgabe, respektiert das debug-Flag des Plugins.
 */
public class MessageHelper {

    /**
     * Schickt nur eine Action-Bar an den Player. Intern ein Einzeiler:
     *   MessageHelper.sendAB(anyPlayer, "§aYay!");
     */
    public static void sendAB(@NotNull Player player, @NotNull String message) {
        player.sendActionBar(message);
    }

    /**
     * Baut Einschalt/Ausschalt-Messages: "§eGod Mode » Aktiviert".
     */
    public static String buildToggleMsg(@NotNull String base, boolean active) {
        return "§e" + base + " §8» " + (active ? "§aAktiviert" : "§cDeaktiviert");
    }

    /**
     * Gleiches Format aber mit eigenem Status-Wort statt Aktiviert/Deaktiviert.
     */
    public static String buildToggleMsg(@NotNull String base, @NotNull String status) {
        return "§e" + base + " §8» §6" + status;
    }

    /**
     * Admin-Variante die einen Zielspieler in Klammern anhaengt. Dadurch kann man
     * direkt sehen bei wem eine Aenderung am Status getoggelt wurde.
     */
    public static String buildToggleMsgForOther(@NotNull String base, @NotNull Player target, boolean active) {
        return "§e" + base + " §7(§b" + target.getName() + "§7) §8» " + (active ? "§aAktiviert" : "§cDeaktiviert");
    }

    public static String buildToggleMsgForOther(@NotNull String base, @NotNull Player target, @NotNull String status) {
        return "§e" + base + " §7(§b" + target.getName() + "§7) §8» §6" + status;
    }

    /**
     * Gibt eine Debug-Ausgabe in der Konsole aus, wenn der Debug-Modus aktiv ist.
     */
    public static void debug(String message) {
        if (CustomCraftingRecipes.debug) {
            Bukkit.getConsoleSender().sendMessage("§8[§bDEBUG§8] §7" + message);
        }
    }
}
