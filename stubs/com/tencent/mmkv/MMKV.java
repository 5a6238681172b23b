// Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native library cannot load on the JVM.
// A real key/value store with the members the app calls: one properties file per store id under
// <filesDir>/mmkv, written on every change and read back when the store is first opened.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static final Map<String, Properties> stores = new HashMap<>();

    // A handle on one store id: its values are those of that id under the current root (a new app install, as a
    // test's fresh files dir, starts with empty stores even where a handle outlives the app).
    private final String id;

    private MMKV(String id) {
        this.id = id.isEmpty() ? "mmkv.default" : id;
    }

    private File file() {
        return new File(rootDir, id);
    }

    /**
     * Loads a store from its file on first use and caches it per id. An unreadable file throws
     * IllegalStateException here, which real MMKV does not do.
     */
    private Properties values() {
        synchronized (stores) {
            Properties values = stores.get(id);
            if (values == null) {
                values = new Properties();
                if (file().exists()) {
                    try (InputStream in = new FileInputStream(file())) {
                        values.load(in);
                    } catch (IOException e) {
                        throw new IllegalStateException("cannot read " + file(), e);
                    }
                }
                stores.put(id, values);
            }
            return values;
        }
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (stores) {
            if (!dir.getAbsolutePath().equals(rootDir)) {
                stores.clear();
            }
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            return new MMKV(mmapID);
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    /**
     * A value stored under another type, such as the string "abc", makes the parse throw
     * NumberFormatException; real MMKV does not throw on such a read.
     */
    public synchronized int decodeInt(String key, int defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values().getProperty(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, value);
    }

    private synchronized boolean put(String key, String value) {
        values().setProperty(key, value);
        return save();
    }

    private synchronized boolean remove(String key) {
        values().remove(key);
        return save();
    }

    /**
     * Rewrites the whole properties file on each change and returns false on an IO failure, where
     * real MMKV appends to a memory-mapped file.
     */
    private boolean save() {
        try (OutputStream out = new FileOutputStream(file())) {
            values().store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
