// Stand-in for Paper's API (see README): YAML through SnakeYAML, an ItemStack marked "==" as in Paper.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM = ItemStack.class.getName();

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        Object root = null;
        try {
            // A read failure quietly gives an empty configuration, and malformed YAML throws
            // SnakeYAML's exception out of this method. Bukkit logs both cases and returns an
            // empty configuration.
            root = convert(new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)), true);
        } catch (IOException ignored) {
        }
        return new YamlConfiguration(root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<>());
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(convert(map, false)), StandardCharsets.UTF_8);
    }

    private static Object convert(Object value, boolean load) {
        if (!load && value instanceof ItemStack item) {
            Map<String, Object> map = new LinkedHashMap<>(Map.of("==", ITEM));
            map.putAll(item.serialize());
            return map;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> copy.put(k.toString(), convert(v, load)));
            return load && ITEM.equals(copy.get("==")) ? ItemStack.deserialize(copy) : copy;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            for (Object element : list) copy.add(convert(element, load));
            return copy;
        }
        return value;
    }
}
