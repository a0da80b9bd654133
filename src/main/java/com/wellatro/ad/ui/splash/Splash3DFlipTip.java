/*
 * Shows a flip prompt: an image that rocks back and forth about its own center, a caption and an
 * optional background. The rocking starts once, on the first global layout, because the image's
 * width and height give the pivot and are only measured after layout. Two one-second animations,
 * -25 to 25 degrees and back, start each other from their end callbacks, so the swing repeats for
 * as long as the view animates. setBgVisible and setDynamicText do nothing when their view is
 * missing.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.ad.R;

import unnamed.Flip3DAnimation;

public class Splash3DFlipTip extends ConstraintLayout {
    public ImageView flipImage;
    public TextView flipText;
    public View flipBackground;

    public Splash3DFlipTip(Context context) {
        super(context);
        init();
    }

    public Splash3DFlipTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Splash3DFlipTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_3d_flip, this, true);
        flipImage = findViewById(R.id.image_flip);
        flipText = findViewById(R.id.tv_flip);
        flipBackground = findViewById(R.id.flip_bg);
        // Building the animations here instead of in init would read a width and height of zero
        // and put the pivot at the corner.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes from creating and starting
                // another pair of animations.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final Flip3DAnimation flipAnimationPart1 = new Flip3DAnimation(
                        getContext(),
                        -25, // fromDegree
                        25, // toDegree
                        flipImage.getWidth() / 2.0f, // centerX
                        flipImage.getHeight() / 2.0f, // centerY
                        1,
                        true
                );
                flipAnimationPart1.setRepeatCount(0);
                // Fill-after holds the image at +25 degrees when this half ends, so the next half
                // starts where this one stopped.
                flipAnimationPart1.setFillAfter(true);
                flipAnimationPart1.setDuration(1000);
                final Flip3DAnimation flipAnimationPart2 = new Flip3DAnimation(
                        getContext(),
                        25, // fromDegree
                        -25, // toDegree
                        flipImage.getWidth() / 2.0f, // centerX
                        flipImage.getHeight() / 2.0f, // centerY
                        1,
                        true
                );
                flipAnimationPart2.setRepeatCount(0);
                flipAnimationPart2.setFillAfter(true);
                flipAnimationPart2.setDuration(1000);
                flipAnimationPart2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Ending the return swing restarts the first half, closing the loop;
                        // repeat counts stay 0 because this chaining does the repeating.
                        flipImage.startAnimation(flipAnimationPart1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                flipAnimationPart1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flipImage.startAnimation(flipAnimationPart2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                });

                // Only this call starts the cycle; every later swing comes from the two end
                // listeners.
                flipImage.startAnimation(flipAnimationPart1);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBgVisible(boolean visible) {
        if (flipBackground == null) {
            return;
        }
        // False sets GONE, so the background also stops taking layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        flipBackground.setVisibility(visibility);
    }

    public void setDynamicText(String text) {
        if (flipText != null) {
            // Null or empty text falls back to a fixed built-in prompt instead of clearing the
            // caption.
            if (!TextUtils.isEmpty(text)) {
                flipText.setText(text);
            } else {
                flipText.setText("翻转手机");
            }
        }
    }
}
