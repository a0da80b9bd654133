/*
 * Inflates two images and builds two reverse animator sets that swap emphasis between them. The
 * press set grows the left image from its minimum to its maximum scale while shrinking the right
 * one, and the release set does the opposite. The constructors copy sizes, margins, drawables,
 * scale, alpha and color ranges and the duration from XML attributes into fields; onFinishInflate
 * then applies them to the images and builds both sets, so the sets capture the values present at
 * that moment. When a set ends, its listener reports onLeftAnimationEnd or onRightAnimationEnd to
 * the registered OnAnimationCompleteListener. setLeftPressed and setRightPressed jump straight to
 * the end state of the press set and the release set without animating.
 */
package com.wellatro.customwidgets.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类自带动画
 */
public class SwitchWithScaleAnimationButton extends YdFrameLayout {
    // 左右按钮的宽度
    public int leftButtonWidth, rightButtonWidth;

    // 左右按钮的高度
    public int leftButtonHeight, rightButtonHeight;

    // 左侧按钮左侧外边距和右侧按钮右侧外边距
    public int leftButtonMarginLeft, rightButtonMarginRight;

    // 左右按钮的图标
    public Drawable leftButtonImage, rightButtonImage;

    // 左右按钮的最大和最小缩放比率
    public float leftMaxScale, leftMinScale, rightMaxScale, rightMinScale;

    // 左右按钮的透明度
    public float leftMaxAlpha, leftMinAlpha, rightMaxAlpha, rightMinAlpha;

    // 左右按钮的最大和最小展示颜色
    public int leftMaxScaleColor, leftMinScaleColor, rightMaxScaleColor, rightMinScaleColor;

    // 动画添加分别是否设置
    public boolean leftAlphaEnabled, rightAlphaEnabled, leftColorEnabled, rightColorEnabled;

    // 获取动画缩放时间
    public int animationDuration;

    /**
     * Found by initWidgets in the inflated layout; they stay null when only the one-argument
     * constructor has run, and every later method uses them.
     */
    public ImageView leftImage, rightImage;

    /**
     * Built by onFinishInflate and not started anywhere in this class, so callers start them; the
     * press set ends in the look setLeftPressed produces, and the release set ends in the look of
     * setRightPressed.
     */
    public AnimatorSet pressAnimatorSet, releaseAnimatorSet;

    /**
     * Shared by every colorFilter animator in both sets to interpolate between two ARGB ints
     * channel by channel.
     */
    public ArgbEvaluator colorEvaluator;

    /**
     * 动画结束时的回调接口
     */
    public OnAnimationCompleteListener animationCompleteListener;

    /**
     * Only sets up the superclass: no layout is inflated and no attributes are read here, so the
     * image fields stay null.
     */
    public SwitchWithScaleAnimationButton(@NonNull Context context) {
        super(context);
    }

    public SwitchWithScaleAnimationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating first makes leftImage and rightImage available; the attribute values read next
        // are applied to them later in onFinishInflate.
        initWidgets();
        initAttributes(context, attrs, 0);
    }

    public SwitchWithScaleAnimationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor through which both end listeners read the current listener each time a set
     * ends, so a listener registered after the sets are built still receives the callbacks.
     */
    public static OnAnimationCompleteListener getAnimationCompleteListener(SwitchWithScaleAnimationButton button) {
        return button.animationCompleteListener;
    }

    /**
     * 解析attrs中的属性
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme attribute supply defaults; the final 0 means there is no
        // fallback style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchWithScaleAnimationButton,
                defStyleAttr, 0);

        // A missing size falls back to WRAP_CONTENT, which onFinishInflate writes straight into
        // the image's layout params, so the image then wraps its drawable.
        leftButtonWidth = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        leftButtonHeight = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        rightButtonWidth = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightButtonHeight = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        leftButtonMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMarginLeft,
                0);
        rightButtonMarginRight = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMarginRight,
                0);
        leftButtonImage = typedArray.getDrawable(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonImageSrc);
        rightButtonImage = typedArray.getDrawable(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonImageSrc);

        // Both ends of each scale range default to 1.0, so an unset range animates from 1.0 to 1.0
        // and shows no size change; with min 0.8 and max 1.2, for example, the press set grows the
        // left image from 0.8 to 1.2.
        leftMaxScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleValue, 1.0f);
        leftMinScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleValue, 1.0f);
        rightMaxScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleValue, 1.0f);
        rightMinScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleValue, 1.0f);

        // Alpha animation is switched on only when both the maximum and the minimum are given;
        // otherwise the 1.0 defaults read below are never applied.
        leftAlphaEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxAlphaValue)
                && typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinAlphaValue);
        leftMaxAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxAlphaValue, 1.0f);
        leftMinAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinAlphaValue, 1.0f);

        rightAlphaEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxAlphaValue)
                && typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinAlphaValue);
        rightMaxAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxAlphaValue, 1.0f);
        rightMinAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinAlphaValue, 1.0f);

        // Same rule for color: both ends must be set, otherwise no color filter is animated or
        // applied and the Color.BLACK defaults stay unused.
        leftColorEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleColor)
                && typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleColor);
        leftMaxScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleColor,
                Color.BLACK);
        leftMinScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleColor,
                Color.BLACK);

        rightColorEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleColor)
                && typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleColor);
        rightMaxScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleColor,
                Color.BLACK);
        rightMinScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleColor,
                Color.BLACK);

        // Defaults to 300 ms, which each child of both sets receives through setDuration.
        animationDuration = typedArray.getInt(R.styleable.SwitchWithScaleAnimationButton_widgetAnimationDuration, 300);

        // After recycle the TypedArray must not be read again, which is why every attribute is
        // copied into a field above first.
        typedArray.recycle();
    }

    public final void initWidgets() {
        // Inflating with this view as root attaches the layout to it, so findViewById below finds
        // the two images.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_switch_with_scale_animation_view, this);

        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);

        colorEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 设置左侧按钮的宽高与外边距
        FrameLayout.LayoutParams leftImageParams = (FrameLayout.LayoutParams) leftImage.getLayoutParams();
        leftImageParams.width = leftButtonWidth;
        leftImageParams.height = leftButtonHeight;
        // Only the left image gets a left margin and only the right image a right margin; the
        // other margins keep the layout's values.
        leftImageParams.leftMargin = leftButtonMarginLeft;
        leftImage.setLayoutParams(leftImageParams);

        // 设置右侧按钮的宽高与外边距
        FrameLayout.LayoutParams rightImageParams = (FrameLayout.LayoutParams) rightImage.getLayoutParams();
        rightImageParams.width = rightButtonWidth;
        rightImageParams.height = rightButtonHeight;
        rightImageParams.rightMargin = rightButtonMarginRight;
        rightImage.setLayoutParams(rightImageParams);

        // A null drawable, which is what an unset image attribute gives, clears the image.
        leftImage.setImageDrawable(leftButtonImage);
        rightImage.setImageDrawable(rightButtonImage);

        // The sets are built last because ObjectAnimator copies the start and end values passed at
        // creation; changing a scale, alpha or color field later has no effect until
        // createPressAnimator and createReleaseAnimator run again.
        createPressAnimator();
        createReleaseAnimator();
    }

    /**
     * Moves the left image from its minimum to its maximum values while the right image moves from
     * its maximum to its minimum, with all children playing in parallel over animationDuration.
     */
    public final void createPressAnimator() {
        List<Animator> animatorList = new ArrayList<>();

        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleX", leftMinScale, leftMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleY", leftMinScale, leftMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleX", rightMaxScale, rightMinScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleY", rightMaxScale, rightMinScale));

        if (leftAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(leftImage, "alpha", leftMinAlpha, leftMaxAlpha));
        }
        if (rightAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(rightImage, "alpha", rightMaxAlpha, rightMinAlpha));
        }

        // The colorFilter property is animated by calling ImageView.setColorFilter with each color
        // the evaluator produces, tinting the drawable with that color.
        if (leftColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(leftImage, "colorFilter",
                    colorEvaluator, leftMinScaleColor, leftMaxScaleColor));
        }
        if (rightColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(rightImage, "colorFilter",
                    colorEvaluator, rightMaxScaleColor, rightMinScaleColor));
        }

        // Each call replaces the previous set and adds a fresh end listener that reports
        // onLeftAnimationEnd.
        pressAnimatorSet = new AnimatorSet();
        pressAnimatorSet.setDuration(animationDuration);
        pressAnimatorSet.playTogether(animatorList);
        pressAnimatorSet.addListener(new AnimationEndLeftListener(this));
    }

    /**
     * Exact reverse of the press set: the left image shrinks to its minimum, the right image grows
     * to its maximum, and the end is reported as onRightAnimationEnd.
     */
    public final void createReleaseAnimator() {
        List<Animator> animatorList = new ArrayList<>();

        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleX", leftMaxScale, leftMinScale));
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleY", leftMaxScale, leftMinScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleX", rightMinScale, rightMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleY", rightMinScale, rightMaxScale));

        if (leftAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(leftImage, "alpha", leftMaxAlpha, leftMinAlpha));
        }
        if (rightAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(rightImage, "alpha", rightMinAlpha, rightMaxAlpha));
        }

        if (leftColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(leftImage, "colorFilter",
                    colorEvaluator, leftMaxScaleColor, leftMinScaleColor));
        }
        if (rightColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(rightImage, "colorFilter",
                    colorEvaluator, rightMinScaleColor, rightMaxScaleColor));
        }

        releaseAnimatorSet = new AnimatorSet();
        releaseAnimatorSet.setDuration(animationDuration);
        releaseAnimatorSet.playTogether(animatorList);
        releaseAnimatorSet.addListener(new AnimationEndRightListener(this));
    }

    /**
     * 当前左侧部分被按下
     */
    public void setLeftPressed() {
        // Sets the end values of the press set directly, without animation; alpha and color are
        // left untouched when their ranges are not configured.
        leftImage.setScaleX(leftMaxScale);
        leftImage.setScaleY(leftMaxScale);
        rightImage.setScaleX(rightMinScale);
        rightImage.setScaleY(rightMinScale);

        if (leftAlphaEnabled) {
            leftImage.setAlpha(leftMaxAlpha);
        }
        if (rightAlphaEnabled) {
            rightImage.setAlpha(rightMinAlpha);
        }

        if (leftColorEnabled) {
            leftImage.setColorFilter(leftMaxScaleColor);
        }
        if (rightColorEnabled) {
            rightImage.setColorFilter(rightMinScaleColor);
        }
    }

    /**
     * 当前右侧部分被按下
     */
    public void setRightPressed() {
        // Mirror of setLeftPressed, matching the end state of the release set.
        leftImage.setScaleX(leftMinScale);
        leftImage.setScaleY(leftMinScale);
        rightImage.setScaleX(rightMaxScale);
        rightImage.setScaleY(rightMaxScale);

        if (leftAlphaEnabled) {
            leftImage.setAlpha(leftMinAlpha);
        }
        if (rightAlphaEnabled) {
            rightImage.setAlpha(rightMaxAlpha);
        }

        if (leftColorEnabled) {
            leftImage.setColorFilter(leftMinScaleColor);
        }
        if (rightColorEnabled) {
            rightImage.setColorFilter(rightMaxScaleColor);
        }
    }

    /**
     * 以下是提供出去的接口
     */
    public void setOnAnimationCompleteListener(OnAnimationCompleteListener onAnimationCompleteListener) {
        // Stored without a check; a null listener makes both end listeners skip their callback.
        this.animationCompleteListener = onAnimationCompleteListener;
    }

    /**
     * 当左右按钮中的回调接口
     */
    public interface OnAnimationCompleteListener {
        /**
         * 左侧按钮按下动画结束时回调
         */
        void onLeftAnimationEnd();

        /**
         * 右侧按钮按下动画结束时回调
         */
        void onRightAnimationEnd();
    }

    /**
     * Because this is a non-static inner class, each subclass instance needs an enclosing button,
     * which the two end listeners supply with button.super(). onAnimationEnd is left for them to
     * implement.
     */
    public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
