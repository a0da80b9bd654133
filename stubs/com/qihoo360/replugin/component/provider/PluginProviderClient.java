// Stand-in for RePlugin (com.qihoo360.replugin, not served by any registry): only what this app calls.
package com.qihoo360.replugin.component.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Queries a content provider, a plugin's or the system's; with no plugins here, the system's. */
public class PluginProviderClient {
    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
