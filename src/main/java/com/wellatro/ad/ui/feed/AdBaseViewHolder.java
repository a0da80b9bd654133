/*
 * Base feed holder for advertisement cards. The constructor runs init, which creates the item's
 * report tracker, looks up shared views, applies a theme style chosen by getStyleType and
 * registers for font-size changes. Each bind stores the card and callback, rebuilds the bottom
 * panel when the ad type changes, fills title, source, date, tag, count and logo, reports the
 * first show and hands over to the subclass through bindExtraContent. onTouch records the down and
 * up positions and times, which buildClickParam packs when onClick reports and launches the ad.
 * onAttach registers the event bus and the layout and scroll listeners that drive exposure
 * reporting, and onDetach undoes them through destroy.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;
import com.wellatro.ad.thirdad.ThirdAdData;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardClickHandler;
import unnamed.AdClickRouter;
import unnamed.AdConfig;
import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.AdDownloadListener;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.AdViewBinder;
import unnamed.AdViewFactory;
import unnamed.CardViewHolder;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.FontSizeManager;
import unnamed.ImageLoadHelper;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.ThemeConfig2;
import unnamed.ThemeManager;
import unnamed.ThirdAdClickHelper;

public abstract class AdBaseViewHolder extends CardViewHolder<AdvertisementCard, AdEventCallback>
        implements View.OnClickListener, View.OnTouchListener, AdCardClickHandler, FontSizeManager.FontSizeListener {

    /**
     * 分享按钮
     */
    public View shareButton;

    /**
     * 底部广告操作区域，即标签、行动按钮和文章来源等内容所在的容器
     */
    public View bottomAdPanel;

    /**
     * 广告标签
     */
    public TextView tagView;

    /**
     * 右下方文章来源
     */
    public TextView sourceView;

    /**
     * 标题，无标题时显示摘要
     */
    public TextView titleView;

    /**
     * 中间分割线
     */
    public View middleDivider;

    /**
     * 其他广告的logo
     */
    public ImageView thirdAdLogo;
    /**
     * 参与人数
     */
    public TextView countView;
    /**
     * 封面数据发布时间
     */
    public TextView dateView;

    /**
     * Uses the same view id as bottomAdPanel; when it is a FrameLayout, bindThirdAdPanel replaces
     * its children with a panel built for the card's ad type.
     */
    public View bottomPanelContainer;

    /**
     * Cover view over the card, found by id in init or created on demand by refreshDisplay when
     * the item view is a ConstraintLayout; setMaskVisible does nothing while it is null.
     */
    public View maskView;

    /**
     * Gate for updateMask: while false, mask requests from mask taps and from the layout listener
     * are ignored; only setMaskState changes it.
     */
    public boolean maskEnabled;

    /**
     * Last pending value refreshDisplay received while the item still had no height; the layout
     * listener replays it through updateMask once the item is laid out.
     */
    public boolean maskPending;

    /**
     * When true, bindItemText still sets the tag's text and visibility but leaves its size, color,
     * padding and background untouched.
     */
    public boolean compactTag = false;

    /** The card follows the list's layout and scroll itself (the scroll-window picture of template 37). */
    public boolean forwardLayout = false;

    /**
     * Night mode as read in init (not read in the layout editor); getTagColor asks ThemeManager
     * directly instead of using this value.
     */
    public boolean nightMode;

    /**
     * Called after the mask's own tap handling, with the mask view as its argument.
     */
    public View.OnClickListener extraClickListener;

    /**
     * Starts at 2.0 and is replaced by the device density in init, except in the layout editor.
     */
    public float density;

    /**
     * Card of the latest bind; it is null until the first onBindViewHolder, which is why
     * launchActivity, isVideoAutoPlay and the listeners check it.
     */
    public AdvertisementCard adCard;

    // The names the card holders read the bound ad and its list callback by.
    public AdvertisementCard card;
    public AdvertisementCard advertisement;

    /**
     * Receives share taps; like eventCallback, it holds the callback passed to the latest bind.
     */
    public AdEventCallback cardCallback;
    public AdEventCallback eventCallback;

    /**
     * Created once in init and stored on itemView; it is reset when a bind brings a card with
     * another aid, and again in destroy.
     */
    public AdDownloadListener reportTracker;

    /**
     * Set once adPresenter.onAdShown has run, by showItemData or the scroll listener, so the show
     * is reported at most once until destroy clears it.
     */
    public boolean reported;

    /**
     * Wall-clock times in milliseconds of the last ACTION_DOWN and ACTION_UP that onTouch saw;
     * both are 0 before any touch.
     */
    public long touchStartTime;
    public long touchEndTime;
    /**
     * Touch positions relative to the touched view, truncated to int; -999 marks a position not
     * yet recorded.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;

    /**
     * Created lazily by getClickRouter, pointed at each later card with update, and released in
     * destroy.
     */
    public AdClickRouter adActionHandler;

    /**
     * While null, showItemData and the scroll listener skip onAdShown; onDownloadEvent passes it
     * on unchanged.
     */
    public AdDownloadController adPresenter;

    /**
     * Ad type whose bottom panel is currently built; a bind whose card maps to another type
     * rebuilds the panel.
     */
    public int adType = AdViewFactory.DEFAULT_AD_TYPE;

    /**
     * Seeds density and the -999 touch markers before init, so buildClickParam has defined values
     * even before the first touch. init runs inside this constructor, before subclass field
     * initializers, so the overridden getStyleType and findViews must not depend on subclass
     * fields.
     */
    public AdBaseViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
        density = 2.0f;
        downX = -999;
        downY = -999;
        upX = -999;
        upY = -999;
        init();
    }

    /**
     * Combines the last recorded touch, the item's current width and height, and the touch times
     * for the click router; untouched positions stay -999 and the times stay 0.
     */
    public AllClickParamData buildClickParam() {
        AllClickParamData clickParam = new AllClickParamData();
        clickParam.setDownX(downX)
                .setDownY(downY)
                .setUpX(upX)
                .setUpY(upY)
                .setWidth(this.itemView.getWidth())
                .setHeight(this.itemView.getHeight())
                .setStartTime(touchStartTime)
                .setEndTime(touchEndTime);
        return clickParam;
    }

    /**
     * Width left in the bottom panel once the tag and source widths are subtracted: a 300px panel
     * with a 40px tag and a 100px source leaves 160. Returns 0 without a panel, can go negative,
     * and is meaningful only after layout, since widths read 0 before.
     */
    public float getAvailableTitleWidth() {
        if (bottomAdPanel == null) return 0;
        float width = this.bottomAdPanel.getWidth();
        if(tagView != null) {
            width -= tagView.getWidth();
        }
        if(sourceView != null) {
            width -= sourceView.getWidth();
        }
        return width;
    }

    /**
     * Large-text cards use a base size of 14 and other cards 12, both scaled by the user's font
     * setting.
     */
    public float getTextSizeForDate() {
        if (AdViewFactory.isLargeTextStyle(adCard)) {
            return FontSizeManager.getScaledSize(14);
        } else {
            return FontSizeManager.getScaledSize(12);
        }
    }

    /**
     * Picks the color in rising priority: theme default, then ad_tag_text_ns when useNightTagStyle
     * is true, then the card's flagColor if it parses. An unparsable flagColor is logged and the
     * earlier choice kept. It needs a bound adCard.
     */
    public int getTagColor() {
        int color = ThemeManager.getInstance().isNightMode()
                ? getResources().getColor(R.color.ad_other_text_nt)
                : getResources().getColor(R.color.ad_other_text);
        if (useNightTagStyle()) {
            color = getResources().getColor(R.color.ad_tag_text_ns);
        }
        if (!TextUtils.isEmpty(adCard.flagColor)) {
            try {
                color = Color.parseColor(adCard.flagColor);
            } catch (Exception e) {
                Logger.log("AdvertisementLog", "Can't parse color : " + adCard.flagColor
                        + " for AdCard " + adCard);
            }
        }
        return color;
    }

    /**
     * Measures whether the formatted date fits beside the tag and source. It sums the date's glyph
     * widths with dateView's paint plus a margin of 10 times DensityUtils.getScale(), then
     * compares the sum with getAvailableTitleWidth. With 80px of glyphs and scale 3 the need is
     * 110, so 100px available means too long. An empty or unformattable date also counts as too
     * long, and useNightTagStyle forces true.
     */
    public boolean isDateTooLong() {
        if (TextUtils.isEmpty(adCard.date)) return true;
        String dateStr = ClickUtil2.formatDate(adCard.date, getContext(), 0);
        if (dateStr == null || dateStr.isEmpty()) return true;
        float width = DensityUtils.getScale() * 10;
        Paint p = dateView.getPaint();
        float[] arr = new float[dateStr.length()];
        p.getTextWidths(dateStr, arr);
        for (int i = 0; i < dateStr.length(); i++) {
            width += arr[i];
        }
        return width > getAvailableTitleWidth()
                || useNightTagStyle();
    }

    /**
     * Also re-run by bindThirdAdPanel after the panel's children are replaced, so these references
     * point at the views of the new panel.
     */
    public void findViews() {
        bottomAdPanel = findViewById(R.id.bottom_ad_panel);
        shareButton = findViewById(R.id.shareBtn);
        tagView = (TextView) findViewById(R.id.tag);
        sourceView = (TextView) findViewById(R.id.source);
        countView = (TextView) findViewById(R.id.txtCount);
        dateView = (TextView) findViewById(R.id.date);
    }

    public void loadImage(YdNetworkImageView view, String url, int placeholderRes) {
        ImageLoadHelper.loadImage(view, url, placeholderRes);
    }

    /**
     * Overrides must call super. The panel is rebuilt before bindItemText so that text lands in
     * the new views, and the card fields are set before bindItemText and showItemData, which both
     * read adCard.
     */
    @Override
    @CallSuper
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback cardCallback) {
        // On the first bind adType still holds the default type, so a card of that type keeps the
        // inflated panel and others get a new one.
        if (adType != AdViewFactory.getAdType(card)) {
            bindThirdAdPanel(card);
        }
        // A different aid means another ad reached this recycled holder, so the tracker starts
        // over; rebinding the same aid keeps its report progress.
        if (adCard != null && adCard.getAid() != card.getAid()) {
            this.reportTracker.reset();
        }
        this.adCard = this.card = this.advertisement = card;
        this.cardCallback = this.eventCallback = cardCallback;
        this.itemView.setTag(card);
        this.reportTracker.bindCard(this.adCard);
        this.adCard.startAppStoreStatus = -1;
        this.bindItemText();
        this.showItemData();
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdEventCallback callback = AdBaseViewHolder.this.cardCallback;
                    if (callback != null) {
                        callback.onClickAdCardShare(adCard);
                    }
                }
            });
        }
        // The item view handles its own touches and clicks, so onTouch records the positions that
        // onClick's launch then sends.
        this.itemView.setOnClickListener(this);
        this.itemView.setOnTouchListener(this);
        AdViewBinder.bindCard(this.itemView, this.adCard);
    }

    /**
     * Sticky subscription: a download event posted before this holder registered in onAttach is
     * still delivered on registration. It is removed after handling so later registrations do not
     * get it again; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if(event != null) {
            if (event instanceof DownloadEvent) {
                onDownloadEvent((DownloadEvent) event);
                //Sticky需要解除绑定
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * Passes the current card and presenter to the shared handler; either may be null here.
     */
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        AdDownloadEventHandler.handle(this.adCard,
                this.adPresenter, downloadEvent);
    }

    /**
     * Fills the layout-specific content; showItemData calls it at the end of every bind, after the
     * show report.
     */
    public abstract void bindExtraContent();

    /**
     * Fills the text parts from adCard. The date is set in a one-time global layout listener
     * because isDateTooLong needs the measured widths of the panel, tag and source. That listener
     * removes itself after its first call.
     */
    public void bindItemText() {
        final float textSize = FontSizeManager.getScaledSize(12);
        if (this.titleView != null) {
            this.titleView.setTextSize(FontSizeManager.getTitleTextSize());

            // The title wins over the summary; with neither, the title view is hidden.
            if (!TextUtils.isEmpty(((Card) this.adCard).title)) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(((Card) this.adCard).title);
            } else if (!TextUtils.isEmpty(adCard.summary)) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(adCard.summary);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
        }
        if (this.sourceView != null) {
            this.sourceView.setTextSize(getTextSizeForDate());
            if (useNightTagStyle()
                    && !AdViewFactory.isLargeTextStyle(adCard)) {
                sourceView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
            // Cleared first so a recycled holder does not show the previous card's source; a
            // whitespace-only source also leaves it empty.
            this.sourceView.setText("");
            if (!TextUtils.isEmpty(adCard.getSource())) {
                if (!TextUtils.isEmpty(adCard.getSource().trim())) {
                    sourceView.setText(adCard.getSource());
                }
            }
        }
        if (this.bottomAdPanel != null) {
            this.bottomAdPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (AdBaseViewHolder.this.dateView != null) {
                        dateView.setTextSize(textSize);
                        if (useNightTagStyle()) {
                            dateView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
                        }
                        if (isDateTooLong()) {
                            dateView.setVisibility(View.GONE);
                        } else {
                            dateView.setVisibility(View.VISIBLE);
                            dateView.setText(ClickUtil2.formatDate(adCard.date, getContext(), 0));
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bottomAdPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        //noinspection deprecation
                        bottomAdPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // Large-text cards skip all tag handling, leaving the tag as the layout or the previous
        // bind left it.
        if (!AdViewFactory.isLargeTextStyle(adCard)) {
            if (this.tagView != null) {
                if (this.adCard.noAdTag) {
                    this.tagView.setVisibility(View.GONE);
                    if (this.sourceView != null) {
                        // Without a tag the source's left padding drops to 0; with a tag it
                        // becomes 9 dp (density times 9, e.g. 27px at density 3).
                        this.sourceView.setPadding(0,
                                this.sourceView.getPaddingTop(),
                                this.sourceView.getPaddingRight(),
                                this.sourceView.getPaddingBottom());
                    }
                } else {
                    this.tagView.setVisibility(View.VISIBLE);
                    if(this.sourceView != null) {
                        this.sourceView.setPadding((int)(DensityUtils.getDensity() * 9),
                                this.sourceView.getPaddingTop(),
                                this.sourceView.getPaddingRight(),
                                this.sourceView.getPaddingBottom());
                    }
                    // An empty adTag is replaced on the card itself with the default string, so
                    // later reads of adCard.adTag see that default too.
                    this.adCard.adTag = TextUtils.isEmpty(this.adCard.adTag) ? this.getResources().getString(R.string.ad_default_tag) : this.adCard.adTag;

                    this.tagView.setText(this.adCard.adTag);
                    if (!this.compactTag) {
                        this.tagView.setTextSize(textSize);
                        this.tagView.setTextColor(this.getTagColor());
                        // Plain style gives no padding, wrap width, full height, text at scaled 12
                        // and no background. Otherwise the size is overridden to scaled 9 and
                        // updateTagBackground draws the stroked frame.
                        if (AdConfig.isPlainTagStyle()) {
                            tagView.setPadding(0, 0, 0, 0);
                            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            tagView.setLayoutParams(lp);
                        } else {
                            this.tagView.setTextSize(FontSizeManager.getScaledSize(9));
                        }
                        this.updateTagBackground();
                    }
                }
            }
        }

        if (this.countView != null) {
            String joinCount;
            // mutuallyCount takes precedence and actionDescription is the fallback; when both are
            // empty the count view is hidden.
            if (!TextUtils.isEmpty(adCard.mutuallyCount)) {
                joinCount = adCard.mutuallyCount;
            } else {
                joinCount = adCard.actionDescription;
            }
            if (!TextUtils.isEmpty(joinCount)) {
                this.countView.setText(joinCount);
                this.countView.setVisibility(View.VISIBLE);
            } else {
                this.countView.setVisibility(View.GONE);
            }
        }
        // Two third-party ad sources each get their own logo drawable; any other card hides the
        // logo.
        if (ThirdAdData.isTencentAd(adCard)) {
            if (this.thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.VISIBLE);
                thirdAdLogo.setImageResource(R.drawable.ad_tencent_logo);
            }
        } else if (ThirdAdData.isBaiDuAd(adCard)) {
            if (this.thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.VISIBLE);
                thirdAdLogo.setImageResource(R.drawable.ad_baidu_logo);
            }
        } else {
            if (this.thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when a card is bound and allows autoplay, no ad video is already playing, and
     * either the network type equals "wifi" ignoring case or VideoManager reports self-play.
     */
    public boolean isVideoAutoPlay() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        return adCard != null && adCard.videoAutoPlay
                && !VideoManager.getInstance().isAdPlaying()
                && (isWifi || VideoManager.getInstance().isSelfPlay());
    }

    public void markReportDone() {
        this.reportMarked = true;
    }

    public boolean reportMarked = false;

    /**
     * mutate() gives this tag its own drawable state, so the stroke color does not leak to other
     * views using the same resource. Plain style removes the background; otherwise a 1px stroke in
     * the tag color is drawn. It needs tagView to be non-null.
     */
    @SuppressWarnings("deprecation")
    public void updateTagBackground() {
        GradientDrawable drawable = (GradientDrawable)getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdConfig.isPlainTagStyle()) {
            drawable = null;
        } else {
            drawable.setStroke(1, getTagColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tagView.setBackground(drawable);
        } else {
            this.tagView.setBackgroundDrawable(drawable);
        }
    }

    public void setMaskVisible(boolean visible) {
        if (maskView == null) {
            return;
        }
        if (visible) {
            this.maskView.setVisibility(View.VISIBLE);
        } else {
            this.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the four report steps in sequence on every click, shown and viewed included.
     */
    @Override
    public void reportClick() {
        this.reportTracker.reportShown();
        this.reportTracker.reportViewed();
        this.reportTracker.reportClicked();
        this.reportTracker.reportClickDone();
    }

    /**
     * Undoes onAttach: removes both view-tree listeners and clears reported so a later attachment
     * can report the show again. It then resets the tracker, unregisters from the event bus if
     * registered, and releases the click router.
     */
    public void destroy() {
        this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        this.itemView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        this.reported = false;
        this.reportTracker.reset();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(this.adActionHandler != null) this.adActionHandler.release();
    }

    /**
     * Value 1 selects the default theme style in init, 2 the alternate style and -1 none. It is
     * called from the constructor, before subclass fields are set.
     */
    public int getStyleType() {
        return 1;
    }

    @Override
    public AdClickRouter getClickRouter(AdvertisementCard adCard) {
        if (this.adActionHandler == null) {
            this.adActionHandler = AdClickRouter.create(adCard);
        } else {
            this.adActionHandler.update(adCard);
        }
        return this.adActionHandler;
    }

    @SuppressWarnings("deprecation")
    public final void init() {

        //曝光统计通过 itemView 上 ad_view_report 的 tag 取得上报器
        this.reportTracker = new AdDownloadListener();
        this.itemView.setTag(R.id.ad_view_report, this.reportTracker);
        // isInEditMode is true in the layout editor; there ThemeManager and DensityUtils are not
        // called and density stays 2.0.
        if (!this.itemView.isInEditMode()) {
            nightMode = ThemeManager.getInstance().isNightMode();
            density = DensityUtils.getDensity();
        }
        this.middleDivider = findViewById(R.id.middleDivider);
        if (this.middleDivider != null) {
            this.middleDivider.setVisibility(View.GONE);
        }
        maskView = findViewById(R.id.ad_mask);
        if (maskView != null) {
            // A tap on the mask calls updateMask(true), which hides the mask when maskEnabled is
            // set, then forwards the tap.
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateMask(true);
                    if (extraClickListener != null) {
                        extraClickListener.onClick(view);
                    }
                }
            });
        }

        this.titleView = (TextView) findViewById(R.id.title);
        this.thirdAdLogo = (ImageView) findViewById(R.id.third_ad_logo);

        bottomPanelContainer = findViewById(R.id.bottom_ad_panel);

        this.findViews();
        int styleType = this.getStyleType();
        switch (styleType) {
            case -1:
                break;
            case 2:
                ThemeConfig2.getInstance().applyAlternateStyle(this.itemView);
                break;
            default:
                ThemeConfig2.getInstance().applyDefaultStyle(this.itemView);
        }
        // Registered so that onFontSizeChange can resize the title when the user's font size
        // changes.
        FontSizeManager.addListener(this);
    }

    @Override
    public void launchActivity() {
        if (adCard != null) {
            if(ThirdAdData.isThirdAd(adCard)) {
                getClickRouter(adCard).openThirdAd(getContext(), ThirdAdClickHelper.createClickInfo(getContext(), adCard, buildClickParam()));
            } else {
                getClickRouter(adCard).open(getContext(), null, buildClickParam());
            }
        }
    }

    /**
     * Ignored unless setMaskState has enabled the mask.
     */
    public void updateMask(boolean pending) {
        if (maskEnabled) {
            refreshDisplay(pending);
        }
    }

    /**
     * Title and source are switched to fixed colors on every call, before the height check. With
     * no height yet, the request waits in maskPending for the layout listener. Otherwise a
     * ConstraintLayout item without a mask gets a transparent, tappable one, and the mask is shown
     * when pending is false and hidden when it is true.
     */
    public final void refreshDisplay(boolean pending) {

        if (titleView instanceof YdTextView) {
            ((YdTextView) titleView).addStableAttrs(2L);
            titleView.setTextColor(getResources().getColor(R.color.ad_title_nt));
        }
        if (sourceView instanceof YdTextView) {
            ((YdTextView) sourceView).addStableAttrs(2L);
            sourceView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
        }
        if (itemView == null || itemView.getHeight() == 0) {
            maskPending = pending;
            return;
        }
        if (maskView == null && itemView instanceof ConstraintLayout) {
            maskView = new View(getContext());
            // The height is fixed at the item's current height, so the mask does not follow later
            // size changes.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemView.getHeight()
            );
            maskView.setLayoutParams(lp);
            maskView.setBackgroundColor(getResources().getColor(R.color.transparent));
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateMask(true);
                    if (extraClickListener != null) {
                        extraClickListener.onClick(view);
                    }
                }
            });
            ((ConstraintLayout)itemView).addView(maskView);
        }
        setMaskVisible(!pending);
    }

    /**
     * 为 true 时标签、来源和日期使用 ad_tag_text_ns 颜色
     */
    public boolean useNightTagStyle() {
        return false;
    }

    /**
     * Sets the gate first, then applies pending at once; refreshDisplay itself does not check
     * maskEnabled, so even enable=false applies this one request.
     */
    public void setMaskState(boolean pending, boolean enable) {
        maskEnabled = enable;
        refreshDisplay(pending);
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        extraClickListener = listener;
    }

    /**
     * Only a FrameLayout container is refilled; for any other container only adType and the view
     * references are updated. The new panel shares this holder's click and touch listeners, so
     * taps on it record, report and launch like taps on the item.
     */
    public final void bindThirdAdPanel(AdvertisementCard adCard) {
        if (bottomPanelContainer instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) bottomPanelContainer;
            parent.removeAllViews();
            View panel = AdViewFactory.createPanelView(getContext(), adCard);

            parent.addView(panel);

            bottomPanelContainer.setOnClickListener(this);
            this.bottomPanelContainer.setOnTouchListener(this);
        }
        adType = AdViewFactory.getAdType(adCard);
        findViews();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both listeners fire on the next layout or scroll to report exposure; each removes itself
        // after its first qualifying call.
        this.itemView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.itemView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public void onClick(View view) {
        this.reportClick();
        this.launchActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.destroy();
    }

    @Override
    public void onFontSizeChange() {
        if (titleView != null) {
            titleView.setTextSize(FontSizeManager.getTitleTextSize());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) motionEvent.getX();
                upY = (int) motionEvent.getY();
                touchEndTime = System.currentTimeMillis();
                break;
        }
        return false;
    }

    /**
     * Reports the show when a presenter and a card exist and it was not yet reported, setting the
     * source "feed" after the call, then always binds the subclass content.
     */
    public void showItemData() {
        if (this.adPresenter != null && this.adCard != null && !this.reported) {
            this.adPresenter.onAdShown(this.adCard, this.reportTracker);
            this.adPresenter.setSource("feed");
            this.reported = true;
        }
        this.bindExtraContent();
    }

    /**
     * On each scroll, once the item's top is above the screen bottom it reports the show if not
     * yet reported, then removes itself. With a 1920px screen, a top at 2000 keeps it waiting and
     * a top at 1800 triggers it.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int height = DensityUtils.getScreenHeight();
            int[] loc = new int[2];
            itemView.getLocationOnScreen(loc);
            if(loc[1] < height) {
                if (adPresenter != null) {
                    if(adCard != null) {
                        if (!reported) {
                            adPresenter.onAdShown(adCard, reportTracker);
                            reported = true;
                        }
                    }
                }
                itemView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }

        }
    };

    /**
     * On the first global layout after attach it removes itself, before the tracker check, and
     * computes visible height over measured height times 100. With 150 of 300px visible that gives
     * 50: the exposure timer starts and shown and viewed are reported, but the half-visible timer
     * needs more than 50. Zero height or no visible rect gives 0 and nothing is reported. Any mask
     * request waiting in maskPending is then replayed.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            double percent = 0.0d; //曝光百分比
            int[] loc = new int[2];
            itemView.getLocationOnScreen(loc);
            itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (reportTracker == null) return;
            Rect rect = new Rect();
            boolean reportGet = itemView.getGlobalVisibleRect(rect);
            double reportVisibleHeight;

            if (reportGet) {
                reportVisibleHeight = rect.height();
            } else {
                reportVisibleHeight = 0.0d;
            }

            double reportHeight = itemView.getMeasuredHeight();

            if (reportHeight == 0.0d) {
                percent = 0.0d;
            } else {
                percent = (reportVisibleHeight / reportHeight) * 100.0d;
            }
            if (percent > 50) {
                reportTracker.startHalfVisibleTimer(1000);
            }
            if (percent > 0) {
                // The configured exposure is in seconds and converted to milliseconds, e.g. 2
                // becomes 2000.
                reportTracker.startExposureTimer(AdConfig.getInstance().getExposureSeconds() * 1000);//开始曝光计时
                reportTracker.reportShown();
                reportTracker.reportViewed();
            }
            updateMask(maskPending);
        }
    };

    /** A tap on the card closes the soft keyboard (of the ad's input box) if it is open. */
    public void hideKeypad() {
        // Uses the item's window token; nothing happens when the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(itemView.getWindowToken(), 0);
        }
    }

    /** The item is the active one of the immersive list: its mask goes away; others keep it. */
    public void setItemActive(boolean active, boolean animate) {
        setMaskVisible(!active);
    }
}
