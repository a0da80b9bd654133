/*
 * Builds a frame-layout widget that pairs an icon, overlaid with a corner tag image, with two text
 * views stacked vertically. The ViewLayoutHelper binds the image and corner tag holders into one
 * content view, layoutTexts stacks the two text holders' views into textLayout, and
 * ImageTextLayout then places that content view and textLayout inside this view at the chosen side
 * and gap. The one-argument constructor uses fixed defaults, while the attribute constructors read
 * everything from styled attributes in initAttributes. Both paths follow the same order because
 * each step needs views built by the one before, and public setters later forward to whichever
 * holder or layout owns the value.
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
import android.widget.LinearLayout;
import android.widget.Space;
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
 * 包含主副标题及图标的控件
 */
public class MainAndSubTextWithImageView extends YdFrameLayout {
    /**
     * Main icon holder; its view is what getImageView returns and what replaceImageView swaps out.
     */
    public ImageHolder imageHolder;
    /**
     * Corner tag holder; its image view is bound together with the main icon view, always with
     * FIT_XY scaling and no padding.
     */
    public ImageHolder cornerTagHolder;
    public TextHolder mainTextHolder;
    public TextHolder subTextHolder;

    /**
     * Vertical container for main text, gap and sub text; it stays null until the first
     * layoutTexts call creates it, and later calls clear and refill the same object.
     */
    public LinearLayout textLayout;
    /**
     * Combines the icon and corner tag views; its content view is what gets placed beside the
     * texts, so bind must be called before that view is read.
     */
    public ViewLayoutHelper layoutHelper;
    /**
     * Places the icon content view and textLayout inside this view; image position and gap changes
     * after construction go through it.
     */
    public ImageTextLayout imageTextLayout;

    /**
     * Code-only constructor with fixed defaults: FIT_CENTER icon, wrap-content sizes, empty texts
     * of size 16 in black, image on the left with no gap, and no space between the two texts.
     */
    public MainAndSubTextWithImageView(@NonNull Context context) {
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

        mainTextHolder = new TextHolder(
                new TextView(getContext()), "",
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, Color.WHITE
        );

        subTextHolder = new TextHolder(
                new TextView(getContext()), "",
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, Color.WHITE
        );

        // Must run before ImageTextLayout is built, because textLayout is still null until this
        // call creates it; the 0 leaves no gap between the two texts.
        layoutTexts(mainTextHolder.getTextView(), subTextHolder.getTextView(), 0);

        layoutHelper = new ViewLayoutHelper();
        // Bound here because getContentView is read just below.
        layoutHelper.bind(imageHolder.getImageView(), cornerTagHolder.getImageView());

        imageTextLayout = new ImageTextLayout(
                this, layoutHelper.getContentView(), textLayout, ImagePosition.LEFT, 0
        );
    }

