/*
 * Shows a draggable floating reward card over the host activity's content frame and reports show,
 * click and close events. It picks its image and activity tag from whichever promotion is active.
 * The three-argument constructor reports the show event, show() adds the view to the content frame
 * and registers on EventBus, and dismiss() removes it and unregisters. release() and a hidden
 * RewardVisibilityEvent both end in dismiss(). Touches that start on the card go to a
 * ViewDragHelper, which keeps the card within vertical bounds and, on release, slides it to the
 * nearer screen edge frame by frame through SettleRunnable.
 */
package com.wellatro.news.ui.lovereward.rewarddialog;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimatableImage;
import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.FirecrackerManager;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.InsightConfig;
import unnamed.LoveRewardManager;
import unnamed.ReportEvent;
import unnamed.RewardNavigator;
import unnamed.RewardVisibilityEvent;

/**
 * The view fills the whole content frame but claims only touches that begin on the card, so
 * touches elsewhere can pass to the views below it.
 */
public class LoveRewardFloatView extends FrameLayout implements View.OnClickListener {

    private final View card;
    private final ViewDragHelper dragHelper;
    /**
     * Vertical bounds for the card's top edge in pixels: 100dp from the top down to 108dp above
     * the bottom of the screen, enforced in clampViewPositionVertical.
     */
    private final int minTop;
    private final int maxTop;
    /**
     * Starting top margin of the card, three quarters of the screen height, for example 1500 on a
     * 2000-pixel-tall screen.
     */
    private final int initialTopMargin;

    //抽奖弹窗之后的悬浮
    private final YdNetworkImageView rewardImage;

    /**
     * Reused on each ACTION_DOWN to test whether the touch lands on the card, so no Rect is
     * allocated per gesture.
     */
    private final Rect hitRect = new Rect();
    /**
     * Set on each ACTION_DOWN and kept for the rest of that gesture; both touch handlers read it
     * to decide whether the drag helper sees the events.
     */
    private boolean touchStartedOnCard;

    private int rewardType;
    /**
     * Records which promotion supplied the image, so the close handler can mark the matching float
     * as closed; it stays empty when no promotion is active.
     */
    private String activityTag = "";
    private boolean fromPush;
    /**
     * Page code used in reports when the firecracker float is not shown: 35 for reward type 3, 34
     * for type 2, otherwise 0.
     */
    private int reportCode = 0;

