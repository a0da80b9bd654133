/*
 * Opens an app screen by a short path string such as "/m/vine". A static table maps each path to
 * an activity class. Each getInstance() call returns a fresh builder that collects a path and
 * intent extras through chained calls. open() or navigate() then looks the path up and starts the
 * matching activity from the app context. The only shared state is the route table, which is
 * filled once and only read after that.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.wellatro.ad.ui.content.AdVideoContentActivity;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;
import com.wellatro.news.ui.content.video.VrVideoActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.skin.presentation.SkinLoaderActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screens marked with a @Route path. Each getInstance() call starts a new request:
 * give the path and the extras, then open()/navigate().
 */
public class Router {

    /**
     * Lookups use the exact string. A path missing from the table, including a null path (no null
     * key is ever put), makes open() return without starting anything.
     */
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/m/advideo", AdVideoContentActivity.class);
        ROUTES.put("/m/adwebview", AdHipuWebViewActivity.class);
        ROUTES.put("/m/vine", VineActivity.class);
        ROUTES.put("/m/vr", VrVideoActivity.class);
        ROUTES.put("/m/skin_loader", SkinLoaderActivity.class);
        ROUTES.put("/m/article", NewsActivity.class);
    }

    private String path;
    /**
     * Serves only as a bag of extras. open() copies it into a new Intent, so this builder's own
     * Intent is never the one launched.
     */
    private final Intent extras = new Intent();

    public static Router getInstance() {
        return new Router();
    }

    public Router path(String path) {
        this.path = path;
        return this;
    }

    public Router withPath(String path) {
        return path(path);
    }

    public Router withString(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public Router withInt(String key, int value) {
        extras.putExtra(key, value);
        return this;
    }

    public Router withLong(String key, long value) {
        extras.putExtra(key, value);
        return this;
    }

    /**
     * Parcelable is checked first, so a value that is both goes in as Parcelable. A value that is
     * neither, or null, is dropped without notice.
     */
    public Router withObject(String key, Object value) {
        if (value instanceof Parcelable) {
            extras.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putExtra(key, (Serializable) value);
        }
        return this;
    }

    /** Unknown paths open nothing. */
    public void open() {
        Class<?> target = ROUTES.get(path);
        if (target == null) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(extras);
        intent.setClass(context, target);
        // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, and
        // the context here comes from AppContext rather than from a caller's screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void navigate() {
        open();
    }
}
