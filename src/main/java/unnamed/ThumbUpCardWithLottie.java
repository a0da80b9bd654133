package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The thumb-up button of a card panel (see ThumbUpLottie).
 */
public class ThumbUpCardWithLottie extends ThumbUpLottie {
    public ThumbUpCardWithLottie(View clickArea, LottieAnimationView lottieView, TextView countView, boolean showCount) {
        super(clickArea, lottieView, countView, showCount);
    }
}
