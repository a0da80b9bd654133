package unnamed;

/**
 * The chameleon engine's script engine: the web view of its engine fragment runs the templates'
 * scripts once it is ready.
 */
public class JSEngineManager {
    private static final JSEngineManager instance = new JSEngineManager();
    private volatile boolean webViewReady;

    public static JSEngineManager getInstance() {
        return instance;
    }

    public void onWebViewReady() {
        webViewReady = true;
    }
}
