/*
 * Collects every setting for a ZYDialog in public fields, where each setter stores one value and
 * returns the builder so calls can be chained, and create() hands the builder to a new ZYDialog.
 * Many int fields start at INVALID, which means not set. getTheme and getAnimationId turn that
 * into a default style, while most other getters return INVALID unchanged for the reader to test.
 * Header, content and footer can each be given as a View or as a layout id, and their getters
 * decide which one wins each time they are read. Margin and padding keep separate flags next to
 * their arrays to record whether they were set.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;

import java.util.Arrays;

public class ZYDialogBuilder {
    /**
     * Sentinel meaning not set. It is compared only by equality, so a real value equal to it reads
     * as unset.
     */
    public static final int INVALID = -9527;
    public Context context;
    public View rootView;

    /**
     * While this stays INVALID, getTheme substitutes R.style.dialog_default.
     */
    public int theme = INVALID;
    // Not read by this class.
    public int reserved = INVALID;

    public View headerView;
    public int headerLayoutId = INVALID;

    public int windowFormat = INVALID;
    /**
     * Float copy of the sentinel; getDimAmount returns it as is when nothing was set.
     */
    public float dimAmount = INVALID;
    public int windowSoftInputMode = INVALID;
    public int windowWidth = INVALID;
    public int windowHeight = INVALID;
    /**
     * Indexes 0 to 3 hold left, top, right and bottom as written by setMargin. The array is final
     * and getMargin returns it directly, so writes through the returned array change the builder.
     */
    public final int[] margin = new int[4];
    /**
     * Records that setMargin ran, since the array alone cannot show it after the no-argument
     * constructor, which leaves every entry at 0.
     */
    public boolean marginSet = false;
    /**
     * Same index layout as margin. It stays all zeros until setPadding runs, and paddingSet tells
     * the two cases apart.
     */
    public final int[] padding = new int[4];
    public boolean paddingSet = false;

    /**
     * BOTTOM by default, which getAnimationId maps to the bottom animation style when no animation
     * id is set.
     */
    public int gravity = Gravity.BOTTOM;

    public boolean canceledOnTouchOutside = true;
    public boolean cancelable = true;

    public OnZYClickListener onZYClickListener;
    public OnZYItemClickListener onZYItemClickListener;
    public OnZYShowListener onZYShowListener;
    public OnZYCommonListener onZYCommonListener;
    public OnZYKeyListener onZYKeyDownListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public DialogInterface.OnCancelListener onCancelListener;

    public int offsetX = INVALID;
    public int offsetY = INVALID;

    /**
     * Corner radii start at 0; setRadius writes both at once.
     */
    public float radiusX = 0;
    public float radiusY = 0;

    public View contentView;
    public int contentLayoutResId = INVALID;
    /**
     * Null until setContentWidth or setContentHeight creates it, so getContentParams may return
     * null.
     */
    public FrameLayout.LayoutParams contentParams = null;

    public View footerView;
    public int footerLayoutResId = INVALID;

    /**
     * INVALID means getAnimationId derives the animation from gravity.
     */
    public int animationId = INVALID;
    public boolean useAnimation = true;

    public boolean transparent = false;
    /**
     * Ignored by getBackgroundResource while transparent is true.
     */
    public int backgroundResource = android.R.color.white;
    public static final int transparentColorRes = android.R.color.transparent;

    public Object extInfo;
    public boolean immersive;

    /**
     * Leaves context null and margin at zeros; only the Context constructor fills margin with
     * INVALID.
     */
    public ZYDialogBuilder() {

    }

    /**
     * Rejects a null context up front, because the header, content and footer getters inflate
     * layouts with it.
     */
    public ZYDialogBuilder(Context context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        Arrays.fill(margin, INVALID);
    }

    /**
     * Tests TOP, then BOTTOM, then CENTER as full bit masks, so the first whose bits are all
     * present wins, and 0 is returned when none match. Example: Gravity.CENTER is 0x11. 0x11 &
     * 0x30 gives 0x10 and 0x11 & 0x50 gives 0x10, so neither of the first two matches, while 0x11
     * & 0x11 gives 0x11 and selects the center style. LEFT alone (0x03) matches none and yields 0.
     */
    private int animationForGravity(int gravity) {
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            return R.style.Animation_ZYDialog_Top;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            return R.style.Animation_ZYDialog_Bottom;
        } else if ((gravity & Gravity.CENTER) == Gravity.CENTER) {
            return R.style.Animation_ZYDialog_Center;
        }

        return 0;
    }

    /**
     * An explicit View takes priority over a layout id. With only an id, a new view is inflated
     * with no parent on every call, so repeated getter calls return different instances. With
     * neither set, null is returned.
     */
    private View resolveView(Context context, int layoutResId, View view) {
        if (view != null) {
            return view;
        } else if (layoutResId != INVALID) {
            return LayoutInflater.from(context).inflate(layoutResId, null);
        } else {
            return view;
        }
    }

    /**
     * Each call builds a new ZYDialog from this same builder instance.
     */
    public ZYDialog create() {
        return new ZYDialog(this);
    }

    /**
     * An explicit animationId wins; otherwise the style comes from gravity, so the default BOTTOM
     * gives R.style.Animation_ZYDialog_Bottom.
     */
    public int getAnimationId() {
        if (animationId == INVALID) {
            return animationForGravity(gravity);
        }
        return animationId;
    }

    /**
     * transparent overrides any backgroundResource and returns the platform transparent color
     * instead.
     */
    public int getBackgroundResource() {
        if (getIsTransparent()) {
            return transparentColorRes;
        }
        return backgroundResource;
    }

    public boolean getIsTransparent() {
        return transparent;
    }

    public FrameLayout.LayoutParams getContentParams() {
        return contentParams;
    }

    /**
     * Resolved through resolveView on every call, as the header and footer getters are.
     */
    public View getContentView() {
        return resolveView(context, contentLayoutResId, contentView);
    }

    public Context getContext() {
        return context;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public Object getExtInfo() {
        return extInfo;
    }

    public View getFooterView() {
        return resolveView(context, footerLayoutResId, footerView);
    }

    public int getGravity() {
        return gravity;
    }

    public View getHeaderView() {
        return resolveView(context, headerLayoutId, headerView);
    }

    public int[] getMargin() {
        return margin;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public OnZYClickListener getOnZYClickListener() {
        return onZYClickListener;
    }

    public OnZYCommonListener getOnZYCommonListener() {
        return onZYCommonListener;
    }

    public OnZYItemClickListener getOnZYItemClickListener() {
        return onZYItemClickListener;
    }

    public OnZYKeyListener getOnZYKeyDownListener() {
        return onZYKeyDownListener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public DialogInterface.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    public int[] getPadding() {
        return padding;
    }

    public float getRadiusX() {
        return radiusX;
    }

    public float getRadiusY() {
        return radiusY;
    }

    public View getRootView() {
        return rootView;
    }

    public int getTheme() {
        if (theme == INVALID) {
            return R.style.dialog_default;
        }
        return theme;
    }

    public boolean getUseAnimation() {
        return useAnimation;
    }

    public int getWindowFormat() {
        return windowFormat;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public int getWindowSoftInputMode() {
        return windowSoftInputMode;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public OnZYShowListener getOnZYShowListener() {
        return onZYShowListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isImmersive() {
        return immersive;
    }

    /**
     * True once setMargin has run, whatever values it wrote.
     */
    public boolean isSetMargin() {
        return marginSet;
    }

    public boolean isSetPadding() {
        return paddingSet;
    }

    public ZYDialogBuilder setAnimationId(int animationId) {
        this.animationId = animationId;
        return this;
    }

    public ZYDialogBuilder setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    public ZYDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ZYDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ZYDialogBuilder setContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Only stores the id. If a content View is also set, that View wins in getContentView.
     */
    public ZYDialogBuilder setContent(int contentLayoutResId) {
        this.contentLayoutResId = contentLayoutResId;
        return this;
    }

    /**
     * On first use this creates params with width MATCH_PARENT and gravity BOTTOM. Later calls
     * only change the height, so a width set earlier through setContentWidth is kept.
     */
    public ZYDialogBuilder setContentHeight(int contentHeight) {
        if (contentParams != null) {
            contentParams.height = contentHeight;
        } else {
            contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    contentHeight, Gravity.BOTTOM);
        }
        return this;
    }

    /**
     * Mirror of setContentHeight: first use gives height WRAP_CONTENT and gravity BOTTOM, and
     * later calls only replace the width.
     */
    public ZYDialogBuilder setContentWidth(int contentWidth) {
        if (contentParams != null) {
            contentParams.width = contentWidth;
        } else {
            contentParams = new FrameLayout.LayoutParams(contentWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        return this;
    }

    /**
     * Builds the content view at call time. It replaces any content View set earlier and, through
     * resolveView's priority, outranks any content layout id.
     */
    public ZYDialogBuilder setDefaultContent(SpannableStringBuilder spannableStringBuilder) {
        this.contentView = DefaultView.getDefaultContent("", spannableStringBuilder);
        return this;
    }

    public ZYDialogBuilder setDefaultContent(String defaultContent) {
        this.contentView = DefaultView.getDefaultContent(defaultContent, null);
        return this;
    }

    /**
     * The footer view is built at call time and takes priority over any footer layout id.
     */
    public ZYDialogBuilder setDefaultFooter(IDefaultFooterListener iDefaultFooterListener) {
        this.footerView = DefaultView.getDefaultFooter(iDefaultFooterListener);
        return this;
    }

    public ZYDialogBuilder setDefaultFooter(String selection, String negative, String positive,
                                            IDefaultFooterListener iDefaultFooterListener, Object object) {
        this.footerView = DefaultView
                .getDefaultFooter(selection, negative, positive, iDefaultFooterListener, object);
        return this;
    }

    /**
     * Builds the header from DefaultView with fixed extra arguments. As with the other default
     * setters, the resulting view wins over headerLayoutId.
     */
    public ZYDialogBuilder setDefaultHeader(String headerText) {
        this.headerView = DefaultView.getDefaultHeader(headerText, 81, -1, null);
        return this;
    }

    public ZYDialogBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public ZYDialogBuilder setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public ZYDialogBuilder setFooter(View footerView) {
        this.footerView = footerView;
        return this;
    }

    /**
     * A View passed to setFooter(View) takes priority over this id.
     */
    public ZYDialogBuilder setFooter(int footerLayoutResId) {
        this.footerLayoutResId = footerLayoutResId;
        return this;
    }

    public ZYDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ZYDialogBuilder setHeader(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public ZYDialogBuilder setHeader(int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
        return this;
    }

    public ZYDialogBuilder setImmersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    /**
     * Writes left, top, right and bottom to indexes 0 to 3, then sets marginSet.
     */
    public ZYDialogBuilder setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        marginSet = true;
        return this;
    }

    public ZYDialogBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public ZYDialogBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public ZYDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ZYDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public ZYDialogBuilder setOnZYClickListener(OnZYClickListener onZYClickListener) {
        this.onZYClickListener = onZYClickListener;
        return this;
    }

    public ZYDialogBuilder setOnZYItemClickListener(OnZYItemClickListener onZYItemClickListener) {
        this.onZYItemClickListener = onZYItemClickListener;
        return this;
    }

    public ZYDialogBuilder setOnZYShowListener(OnZYShowListener onZYShowListener) {
        this.onZYShowListener = onZYShowListener;
        return this;
    }

    public ZYDialogBuilder setOnZYCommonListener(OnZYCommonListener onZYCommonListener) {
        this.onZYCommonListener = onZYCommonListener;
        return this;
    }

    /**
     * Stores into onZYKeyDownListener, which getOnZYKeyDownListener returns.
     */
    public ZYDialogBuilder setOnZYKeyCallbackListener(OnZYKeyListener onZYKeyDownListener) {
        this.onZYKeyDownListener = onZYKeyDownListener;
        return this;
    }

    /**
     * Uses the same index order as setMargin and sets paddingSet.
     */
    public ZYDialogBuilder setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        paddingSet = true;
        return this;
    }

    /**
     * Sets both radii; a later setRadiusX or setRadiusY overrides one axis.
     */
    public ZYDialogBuilder setRadius(float radius) {
        this.radiusX = radius;
        this.radiusY = radius;
        return this;
    }

    public ZYDialogBuilder setRadiusX(float radiusX) {
        this.radiusX = radiusX;
        return this;
    }

    public ZYDialogBuilder setRadiusY(float radiusY) {
        this.radiusY = radiusY;
        return this;
    }

    public ZYDialogBuilder setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public ZYDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * While this is true, getBackgroundResource ignores backgroundResource.
     */
    public ZYDialogBuilder setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public ZYDialogBuilder setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
        return this;
    }

    public ZYDialogBuilder setWindowFormat(int windowFormat) {
        this.windowFormat = windowFormat;
        return this;
    }

    public ZYDialogBuilder setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
        return this;
    }

    public ZYDialogBuilder setWindowSoftInputMode(int windowSoftInputMode) {
        this.windowSoftInputMode = windowSoftInputMode;
        return this;
    }

    public ZYDialogBuilder setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
        return this;
    }

    public ZYDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        return this;
    }
}
