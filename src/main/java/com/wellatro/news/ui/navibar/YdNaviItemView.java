/*
 * Navigation bar item that inflates a layout chosen by the caller into itself and picks out a
 * red-dot image, a title text and an optional wave circle. inflateLayout must be called before
 * setDrawable or the getters, because all three view fields stay null until then. When the layout
 * has a wave circle, setDrawable starts its fill animation and ignores the drawable. Otherwise it
 * sets the drawable as the red dot's background.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.imageview.WaveCircleView;
import com.wellatro.nightmode.widget.YdTextView;

public class YdNaviItemView extends ConstraintLayout {
    private ImageView redPointView;
    private YdTextView titleView;
    private WaveCircleView wavePointView;
    private Context context;
    /**
     * Static, so every instance in the process shares it; volatile so a write on one thread is
     * seen on others. Only the first item to show a wave plays the first-show animation.
     */
    private static volatile boolean waveAnimated = false;

    public YdNaviItemView(Context context) {
        super(context);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void inflateLayout(int layoutId) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the lookups search the new children. An id the layout lacks leaves its field
        // null.
        View view = LayoutInflater.from(this.context).inflate(layoutId, this);
        redPointView = (ImageView) view.findViewById(R.id.red_point);
        titleView = (YdTextView) view.findViewById(R.id.navi_title);
        wavePointView = (WaveCircleView) view.findViewById(R.id.wave_point);
    }

    private void showWaveAnimation() {
        if (wavePointView != null) {
            wavePointView.setVisibility(View.VISIBLE);
            wavePointView.setStyle(Paint.Style.FILL);
            wavePointView.setColor(Color.parseColor("#FF684F"));
            wavePointView.setInterpolator(new LinearOutSlowInInterpolator());
            wavePointView.start();

            // only done once per process
            if (!waveAnimated) {
                wavePointView.animateFirstShow();
                waveAnimated = true;
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        if (wavePointView != null) {
            // The drawable argument is not used on this path; the wave circle replaces the red
            // dot.
            showWaveAnimation();
        } else {
            // Reached only when the layout has no wave_point view, so the layout is expected to
            // provide a red_point view instead.
            redPointView.setBackgroundDrawable(drawable);
        }
    }

    public TextView getTextView() {
        return titleView;
    }

    public ImageView getImageView() {
        return redPointView;
    }
}
