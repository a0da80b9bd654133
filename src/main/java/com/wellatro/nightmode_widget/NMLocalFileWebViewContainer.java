/*
 * Shows a local-file web view with a clickable placeholder image over it until loading ends. init
 * adds the web view first and the placeholder second, so the placeholder draws on top. The web
 * view reports back through onStart and onFinish: onStart picks the day or night placeholder and
 * shows it, and onFinish hides it and resizes this container to the web view's height. The
 * setLayoutParams override mirrors the container's size onto both children, so they stay matched.
 * Content setters forward to the inner web view.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.local.widget.R;

import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.ThemeManager;
import unnamed.ThemeableView;
import unnamed.WebContentCallback;

public class NMLocalFileWebViewContainer extends FrameLayout implements ThemeableView, LocalFileWebView.LoadListener, WebContentCallback {

    public NMLocalFileWebView webView;
    public ImageView placeholderView;
    /**
     * Both backgrounds are loaded once in init and reused by updatePlaceholder on each theme
     * change.
     */
    public Drawable defaultBackground;
    public Drawable defaultBackgroundNt;

    public NMLocalFileWebViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NMLocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NMLocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        webView = new NMLocalFileWebView(context);
        webView.setWebContentLoadListener(this);
        defaultBackground = context.getResources().getDrawable(R.drawable.default_image_background);
        defaultBackgroundNt = context.getResources().getDrawable(R.drawable.default_image_background_nt);
        placeholderView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each child gets its own LayoutParams instance, so later size edits on one never move the
        // other.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        webView.setLayoutParams(params);
        // Added before the placeholder, so the placeholder, as the later FrameLayout child, sits
        // above it.
        addView(webView);
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        placeholderView.setLayoutParams(params);
        placeholderView.setPadding(DensityUtils.dpToPx(15), DensityUtils.dpToPx(11),
                DensityUtils.dpToPx(15), DensityUtils.dpToPx(8));
        placeholderView.setScaleType(ImageView.ScaleType.CENTER);
        // While visible, the clickable placeholder takes the touches, so taps do not reach the web
        // view underneath.
        placeholderView.setClickable(true);
        addView(placeholderView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // A hidden placeholder is skipped because onStart refreshes it before showing it again.
        if (placeholderView.getVisibility() == VISIBLE) {
            updatePlaceholder();
        }
    }

    @Override
    public boolean isAttrStable(long mark) {
        return false;
    }

    public void setTextZoom(int textSize) {
        webView.setTextZoom(textSize);
    }

    public void setHtmlFilePath(String path) {
        webView.setHtmlFilePath(path);
    }

    public void setOriginalData(Object originalData) {
        webView.setOriginalData(originalData);
    }

    @Override
    public void setEventParmas(JSONObject jsonObject) {
        webView.setEventParmas(jsonObject);
    }

    public final void updatePlaceholder() {
        // The mode comes from the ThemeManager singleton rather than from the theme passed to
        // setTheme.
        if (ThemeManager.getInstance().isNightMode()) {
            placeholderView.setBackground(defaultBackgroundNt);
            placeholderView.setImageResource(R.drawable.article_placeholder_nt);
        } else {
            placeholderView.setBackground(defaultBackground);
            placeholderView.setImageResource(R.drawable.article_placeholder);
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onStart() {
        // Images are refreshed first so the placeholder never appears with the other mode's look.
        updatePlaceholder();
        if (placeholderView.getVisibility() != VISIBLE) {
            placeholderView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // Hiding with GONE also stops the placeholder from catching touches.
        if (placeholderView.getVisibility() == VISIBLE) {
            placeholderView.setVisibility(GONE);
        }
        // Copies the loaded web view's height up to the container, e.g. a web view height of 1200
        // makes this container 1200 high.
        ViewGroup.LayoutParams webParams = webView.getLayoutParams();
        if (webParams != null) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            // With no params yet, both width and height come from the web view; otherwise only the
            // height changes and the container keeps its width.
            if (params == null) {
                params = new ViewGroup.LayoutParams(webParams.width, webParams.height);
            } else {
                params.height = webParams.height;
            }
            // This calls the override below, which then writes the container's width and height
            // back onto both children.
            this.setLayoutParams(params);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Each child's existing params are edited in place or, if missing, replaced by new
        // FrameLayout params, e.g. container MATCH_PARENT by 600 gives both children MATCH_PARENT
        // by 600.
        ViewGroup.LayoutParams vp = webView.getLayoutParams();
        if (vp == null) {
            vp = new FrameLayout.LayoutParams(params.width, params.height);
        } else {
            vp.width = params.width;
            vp.height = params.height;
        }
        webView.setLayoutParams(vp);
        // The placeholder gets the same size so it fully covers the web view.
        vp = placeholderView.getLayoutParams();
        if (vp == null) {
            vp = new FrameLayout.LayoutParams(params.width, params.height);
        } else {
            vp.width = params.width;
            vp.height = params.height;
        }
        placeholderView.setLayoutParams(vp);
    }
}
