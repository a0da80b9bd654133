package unnamed;

import android.content.Context;

/**
 * Loads one of the app's native libraries (lib<name>.so) by name.
 */
public class NativeLibraryLoader {
    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
