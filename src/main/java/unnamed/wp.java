package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that hands the loaded resource to onResourceReady and keeps nothing to clear. */
public abstract class wp<Z> extends CustomTarget<Z> {

    public abstract void onResourceReady(@NonNull Z resource, @Nullable fq<? super Z> transition);

    @SuppressWarnings("unchecked")
    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        onResourceReady(resource, transition instanceof fq ? (fq<? super Z>) transition : null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
