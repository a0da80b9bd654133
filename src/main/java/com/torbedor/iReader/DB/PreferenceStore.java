package com.torbedor.iReader.DB;

/**
 * The reader's settings store under the name some callers use: PreferenceStore.getInstance() is
 * SPHelper's store.
 */
public class PreferenceStore extends SPHelper {
    private PreferenceStore() {
        super(null);
    }
}
