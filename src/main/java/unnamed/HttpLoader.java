/*
 * Loads an address through a TimeStampLoader and hands the result to an optional HttpLoadListener,
 * with a file cache in between. With useCache, a file already there is read and returned at once
 * with no network call. Otherwise a non-null result is written back when saveCache is set, before
 * the listener hears it.
 */
package unnamed;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.TimeStampLoader;

import loader.ResultType;

/**
 * Loads an address as text, keeping the answer in a cache folder (file named by the address's MD5).
 * With useCache a kept answer is returned without loading.
 */
public class HttpLoader {
    private static final HttpLoader sInstance = new HttpLoader();

    public static HttpLoader getInstance() {
        return sInstance;
    }

    public void load(String url, String cacheDir, boolean useCache, boolean saveCache, ResultType type,
                     final HttpLoadListener listener) {
        // cacheDir is joined to the hash with no separator, so it must end with one, as in
        // "/cache/" plus the hash.
        final String cachePath = cacheDir + MD5.getMD5(url);
        if (useCache && FILE.isExist(cachePath)) {
            if (listener != null) {
                listener.onFinish(FILE.read(cachePath));
            }
            return;
        }
        final boolean save = saveCache;
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                if (save && result != null) {
                    // Stored as the result's String.valueOf text, which is what a later cache hit
                    // returns.
                    FILE.writeFile(String.valueOf(result).getBytes(), cachePath);
                }
                if (listener != null) {
                    listener.onFinish(result);
                }
            }

            @Override
            public void onError(NetTask task, int error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
        loader.load(url);
    }
}
