/*
 * Copies a config object's public instance fields to and from a named SharedPreferences file by
 * reflection, using each field's name as its key. load fills a freshly built object after its
 * defaults are set, so only stored keys override them. save writes one field after a setter has
 * changed it. Fields of other types, such as enums or nested objects, are neither read nor
 * written.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps a config object's public fields (booleans, numbers, strings) in a SharedPreferences file,
 * each under its field name.
 */
final class ConfigStore {

    private ConfigStore() {
    }

    private static SharedPreferences prefs(String name) {
        return APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
    }

    /** Reads every stored field into the object; fields not stored keep their defaults. */
    static <T> T load(String name, T config) {
        SharedPreferences sp = prefs(name);
        for (Field f : config.getClass().getFields()) {
            // Static fields and fields with no stored key are skipped, so a new field keeps its
            // declared default until it is first saved.
            if (Modifier.isStatic(f.getModifiers()) || !sp.contains(f.getName())) {
                continue;
            }
            try {
                Class<?> t = f.getType();
                String k = f.getName();
                if (t == boolean.class) f.setBoolean(config, sp.getBoolean(k, false));
                else if (t == int.class) f.setInt(config, sp.getInt(k, 0));
                else if (t == long.class) f.setLong(config, sp.getLong(k, 0));
                else if (t == float.class) f.setFloat(config, sp.getFloat(k, 0));
                else if (t == String.class) f.set(config, sp.getString(k, null));
            } catch (Exception e) {
                // A failure on one field, such as a stored value of another type, is logged and
                // the loop goes on; that field keeps its default.
                LOG.e(e);
            }
        }
        return config;
    }

    /** Stores the named field's current value. */
    static void save(String name, Object config, String field) {
        try {
            // The name must match the field exactly, or getField throws and nothing is stored;
            // callers pass names as string literals.
            Field f = config.getClass().getField(field);
            Object v = f.get(config);
            SharedPreferences.Editor e = prefs(name).edit();
            if (v instanceof Boolean) e.putBoolean(field, (Boolean) v);
            else if (v instanceof Integer) e.putInt(field, (Integer) v);
            else if (v instanceof Long) e.putLong(field, (Long) v);
            else if (v instanceof Float) e.putFloat(field, (Float) v);
            else if (v == null || v instanceof String) e.putString(field, (String) v);
            // apply writes to disk in the background, while the in-memory preferences already hold
            // the new value.
            e.apply();
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