    /**
     * The attribute constructors skip the defaults above and build every part in initAttributes
     * instead.
     */
    public MainAndSubTextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MainAndSubTextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the vertical text stack: main text, then a Space subTextPadding pixels tall, then
     * sub text. Reusing an existing textLayout after removeAllViews keeps the same container and
     * stops the children from being added twice. Each text view's width and height are copied from
     * its current layout params into new LinearLayout params, so sizes set on the holders before
     * the call carry into the stack.
     */
    public final void layoutTexts(TextView mainTextView, TextView subTextView, int subTextPadding) {
        if (textLayout == null) {
            textLayout = new LinearLayout(getContext());
        } else {
            textLayout.removeAllViews();
        }
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textLayout.setOrientation(LinearLayout.VERTICAL);

        textLayout.addView(mainTextView, new LinearLayout.LayoutParams(mainTextView.getLayoutParams()));
        // For a subTextPadding of 12 the spacer is 12 px tall and full width; 0 gives a
        // zero-height spacer, so the texts sit directly against each other.
        Space space = new Space(getContext());
        textLayout.addView(space,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, subTextPadding));
        textLayout.addView(subTextView, new LinearLayout.LayoutParams(subTextView.getLayoutParams()));
    }

    /**
     * Reads the styled attributes and builds the parts in dependency order: icon and corner tag
     * holders, their binding, both text holders, the text stack, and finally ImageTextLayout from
     * the content view and textLayout. Every dimension read with getDimensionPixelOffset falls
     * back to WRAP_CONTENT or 0 when the attribute is absent, so an empty attribute set yields
     * wrap-content views with no padding.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(
                attrs, R.styleable.MainAndSubTextWithImageView, defStyleAttr, 0
        );
        // 图标
        ImageView.ScaleType imageScaleType = ScaleTypeConverter.fromValue(t.getInt(
                R.styleable.MainAndSubTextWithImageView_widgetImageScaleType,
                ImageView.ScaleType.FIT_CENTER.ordinal())
        );
        int imageWidth = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImageWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int imageHeight = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImageHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int imagePaddingRight = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImagePaddingRight,
                0);
        int imagePaddingBottom = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImagePaddingBottom,
                0);
        Drawable imageSrc = t.getDrawable(R.styleable.MainAndSubTextWithImageView_widgetImageSrc);
        // The attribute id passed to the resolver is looked up in the styleable array at
        // widgetImageSrc's index, the same attribute the drawable was read from.
        int imageSrcColor = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetImageSrc]);
        imageHolder = new ImageHolder(
                new ImageView(getContext()), imageScaleType,
                imageWidth, imageHeight, imagePaddingRight, imagePaddingBottom,
                imageSrc, imageSrcColor
        );

        int cornerTagWidth = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int cornerTagHeight = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable cornerTagSrc = t.getDrawable(
                R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagSrc);
        int cornerTagSrcColor = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagSrc]);
        // The corner tag's scale type is fixed at FIT_XY and its paddings at 0; only its size and
        // source come from attributes.
        cornerTagHolder = new ImageHolder(
                new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                cornerTagWidth, cornerTagHeight, 0, 0, cornerTagSrc, cornerTagSrcColor
        );

        layoutHelper = new ViewLayoutHelper();
        layoutHelper.bind(imageHolder.getImageView(), cornerTagHolder.getImageView());

        // 标题
        String mainTextValue = t.getString(R.styleable.MainAndSubTextWithImageView_widgetMainText);
        int mainTextWidth = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetMainTextWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int mainTextHeight = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetMainTextHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // When the attribute is absent, the default 16 is returned unchanged as a pixel count, not
        // converted from sp or dp.
        int mainTextSize = t.getDimensionPixelSize(
                R.styleable.MainAndSubTextWithImageView_widgetMainTextSize, 16);
        int mainTextColor = t.getColor(
                R.styleable.MainAndSubTextWithImageView_widgetMainTextColor, Color.BLACK);
        // The holder receives both the plain color, black by default, and the color resolved from
        // the same attribute; the code-only constructor fills these two slots with black and
        // white.
        int mainTextColorAttr = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetMainTextColor]);
        mainTextHolder = new TextHolder(
                new TextView(getContext()), mainTextValue,
                mainTextWidth, mainTextHeight, mainTextSize, mainTextColor, mainTextColorAttr
        );

        String subTextValue = t.getString(R.styleable.MainAndSubTextWithImageView_widgetSubText);
        int subTextWidth = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetSubTextWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int subTextHeight = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetSubTextHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int subTextSize = t.getDimensionPixelSize(
                R.styleable.MainAndSubTextWithImageView_widgetSubTextSize, 16);
        int subTextColor = t.getColor(
                R.styleable.MainAndSubTextWithImageView_widgetSubTextColor, Color.BLACK);
        int subTextColorAttr = AttributeColorResolver.resolve(getContext(), attrs,
                R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetSubTextColor]);
        subTextHolder = new TextHolder(
                new TextView(getContext()), subTextValue,
                subTextWidth, subTextHeight, subTextSize, subTextColor, subTextColorAttr
        );

        // widgetTextPadding becomes the height of the Space between the two texts.
        int subTextPadding = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetTextPadding,
                0);
        layoutTexts(mainTextHolder.getTextView(), subTextHolder.getTextView(), subTextPadding);

        // 图文整体布局
        ImagePosition imagePosition = ImagePosition.getPosition(t.getInt(
                R.styleable.MainAndSubTextWithImageView_widgetImagePosition,
                ImagePosition.LEFT.ordinal()));
        // Image position is stored as an enum ordinal, falling back to LEFT's ordinal, and
        // getPosition converts it back.
        int imageTextPadding = t.getDimensionPixelOffset(
                R.styleable.MainAndSubTextWithImageView_widgetImageTextPadding,
                0);
        // Built last, since it needs both the bound content view and the filled textLayout.
        imageTextLayout = new ImageTextLayout(
                this, layoutHelper.getContentView(), textLayout, imagePosition, imageTextPadding);

        // Frees the TypedArray, so no attribute may be read after this point.
        t.recycle();
    }

    /**
     * Corner tag setters forward to cornerTagHolder and leave the main icon unchanged.
     */
    public void setImageCornerTagDrawable(Drawable cornerTagDrawable) {
        cornerTagHolder.setImageDrawable(cornerTagDrawable);
    }

    public void setImageCornerTagHeight(int height) {
        cornerTagHolder.setHeight(height);
    }

    public void setImageCornerTagResource(@DrawableRes int resId) {
        cornerTagHolder.setImageResource(resId);
    }

    public void setImageCornerTagWidth(int width) {
        cornerTagHolder.setWidth(width);
    }

    public void setImageDrawable(Drawable drawable) {
        imageHolder.setImageDrawable(drawable);
    }

    public void setImageHeight(int height) {
        imageHolder.setHeight(height);
    }

    /**
     * Forwards to imageTextLayout rather than imageHolder, so the icon's right and bottom paddings
     * from attributes stay as they were.
     */
    public void setImagePadding(int imagePadding) {
        imageTextLayout.setImagePadding(imagePadding);
    }

    public void setImagePosition(ImagePosition position) {
        imageTextLayout.setImagePosition(position);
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
     * Text setters forward to the main text holder; the sub text setters below do the same for the
     * sub text holder.
     */
    public void setMainText(String text) {
        mainTextHolder.setText(text);
    }

    public void setMainText(@StringRes int resId) {
        mainTextHolder.setTextResource(resId);
    }

    public void setMainTextColor(@ColorInt int textColor) {
        mainTextHolder.setTextColor(textColor);
    }

    public void setMainTextHeight(int height) {
        mainTextHolder.setHeight(height);
    }

    public void setMainTextSize(int textSize) {
        mainTextHolder.setTextSize(textSize);
    }

    public void setMainTextWidth(int width) {
        mainTextHolder.setWidth(width);
    }

    public void setSubText(String text) {
        subTextHolder.setText(text);
    }

    public void setSubText(@StringRes int resId) {
        subTextHolder.setTextResource(resId);
    }

    public void setSubTextColor(@ColorInt int textColor) {
        subTextHolder.setTextColor(textColor);
    }

    public void setSubTextHeight(int height) {
        subTextHolder.setHeight(height);
    }

    public void setSubTextSize(int textSize) {
        subTextHolder.setTextSize(textSize);
    }

    public void setSubTextWidth(int width) {
        subTextHolder.setWidth(width);
    }

    /**
     * Passes the theme to super first, then to all four holders, so both texts, the icon and the
     * corner tag receive it.
     */
    @Override
    public void setTheme(Resources.Theme t) {
        super.setTheme(t);
        mainTextHolder.setTheme(t);
        subTextHolder.setTheme(t);
        imageHolder.setTheme(t);
        cornerTagHolder.setTheme(t);
    }

    /**
     * Getters return each holder's current view, so getImageView reflects any earlier
     * replaceImageView call.
     */
    public ImageView getImageCornerTagView() {
        return cornerTagHolder.getImageView();
    }

    public ImageView getImageView() {
        return imageHolder.getImageView();
    }

    public TextView getMainTextView() {
        return mainTextHolder.getTextView();
    }

    public TextView getSubTextView() {
        return subTextHolder.getTextView();
    }

    /**
     * Swaps the main icon view in order: the holder takes the new view, bind is called again with
     * it and the unchanged corner tag view, and only then is the helper's content view read and
     * passed to imageTextLayout.
     */
    public void replaceImageView(ImageView imageView) {
        imageHolder.setImageView(imageView);
        layoutHelper.bind(imageHolder.getImageView(), cornerTagHolder.getImageView());
        imageTextLayout.setImageView(layoutHelper.getContentView());
    }
}
