package unnamed;

import android.webkit.JavascriptInterface;

import com.wellatro.local.widget.LocalFileWebView;

import org.json.JSONObject;

/**
 * The "container" object of a local page in a chameleon template: the page reads the data it shows
 * from it and tells it when it has finished loading, which the load listener hears on the main
 * thread.
 */
public class ContainerBridge {
    private final WebContainerHandler handler;
    private volatile Object data;
    private volatile LocalFileWebView.LoadListener loadListener;

    public ContainerBridge(WebContainerHandler handler) {
        this.handler = handler;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void sendData(Object data) {
        setData(data);
    }

    public void setLoadListener(LocalFileWebView.LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void bindListener(LocalFileWebView.LoadListener loadListener) {
        setLoadListener(loadListener);
    }

    /** The data as JSON text, for the page. */
    @JavascriptInterface
    public String getData() {
        Object wrapped = JSONObject.wrap(data);
        return wrapped == null ? null : wrapped.toString();
    }

    @JavascriptInterface
    public void onLoadFinish() {
        final LocalFileWebView.LoadListener listener = loadListener;
        if (listener != null && handler.activity != null) {
            handler.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish();
                }
            });
        }
    }
}
