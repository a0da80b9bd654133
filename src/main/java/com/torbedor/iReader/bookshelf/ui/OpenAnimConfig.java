package com.torbedor.iReader.bookshelf.ui;

/**
 * Whether opening and closing a book plays the cover animation on the shelf.
 */
public class OpenAnimConfig {
    public static final OpenAnimConfig DEFAULT = new OpenAnimConfig();

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
