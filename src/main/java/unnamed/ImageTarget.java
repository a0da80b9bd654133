package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target at the picture's own size that hands the loaded resource to
 * {@link #onResourceReady(Object, ImageTransition)}; clearing does nothing by default.
 */
public abstract class ImageTarget<R> extends CustomTarget<R> {

    public abstract void onResourceReady(@NonNull R resource, @Nullable ImageTransition<? super R> transition);

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
        onResourceReady(resource, transition instanceof ImageTransition ? (ImageTransition<? super R>) transition : null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
