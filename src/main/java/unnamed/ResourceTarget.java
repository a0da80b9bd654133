package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that only wants the loaded resource at its original size; subclasses implement
 * onResourceReady. Nothing is held that must be let go when the load is cleared.
 */
public abstract class ResourceTarget<Z> extends CustomTarget<Z> {

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
