/*
 * Builds a bottom-docked popup from a layout holding a title bar, a close button and a
 * WindowWebView. It slides up from below its parent to show and back down to hide. The duration is
 * picked by animType, which setAnimType and setWindowType also pass to the web view to set its
 * height. dispatchTouchEvent compares each touch with outsideRect, built by updateOutsideRect.
 * cancelable and cancelOnOutsideTouch then decide whether a touch outside that rect is swallowed,
 * reported to outsideTouchListener, passed on, or a mix of these. Most other setters only store
 * values in public fields.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;

public class CommonWindow extends AbsCommonWindow {
    public LayoutInflater inflater;

    public RelativeLayout rootLayout;
    public RelativeLayout titleLayout;
    public WindowWebView webView;
    public ImageView closeButton;
    public TextView titleView;

    public CommonWindow(Context context) {
        super(context);
    }

    public CommonWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        // A clickable view consumes taps that its children do not handle, so touches on the window
        // do not fall through to views behind it.
        this.setClickable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root passed in, so rootLayout is this
        // window, and the lookups below search the freshly inflated children.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.common_window, this, true);
        titleLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_window_title);
        closeButton = (ImageView) rootLayout.findViewById(R.id.iv_window_close);
        titleView = (TextView) rootLayout.findViewById(R.id.tv_title);
        webView = (WindowWebView) rootLayout.findViewById(R.id.window_webview);

        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new ChannelListUpdater(this));
        titleView.setOnClickListener(new ScrollUpdateListener(this));
    }

    @Override
    public Animation createShowAnimation() {
        // Y goes from 1.0 to 0 of the parent's height, so the window starts one parent-height
        // below its place and slides up into it. animType 1 gives 500 ms and 2 gives 400 ms; any
        // other value, including the default 0 and 3, gives 300 ms.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        int duration = animType == 1 ? 500 : animType == 2 ? 400 : 300;
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public Animation createHideAnimation() {
        // The reverse of the show animation: from its place to one parent-height down, with the
        // same durations per animType.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        int duration = animType == 1 ? 500 : animType == 2 ? 400 : 300;
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super.onKeyDown, so closing on Back has to be
        // handled outside this view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both cancel flags default to false, so once outsideRect exists, outside touches are
     * swallowed until setCancelable(true) is called.
     */
    public boolean cancelOnOutsideTouch;
    public boolean contentEnabled = true;
    public boolean cancelable;
    public boolean titleVisible = true;
    public boolean closeVisible = true;
    public int animType;// 级别：决定动画时长和 webView 高度
    public int windowHeight;

    public void setContentEnabled(boolean enabled) {
        contentEnabled = enabled;
    }

    /**
     * 点击外部内容区后是否继续分发触摸事件<br>
     *
     * @param enabled
     */
    public void setCancelOnOutsideTouch(boolean enabled) {
        cancelOnOutsideTouch = enabled;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public boolean isCancelOnOutsideTouch() {
        return cancelOnOutsideTouch;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * 点击外部内容区是否能关闭<br>
     *
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Rect outsideRect;

    /**
     * 重置外部内容区触点击事件区域
     *
     * @param outsideHeight
     */
    public void updateOutsideRect(int outsideHeight) {
        // A new rect is built on each call. Its top is outsideHeight, less the title bar height
        // when titleVisible is true, and it runs to the display's bottom-right corner. For
        // example, with outsideHeight 1200 and a 48-pixel title, the top is 1152, so any touch
        // with y below 1152 counts as outside. Call setTitleVisible before this, because it reads
        // titleVisible.
        outsideRect = new Rect();
        int top = outsideHeight;
        if (titleVisible) {
            top = outsideHeight - (int) APP.getResources().getDimension(R.dimen.default_public_top_hei);
        }
        RelativeLayout.LayoutParams webView_RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView_RLP.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
        outsideRect.set(0, top, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // When cancelable is set without pass-through, the listener is not stored;
        // outsideTouchListener fires at once instead. When not cancelable, the call is ignored.
        // Only cancelable with pass-through registers l normally.
        if (cancelable && !cancelOnOutsideTouch) {
            if (outsideTouchListener != null) {
                outsideTouchListener.onOutsideTouch();
            }
            return;
        } else if (!cancelable) {
            return;
        }
        super.setOnClickListener(l);
    }

    // 外部内容区点击事件优于内部内容区
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (outsideRect != null && !outsideRect.contains((int) event.getX(), (int) event.getY())) {
            // Not cancelable: outside touches are swallowed. Pass-through: the listener fires and
            // the touch still goes on to the children. Otherwise: the listener fires and the touch
            // is consumed. The listener fires only for the DOWN of an outside gesture; MOVE and UP are
            // otherwise handled the same way.
            if (!cancelable) {
                return true;
            } else if (cancelOnOutsideTouch) {
                // Turning animation off makes any later hide() skip the slide-out and call
                // onDismiss at once. It stays off until setAnimated or setAnimationEnabled turns
                // it back on.
                animated = false;
                if (outsideTouchListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    outsideTouchListener.onOutsideTouch();
                }
            } else if (!cancelOnOutsideTouch && cancelable) {
                animated = false;
                if (outsideTouchListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    outsideTouchListener.onOutsideTouch();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setWindowHeight(int height) {
        windowHeight = height;
    }

    /**
     * 设置标题是否可见 默认显示<br>
     *
     * @param visible
     */
    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        // INVISIBLE keeps the title bar's space in the layout. setHeaderVisible(false) uses GONE
        // instead, frees that space and leaves titleVisible unchanged.
        if (titleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置关闭按钮是否可见 默认显示<br>
     *
     * @param visible
     */
    public void setCloseVisible(boolean visible) {
        closeVisible = visible;
        if (!closeVisible) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

    }

    public WindowWebView getWebView() {
        return webView;
    }

    /**
     * 设置标题<br>
     *
     * @param visible
     */
    public void setTitle(boolean visible, String titleText) {
        // With visible false nothing happens: the old text stays and the title's visibility is not
        // touched.
        if (visible) {
            titleView.setText(titleText);
        }
    }

    /**
     * 设置是否使用动画<br>
     *
     * @param enabled
     */
    public void setAnimationEnabled(boolean enabled) {
        setAnimated(enabled);
    }

    /**
     * Needs webView, so it must be called after initView has run. The value sets both the
     * animation durations and the web view's height.
     */
    public void setAnimType(int animType) {
        this.animType = animType;
        webView.setHeightLevel(animType);
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    /**
     * 设置外部内容区触点击事件监听<br>
     */
    public void setOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        this.outsideTouchListener = outsideTouchListener;
    }

    public int windowWidth;
    public int mode;
    public String windowId;
    public int windowType;
    public WebWindowActionListener actionListener;

    public void setWindowWidth(int width) {
        windowWidth = width;
    }

    /** The window's display mode (WebWindowActionListener.MODE_*). */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Shows or hides the whole header (title and close button). */
    public void setHeaderVisible(boolean visible) {
        titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    /** Which screen the window belongs to (e.g. 3 over the reader); its animation and height follow it. */
    public void setWindowType(int type) {
        // Keeps windowType and animType equal unless setAnimType is called afterwards.
        windowType = type;
        setAnimType(type);
    }

    public void setActionListener(WebWindowActionListener listener) {
        actionListener = listener;
    }

    public void setListener(WindowListener listener) {
        setWindowListener(listener);
    }
}
