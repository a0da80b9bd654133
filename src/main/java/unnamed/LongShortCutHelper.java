package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a long screenshot of an article page: a(false) captures the visible page and scrolls one
 * page on, a(true) drops the last capture and scrolls back, and c merges the captures top to bottom
 * into one PNG in the cache folder, handing its path (empty on failure) to the callback.
 */
public class LongShortCutHelper {

    public interface MergeCallback {
        void onMerged(String bitmapPath);
    }

    private final Activity activity;
    private final List<Bitmap> pages = new ArrayList<>();

    public LongShortCutHelper(Activity activity) {
        this.activity = activity;
    }

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    public void a(boolean previousPage) {
        View content = content();
        if (content == null || content.getWidth() == 0 || content.getHeight() == 0) {
            return;
        }
        if (previousPage) {
            if (!pages.isEmpty()) {
                pages.remove(pages.size() - 1).recycle();
                content.scrollBy(0, -content.getHeight());
            }
            return;
        }
        Bitmap page = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(page));
        pages.add(page);
        content.scrollBy(0, content.getHeight());
    }

    public void c(final MergeCallback callback) {
        if (pages.isEmpty()) {
            a(false);
        }
        final List<Bitmap> captured = new ArrayList<>(pages);
        final File file = new File(activity.getCacheDir(), "long_shot_" + System.currentTimeMillis() + ".png");
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onMerged(merge(captured, file));
            }
        }, "LongShortCutMerge").start();
    }

    private static String merge(List<Bitmap> captured, File file) {
        if (captured.isEmpty()) {
            return "";
        }
        int width = captured.get(0).getWidth();
        int height = 0;
        for (Bitmap page : captured) {
            height += page.getHeight();
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : captured) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            merged.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.logException(e);
            return "";
        } finally {
            merged.recycle();
        }
    }

    /** Drops the captures and scrolls the page back to where the first one was taken. */
    public void reset() {
        View content = content();
        if (content != null) {
            content.scrollBy(0, -content.getHeight() * pages.size());
        }
        pages.clear();
    }
}
