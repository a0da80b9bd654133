package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures: to a file for sharing (and deletes it after), or to the phone's album.
 */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Writes {@code bitmap} as a JPEG into the app's share folder; null when it can't. */
    public static String saveBitmap(Bitmap bitmap) {
        Context context = AppContext.getContext();
        if (bitmap == null || context == null) {
            return null;
        }
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            KeyboardUtils.closeQuietly(out);
        }
    }

    /** Adds {@code bitmap} to the phone's picture album; the album's address, or null. */
    public static String saveToAlbum(Bitmap bitmap) {
        Context context = AppContext.getContext();
        if (bitmap == null || context == null) {
            return null;
        }
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "wellatro_" + System.currentTimeMillis(), null);
    }

    public static void deleteImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
