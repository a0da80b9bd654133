package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures of {@link ImageRequest}s through Glide: {@code with(context).load(request)
 * .setListener(listener)} starts the load, and the listener hears how it went.
 */
public final class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public Loader with(Context context) {
        return new Loader(context);
    }

    public static final class Loader {
        private final Context context;
        private ImageRequest request;

        Loader(Context context) {
            this.context = context;
        }

        public Loader load(ImageRequest request) {
            this.request = request;
            return this;
        }

        /** Starts loading the picture; {@code listener} is told when it is ready or failed. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Loader setListener(RequestListener listener) {
            if (request == null || request.url == null) {
                return this;
            }
            String url = request.sizeParam == null ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + "size=" + request.sizeParam;
            Glide.with(context).load(url).listener(listener).preload();
            return this;
        }
    }
}
