/*
 * Records, for each book file key, whether the add-to-shelf question was already asked. The flags
 * live in the private SharedPreferences file "add_shelf_prompted", and a key that was never set
 * reads as false.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The "add to shelf?" question on leaving the reader: which book files were asked already.
 */
public class AddShelfPrompt {

    public static class Store {
        public static final String PREF_NAME = "add_shelf_prompted";
        public static final Store INSTANCE = new Store();

        public static Store getInstance() {
            return INSTANCE;
        }

        /**
         * The preferences are fetched through the app context on every call rather than being held
         * in a field.
         */
        public SharedPreferences prefs() {
            return APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        public boolean isPrompted(String file) {
            return prefs().getBoolean(file, false);
        }

        public void setPrompted(String file) {
            // apply saves in the background. clear removes the key, so the book reads as not yet
            // asked again.
            prefs().edit().putBoolean(file, true).apply();
        }

        public void clear(String file) {
            prefs().edit().remove(file).apply();
        }
    }
}
