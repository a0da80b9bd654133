/*
 * A frame that holds a full-size NestedScrollWebView at the bottom and, over it, a vertical column
 * made of an optional TitleBar and a second NestedScrollWebView (progressWebView) that carries the
 * page. buildContent builds both stacks; when the progress flag is set, initTitleBar adds the
 * title bar with a home menu, navigation click handling and a shadow drawable. The view listens to
 * progressWebView's events to copy page titles into the title bar. dispatchDraw paints the shadow
 * below the title bar and a loading line whose length follows progress.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.ui.view.NestedScrollWebView;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;
import com.torbedor.iReader.ui.view.widget.titlebar.ImageMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import unnamed.AudioEntryUtil;

public class OnlineCoverView extends FrameLayout implements OnWebViewEventListener {
    public PlayTrendsView trendsView;
    public OnlineCoverEventListener eventListener;
    public NestedScrollWebView webView;
    public ProgressWebView progressWebView;
    public LinearLayout contentLayout;
    public Context hostContext;
    public Drawable shadowDrawable;
    public TitleBar titleBar;
    public int shadowHeight;
    public ImageMenu homeMenu;
    /**
     * Remembered so showNavigation can restore the menu to the last value set through
     * setMenuVisibility.
     */
    public int menuVisibility = View.VISIBLE;
    public boolean shadowVisible = true;
    /**
     * Single-bit masks 1, 2, 4, 8, 16 and 32, so several can be combined with | and tested with &.
     */
    public static final int FLAG_BIT_1 = 0x001;//0B000001;
    public static final int FLAG_BIT_2 = FLAG_BIT_1 << 1;//0B000010;
    public static final int FLAG_BIT_3 = FLAG_BIT_1 << 2;//0B000100;
    public static final int FLAG_BIT_4 = FLAG_BIT_1 << 3;//0B001000;
    public static final int FLAG_BIT_5 = FLAG_BIT_1 << 4;//0B010000;
    public static final int FLAG_BIT_6 = FLAG_BIT_1 << 5;//0B100000;

    public OnlineCoverView(Context context, boolean prgrssBar) {
        super(context);
        hostContext = context;
        // Goes through initViews, which builds with no image flag and nested scrolling on.
        initViews(prgrssBar, true);
    }

    public OnlineCoverView(Context context, boolean prgrssBar, boolean img, boolean nested) {
        super(context);
        hostContext = context;
        // img is passed as buildContent's showNavigator argument.
        buildContent(prgrssBar, img, nested);
    }

    public OnlineCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initViews(true, true);
    }

    public OnlineCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;
        initViews(true, true);
    }

    public static OnlineCoverEventListener getEventListener(OnlineCoverView view) {
        return view.eventListener;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setMenuVisibility(int visibility) {
        menuVisibility = visibility;
        if (homeMenu != null) {
            homeMenu.getMenuView().setVisibility(visibility);
        }
    }

    public void setNavigationVisible(int visibility) {
        if (titleBar.getNavigationIcon() != null)
            titleBar.getNavigationIcon().setVisible(visibility == VISIBLE, true);
    }

    public void showNavigation() {
        if (titleBar.getNavigationIcon() != null)
            titleBar.getNavigationIcon().setVisible(true, true);
        if (homeMenu != null)
            homeMenu.getMenuView().setVisibility(menuVisibility);
    }

    private void initTitleBar(boolean progress, boolean showNavigator) {
        if (progress) {
            titleBar = new TitleBar(getContext());
            titleBar.setBackgroundColor(getResources().getColor(R.color.theme_bottom_bar_light));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.general_titlebar_height));
            titleBar.setLayoutParams(params);
            titleBar.setNavigationIconDefault();
            homeMenu = new ImageMenu.Builder()
                    .setIcon(R.drawable.online_home_selector)
                    .setOnMenuItemListener(new HomeMenuCallback(this)).build();
            titleBar.addMenu(homeMenu);
            titleBar.setNavigationOnClickListener(new NavigationClickListener(this));
            // Index 0 puts the title bar above progressWebView, so contentLayout must exist before
            // this runs.
            contentLayout.addView(titleBar, 0);
            // 影子
            shadowDrawable = APP.getResources().getDrawable(R.drawable.cloud_slid_bar_layer);
            shadowHeight = APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height);

        }

    }

    public ProgressWebView getProgressWebView() {
        return progressWebView;
    }

    public void setEventListener(OnlineCoverEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void initViews(boolean prgrssBar, boolean showNavigator) {
        // The second parameter becomes buildContent's nested flag, not its showNavigator flag.
        buildContent(prgrssBar, false, showNavigator);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (titleBar != null && shadowDrawable != null) {
            // The shadow strip spans the full width just below the title bar; a 48 px title bar
            // and a 6 px shadow height give bounds from y = 48 to 54.
            shadowDrawable.setBounds(0, titleBar.getMeasuredHeight(), getMeasuredWidth(), titleBar.getMeasuredHeight() + shadowHeight);
        }
    }

    public void setMode(int progress) {
        // The int is handed to progressWebView as its cache mode.
        progressWebView.setCacheMode(progress);
    }

    public void setUrlInterceptor(ProgressWebView.UrlInterceptor interceptor) {
        progressWebView.setUrlInterceptor(interceptor);
    }

    public void buildContent(boolean progress, boolean showNavigator, boolean nested) {
        // Added first, so it is drawn underneath contentLayout.
        webView = new NestedScrollWebView(hostContext, nested);
        webView.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        addView(webView);

        contentLayout = new LinearLayout(hostContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Must run after contentLayout is created because it inserts the title bar into it.
        initTitleBar(progress, showNavigator);

        progressWebView = new NestedScrollWebView(hostContext, nested);
        progressWebView.setBackgroundColor(Color.WHITE);
        // Only progressWebView reports events to this view; onWebViewEvent reads them.
        progressWebView.setEventListener(this);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        progressWebView.setLayoutParams(params2);
        contentLayout.addView(progressWebView);
        addView(contentLayout);

    }


    public void removeTrendsView() {
        if (trendsView != null) {
            // Animation is stopped and the view unregistered before it is removed from the title
            // bar, then the field is cleared so the call is harmless a second time.
            trendsView.endAnim();
            trendsView.setVisibility(View.GONE);
            AudioEntryUtil.unregisterTrendsView(trendsView);
            titleBar.removeView(trendsView);
            trendsView = null;
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the shadow and the loading line on top of both web
        // views.
        super.dispatchDraw(canvas);
        // 影子
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE
                && shadowVisible) {
            if (shadowDrawable != null)
                shadowDrawable.draw(canvas);
        }
        // the page loading progress: a line under the title bar while 0 < progress < 100
        if (progress > 0 && progress < 100) {
            int top = titleBar != null ? titleBar.getMeasuredHeight() : 0;
            // Example: width 1080 and progress 40 give a line ending at x = 432; its height is 2
            // dp, 6 px at density 3.
            canvas.drawRect(0, top, getMeasuredWidth() * progress / 100f, top + 2 * getResources().getDisplayMetrics().density, progressPaint);
        }

    }

    public void setEnableGuesture(boolean b) {
        progressWebView.setSwipeEnabled(b);
    }

    public NestedScrollWebView getWebView() {
        return webView;
    }

    public interface OnlineCoverEventListener {
        void onEvent(OnlineCoverView view, int what, Object data);
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        this.invalidate();
    }

    public void setWebUrl(String webUrl) {
        progressWebView.loadUrl(webUrl);
    }

    public PlayTrendsView getTrendsView() {
        return trendsView;
    }

    @Override
    public void onWebViewEvent(CustomWebView webView, int code, Object data) {
        // Code 4 carries the page title as a String; other codes are ignored.
        if (code == 4) {
            String title = (String) data;
            // Empty titles and titles containing "bookstore.example" leave the current title
            // unchanged.
            if (titleBar != null && !TextUtils.isEmpty(title) && !title.contains("bookstore.example")) {
                titleBar.setTitle(title);
            }
        }
    }

    /** Page loading progress 0..100 (-1: none). */
    public int progress = -1;
    public final android.graphics.Paint progressPaint = new android.graphics.Paint();
    public JavascriptAction.ActionListener javascriptActionListener;

    public void setProgress(int progress) {
        // Any value outside 1..99, such as -1 or 100, makes dispatchDraw skip the line.
        this.progress = progress;
        invalidate();
    }

    /** The view that shows the page (what a pager keeps of this cover). */
    public View getContentView() {
        return progressWebView;
    }

    public void setCoverEventListener(OnlineCoverEventListener listener) {
        // Same as setEventListener.
        setEventListener(listener);
    }

    public void setJavascriptActionListener(JavascriptAction.ActionListener listener) {
        javascriptActionListener = listener;
    }

    /** Whether the page takes touches. */
    public void setWebEnabled(boolean enabled) {
        progressWebView.setEnabled(enabled);
    }
}
