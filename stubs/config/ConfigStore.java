// Stand-in for the app's store of Firebase Remote Config values (Remote Config cannot be reached here): it holds the
// values a fetch brought in; none is fetched here, so every read gets its default.
package config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    private final Map<String, String> values = new HashMap<>();

    public static ConfigStore getInstance() {
        return instance;
    }

    public synchronized void activate(Map<String, String> fetched) {
        values.putAll(fetched);
    }

    public synchronized boolean isFetched() {
        return !values.isEmpty();
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
