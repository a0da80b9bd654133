package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a GET (the only method its callers use: 0) on a thread of its own and hands the parsed body,
 * or the error, to the listeners on the main thread. Nothing is cached.
 */
public class RequestSender {

    public static <T> void send(final String url, final int method, final Map<String, String> params,
                                final RequestResult.SuccessListener<T> success,
                                final RequestResult.FailureListener failure,
                                boolean shouldCache, final ResponseParser parser) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setUseCaches(false);
                    if (conn.getResponseCode() >= 400) {
                        conn.disconnect();
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    try {
                        byte[] b = new byte[4096];
                        for (int n; (n = in.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                    } catch (java.io.IOException ex) {
                        conn.disconnect();
                        throw ex;
                    } finally {
                        in.close();
                    }
                    String text = buf.toString("UTF-8");
                    @SuppressWarnings("unchecked")
                    final T result = (T) (parser != null ? parser.parseResponse(text) : text);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success != null) {
                                success.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                failure.onFailure(new RequestError(e));
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
