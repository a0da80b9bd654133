/*
 * Wraps file and content-resolver access so callers mostly get null, false or an empty string
 * instead of an exception; getImageType is the exception, passing IOException on. getPath is the
 * shared step that makes a target directory exist before saveBitmap and saveToGallery write into
 * it. close releases their streams in finally blocks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and content uris: opening, saving, deleting, and telling an image's type from its first
 * bytes. Failures give null (or an empty path) instead of an exception, unless stated.
 */
public class ContentUriOpener {

    public static InputStream openInputStream(Context context, Uri uri) {
        try {
            // A uri that can't be found, or whose access is refused, gives null.
            return context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public static ParcelFileDescriptor openFileDescriptor(Context context, Uri uri, String mode) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    public static boolean delete(String path) {
        // A null or empty path gives false without touching the file system; a missing file also
        // gives false.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /** The directory's path, created when missing; null when it can't be created. */
    public static String getPath(File dir) {
        // mkdirs runs only for a missing path. An existing plain file also passes the exists test,
        // and its path is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** "png", "jpeg", "gif", "webp" or "bmp" from the file's first bytes, else null. */
    public static String getImageType(String path) throws IOException {
        // Twelve bytes is the longest signature tested, since webp needs bytes 8 to 11.
        byte[] head = new byte[12];
        int n;
        InputStream in = new FileInputStream(path);
        try {
            // One read may return fewer than 12 bytes, or -1 for an empty file. Each test below
            // checks n first, so a short file falls through to null.
            n = in.read(head);
        } finally {
            close(in);
        }
        // Java bytes are signed, so the mask turns a byte read as -119 into 137 before comparing.
        if (n >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpeg";
        }
        if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        // Bytes 4 to 7 are skipped; only the two four-letter tags around them are compared.
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return null;
    }

    /** Saves the bitmap as a PNG in the directory; returns its path, or "" on failure. */
    public static String saveBitmap(Context context, String dir, Bitmap bitmap) {
        // getPath here also creates the directory when it is missing.
        if (bitmap == null || getPath(new File(dir)) == null) {
            return "";
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // For PNG, which is lossless, the quality argument has no effect. A false from
            // compress gives "".
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        } finally {
            close(out);
        }
    }

    /** Copies the image into the public pictures folder; returns the new path, or null. */
    public static String saveToGallery(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            return null;
        }
        // The copy goes into a subfolder of the shared pictures directory, created when missing.
        String dir = getPath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wellatro"));
        if (dir == null) {
            return null;
        }
        // The source file's name is kept, so a file of that name already in the folder is
        // overwritten.
        File target = new File(dir, new File(imagePath).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(imagePath);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
        // The scan runs only after both streams are closed, so the scanner sees the whole file.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }
}
