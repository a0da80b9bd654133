/*
 * Starts a Glide bitmap load of a URI or file path into an ImageView through one shared instance,
 * with per-call Glide options applied to the request. The listener hears onLoadingStarted first,
 * then exactly one of onLoadingFailed or onLoadingComplete from Glide's callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image (URL or file path) into an ImageView with Glide and reports to the listener.
 */
public class ImageFetcher {

    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    public void load(final String uri, final ImageView view, ImageOptions options, final ImageLoadListener listener) {
        // Called before the request is built, so the listener always hears the start, even when
        // Glide answers at once from memory.
        listener.onLoadingStarted(uri, view);
        // Glide.with(view) ties the request to the view's lifecycle, so it stops when the view's
        // host goes away.
        Glide.with(view).asBitmap().load(uri).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                listener.onLoadingFailed(uri, view, new LoadFailure(e));
                // Returning false lets Glide go on as usual and show its error drawable; true
                // would tell Glide the listener handled the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadingComplete(uri, view, resource);
                // False lets Glide still put the bitmap into the view; the listener only observes
                // it.
                return false;
            }
        }).into(view);
    }
}
