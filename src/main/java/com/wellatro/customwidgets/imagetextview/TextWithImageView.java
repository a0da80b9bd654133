/*
 * Builds a frame-layout widget that pairs an icon, overlaid with a corner tag image, with a single
 * text view. ViewLayoutHelper binds the icon and corner tag holders into one content view.
 * ImageTextLayout then places that content view and the text holder's view inside this view at the
 * chosen side and gap. The one-argument constructor uses fixed defaults, while the attribute
 * constructors build every part from styled attributes in initAttributes in the same order, and
 * later setters forward to the holder or layout that owns the value.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AttributeColorResolver;
import unnamed.ImageHolder;
import unnamed.ImageTextLayout;
import unnamed.ScaleTypeConverter;
import unnamed.TextHolder;
import unnamed.ViewLayoutHelper;

/**
 * 包含文本及图标的控件
 */
public class TextWithImageView extends YdFrameLayout {
    /**
     * Icon holder; getImageView returns its view, and setTheme forwards to it.
     */
    public ImageHolder imageHolder;
    public TextHolder textHolder;
    /**
     * Corner tag holder; its size and source come from attributes or the code-only defaults, with
     * FIT_XY scaling and no padding.
     */
    public ImageHolder cornerTagHolder;

    public ViewLayoutHelper layoutHelper;
    /**
     * Places the bound icon content view and the text view directly, with no extra container
     * between them.
     */
    public ImageTextLayout imageTextLayout;

    /**
     * Code-only constructor with fixed defaults: FIT_CENTER icon, wrap-content sizes, empty text
     * of size 16 in black, and the image on the left with no gap.
     */
    public TextWithImageView(@NonNull Context context) {
        super(context);
        imageHolder = new ImageHolder(
                new ImageView(getContext()), ImageView.ScaleType.FIT_CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0,
                null, Color.WHITE);
        cornerTagHolder = new ImageHolder(
                new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0,
                null, Color.WHITE);

        textHolder = new TextHolder(
                new TextView(getContext()), "",
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, Color.WHITE
        );
        layoutHelper = new ViewLayoutHelper();
        // Bound here because getContentView is read for ImageTextLayout just below.
        layoutHelper.bind(imageHolder.getImageView(), cornerTagHolder.getImageView());
        imageTextLayout = new ImageTextLayout(
                this, layoutHelper.getContentView(), textHolder.getTextView(), ImagePosition.LEFT, 0
        );
    }

