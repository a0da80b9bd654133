package unnamed;

import android.text.TextUtils;

import java.io.File;

/** Small file checks. */
public class FileUtil {
    /** Whether path names an existing file. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
