/*
 * A tab logo that plays a Lottie animation from the app's assets once, at most, per view instance.
 * initView loads the animation and its image folder, turns looping off and parks it on the first
 * frame. startAnimation plays it only when the view is fully on screen and has not played before;
 * otherwise it does nothing.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;

public class WorldCupTabLogoView extends FrameLayout {
    private LottieAnimationView logoView;
    private boolean animationStarted = false;

    public WorldCupTabLogoView(Context context) {
        super(context);
        initView();
    }

    public WorldCupTabLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorldCupTabLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WorldCupTabLogoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.worldcup_tab_logo_layout, this);
        logoView = (LottieAnimationView) findViewById(R.id.logoView);
        logoView.setAnimation("anims/worldcup_logo.json");
        logoView.setImageAssetsFolder("anims/worldcup");
        logoView.loop(false);
        // Shows the first frame as a still image until the animation is played.
        logoView.setProgress(0f);
    }

    //只在完全可见时播放一次
    public void startAnimation() {
        // animationStarted is never reset, so later calls do nothing even if the view leaves and
        // comes back into sight.
        if (!isNotFullyVisible() && !animationStarted) {
            animationStarted = true;
            logoView.playAnimation();
        }
    }

    /**
     * True when no part is on screen, or the visible rectangle is clipped in either dimension. For
     * example, a view measured at 100x40 with a visible rect of 100x25 counts as not fully
     * visible.
     */
    private boolean isNotFullyVisible() {
        Rect globalRect = new Rect();
        boolean globalVisible = getGlobalVisibleRect(globalRect);
        return !globalVisible || globalRect.width() < getMeasuredWidth() || globalRect.height() < getMeasuredHeight() || !globalVisible;
    }
}