    /**
     * The attribute constructors build every part in initAttributes instead of using the defaults.
     */
    public TextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads styled attributes in dependency order: icon and corner tag holders, their binding, the
     * text holder, then ImageTextLayout. Absent dimensions fall back to WRAP_CONTENT or 0, and an
     * absent text size falls back to 16 as a raw pixel count. The single text reads the
     * widgetMainText attributes of this styleable.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(
                attrs, R.styleable.TextWithImageView, defStyleAttr, 0
        );
        // 图标
        ImageView.ScaleType imageScaleType = ScaleTypeConverter.fromValue(t.getInt(
                R.styleable.TextWithImageView_widgetImageScaleType,
                ImageView.ScaleType.FIT_CENTER.ordinal()));
        int imageWidth = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int imageHeight = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImageHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        int imagePaddingRight = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImagePaddingRight, 0);
        int imagePaddingBottom = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImagePaddingBottom, 0);
        Drawable imageSrc = t.getDrawable(R.styleable.TextWithImageView_widgetImageSrc);
        // The attribute id handed to the resolver is read from the styleable array at
        // widgetImageSrc's index.
        int imageSrcColor = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetImageSrc]);
        imageHolder = new ImageHolder(
                new ImageView(getContext()), imageScaleType,
                imageWidth, imageHeight, imagePaddingRight, imagePaddingBottom,
                imageSrc, imageSrcColor
        );

        int cornerTagWidth = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImageCornerTagWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int cornerTagHeight = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImageCornerTagHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable cornerTagSrc = t.getDrawable(
                R.styleable.TextWithImageView_widgetImageCornerTagSrc);
        int cornerTagSrcColor = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetImageCornerTagSrc]);
        // Scale type is fixed at FIT_XY and paddings at 0; only size and source come from
        // attributes.
        cornerTagHolder = new ImageHolder(
                new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                cornerTagWidth, cornerTagHeight, 0, 0, cornerTagSrc,
                cornerTagSrcColor
        );

        layoutHelper = new ViewLayoutHelper();
        layoutHelper.bind(imageHolder.getImageView(), cornerTagHolder.getImageView());

        // 内容文字
        String textValue = t.getString(R.styleable.TextWithImageView_widgetMainText);
        int textWidth = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetMainTextWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int textHeight = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetMainTextHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int textSize = t.getDimensionPixelSize(
                R.styleable.TextWithImageView_widgetMainTextSize, 16);
        int textColor = t.getColor(
                R.styleable.TextWithImageView_widgetMainTextColor, Color.BLACK);
        // The holder gets both the plain color, black by default, and the color resolved from the
        // same attribute.
        int textColorAttr = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetMainTextColor]);
        textHolder = new TextHolder(
                new TextView(getContext()), textValue,
                textWidth, textHeight, textSize, textColor, textColorAttr
        );

        // 图文整体布局
        ImagePosition imagePosition = ImagePosition.getPosition(t.getInt(
                R.styleable.TextWithImageView_widgetImagePosition,
                ImagePosition.LEFT.ordinal()));
        // Position is an enum ordinal defaulting to LEFT's, converted back by getPosition above.
        int imageTextPadding = t.getDimensionPixelOffset(
                R.styleable.TextWithImageView_widgetImageTextPadding, 0);
        // Built last, since it needs the bound content view and the text view.
        imageTextLayout = new ImageTextLayout(
                this, layoutHelper.getContentView(), textHolder.getTextView(), imagePosition, imageTextPadding
        );

        // Frees the TypedArray after the final read.
        t.recycle();
    }

    public void setImageDrawable(Drawable imageDrawable) {
        imageHolder.setImageDrawable(imageDrawable);
    }

    public void setImageHeight(int height) {
        imageHolder.setHeight(height);
    }

    /**
     * Forwards to imageTextLayout rather than imageHolder, so the icon's own paddings stay as set.
     */
    public void setImagePadding(int imagePadding) {
        imageTextLayout.setImagePadding(imagePadding);
    }

    public void setImagePosition(ImagePosition position) {
        imageTextLayout.setImagePosition(position);
    }

    /** The position by its ordinal (a template's value). */
    public void setImagePosition(int position) {
        // Uses the same getPosition conversion as widgetImagePosition; for example, passing
        // ImagePosition.LEFT.ordinal() selects LEFT.
        setImagePosition(ImagePosition.getPosition(position));
    }

    public void setImageResource(@DrawableRes int resId) {
        imageHolder.setImageResource(resId);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageHolder.setScaleType(scaleType);
    }

    public void setImageWidth(int width) {
        imageHolder.setWidth(width);
    }

    /**
     * Text setters forward to the single text holder.
     */
    public void setText(String text) {
        textHolder.setText(text);
    }

    public void setText(@StringRes int resId) {
        textHolder.setTextResource(resId);
    }

    public void setTextColor(@ColorInt int textColor) {
        textHolder.setTextColor(textColor);
    }

    public void setTextHeight(int height) {
        textHolder.setHeight(height);
    }

    public void setTextSize(int textSize) {
        textHolder.setTextSize(textSize);
    }

    public void setTextWidth(int width) {
        textHolder.setWidth(width);
    }

    /**
     * Passes the theme to super first, then to the text holder and the icon holder.
     */
    @Override
    public void setTheme(Resources.Theme t) {
        super.setTheme(t);
        textHolder.setTheme(t);
        imageHolder.setTheme(t);
    }

    /**
     * Return the holders' current views.
     */
    public ImageView getImageView() {
        return imageHolder.getImageView();
    }

    public TextView getTextView() {
        return textHolder.getTextView();
    }
}
