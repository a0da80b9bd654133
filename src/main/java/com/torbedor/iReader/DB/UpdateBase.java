package com.torbedor.iReader.DB;

import java.util.HashMap;

/**
 * A book with an update to look for, and what is known of it (extras).
 */
public class UpdateBase {

    public int bookId;
    public final HashMap<String, Object> extras = new HashMap<String, Object>();

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /** A magazine whose new issues are looked for. */
    public static class MagazineUpdate extends UpdateBase {

        public enum Type {
            MAGIC, MAGAZINE
        }

        public Type type = Type.MAGAZINE;
    }
}
