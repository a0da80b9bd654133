/*
 * Button that switches the app between day and night themes with a two-stage animation. The
 * constructor's order matters: the views are inflated first, then the slide distance is computed
 * from the icon's layout height, then both animator sets are built with that distance fixed at
 * build time. A click chooses the animator from the current mode. Each one slides the icon down
 * and fades the label, swaps the icon and text between stages, then slides back with a rotation.
 * Only when the second stage ends does it call ThemeSwitcher.toggle and set the icon tint.
 * updateAppearance sets the still look and runs again on setTheme.
 */
package com.wellatro.news.ui.widgets.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ThemeManager;
import unnamed.ThemeSwitcher;

/**
 * The switching button to switch between light mode and dark mode.
 */
public class NightModeSwitchButton extends YdFrameLayout implements View.OnClickListener {

    public View contentView;
    public ImageView iconView;
    public TextView labelView;

    /**
     * Equals the icon's layout-params height plus the content's bottom padding; for example, 48 px
     * plus 8 px moves the icon 56 px down. It needs a fixed pixel height in the layout params, not
     * a size constant.
     */
    public float slideDistance;

    /**
     * Played when the app is currently in night mode.
     */
    public AnimatorSet toDayAnimator;

    /**
     * Played when the app is currently in day mode.
     */
    public AnimatorSet toNightAnimator;

    public NightModeSwitchButton(Context context) {
        this(context, null);
    }

    public NightModeSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both animation builders read slideDistance and the view fields, so they must run after
     * inflation and computeSlideDistance.
     */
    public NightModeSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
        initWidgets();
        computeSlideDistance();
        buildToDayAnimation();
        buildToNightAnimation();
    }

    public final void initWidgets() {
        setOnClickListener(this);
        updateAppearance();
    }

    public final int getColorById(int id) {
        return getResources().getColor(id);
    }

    public final void inflateViews() {
        LayoutInflater.from(getContext()).inflate(2131559840, this);
        // On the first global layout it forces the width to WRAP_CONTENT, then removes itself so
        // this runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        contentView = findViewById(2131362863);
        iconView = findViewById(2131364579);
        labelView = findViewById(2131364580);
    }

    public final void computeSlideDistance() {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        slideDistance = layoutParams.height + contentView.getPaddingBottom();
    }

    public final void buildToDayAnimation() {
        toDayAnimator = new AnimatorSet();

        AnimatorSet translateFadeOutAnimatorSet = new AnimatorSet();
        // Stage one moves the icon down by slideDistance and fades the label out over 400 ms.
        translateFadeOutAnimatorSet.setDuration(400);
        translateFadeOutAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(iconView, "translationY", slideDistance),
                ObjectAnimator.ofFloat(labelView, "alpha", 0f)
        );
        // The icon and text are swapped while the icon is moved down and the label is transparent.
        translateFadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iconView.setImageResource(2131232851);
                labelView.setText(2131820955);
            }
        });

        AnimatorSet translateFadeInAnimatorSet = new AnimatorSet();
        ObjectAnimator translateObjectAnimation = ObjectAnimator.ofFloat(iconView, "translationY", 0f);
        ObjectAnimator fadeInObjectAnimation = ObjectAnimator.ofFloat(labelView, "alpha", 1f);
        // Rotates 0 to 180 over 600 ms, longer than the 400 ms slide, so this stage ends at 600
        // ms.
        ObjectAnimator rotateObjectAnimation = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 180f);
        translateObjectAnimation.setDuration(400);
        fadeInObjectAnimation.setDuration(400);
        rotateObjectAnimation.setDuration(600);
        translateFadeInAnimatorSet.playTogether(
                translateObjectAnimation,
                fadeInObjectAnimation,
                rotateObjectAnimation
        );
        translateFadeInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation returns to 0 so the icon stands upright afterwards and the next run
                // starts from there.
                iconView.setRotation(0f);
                // The theme toggles only after the whole animation, so the view stays in the old
                // theme until then.
                ThemeSwitcher.toggle();
                iconView.setColorFilter(getColorById(2131099801));
            }
        });

        toDayAnimator.playSequentially(translateFadeOutAnimatorSet, translateFadeInAnimatorSet);
    }

    public final void buildToNightAnimation() {
        toNightAnimator = new AnimatorSet();

        AnimatorSet translateFadeOutAnimatorSet = new AnimatorSet();
        translateFadeOutAnimatorSet.setDuration(400);
        translateFadeOutAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(iconView, "translationY", slideDistance),
                ObjectAnimator.ofFloat(labelView, "alpha", 0f)
        );
        translateFadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iconView.setImageResource(2131232866);
                // The night icon starts tilted 60 degrees so that stage two can rotate it back
                // from there.
                iconView.setRotation(60f);
                labelView.setText(2131821561);
            }
        });

        AnimatorSet translateFadeInAnimatorSet = new AnimatorSet();
        ObjectAnimator translateObjectAnimation = ObjectAnimator.ofFloat(iconView, "translationY", 0f);
        ObjectAnimator fadeInObjectAnimation = ObjectAnimator.ofFloat(labelView, "alpha", 1f);
        // Keyframes 60, 0, 25, 0 with a 400 ms delay: the swing runs from 400 to 1000 ms, after
        // the slide has settled.
        ObjectAnimator rotateObjectAnimation = ObjectAnimator.ofFloat(iconView, "rotation", 60f, 0f, 25f, 0f);
        translateObjectAnimation.setDuration(400);
        fadeInObjectAnimation.setDuration(400);
        rotateObjectAnimation.setStartDelay(400);
        rotateObjectAnimation.setDuration(600);
        translateFadeInAnimatorSet.playTogether(
                translateObjectAnimation,
                fadeInObjectAnimation,
                rotateObjectAnimation
        );
        translateFadeInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ThemeSwitcher.toggle();
                iconView.setColorFilter(getColorById(2131100786));
            }
        });

        toNightAnimator.playSequentially(translateFadeOutAnimatorSet, translateFadeInAnimatorSet);
    }

    public final boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public void onClick(View v) {
        // Clicks during either animation are ignored, so a second toggle cannot be queued while
        // one is running.
        if (toNightAnimator.isRunning() || toDayAnimator.isRunning()) {
            return;
        }
        if (isNightMode()) {
            toDayAnimator.start();
        } else {
            toNightAnimator.start();
        }
    }

    /**
     * Sets the icon, label and tint for the current mode with no animation; the resource ids match
     * the ones the animators set at their end.
     */
    public final void updateAppearance() {
        if (isNightMode()) {
            iconView.setImageResource(2131232866);
            labelView.setText(2131821561);
            iconView.setColorFilter(getColorById(2131100786));
        } else {
            iconView.setImageResource(2131232851);
            labelView.setText(2131820955);
            iconView.setColorFilter(getColorById(2131099801));
        }
    }

    @Override
    public void setTheme(Resources.Theme newTheme) {
        super.setTheme(newTheme);
        updateAppearance();
    }

}
