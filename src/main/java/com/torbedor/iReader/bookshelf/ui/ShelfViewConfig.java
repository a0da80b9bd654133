package com.torbedor.iReader.bookshelf.ui;

/**
 * Marks the shelf's cached cell measures stale (set when the shelf view is built again), so the
 * folder cells measure themselves anew.
 */
public class ShelfViewConfig {
    public static void setDirty(boolean isDirty) {
        if (isDirty) {
            BookImageFolderView.cachedBottom = -1;
        }
    }
}
