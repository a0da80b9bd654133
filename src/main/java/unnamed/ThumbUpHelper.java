package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Thumb-up button of a video card (see ThumbUpLottie); its listener is asked before a tap and
 * told after it.
 */
public class ThumbUpHelper extends ThumbUpLottie {

    public interface Interceptor extends ThumbUpInterceptor {
    }

    public interface ThumbUpListener extends ThumbUpInterceptor {
    }

    public ThumbUpHelper(View clickArea, LottieAnimationView lottieView, TextView countView, boolean showCount) {
        super(clickArea, lottieView, countView, showCount);
    }

    public void setListener(ThumbUpListener listener) {
        setInterceptor(listener);
    }
}
