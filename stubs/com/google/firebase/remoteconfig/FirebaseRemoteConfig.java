// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which needs Google's servers and
// a configured Firebase project. It keeps the values it was given; a key it has no value for reads as "", as in
// the real SDK. Here no values are fetched, so the app runs on its own defaults.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
