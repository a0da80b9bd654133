package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** How a loaded image is shown (Glide's transition, under its other name). */
public interface fq<R> extends Transition<R> {
}
