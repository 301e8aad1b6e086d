// Stand-in for Minecraft's Language: en_us translations read from assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private Language() {}

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /**
     * Minecraft loads resource-pack translations into the instance from Language.getInstance();
     * this stub fills one static map from the class path.
     */
    public static void load(Iterable<String> namespaces) {
        try {
            for (String namespace : namespaces) {
                for (URL url : Collections.list(Language.class.getClassLoader()
                        .getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(reader,
                                new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean has(String key) {
        return TRANSLATIONS.containsKey(key);
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
