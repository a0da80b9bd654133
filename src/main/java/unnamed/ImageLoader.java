package unnamed;

import android.graphics.Bitmap;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images: a request queue for image requests, the image-service urls of a picture, and
 * prefetching a picture into the image cache (FileNameUtil.getImagePath).
 */
public class ImageLoader {
    private static final String IMAGE_SERVICE = "http://images.example/image.php";
    private static ImageLoader instance;

    private final RequestQueue queue;
    private final OkHttpClient client = new OkHttpClient();

    /** Told when an image arrives or fails. */
    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(VolleyError error);
    }

    /** An image that was asked for: its url and, once loaded, its bitmap. */
    public static class ImageContainer {
        private final Bitmap bitmap;
        private final String requestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    private ImageLoader() {
        queue = Volley.newRequestQueue(HipuApplication.getInstance());
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public <T> NetRequest<T> add(NetRequest<T> request) {
        return queue.add(request);
    }

    public void cancelByTag(Object tag) {
        queue.cancelAll(tag);
    }

    private static String serviceUrl(String url, String type) {
        return IMAGE_SERVICE + "?type=" + type + "&url=" + URLEncoder.encode(url);
    }

    /** Url of a thumbnail of the picture, width x height. */
    public static String getThumbnailPath(String url, int width, int height) {
        return serviceUrl(url, "thumbnail_" + width + "x" + height);
    }

    /** Url of the picture in a format and size kind (the kind numbers of the image views). */
    public static String buildImageUrl(String url, Object format, int size, boolean cropped) {
        if (url == null) {
            return null;
        }
        return serviceUrl(url, String.valueOf(format).toLowerCase() + "_" + size + (cropped ? "_crop" : ""));
    }

    /** Downloads the picture in the background into the image cache for that size kind. */
    public void prefetch(final String url, ImageFormat.Type format, final int size, boolean cropped) {
        if (url == null) {
            return;
        }
        final String requestUrl = buildImageUrl(url, format, size, cropped);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(FileNameUtil.getImagePath(url, size));
                File tmp = new File(target.getPath() + ".tmp");
                try (Response response = client.newCall(new Request.Builder().url(requestUrl).build()).execute()) {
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

    /** Loads pictures for the activity (they stop with it). */
    public ActivityLoads with(androidx.fragment.app.FragmentActivity activity) {
        return new ActivityLoads(com.bumptech.glide.Glide.with(activity));
    }

    public static class ActivityLoads {
        private final com.bumptech.glide.RequestManager glide;

        ActivityLoads(com.bumptech.glide.RequestManager glide) {
            this.glide = glide;
        }

        public PictureLoad load(ImageBuilder image) {
            return new PictureLoad(glide, image);
        }
    }

    /** One picture to load; listener(...) starts the load and tells the listener the result. */
    public static class PictureLoad {
        private final com.bumptech.glide.RequestManager glide;
        private final ImageBuilder image;

        PictureLoad(com.bumptech.glide.RequestManager glide, ImageBuilder image) {
            this.glide = glide;
            this.image = image;
        }

        public void listener(ImageLoadListener2<android.graphics.drawable.Drawable> listener) {
            String url = image.url;
            if (url != null && image.size != null && image.size.length() > 0) {
                // The size is "WxH&": the thumbnail of that size from the image service.
                url = serviceUrl(url, "thumbnail_" + image.size.replace("&", ""));
            }
            glide.load(url).listener(listener).submit();
        }
    }
}
