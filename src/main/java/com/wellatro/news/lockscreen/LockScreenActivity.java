/*
 * Shows a full-screen page over the keyguard that holds a date line, a clock and a LockScreenView
 * inside the fragment container, and dismisses itself when the user drags the upper area up far
 * enough or flings upward on the bottom area. The static launchActivity reads a JSON record from
 * InsightConfig and starts the page only when its interval and daily-completion checks allow it.
 * Touches on the bottom container drive the drag: ACTION_DOWN stores mStartY, moves translate
 * mUpperContainer, and release either closes the page or animates it back. The page finishes
 * itself in onStop, and it reports an exposure when its first window-focus callback brings focus.
 */
package com.wellatro.news.lockscreen;

import com.wellatro.news.R;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.wellatro.news.data.Channel;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.lockscreen.response.LockScreenLocalBean;
import com.wellatro.news.lockscreen.view.LockScreenView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.InsightConfig;
import unnamed.ReportEvent;
import unnamed.StatusBarManager;
import unnamed.StatusBarUtil;
import unnamed.ClickUtil2;
import unnamed.WindowUtil;

public class LockScreenActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = LockScreenActivity.class.getSimpleName();

    /**
     * Raw-pixel distance an upward fling must cover before the fling alone closes the page,
     * measured as the down event's rawY minus the up event's rawY.
     */
    private static final int FLYING_DISTANCE = 400;

    /**
     * Captured once when the activity is constructed, and updateTimeUI runs only from initData, so
     * the date text shows the day the page was created rather than updating while it stays open.
     */
    private Calendar calendar;
    private FrameLayout mFragContainer;
    private TextClock mClockTv;
    private TextView mDateTv;
    private SimpleDateFormat mWeekFormat;
    private SimpleDateFormat mMonthFormat;

    private GestureDetector flingDetector;
    private GestureDetector.SimpleOnGestureListener flingListener;

    private View mUnderContainer;
    private View mUpperContainer;
    /**
     * Y of the last ACTION_DOWN in the bottom container's coordinates; every move and release
     * offset is measured from it.
     */
    private float mStartY;
    private LockScreenView lockScreenView;

    public LockScreenActivity() {
        calendar = GregorianCalendar.getInstance();
        mWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        mMonthFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    }

    /**
     * Every close path, including the drag, the fling and onStop, goes through here, so each one
     * plays the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_gone);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    /**
     * Returning false leaves the status bar to updateWindow, which makes the window transparent
     * with light status bar content.
     */
    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    private void updateWindow() {
        StatusBarUtil.setTransparentWindow(getWindow());
        StatusBarUtil.setLightStatusBar(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is made transparent and the transition is set before super.onCreate.
        // initLockParams then adds the keyguard flags before the layout is inflated, and
        // initWidget must run before initData because initData writes to mDateTv and
        // mFragContainer.
        updateWindow();
        overridePendingTransition(0, R.anim.activity_bottom_gone);
        super.onCreate(savedInstanceState);
        initLockParams();
        setContentView(R.layout.lock_screen_layout);

        getToolBarContainer().setVisibility(View.GONE);

        initWidget();

        initData();

    }

    /**
     * Back and menu key presses are consumed so they cannot close or cover the page; all other
     * keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        updateTimeUI();

        initLockFeedView();
    }

    private void initLockFeedFragment() {
        Channel channel = new Channel();
        channel.apiUrl = "/channel/news-list-for-best-channel";
        ChannelData.Builder builder = ChannelData.newBuilder().channel(channel).groupFromId(ChannelState.getInstance().groupId);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lockscreen_container, LockScreenFeedFragment.newInstance(builder.build()))
                .commitAllowingStateLoss();
    }

    /**
     * Clears the container first so a repeated call never stacks two feed views. The
     * LockScreenView is kept in a field because moveView calls its reMoveData before finishing.
     */
    private void initLockFeedView() {
        mFragContainer.removeAllViews();
        lockScreenView = new LockScreenView(this);
        mFragContainer.addView(lockScreenView.view);
    }

    private void updateTimeUI() {
        mDateTv.setText(mMonthFormat.format(calendar.getTime()) + " " + mWeekFormat.format(calendar.getTime()));
    }

    private void initWidget() {
        mFragContainer = findViewById(R.id.lockscreen_container);
        mClockTv = findViewById(R.id.lock_clock_txt);
        mUnderContainer = findViewById(R.id.lock_bottom_container);
        mUpperContainer = findViewById(R.id.lock_above_container);

        // The window is transparent, so the upper container's top margin grows by the status bar
        // height to keep it below the status bar. Because the margin is added to rather than set,
        // running this twice would shift it twice.
        int statusBarHeight = StatusBarManager.getInstance().getStatusBarHeight(getWindow());
        ConstraintLayout.LayoutParams aboveContainerLp = (ConstraintLayout.LayoutParams) mUpperContainer.getLayoutParams();
        aboveContainerLp.topMargin += statusBarHeight;
        mUpperContainer.setLayoutParams(aboveContainerLp);
        mDateTv = findViewById(R.id.lock_date_txt);

        // A fling counts only when the finger travelled upward more than FLYING_DISTANCE raw
        // pixels, for example down at rawY 1500 and up at 1000 gives 500, which is over 400.
        // Returning true makes flingDetector.onTouchEvent report it, and onTouchInUnderContainer
        // then finishes the page.
        flingListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1.getRawY() - e2.getRawY() > FLYING_DISTANCE) {
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        };
        flingDetector = new GestureDetector(this, flingListener);
        mUnderContainer.setOnTouchListener(this);
    }

    private void initLockParams() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        WindowUtil.applyLockScreenFlags(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The transparent window and light status bar are set again every time the window regains
        // focus.
        if(hasFocus) {
            updateWindow();
        }
    }

    /**
     * 静态方法启动锁屏页面，做一定的逻辑规则判断
     */
    public static void launchActivity(Context context) {
        // The stored JSON is parsed into a LockScreenLocalBean, or a default bean is used when
        // none is stored. The page is skipped when it was consumed and fewer than showInterval
        // minutes have passed since lockScreenTime (an interval of 30 needs 1,800,000 ms), or when
        // the stored day equals today and the record is marked complete. Any parse or start
        // failure is logged and swallowed.
        try {
            LockScreenLocalBean localBean;
            if (TextUtils.isEmpty(InsightConfig.getInstance().getLockScreenJson())) {
                localBean = new LockScreenLocalBean();
            } else {
                localBean = JSON.parseObject(InsightConfig.getInstance().getLockScreenJson(),LockScreenLocalBean.class);
            }
            // 消费过后，未达到展示间隔
            if (localBean.isConsumption() && (System.currentTimeMillis() - localBean.getLockScreenTime()) < (localBean.getShowInterval() * 60 * 1000)) {
                return;
            } else if (TextUtils.equals(ClickUtil2.formatDay(System.currentTimeMillis()), localBean.getLockScreenDay()) && localBean.isComplete()) {
                return;
            }

            // The passed context only names the component; the start goes through the application
            // context, which is why FLAG_ACTIVITY_NEW_TASK is required, and the page is kept out
            // of the recents list.
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            AppContext.getContext().startActivity(intent);
        }catch (Exception e) {
            Logger2.logException(e);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // 首次获得窗口焦点时上报曝光，随后移除监听
        mClockTv.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                Logger2.debug(TAG, "view onWindowFocusChanged " + hasFocus);
                if (hasFocus) {
                    new ReportEvent.Builder(2301).setPosition(162).report();
                    EventTracker.trackEvent(null, "lockScreenPage", "expose", "true");
                }
                // Removal happens on the first callback even when hasFocus is false, so an
                // exposure is sent only if that first callback reports focus.
                mClockTv.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });

    }

    /**
     * Leaving the foreground finishes the page, so it never stays in the back stack and a new
     * instance must be started to show it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Closing clears the feed view's data and finishes; otherwise the upper container is animated
     * over 200 ms to transY, which doTriggerEvent passes as 0 to snap it back.
     */
    private void moveView(float transY, boolean isClose) {
        if (isClose) {
            lockScreenView.reMoveData();
            finish();
        } else {
            ObjectAnimator move = ObjectAnimator.ofFloat(mUpperContainer, "translationY", transY);
            move.setDuration(200);
            move.start();
        }
    }

    private void onAnimationEnd() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lock_bottom_container:
                return onTouchInUnderContainer(event);
        }
        return false;
    }

    /**
     * Only single-pointer events reach flingDetector, so a multi-finger gesture never triggers a
     * fling close. Returning true for every event, including ACTION_DOWN, keeps the following MOVE
     * and UP events coming to this listener.
     */
    private boolean onTouchInUnderContainer(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            if (flingDetector.onTouchEvent(event)) {
                finish();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                onAnimationEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                float absUnitY = event.getY();
                handleMoveEvent(absUnitY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doTriggerEvent(event.getY());
                break;
        }
        return true;
    }

    /**
     * finalY is negative for an upward drag; for example a down at 1200 and a move to 900 gives
     * -300, and the upper container follows the finger 300 px up.
     */
    private void handleMoveEvent(float curY) {
        float finalY = curY - mStartY;
        // 如果一开始滑动就往下了则认为是无效的
        if (finalY > 0) {
            return;
        }
        mUpperContainer.setTranslationY(finalY);
    }

    /**
     * The page closes only when the finger ends more than 40 percent of the screen height above
     * mStartY. With a 2000 px screen that is 800 px, so a drag from 1500 to 600 (finalY -900)
     * closes it and a drag to 800 (finalY -700) springs back. ACTION_CANCEL takes the same path as
     * ACTION_UP.
     */
    private void doTriggerEvent(float curY) {
        float finalY = curY - mStartY;

        if (-finalY > DensityUtils.getScreenHeight() * 0.4) {
            moveView(DensityUtils.getScreenHeight() - mUpperContainer.getBottom(), true);
        } else {
            moveView(0, false);
        }

    }
}
