/*
 * Base view holder that flashes a row's background from a highlight color down to the panel
 * background color. The constructor reads both colors from resources, and setViewAndColors can
 * swap the target view and colors before a fade starts. startFade builds a fresh ARGB animator
 * that repaints the target view on every frame. cancelFade jumps a running fade to its end, so the
 * view is left on the final panel color rather than part way through the blend.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.wellatro.news.R;

public abstract class BackgroundFadeHolder extends RecyclerView.ViewHolder {

    /**
     * Target whose background is repainted. The update listener reads this field on every frame,
     * so replacing it through setViewAndColors during a fade sends the remaining frames to the new
     * view.
     */
    private View view;
    private int decayColor;
    private int panelColor;
    private AnimatorSet animatorSet;

    public BackgroundFadeHolder(View v) {
        super(v);
        this.view = v;
        decayColor = v.getResources().getColor(R.color.comment_decay_color);
        panelColor = v.getResources().getColor(R.color.panel_bg);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startFade() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Each call builds a new set, and the field keeps only the latest one, which is the
            // only set cancelFade can end.
            animatorSet = new AnimatorSet();
            // Fades over 2500 ms after the 200 ms start delay set in createColorAnimator, so the
            // highlight lasts about 2.7 s in all.
            ValueAnimator anim = createColorAnimator(decayColor, panelColor, 2500, new AccelerateDecelerateInterpolator());
            animatorSet.play(anim);
            animatorSet.start();
        }
    }

    public void setViewAndColors(View v, int decayColor, int panelColor) {
        this.view = v;
        this.decayColor = decayColor;
        this.panelColor = panelColor;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createColorAnimator(int decayColor,
                                              int transparentColor,
                                              int duration,
                                              Interpolator interpolator) {
        // ArgbEvaluator blends alpha, red, green and blue separately, so half way through the
        // value is the channel-wise midpoint of the two colors.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), decayColor, transparentColor);
        colorAnim.setStartDelay(200);
        colorAnim.setDuration(duration);
        colorAnim.setInterpolator(interpolator);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animator) {
                // Use the animated value as a color.
                int c = (Integer)animator.getAnimatedValue();
                // Tell the view to use that color as a background color.
                view.setBackgroundColor(c);
            }
        });
        return colorAnim;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void cancelFade() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if(animatorSet != null && animatorSet.isRunning()) {
                // end() rather than cancel() moves the animator to its final value, so the last
                // update paints the panel color instead of leaving a partial tint.
                animatorSet.end();
            }
        }
    }
}
