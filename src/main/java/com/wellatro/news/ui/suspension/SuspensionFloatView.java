/*
 * Floating gold-coin widget that inflates a small or large layout, runs a countdown bar and reacts
 * to treat, account and play-state events from EventBus while attached. Countdown cycles drive the
 * flow: at halfway the bar asks RedEnvelopeManager to load an envelope, and at the end a one-shot
 * gold GIF plays, after which the main-thread handler adds 30000 ms to elapsedTime, starts the
 * next cycle and asks the manager for a pending envelope. Earned coins appear as a scaled text, a
 * hint or a popup, and delayed handler messages clear them. The fields elapsedTime, totalTime and
 * treatState are shared across these paths; treatState 1 (a configured image URL) makes the view
 * ignore updates. A persisted show record of the last close time and close count keeps the view
 * hidden for the rest of that day, and for good after three closes.
 */
package com.wellatro.news.ui.suspension;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.news.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.AccountChangedEvent;
import unnamed.AccountManager2;
import unnamed.ActivityTracker;
import unnamed.AnimatableImage;
import unnamed.AppConfig2;
import unnamed.DensityUtils;
import unnamed.GlideManager;
import unnamed.GlideOptions;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.InsightConfig;
import unnamed.PlayStateEvent;
import unnamed.RedEnvelope;
import unnamed.RedEnvelopeView;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.TabHolder;
import unnamed.TreatEvent;
import unnamed.TreatInfo;

/**
 * 金币红包悬浮view
 */
public class SuspensionFloatView extends YdFrameLayout implements RedEnvelopeView {

    /**
     * Holds the gold GIF while it plays; handler message 3 swaps it back to goldImage.
     */
    private ImageView iconView;

    private ImageView closeView;

    /**
     * Looked up only in the large layout, so it stays null in small style; the code that reads it
     * runs only when smallStyle is false.
     */
    private YdFrameLayout tipLayout;

    private YdFrameLayout goldLayout;

    private TextView coinText;

    // 已累计时间
    private int elapsedTime = 0;
    // 最大时间
    private int maxTime = 90000;
    /**
     * Starts equal to maxTime; resetCountdown recomputes it, and setDuration stops starting cycles
     * once elapsedTime reaches it.
     */
    private int totalTime = maxTime;

    /**
     * Loaded from the InsightConfig show record, and written back as "millis,count" when the close
     * button is tapped.
     */
    private long lastShowTime;
    private int showCount;

    /**
     * Read from the styled attributes before initView, because it picks the layout, the popup path
     * and the GIF placeholder.
     */
    private boolean smallStyle;

    private YdNetworkImageView goldImage;
    /**
     * Sent as the extra value of the click report.
     */
    private int dotPage;
    private CountDownProgressBar countDownBar;

    /**
     * Compared with the current tab value and with "treat_video_play" to decide which treat events
     * concern this view.
     */
    private String treatType = "";
    /**
     * Created lazily in showPopup; dismissPopup sets it back to null, so the next popup is
     * inflated again.
     */
    private PopupWindow popupWindow;
    private YdLinearLayout hintLayout;
    private TextView hintText;

    private ImageView dismissView;
    private View popupView;

    /**
     * Kept so that an animation still running can be cancelled before a new coin animation starts.
     */
    private ValueAnimator scaleAnimator;

    /**
     * Set to 1 by updateImage when a treat image URL is configured; onRedEnvelopeUpdate and
     * onEventMainThread then return at once.
     */
    private int treatState = 0;

