package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Image loading through Glide, under its short names: t(context) starts, b() loads a bitmap, c() a
 * drawable; then b(options), u(url) and l(imageView) or i(target).
 */
public final class ch {
    private final RequestManager requestManager;

    private ch(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ch t(Context context) {
        return new ch(Glide.with(context));
    }

    public a<Bitmap> b() {
        return new a<>(requestManager.asBitmap());
    }

    public a<Drawable> c() {
        return new a<>(requestManager.asDrawable());
    }

    public static final class a<T> {
        private RequestBuilder<T> builder;

        a(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public a<T> b(np options) {
            builder = builder.apply(options);
            return this;
        }

        public a<T> u(String url) {
            builder = builder.load(url);
            return this;
        }

        public void l(ImageView imageView) {
            builder.into(imageView);
        }

        public void i(wp<T> target) {
            builder.into(target);
        }
    }
}
