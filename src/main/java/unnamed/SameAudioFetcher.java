package unnamed;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.TimeStampLoader;

/**
 * Fetches the audio editions of a book and keeps the answer (prefs "same_audio", by book id);
 * the callback, when given, hears it too.
 */
public class SameAudioFetcher {
    private static final SameAudioFetcher sInstance = new SameAudioFetcher();

    /** Hears the fetched info (null on failure). */
    public interface Callback {
        void onFetched(String bookId, String info);
    }

    public static SameAudioFetcher getInstance() {
        return sInstance;
    }

    public void fetch(final String bookId, final Callback callback) {
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                String info = String.valueOf(result);
                APP.getAppContext().getSharedPreferences("same_audio", Context.MODE_PRIVATE).edit().putString(bookId, info).apply();
                if (callback != null) {
                    callback.onFetched(bookId, info);
                }
            }

            @Override
            public void onError(NetTask task, int error) {
                if (callback != null) {
                    callback.onFetched(bookId, null);
                }
            }
        });
        loader.load(URL.appendURLParam(URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Audio_Same.Info&bid=" + bookId));
    }
}
