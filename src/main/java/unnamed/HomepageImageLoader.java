package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the images of the home page tips (bubbles, the big popup picture) ahead of time and
 * keeps one file per tip type, so a tip can be shown at once.
 */
public class HomepageImageLoader {

    public enum TipType {
        BigImageForHomepage, GotoVideoAppTip, SearchTip, PressHomeToRefresh, InterestsFolderMovedHere,
        LongPressToManage, AddMoreApps, AppsMovedHere
    }

    private static HomepageImageLoader instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HomepageImageLoader getInstance() {
        if (instance == null) {
            instance = new HomepageImageLoader();
        }
        return instance;
    }

    private File fileFor(TipType type) {
        return new File(HipuApplication.getInstance().getFilesDir(), "homepage_tip_" + type.name());
    }

    /** Downloads the image of a tip in the background, replacing the one kept before. */
    public void load(final TipType type, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = fileFor(type);
                File tmp = new File(target.getPath() + ".tmp");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    tmp.renameTo(target);
                } catch (Exception e) {
                    e.printStackTrace();
                    tmp.delete();
                }
            }
        }).start();
    }

    public void setTip(TipType type, String url) {
        load(type, url);
    }

    /** The downloaded image of a tip, null when it is not there (yet). */
    public Bitmap loadImage(TipType type) {
        File file = fileFor(type);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public Bitmap getTipBitmap(TipType type) {
        return loadImage(type);
    }
}
