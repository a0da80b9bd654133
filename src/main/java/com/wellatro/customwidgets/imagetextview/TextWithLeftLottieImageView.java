/*
 * Lottie-beside-text widget variant that supplies its own layout resource and computes the left
 * margin written into the given constraint layout params.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.customwidgets.R;

/**
 * Lottie 动画位于文本的左侧。
 */
public class TextWithLeftLottieImageView extends TextWithLottieBaseImageView {
    public TextWithLeftLottieImageView(@NonNull Context context) {
        super(context);
    }

    public TextWithLeftLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithLeftLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Supplies widget_text_with_left_lottie_image as this variant's layout id.
        return R.layout.widget_text_with_left_lottie_image;
    }

    @Override
    public void applyLeftMargin(ConstraintLayout.LayoutParams params, int measuredWidth,
                                int measuredHeight, int lottieWidth, int lottieHeight,
                                int margin) {
        // The margin is half of measuredWidth minus lottieWidth, plus lottieWidth, the extra
        // margin and the left padding; for example, 200, 40, 8 and 10 give 80 + 40 + 8 + 10 = 138,
        // and integer division drops any odd pixel.
        int leftMargin = (measuredWidth - lottieWidth) / 2 + lottieWidth;
        leftMargin += margin;
        leftMargin += getPaddingLeft();
        params.leftMargin = leftMargin;
    }
}