    /**
     * Message codes: 0 starts the next cycle after the GIF, 1 hides the hint and coin text, 2
     * dismisses the popup, 3 swaps the GIF back to goldImage. All are removed on detach.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    // Example: with totalTime 90000, three passes bring elapsedTime to 90000, and
                    // setDuration then pauses the bar instead of starting another cycle.
                    elapsedTime = elapsedTime + 30000;

                    // Starts a fresh 30000 ms cycle from progress 0.
                    setDuration(0, 30000);
                    RedEnvelopeManager.Companion.getInstance().showPendingEnvelope(new WeakReference<RedEnvelopeView>(SuspensionFloatView.this));

                    break;
                case 1:
                    if (hintLayout != null) {
                        hintLayout.setVisibility(GONE);
                    }
                    if (coinText != null) {
                        coinText.setVisibility(GONE);
                    }
                    break;
                case 2:
                    dismissPopup();
                    break;
                case 3:
                    goldImage.setVisibility(VISIBLE);
                    iconView.setVisibility(GONE);
                    break;
                default:
                    break;


            }

        }
    };

    /**
     * Does nothing when no treat URL is configured. Otherwise it opens the treat scheme, falls
     * back to the web view when the scheme is empty or openScheme returns false, and then reports
     * the click.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(AppConfig2.getInstance()
                    .getTreatUrl())) {
                return;
            }
            String treatScheme = AppConfig2.getInstance().getTreatScheme();
            if (TextUtils.isEmpty(treatScheme) || !SchemeUtil.openScheme(getContext(), treatScheme)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(
                        AppConfig2.getInstance()
                                .getTreatUrl())
                        .source("excitation").enabled(true).title(""));
            }
            reportClick(dotPage);

        }
    };


    public SuspensionFloatView(Context context) {
        this(context, null);
    }

    public SuspensionFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initView, since the layout choice depends on smallStyle.
     */
    public SuspensionFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 从你自定义的属性集合中取出当前定义的属性
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SuspensionFloatView, defStyleAttr, 0);

        int indexCount = attrArray.getIndexCount();

        for (int i = 0; i < indexCount; i++) {
            int attr = attrArray.getIndex(i);
            // Only an index value of 0 is read into smallStyle.
            if (attr == 0) { // smallStyle属性
                smallStyle = attrArray.getBoolean(attr, false);
            }
        }
        // The TypedArray is recycled once the loop is done and is not used after this point.
        attrArray.recycle();
        initView();

    }


    /**
     * The small layout skips the tip, hint and dismiss lookups, so those fields stay null in small
     * style; every later use of them is behind a smallStyle check.
     */
    private void initView() {
        if (smallStyle) {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_small_suspension_view, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_suspension_view, this);
            tipLayout = findViewById(R.id.flt_tip);
            hintLayout = findViewById(R.id.ydll_hint_content);
            hintText = findViewById(R.id.red_envelope_hint_tv);
            dismissView = findViewById(2131363580);
            dismissView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the dismiss view only clears the suspension-shown flag; it does not
                    // hide this view.
                    InsightConfig.getInstance().setSuspensionShown(false);
                }
            });

        }
        goldImage = findViewById(R.id.img_gold_money);
        goldLayout = findViewById(R.id.flt_gold);


        // The show record is read here and read again by shouldShow at the end of initView.
        Pair<Long, Integer> recoard = InsightConfig.getInstance().getShowRecord();
        if (recoard != null) {
            lastShowTime = recoard.first;
            showCount = recoard.second;
        }


        iconView = findViewById(R.id.img_gold);
        countDownBar = findViewById(R.id.pb_red_envelope);
        coinText = findViewById(R.id.coin_text_view);
        // The desc2 coin text shows only for a logged-in account.
        if (AccountManager2.getInstance().getAccount()
                .isLoggedIn()) {
            coinText.setVisibility(View.VISIBLE);
            coinText.setText(R.string.red_envelope_coin_desc2);
        } else {
            coinText.setVisibility(View.GONE);
        }


        closeView = findViewById(R.id.close_view);
        // Hides the view, counts one more close and stores the time and count. shouldShow then
        // keeps the view hidden for the rest of today, and always once the count reaches 3.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                showCount = showCount + 1;
                InsightConfig.getInstance().saveShowRecord(System.currentTimeMillis() + "," + showCount);

            }
        });

        iconView.setOnClickListener(clickListener);
        goldImage.setOnClickListener(clickListener);

        // The return value is not used here; the effect that matters is the setVisibility(GONE)
        // inside it.
        shouldShow();

    }


    /**
     * Rereads the record and returns false, hiding the view, when the close count is at least 3 or
     * the last close was today. Example: (yesterday, 2) gives true; (yesterday, 3) gives false.
     */
    public boolean shouldShow() {
        Pair<Long, Integer> recoard = InsightConfig.getInstance().getShowRecord();
        if (recoard != null) {
            lastShowTime = recoard.first;
            showCount = recoard.second;
        }
        if (showCount >= 3) {
            setVisibility(GONE);
            return false;
        }

        if (DateUtils.isToday(lastShowTime)) {
            setVisibility(GONE);
            return false;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events arrive only while the view is
        // in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the finish listener and every pending handler message stops delayed callbacks,
        // such as the GIF swap and the cycle restart, from reaching a detached view.
        countDownBar.clearFinishListener();
        handler.removeCallbacksAndMessages(null);

        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    private boolean isSameContext(TreatInfo treatInfo) {
        // Compares contexts by reference, so only events raised from this view's own activity
        // match.
        return treatInfo != null && treatInfo.getContext() == getContext();
    }

    /**
     * Matches only "treat_video_play" events, and only if this view's treatType is that same
     * string, or equals both the current tab value and the VIDEO tab value.
     */
    private boolean isVideoTreatEvent(TreatInfo treatInfo) {
        return treatInfo != null && TextUtils.equals(treatInfo.getTreatType(), "treat_video_play") && (TextUtils
                .equals("treat_video_play", treatType)
                || (TextUtils.equals(TabHolder.Companion.getInstance()
                .getValue(), treatType) && TextUtils.equals(BottomTabType.VIDEO.getValue(), treatType)));
    }

    /**
     * Acts only on type 1: it resets the countdown if asked, then attaches this view to
     * RedEnvelopeManager.
     */
    private void handleStartEvent(TreatInfo treatInfo) {
        if (treatInfo.getType() == 1) {
            if (treatInfo.shouldReset()) {
                resetCountdown();
            }
            RedEnvelopeManager.Companion.getInstance().attach(getContext(), this);
        }
    }

    /**
     * Acts only on type 2: it saves the countdown progress in the manager and pauses the bar.
     */
    private void handleCompletedEvent(TreatInfo treatInfo) {
        if (treatInfo.getType() == 2) {
            RedEnvelopeManager.Companion.getInstance().saveProgress(getContext(), this);
            countDownBar.pauseAnimation();
        }
    }

    /**
     * Passing -1 forces a refresh; any other value is skipped when it equals the current
     * visibility. Because setVisibility calls this before super, getVisibility still returns the
     * old value here.
     */
    private void updateImage(int visibility) {

        if (visibility != -1 && getVisibility() == visibility) {
            return;
        }
        String treatImageUrl = AppConfig2.getInstance().getTreatImageUrl();
        if (!TextUtils.isEmpty(treatImageUrl)) {
            treatState = 1;
            goldLayout.setVisibility(GONE);
            goldImage.withPlaceHolderImage_2(R.drawable.hongbao)
                    .withImageUrl_2(treatImageUrl).build();
        } else {
            treatState = 0;
            goldLayout.setVisibility(VISIBLE);
            goldImage.withPlaceHolderImage_2(R.drawable.hotpack_big)
                    .withImage_5(R.drawable.hotpack_big).build();
        }
    }

    /**
     * Type 1 restarts a 30000 ms cycle using the envelope duration as the starting progress, type
     * 2 shows the earned coins, and type 3 pauses and saves progress.
     */
    @Override
    public void onRedEnvelopeUpdate(@NotNull RedEnvelope envelope) {
        if (treatState == 1) {
            return;
        }

        if (envelope.getType() == 1) {
            setDuration(envelope.getDuration(), 30000);
            countDownBar.resumeAnimation();
        } else if (envelope.getType() == 2) {
            handleRedEnvelopeProgress(envelope);
        } else if (envelope.getType() == 3) {
            countDownBar.pauseAnimation();
            RedEnvelopeManager.Companion.getInstance().saveProgress(getContext(), this);
        }
    }


    /**
     * 展示获得的金币数量，并给金币文字加缩放动画
     */
    private void showCoinAnimation(String coin) {
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        coinText.setText("+" + coin + "\u91d1\u5e01");
        coinText.setVisibility(View.VISIBLE);

        // Keyframes overshoot and settle over 1200 ms: 0 to 1.13, back to 1, to 1.08, and back to
        // 1.
        scaleAnimator = ValueAnimator.ofFloat(0, 1.13f, 1f, 1.08f, 1f);
        scaleAnimator.setDuration(1200);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                coinText.setScaleX((Float) animation.getAnimatedValue());
                coinText.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        scaleAnimator.start();

    }

    /**
     * 金币的cd时间，目前90s是默认值
     */
    @Override
    public void resetCountdown() {
        // Example: maxTime 90000 and a manager progress of 12000 give a totalTime of 102000.
        elapsedTime = 0;
        totalTime = maxTime + RedEnvelopeManager.Companion.getInstance().getProgress();
    }

    /**
     * Unlike getProgress, this returns 0 when the bar was not found in the layout.
     */
    public int getCurrentTime() {
        if (countDownBar != null) {
            return countDownBar.getCurrentValue();
        }
        return 0;
    }

    @Override
    public int getProgress() {
        return countDownBar.getCurrentValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        // Events are ignored while the view is hidden or in image mode.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (treatState == 1) {
            return;
        }
        if (iBaseEvent instanceof TreatEvent) {
            TreatInfo treatInfo = ((TreatEvent) iBaseEvent).getTreatInfo();

            // A paused video saves progress, pauses the bar and skips all start and completion
            // handling.
            if (isVideoTreatEvent(treatInfo) && RedEnvelopeManager.Companion.getInstance().isPaused()) { //playerState 播放暂停 需要保存进度
                RedEnvelopeManager.Companion.getInstance().saveProgress(getContext(), this);
                countDownBar.pauseAnimation();
                return;
            }
            // Completion handling applies to same-context or video events; on the home activity it
            // also needs the current tab to equal treatType.
            if (isSameContext(treatInfo) || isVideoTreatEvent(treatInfo)) {
                if (treatInfo.getContext() instanceof NavibarHomeActivity) {
                    if (TextUtils.equals(TabHolder.Companion.getInstance().getValue(), treatType)) {
                        handleCompletedEvent(treatInfo);
                    }
                } else {
                    handleCompletedEvent(treatInfo);
                }
            }

            // Start handling also requires this view's context to be the foreground activity,
            // except for video events.
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if ((isSameContext(treatInfo) && getContext() == activity) || isVideoTreatEvent(treatInfo)) {
                if (treatInfo.getContext() instanceof NavibarHomeActivity) {
                    if (TextUtils.equals(TabHolder.Companion.getInstance().getValue(), treatType)) {
                        handleStartEvent(treatInfo);
                    }
                } else {
                    handleStartEvent(treatInfo);
                }
            }
        } else if (iBaseEvent instanceof AccountChangedEvent) {
            ActivityTracker.getInstance()
                    .getCurrentActivity();
            // Logged in shows the desc2 text; logged out hides the text and attaches to the
            // manager again. Any exception here is caught and ignored.
            try {
                if (AccountManager2.getInstance().getAccount()
                        .isLoggedIn()) {
                    coinText.setVisibility(View.VISIBLE);
                    coinText.setText(R.string.red_envelope_coin_desc2);
                } else {
                    coinText.setVisibility(View.GONE);
                    RedEnvelopeManager.Companion.getInstance().attach(getContext(), this);

                }
            } catch (Exception e) {
            }
        } else if (iBaseEvent instanceof PlayStateEvent) {
            // Stores the paused flag that the video branch above reads back through isPaused.
            RedEnvelopeManager.Companion.getInstance().setPaused(((PlayStateEvent) iBaseEvent).paused);
        }
    }


    /**
     * 在悬浮view下方弹出金币提示
     */
    private void showPopup() {

        // Inflated once and reused; the height is fixed at 47dp.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_coin, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(47.0F));
        }

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        int[] location = new int[2];
        getLocationOnScreen(location);

        // Places the popup under the view's bottom edge, 125dp left of its left edge. Example: a
        // view at (400, 200) that is 60 px tall gives yOff 260 and xOff 400 minus 125dp in pixels.
        int yOff = location[1] + getMeasuredHeight();
        int xOff = location[0] - DensityUtils.dpToPx(125.0F);

        // Shown only while the hosting activity is not finishing; for other contexts nothing is
        // shown.
        if (getContext() instanceof Activity && !((Activity) getContext())
                .isFinishing()) {
            popupWindow.showAtLocation(SuspensionFloatView.this, Gravity.NO_GRAVITY, xOff,
                    yOff);
        }

    }

    /**
     * Does nothing when GONE. The small style animates the coins and may show the popup; the large
     * style animates when the tip is visible, or else writes the hint when the dismiss view is
     * visible.
     */
    private void handleRedEnvelopeProgress(@NotNull RedEnvelope nvelope) {

        if (getVisibility() == GONE) {
            return;
        }

        String coin = String.valueOf(nvelope.getAmount());

        if (smallStyle) {
            showCoinAnimation(coin);
            if (nvelope.shouldShowPopup()) {
                showPopup();
            }
        } else {
            if (tipLayout.getVisibility() == VISIBLE) {
                showCoinAnimation(coin);
            } else if (dismissView.getVisibility() == VISIBLE) {
                hintLayout.setVisibility(VISIBLE);
                hintText.setText("+" + coin);
            }

        }
        // After 2 s message 1 hides the hint and coin text, and after 3 s message 2 dismisses the
        // popup.
        handler.sendEmptyMessageDelayed(1, 2 * DateUtils.SECOND_IN_MILLIS);
        handler.sendEmptyMessageDelayed(2, 3 * DateUtils.SECOND_IN_MILLIS);

    }


    public void dismissPopup() {
        // The finally block nulls the field even if dismiss throws, so showPopup builds a new
        // window next time.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            popupWindow = null;
        }
    }

    public void hideCloseButton() {
        closeView.setVisibility(GONE);
    }

    public boolean hasTimeLeft() {
        // True when fewer than 200 ms remain. Example: totalTime 90000 with elapsedTime 90000
        // gives 0, which is true; with elapsedTime 60000 it gives false.
        return (totalTime - elapsedTime) < 200;
    }

    public void reportClick(int dotPage) {

        // Reports event 2502 with source 6608 and the page value as extra.
        new ReportEvent.Builder(2502)
                .setExtra(dotPage)
                .setSource(6608)
                .report();


    }

    /**
     * Does nothing when the bar was not found in the layout.
     */
    public void setCurrentValue(int value) {
        if (countDownBar != null) {
            countDownBar.setCurrentValue(value);
        }
    }

    public void setDotPage(int dotPage) {
        this.dotPage = dotPage;
    }

    /**
     * Pauses the bar and loads the gold GIF into iconView, with the placeholder chosen by
     * smallStyle. When it is ready it loops once, and the handler starts the next cycle after 100
     * ms and swaps back to goldImage after 1230 ms.
     */
    public void loadGoldImage() {
        countDownBar.pauseAnimation();

        GlideOptions glideOptions = new GlideOptions().setCacheable(true);
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            GlideManager
                    .with(context)
                    .asGif()
                    .apply(glideOptions)
                    .placeholder(!smallStyle ? R.drawable.gold_down_small : R.drawable.gold_down_big)
                    .listener(new ImageLoadListener2<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<GifDrawable> target,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, ImageTarget<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                resource.setLoopCount(1);
                            }
                            iconView.setVisibility(VISIBLE);
                            goldImage.setVisibility(GONE);
                            Message msg = Message.obtain();
                            msg.what = 0;
                            handler.sendMessageDelayed(msg, 100);

                            Message msg1 = Message.obtain();
                            msg1.what = 3;
                            handler.sendMessageDelayed(msg1, 1230);
                            return false;
                        }

                    })
                    .into(iconView);

        } catch (Exception e) {

        }

    }


    /**
     * Once elapsedTime reaches totalTime it only pauses the bar. Below that, a logged-in account
     * only gets the desc2 text, while a logged-out one resumes the bar and starts a countdown
     * whose callbacks load an envelope at halfway and play the GIF at the end.
     */
    public void setDuration(int progress, int duration) {
        if (elapsedTime >= totalTime) {
            countDownBar.pauseAnimation();
        } else {

            if (AccountManager2.getInstance().getAccount()
                    .isLoggedIn()) {
                coinText.setVisibility(View.VISIBLE);
                coinText.setText(R.string.red_envelope_coin_desc2);
            } else {
                // Hides the text only while it still holds desc2, so a "+coin" text that is
                // showing stays.
                if (ResourceUtils.getString(R.string.red_envelope_coin_desc2)
                        .contentEquals(coinText.getText())) {
                    coinText.setVisibility(View.GONE);
                }
                countDownBar.resumeAnimation();
                countDownBar.setDuration(hasTimeLeft(), progress, duration
                        , new CountDownProgressBar.OnFinishListener() {
                            @Override
                            public void onHalfway() {
                                RedEnvelopeManager.Companion.getInstance().loadEnvelope(getContext(), 30000,
                                        SuspensionFloatView.this);
                            }

                            @Override
                            public void onFinish() {
                                loadGoldImage();
                            }
                        });
            }
        }
    }


    /**
     * Affects totalTime only at the next resetCountdown.
     */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * The listener goes on goldImage only, not on this view or iconView.
     */
    public void setSuspensionTouchListener(OnTouchListener onTouchListener) {
        goldImage.setOnTouchListener(onTouchListener);
    }

    public void setTreatType(String treatType) {
        this.treatType = treatType;
    }


    /**
     * Every visibility change goes through updateImage first, which may switch between the
     * configured image and the default gold layout.
     */
    @Override
    public void setVisibility(int visibility) {
        updateImage(visibility);


        super.setVisibility(visibility);

    }
}
