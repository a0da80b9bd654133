package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.R;

/**
 * A text beside a Lottie animation (a thumb up that plays when tapped). The subclass gives the
 * layout and places the text relative to the animation once both are measured.
 */
public abstract class TextWithLottieBaseImageView extends ConstraintLayout {
    // Gap between the animation and the text, in dp.
    private static final float GAP_DP = 2f;

    private TextView textView;
    private LottieAnimationView lottieAnimationView;
    private int gap;

    public TextWithLottieBaseImageView(@NonNull Context context) {
        this(context, null);
    }

    public TextWithLottieBaseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithLottieBaseImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        textView = findViewById(R.id.lottie_image_text);
        lottieAnimationView = findViewById(R.id.lottie_image_animation);
        gap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    public abstract int getLayoutId();

    /** Sets params.leftMargin of the text from the measured sizes of the view and the animation. */
    public abstract void applyLeftMargin(ConstraintLayout.LayoutParams params, int measuredWidth,
                                         int measuredHeight, int lottieWidth, int lottieHeight, int margin);

    public TextView getTextView() {
        return textView;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }

    /** Plays the Lottie animation from the given asset file. */
    public void setAnimationFile(String assetName) {
        lottieAnimationView.setAnimation(assetName);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        int oldMargin = params.leftMargin;
        applyLeftMargin(params, getMeasuredWidth(), getMeasuredHeight(), lottieAnimationView.getMeasuredWidth(),
                lottieAnimationView.getMeasuredHeight(), gap);
        if (params.leftMargin != oldMargin) {
            textView.setLayoutParams(params);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
