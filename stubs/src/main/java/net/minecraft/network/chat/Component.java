// Stand-in for Minecraft's Component: a translation key resolved through the loaded en_us.json files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** Filled by the host from every assets/<namespace>/lang/en_us.json on the class path. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }

    public String getVisualOrderText() {
        return getString();
    }
}
