// Stand-in for the Paper server, a host that is not rebuilt (see README): it enables the plug-in that
// plugin.yml names and reads console lines that play the console's and the players' part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface implemented by the server software; this class instead builds
 * the plug-in from plugin.yml's main class and drives it from text lines.
 */
public class Server {
    final PluginManager pluginManager = new PluginManager();
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    /** Enables the plug-in with its data folder in pluginsFolder/name. */
    public Server(File pluginsFolder, PrintStream out, Map<String, Object> description) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    /** The plugin.yml on the classpath. */
    public static Map<String, Object> description() {
        return new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public void print(String name, String text) {
        out.println("[" + name + "] " + text);
    }

    /** Runs one console line; false after stop. */
    public boolean handle(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "stop" -> {
                    return false;
                }
                case "recipes" -> recipes.values().forEach(r -> out.println(r.getKey() + " " + String.join("/", r.getShape())
                        + " " + r.getIngredientMap() + " -> " + r.getResult()));
                case "console" -> command(console, rest, false);
                case "op" -> player(rest).setOp(true);
                default -> playerLine(player(words[0]), rest);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("usage: console <command> | op <player> | <player> /<command> | <player> tab /<command>"
                    + " | <player> click <slot> | <player> put <slot> <MATERIAL> [amount] | <player> show | recipes | stop");
        }
        return true;
    }

    private Player player(String name) {
        if (name.isBlank()) throw new IllegalArgumentException();
        return players.computeIfAbsent(name, Player::new);
    }

    private void playerLine(Player player, String line) {
        String[] args = line.split(" ");
        Inventory top = player.topInventory();
        if (line.startsWith("/")) command(player, line.substring(1), false);
        else if (line.startsWith("tab /")) command(player, line.substring(5), true);
        else if (!List.of("show", "click", "put").contains(args[0])) throw new IllegalArgumentException();
        else if (top == null) print(player.getName(), "no inventory open");
        else if (args[0].equals("show")) {
            print(player.getName(), "inventory " + ((TextComponent) top.title()).content());
            for (int slot = 0; slot < top.getSize(); slot++)
                if (top.getItem(slot) != null) print(player.getName(), slot + ": " + top.getItem(slot));
        } else {
            int slot = Objects.checkIndex(Integer.parseInt(args[1]), top.getSize());
            ItemStack item = args[0].equals("put") ? new ItemStack(Material.valueOf(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 1) : null;
            InventoryClickEvent event = new InventoryClickEvent(player, top, top, slot, ClickType.LEFT);
            pluginManager.callEvent(event);
            // Unlike a real click, which moves items between the cursor and the slot, an
            // uncancelled click here just sets the slot: to the put item, or empty for a plain
            // click.
            if (!event.isCancelled()) top.setItem(slot, item);
        }
    }

    private void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(" ", tab ? -1 : 0);
        PluginCommand command = plugin.getCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) print(sender.getName(), "Unknown command");
        else if (tab) print(sender.getName(), "tab " + command.tabComplete(sender, words[0], args));
        else command.execute(sender, words[0], args);
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out, description());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
        }
        server.stop();
    }
}
