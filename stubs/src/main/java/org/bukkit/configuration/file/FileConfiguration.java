// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.yaml.snakeyaml.Yaml;

/** YAML values read by dotted paths; the list getters convert their elements and skip those they cannot. */
public class FileConfiguration {
    private final Object root;

    private FileConfiguration(Object root) {
        this.root = root;
    }

    /** Reads the file, or gives an empty configuration when there is none. */
    public static FileConfiguration load(File file) {
        if (!file.exists()) return new FileConfiguration(Collections.emptyMap());
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path) {
        Object node = root;
        for (String part : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public List<String> getStringList(String path) {
        return getList(path, value -> value instanceof String || value instanceof Number || value instanceof Boolean ? String.valueOf(value) : null);
    }

    public List<Integer> getIntegerList(String path) {
        return getList(path, value -> value instanceof Number ? ((Number) value).intValue() : Integer.valueOf((String) value));
    }

    public List<Double> getDoubleList(String path) {
        return getList(path, value -> value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf((String) value));
    }

    private <T> List<T> getList(String path, Function<Object, T> convert) {
        List<T> result = new ArrayList<>();
        Object list = get(path);
        if (list instanceof List) {
            for (Object value : (List<?>) list) {
                try {
                    T converted = convert.apply(value);
                    if (converted != null) result.add(converted);
                } catch (RuntimeException e) {
                    // Not of this type: left out, as the server does.
                }
            }
        }
        return result;
    }

    /** Defaults are not kept by the stand-in, so there is nothing to copy. */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
