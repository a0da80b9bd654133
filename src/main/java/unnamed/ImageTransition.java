package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide transition as the app's image targets receive it.
 */
public interface ImageTransition<R> extends Transition<R> {
}
