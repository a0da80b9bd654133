/*
 * Builds one shared queue on the first getInstance call and adds NetRequests to it; later calls
 * ignore the context they pass.
 */
package unnamed;

import android.content.Context;

/**
 * The app's one request queue for requests made outside the API classes.
 */
public class RequestManager {
    private static RequestManager instance;

    private final RequestQueue queue;

    private RequestManager(Context context) {
        // The application context is used so the long-lived singleton keeps no reference to the
        // caller's activity.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public <T> void addRequest(NetRequest<T> request) {
        queue.add(request);
    }
}