    public LoveRewardFloatView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Casts the context to Activity, so this works only with an activity context; show() and
     * dismiss() both look up the same frame here.
     */
    public static FrameLayout getContentLayout(Context context) {
        return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static LoveRewardFloatView create(Context context, int rewardType, boolean fromPush) {
        return new LoveRewardFloatView(context, rewardType, fromPush);
    }

    /**
     * Runs the layout and image setup first through the three-argument constructor, then sets the
     * fields and reports show event 2501 at once, whether or not show() is called later.
     */
    public LoveRewardFloatView(@NonNull Context context, int rewardType, boolean fromPush) {
        this(context, null, 0);
        this.rewardType = rewardType;
        // Example: rewardType 3 gives reportCode 35; any type other than 2 or 3 leaves it at 0.
        if (rewardType == 3) {
            reportCode = 35;
        } else if (rewardType == 2) {
            reportCode = 34;
        }
        this.fromPush = fromPush;
        // When the firecracker float is active the event uses page 34 and card 6556 regardless of
        // reportCode; a push launch adds click_source to either event.
        if (fromPush) {
            if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
                new ReportEvent.Builder(2501).page(34).card(6556).addCustomParam("click_source", "from_push").submit();
            } else {
                new ReportEvent.Builder(2501).page(reportCode).card(6530).addCustomParam("click_source", "from_push").submit();
            }
        } else {
            if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
                new ReportEvent.Builder(2501).page(34).card(6556).submit();
            } else {
                new ReportEvent.Builder(2501).page(reportCode).card(6530).submit();
            }
        }

    }

    public LoveRewardFloatView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveRewardFloatView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds are computed once from the screen size at construction and do not follow later
        // size changes.
        minTop = DensityUtils.dp2px(100);
        maxTop = DensityUtils.getScreenHeight() - DensityUtils.dp2px(108);
        initialTopMargin = (int) (DensityUtils.getScreenHeight() * 0.75);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.love_reward_float_layout, this, true);
        // The fixed id lets show() detect a float that was already added and skip adding a second
        // one.
        setId(R.id.reward_dialog);
        card = findViewById(R.id.reward_content);
        findViewById(R.id.close_button).setOnClickListener(this);
        rewardImage = (YdNetworkImageView) findViewById(R.id.image);
        rewardImage.setOnClickListener(this);

        // Later checks override earlier ones: an active cash card wins over firecrackers, which
        // win over love reward. With none active the URL stays empty and no image is requested.
        String imageUrl = "";
        if (LoveRewardManager.isEnabled() && LoveRewardManager.shouldShowFloat()) {
            imageUrl = LoveRewardManager.getFloatImageUrl();
            activityTag = "love_reward";
        }
        if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
            imageUrl = FirecrackerManager.getFloatImageUrl();
            activityTag = "firecrackers";
        }

        if (AppConfig2.getInstance().isCashCardActive()) {
            imageUrl = AppConfig2.getInstance().getCashCardImageUrl();
            activityTag = "cash_collection_card";
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            rewardImage.withImageUrl_2(imageUrl)
                    .withDirectUrl(true)
                    .withStrokeWidth_2(0)
                    .addListener_2(new ImageLoadListener2() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                            // On a failed load, sets a bundled drawable for the active love reward
                            // or firecracker float; if both are active, the firecracker drawable
                            // is set last and stays.
                            if (LoveRewardManager.isEnabled() && LoveRewardManager.shouldShowFloat()) {
                                rewardImage.withLocalDrawable_2(R.drawable.float_btn_bg);
                            }
                            if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
                                rewardImage.withLocalDrawable_2(R.drawable.icon_float_btn_firecracker_bg);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                            // Animated results get loop count 0; other resource types are left as
                            // loaded.
                            if (resource instanceof AnimatableImage) {
                                ((AnimatableImage) resource).setLoopCount(0);
                            }
                            return false;
                        }
                    })
                    .build();
        }

        // place the card at the top right, below the initial top margin
        LayoutParams layoutParams = (LayoutParams) card.getLayoutParams();
        // The card starts against the right edge at initialTopMargin; while dragging, the drag
        // helper moves the card from this position.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.topMargin = initialTopMargin;
        card.setLayoutParams(layoutParams);

        // Created last, after card is assigned, because the callback compares captured views
        // against card.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * Called from the close button, from a hidden visibility event and from release().
     */
    public void dismiss() {
        getContentLayout(getContext()).removeView(this);
        EventBus.getDefault().unregister(this);
    }

    /** The host page is going away: the float leaves it if it is still shown. */
    public void release() {
        // The EventBus registration serves as the shown flag, because show() registers only after
        // it adds the view.
        if (EventBus.getDefault().isRegistered(this)) {
            dismiss();
        }
    }

    public void show() {
        FrameLayout contentLayout = getContentLayout(getContext());
        // Allows only one float with this id per content frame; a repeated show() returns without
        // adding or registering.
        if (contentLayout.findViewById(R.id.reward_dialog) != null) {
            return;
        }
        contentLayout.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Image taps open the active promotion, checking firecrackers first, then the cash card,
        // and otherwise the reward page for rewardType; close taps report, record the close and
        // dismiss.
        switch (v.getId()) {
            case R.id.image:
                if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                            .withUrl(FirecrackerManager.getActivityUrl())
                            .withToolbarType("top")
                            .withTitle(""));
                    if (fromPush) {
                        new ReportEvent.Builder(2502)
                                .page(34).card(6556).addCustomParam("click_source", "from_push").addCustomParam("button", "firecracker").submit();
                    } else {
                        new ReportEvent.Builder(2502)
                                .page(34).card(6556).addCustomParam("button", "firecracker").submit();
                    }
                } else if (AppConfig2.getInstance().isCashCardActive()) {
                    HipuWebViewActivity.launch((new HipuWebViewActivity.Builder(getContext()).withUrl(AppConfig2.getInstance().getCashCardUrl(false))
                            .withToolbarType("fullscreen").withFullscreen(true).withTitle("")));
                    new ReportEvent.Builder(2502).page(34).card(6569).addCustomParam("activity_code", "SXJ").addExtraInfo("open").submit();
                } else {
                    if (fromPush) {
                        new ReportEvent.Builder(2502)
                                .page(reportCode).card(6530).addCustomParam("click_source", "from_push").submit();
                    } else {
                        new ReportEvent.Builder(2502)
                                .page(reportCode).card(6530).submit();
                    }
                    // Only this branch goes through RewardNavigator; no image-tap branch dismisses
                    // the float.
                    RewardNavigator.getInstance().openReward(getContext(), rewardType);
                }
                break;
            case R.id.close_button:
                if (FirecrackerManager.isEnabled() && FirecrackerManager.shouldShowFloat()) {
                    if (fromPush) {
                        new ReportEvent.Builder(2502)
                                .page(34).card(6556).addCustomParam("button", "closewindows").addCustomParam("click_source", "from_push").submit();
                    } else {
                        new ReportEvent.Builder(2502)
                                .page(34).card(6556).addCustomParam("button", "closewindows").submit();
                    }
                } else {
                    new ReportEvent.Builder(2502)
                            .page(reportCode).card(6530).addCustomParam("button", "closewindows").submit();
                }
                // Type 3 marks the rule float closed. Type 2 marks whichever of love reward or
                // firecrackers supplied the image. When the cash card supplied it, activityTag
                // matches neither, so nothing is marked here.
                if (rewardType == 3) {
                    LoveRewardManager.markRuleFloatClosed();
                } else if (rewardType == 2) {
                    if (TextUtils.equals("love_reward", activityTag)) {
                        LoveRewardManager.markFloatClosed();
                    } else if (TextUtils.equals("firecrackers", activityTag)) {
                        FirecrackerManager.markFloatClosed();
                    }
                }

                // Stores the day of the year, a value from 1 to 366 taken from the device
                // calendar.
                if (AppConfig2.getInstance().isCashCardActive()) {
                    //记录忽略的日期
                    InsightConfig.getInstance().setCashCardIgnoredDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    new ReportEvent.Builder(2502).page(34).card(6569).addCustomParam("activity_code", "SXJ").addExtraInfo("close").submit();
                }
                dismiss();
                break;
        }
    }

    /**
     * Delivered on the main thread, where views may be removed; an event with visible set to true
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardVisibilityEvent event) {
        if (!event.visible) {
            dismiss();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The hit test runs only on ACTION_DOWN, so a gesture that starts on the card stays with
        // the drag logic even after the finger leaves the card.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            card.getHitRect(hitRect);

            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                touchStartedOnCard = true;
            } else {
                touchStartedOnCard = false;
            }
        }

        // Intercepts only once the drag helper sees movement past the touch slop, so a plain tap
        // on the card's image or close button still reaches its click listener.
        return touchStartedOnCard && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchStartedOnCard) {
            // Returning true for a card gesture keeps the later events of that gesture coming to
            // this view.
            dragHelper.processTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Limits and settles the card's drag, reading the outer fields card, minTop, maxTop and
     * dragHelper.
     */
    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        // rightmost left position the card can be dragged to
        private int maxLeft;
        // Returned as both drag ranges below; a nonzero range lets ViewDragHelper capture the card
        // even when its clickable children consume the touch.
        private final int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the card is ever captured; other children cannot be dragged.
            return child == card;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Turns the host's slide-left gesture back on; clampViewPositionHorizontal switches it
            // off while the card is dragged.
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(true);
            }
            if (releasedChild == card) {
                // settle to side
                int left = card.getLeft();
                int newLeft;
                // Snaps to the nearer side and keeps the current top. With a 1080-pixel screen and
                // a 200-pixel card the midpoint is (1080 - 200) >> 1 = 440, so left 300 settles at
                // 0 and left 500 settles at 880.
                if (left < (DensityUtils.getScreenWidth() - card.getWidth()) >> 1) {
                    newLeft = 0;
                } else {
                    newLeft = DensityUtils.getScreenWidth() - card.getWidth();
                }
                // smoothSlideViewTo only starts the scroller; SettleRunnable then advances it on
                // each animation frame until it stops.
                if (dragHelper.smoothSlideViewTo(releasedChild, newLeft, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(releasedChild, new SettleRunnable());
                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(false);
            }
            // Zero marks the limit as not yet computed; it is filled on the first drag, once the
            // card has a width.
            if (maxLeft == 0) {
                maxLeft = DensityUtils.getScreenWidth() - card.getWidth();
            }
            if (left < 0) {
                left = 0;
            }
            if (left > maxLeft) {
                return maxLeft;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Example: with minTop 300 and maxTop 1700, top 50 becomes 300 and top 1800 becomes
            // 1700.
            if (top < minTop) {
                top = minTop;
            }
            if (top > maxTop) {
                return maxTop;
            }
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return touchSlop;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return touchSlop;
        }
    };

    // when releasing the pointer,
    // drag helper needs initialize settling
    private class SettleRunnable implements Runnable {

        @Override
        public void run() {
            // continueSettling(true) moves the card one step and returns true while motion
            // remains, so the runnable reposts itself for the next frame.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(card, this);
            }
        }
    }

}
