package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

/** How a media thumbnail appears once loaded: it fades in. */
public class ThumbnailTransition {
    public BitmapTransitionOptions build() {
        return BitmapTransitionOptions.withCrossFade();
    }
}
