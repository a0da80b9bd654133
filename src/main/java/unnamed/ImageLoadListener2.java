package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener whose callbacks get the target as an {@link ImageTarget} (null when
 * the request loads into another kind of target). Returning true means the callback handled it.
 */
public interface ImageLoadListener2<R> extends RequestListener<R> {

    boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, target instanceof ImageTarget ? (ImageTarget<R>) target : null, isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource, model, target instanceof ImageTarget ? (ImageTarget<R>) target : null, dataSource, isFirstResource);
    }
}
