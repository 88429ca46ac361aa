/*
 * Drives the whole plug-in through the text-driven Server: each test starts a server on its own
 * temporary plugins folder, types console and player lines, and checks what was printed and what
 * reached the plug-in's files. start builds the server and makes Alice op. type and alice run
 * lines and return only the output those lines caused. store writes recipes.yml before start so
 * that enabling loads it. Expected texts come from the running LanguageManager through text, so
 * they follow language.yml rather than fixed wording.
 */
package de.zalvomex.customCraftingRecipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;

import de.zalvomex.customCraftingRecipes.dev.BaseGUI;
import de.zalvomex.customCraftingRecipes.dev.MessageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Each use of the plug-in, typed into the stand-in server as a user would; Alice is op, Bob is not. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CustomCraftingRecipesTest {

    /**
     * JUnit gives each test a fresh empty folder, so files never carry over between tests; the
     * data folder lands at plugins/<name from plugin.yml>.
     */
    @TempDir
    File plugins;
    /**
     * Collects everything the server prints; start and type clear it first, so each returns only
     * the lines it caused.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /**
     * Builds a new server without stopping any earlier one and points Bukkit at it; the returned
     * text is what enabling printed, since making Alice op prints nothing.
     */
    private String start(Map<String, Object> description) throws Exception {
        out.reset();
        server = new Server(plugins, new PrintStream(out, true, UTF_8), description);
        server.handle("op Alice");
        return out.toString(UTF_8);
    }

    private String start() throws Exception {
        return start(Server.description());
    }

    private String type(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString(UTF_8);
    }

    /**
     * Alice is op from start, so these lines run with every permission.
     */
    private String alice(String... lines) {
        return type(Arrays.stream(lines).map(line -> "Alice " + line).toArray(String[]::new));
    }

    private static void has(String printed, String... parts) {
        for (String part : parts) assertTrue(printed.contains(part), part + " not in:\n" + printed);
    }

    /**
     * Reads through the running plug-in, so it needs start first; a key missing from language.yml
     * comes back as the key itself.
     */
    private static String text(String key) {
        return CustomCraftingRecipes.getInstance().getLanguageManager().get(key);
    }

    private Path file(String name) {
        return plugins.toPath().resolve("CustomCraftingRecipes/" + name);
    }

    /** Stores r1..rN before the start: ri makes i diamonds from a stick and was made at i. */
    private void store(int count) throws Exception {
        YamlConfiguration recipes = YamlConfiguration.loadConfiguration(file("recipes.yml").toFile());
        for (int i = 1; i <= count; i++) {
            recipes.set("recipes.r" + i + ".result", new ItemStack(Material.DIAMOND, i));
            // Only the first of nine cells holds a stick, so every stored recipe has the same
            // grid, with A=STICK.
            recipes.set("recipes.r" + i + ".matrix", Arrays.asList(new ItemStack(Material.STICK), null, null, null, null, null, null, null, null));
            recipes.set("recipes.r" + i + ".creator", "Bob");
            // created is a plain millisecond count, so ri is the i-th oldest and r21 formats as 21
            // ms after the epoch.
            recipes.set("recipes.r" + i + ".created", i);
        }
        // store runs before start, so the data folder may not exist yet.
        Files.createDirectories(file(""));
        recipes.save(file("recipes.yml").toFile());
    }

    // First: a second listener would come from the first GUI that the JVM makes.
    @Test
    @Order(1)
    void oneClickRunsItsActionOnce() throws Exception {
        store(43);
        start();
        // With 43 recipes newest first and 21 per page from slot 10 to slot 34, page 1 holds
        // r43..r23 and page 2 holds r22..r2. So slot 10 shows 22 diamonds, slot 34 shows two, and
        // the next arrow stays live for r1 on page 3.
        String page = alice("/ccr", "click 50", "show");
        has(page, "10: DIAMOND x22 ", "34: DIAMOND x2 ", "50: ARROW x1 §7Weiter");
        String saved = alice("click 49", "put 10 DIAMOND", "put 25 STICK", "click 48");
        // Counting lines rather than using has catches a click whose action runs more than once.
        assertEquals(1, saved.lines().filter(line -> line.endsWith(text("messages.success_save"))).count());
    }

    @Test
    void startSavesFilesAndRegistersRecipesListenerAndCommand() throws Exception {
        store(1);
        has(start(), "§6CCR §e© ExampleDev");
        assertTrue(Files.exists(file("config.yml")) && Files.exists(file("language.yml")));
        // r1 was loaded from the file and registered as a shaped recipe keyed by the lower-cased
        // plug-in name.
        has(type("recipes"), "customcraftingrecipes:r1 ABC/DEF/GHI {A=STICK x1, B=null");
        has(alice("/ccr", "click 49", "show"), "inventory " + text("gui.editor_create_title"));

        // The same folder is enabled again, this time with no commands section in plugin.yml, and
        // the failure shows up in the startup text.
        Map<String, Object> description = Server.description();
        description.remove("commands");
        has(start(description), "§cDer Befehl §e'§b/ccr§e' §ckonnte nicht registriert werden.");
    }

    @Test
    void ccrOpensTheListForAdminsOnly() throws Exception {
        start();
        // The console is not a player, so the command answers with the prefixed no_player text.
        has(type("console ccr"), "[console] " + CustomCraftingRecipes.prefix + text("messages.no_player"));
        // Bob is not op, so the refusal names the ccr.admin permission and no inventory opens.
        String refused = type("Bob /ccr", "Bob show");
        has(refused, "[Bob] §6CCR §8| §r§c", "ccr.admin", "no inventory open");
        String list = alice("/ccr", "show");
        has(list, "sound BLOCK_CHEST_OPEN", "inventory " + text("gui.manager_title"));
    }

    @Test
    void theListShowsRecipesNewestFirstInsideTheBorder() throws Exception {
        store(21);
        start();
        // r21 was stored with created = 21, so its date is the format of 21 ms, the same way the
        // list renders it.
        String date = CustomCraftingRecipes.getInstance().getLanguageManager().getDateFormat().format(21L);
        String list = alice("/ccr", "show");
        // 21 recipes fill exactly one page: r21 sits at slot 10 and r1 at slot 34, and slots 35
        // and 43 are border panes. Both arrows carry the §m form because there is no other page.
        has(list, "10: DIAMOND x21 §6§lDIAMOND [§8§m", text("gui.recipe_creator").replace("%creator%", "§bBob"),
                text("gui.recipe_created").replace("%date%", "§7" + date), "34: DIAMOND x1 ", "35: GRAY_STAINED", "43: ORANGE_STAINED",
                "48: ARROW x1 §c§m« Zurück", "49: PLAYER_HEAD", "50: ARROW x1 §c§mWeiter");
        // Next on the only page refuses with a sound instead of turning the page.
        has(alice("click 50"), "sound ENTITY_VILLAGER_NO");
    }

    @Test
    void createSavesAShapedRecipeAndListsIt() throws Exception {
        start();
        // Slot 10 is grid cell A, slot 19 is D and slot 25 the result; slot 48 saves.
        String saved = alice("/ccr", "click 49", "put 10 DIAMOND", "put 19 STICK", "put 25 DIAMOND_SWORD", "click 48", "show");
        has(saved, text("messages.success_save"), "10: DIAMOND_SWORD x1 §6§lDIAMOND SWORD");
        has(type("recipes"), " ABC/DEF/GHI {A=DIAMOND x1, B=null, C=null, D=STICK x1, E=null");
        has(Files.readString(file("recipes.yml")), "DIAMOND_SWORD");
    }

    @Test
    void saveRefusesAnEmptyResultAndADuplicateGrid() throws Exception {
        store(1);
        start();
        alice("/ccr", "click 49", "put 10 STICK");
        has(alice("click 48"), text("messages.error_result_empty"));
        // The grid now equals r1's, one stick in A, so saving is refused even with a result
        // present.
        has(alice("put 25 DIAMOND", "click 48"), text("messages.error_duplicate"));
        // A stack of two sticks still counts as a duplicate, so amounts play no part in the
        // comparison.
        has(alice("put 10 STICK 2", "click 48"), text("messages.error_duplicate"));
        // Each recipe prints one line, so the count shows nothing was added.
        assertEquals(1, type("recipes").lines().count());
    }

    @Test
    void editReplacesTheRecipeUnderItsKey() throws Exception {
        store(1);
        start();
        // Clicking a listed recipe opens it in the edit editor with its grid and result in place.
        String editor = alice("/ccr", "click 10", "show");
        has(editor, "inventory " + text("gui.editor_edit_title"), "10: STICK", "25: DIAMOND");
        // A click without put leaves the slot empty, so cell A is cleared before cell B gets the
        // iron.
        alice("click 10", "put 11 IRON_INGOT", "click 48");
        // matches must cover the whole output: one recipe, still under the key r1.
        assertTrue(type("recipes").matches("customcraftingrecipes:r1 ABC/DEF/GHI \\{A=null, B=IRON_INGOT x1.*\\R"));
        has(Files.readString(file("recipes.yml")), "IRON_INGOT");
    }

    @Test
    void deleteRemovesTheRecipe() throws Exception {
        store(1);
        start();
        // In the edit editor, slot 50 deletes the recipe and returns to the list.
        String deleted = alice("/ccr", "click 10", "click 50", "show");
        has(deleted, text("messages.success_delete"), "inventory " + text("gui.manager_title"));
        // Empty output means no recipe is registered any more.
        assertEquals("", type("recipes"));
        assertFalse(Files.readString(file("recipes.yml")).contains("r1"));
    }

    @Test
    void theBackArrowReturnsToTheList() throws Exception {
        start();
        // From the create editor, slot 45 leads back to the list.
        has(alice("/ccr", "click 49", "click 45", "show"), "inventory " + text("gui.manager_title"));
    }

    @Test
    void panesAndButtonsCannotBeTakenButTheGridTakesAndGives() throws Exception {
        start();
        // A click on a pane is cancelled, so the pane stays in place.
        has(alice("/ccr", "click 1", "show"), "1: GRAY_STAINED");
        // Puts on pane 2 and on save button 48 are cancelled, while grid slot 10 and result slot
        // 25 accept; the final click on 25 empties it again.
        String editor = alice("click 49", "click 1", "put 2 DIAMOND", "put 48 DIAMOND", "put 10 DIAMOND", "put 25 STICK", "click 25", "show");
        has(editor, "1: GRAY_STAINED", "2: GRAY_STAINED", "48: LIME_DYE", "10: DIAMOND");
        assertFalse(editor.contains("25: "));

        // Carol is created directly rather than through the server, and she opens the list by
        // running the command herself.
        Player carol = new Player("Carol");
        carol.setOp(true);
        CustomCraftingRecipes.getInstance().getCommand("ccr").execute(carol, "ccr", new String[0]);
        for (ClickType click : ClickType.values()) {
            // A null clicked inventory differs from the GUI, so it counts as the player's own;
            // only shift and double clicks, which reach into the GUI, must be cancelled.
            InventoryClickEvent event = new InventoryClickEvent(carol, carol.topInventory(), null, 0, click);
            Bukkit.getPluginManager().callEvent(event);
            assertEquals(click != ClickType.LEFT, event.isCancelled(), click.name());
        }
    }

    @Test
    void debugTogglesAndIsSaved() throws Exception {
        start();
        // Debug starts off, so the first toggle reports ON and writes debug: true to config.yml.
        has(type("console ccr debug"), text("messages.debug_toggle").replace("%state%", "§aON"));
        has(Files.readString(file("config.yml")), "debug: true");
        has(type("console ccr debug"), "§cOFF");
    }

    @Test
    void reloadReadsConfigAndLanguageAgain() throws Exception {
        start();
        // Both files are overwritten while the plug-in runs, so only reload can pick up the new
        // contents.
        Files.writeString(file("config.yml"), "debug: true\n");
        Files.writeString(file("language.yml"), "messages:\n  no_player: Nur Spieler!\n  debug_toggle: '%state%'\n");
        String reloaded = type("console ccr reload", "console ccr", "console ccr debug");
        // reload_success is missing from the new language file, so its key is printed; debug turns
        // OFF because reload read debug: true.
        has(reloaded, "§rmessages.reload_success", "§rNur Spieler!", "§r§cOFF");
    }

    @Test
    void tabCompletionOffersDebugAndReloadByPrefix() throws Exception {
        start();
        // The trailing space yields an empty last argument, which every subcommand matches.
        has(alice("tab /ccr "), "tab [debug, reload]");
        // Matching ignores case: RE offers reload.
        has(alice("tab /ccr RE"), "tab [reload]");
        // Bob is not op and gets no suggestions.
        has(type("Bob tab /ccr "), "tab []");
    }

    @Test
    void recipesWithEmptyCellsAreSavedOnStopAndLoadedOnStart() throws Exception {
        start();
        alice("/ccr", "click 49", "put 12 GOLD_INGOT", "put 25 DIAMOND", "click 48");
        // With the file deleted, the restart can only load what stop writes.
        Files.delete(file("recipes.yml"));
        server.stop();
        start();
        // Empty cells A and B survive the round trip as null.
        has(type("recipes"), "{A=null, B=null, C=GOLD_INGOT x1, D=null");
        has(alice("/ccr", "show"), "10: DIAMOND x1 §6§lDIAMOND");
    }

    @Test
    void devHelpers() throws Exception {
        start();
        Player alice = new Player("Alice");
        assertEquals("§eGod §8» §aAktiviert", MessageHelper.buildToggleMsg("God", true));
        assertEquals("§eGod §8» §6An", MessageHelper.buildToggleMsg("God", "An"));
        assertEquals("§eFly §7(§bAlice§7) §8» §cDeaktiviert", MessageHelper.buildToggleMsgForOther("Fly", alice, false));
        assertEquals("§eFly §7(§bAlice§7) §8» §6Aus", MessageHelper.buildToggleMsgForOther("Fly", alice, "Aus"));
        MessageHelper.sendAB(alice, "§aYay!");
        MessageHelper.debug("leise");
        // server.handle is used instead of type so out keeps the earlier lines; debug is off for
        // leise and on for laut.
        server.handle("console ccr debug");
        MessageHelper.debug("laut");
        has(out.toString(UTF_8), "[Alice] action bar §aYay!", "[§bDEBUG§8] §7laut");
        assertFalse(out.toString(UTF_8).contains("leise"));

        BaseGUI gui = new BaseGUI(9, "Test") {
            @Override
            public void compose() {
                // setItem runs before fillBackground, yet slot 0 keeps its diamond while slot 8
                // gets a pane, so the background leaves filled slots alone.
                setItem(0, new ItemStack(Material.DIAMOND));
                fillBackground(Material.GRAY_STAINED_GLASS_PANE);
            }
        };
        gui.open(alice);
        assertEquals(Material.DIAMOND, gui.getInventory().getItem(0).getType());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, gui.getInventory().getItem(8).getType());
    }
}
