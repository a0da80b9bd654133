/*
 * Supplies the layout in which the animation follows the text. The text's left margin is simply
 * the view's left padding.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.customwidgets.R;

/** The Lottie animation stands right of the text. */
public class TextWithRightLottieImageView extends TextWithLottieBaseImageView {

    public TextWithRightLottieImageView(@NonNull Context context) {
        super(context);
    }

    public TextWithRightLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithRightLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // The base class looks up the text and the animation in this layout by their ids.
        return R.layout.widget_text_with_right_lottie_image;
    }

    /** The text starts at the left padding; the layout puts the animation after it. */
    @Override
    public void applyLeftMargin(ConstraintLayout.LayoutParams params, int measuredWidth, int measuredHeight,
                                int lottieWidth, int lottieHeight, int margin) {
        // The measured sizes and the gap are not used. Because the value is the same on every
        // pass, the base class's second measure runs only when the padding has changed.
        params.leftMargin = getPaddingLeft();
    }
}
