/*
 * Base view for ad cards in a feed list. setItemData is the entry point for each bind: it
 * registers for ad events, records the list, position and item, lets subclasses find views through
 * initViews and bindViews, unpacks the AdCard, has the subclass fill it through the abstract
 * bindData, then sets the divider, click listener, source text and ad tag. Detaching undoes the
 * event registration and releases the click handler, so a reattached card gets events again only
 * after its next setItemData. Clicks go through one lazily made AdClickHandler per view.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCard;
import unnamed.AdClickHandler;
import unnamed.AdDownloadEvent;
import unnamed.AdDownloadHelper;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.ListItem;
import unnamed.LogUtils;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;

public abstract class AdBaseCardView extends YdLinearLayout implements View.OnClickListener {

    /**
     * Made on the first click by getFeedbackHelper, reused for later ads and released on detach.
     */
    protected AdClickHandler feedbackHelper;

    protected ListItem cardData = null;
    protected AdCard adData = null;
    protected int position = 0;

    protected boolean nightMode = false;

    protected DisplayMetrics displayMetrics = null;
    /**
     * Font scale factor in pixels per sp; keeps 2 when the view is drawn in edit mode.
     */
    protected float density = 2;

    protected String extraText = null;
    int lastIndex = -1;

    NewsListHost listState = null;

    // The names the feedback cards (AdCardWithFeedback and its templates) read the bound card by:
    // the ad, the list item, the list, the context and the position.
    protected AdCard item;
    protected AdCard card;
    protected ListItem listItem;
    protected NewsListHost listHost;
    protected Context host;
    protected int itemPosition;
    protected boolean viewsInitialized;

    protected boolean initialized = false;
    /** Cleared by the cards that look their views up again on each bind. */
    protected boolean pendingUpdate;

    View middleDivider;

    Context context = null;

    protected TextView tagView;
    protected TextView sourceView;

    /**
     * When true, setItemData makes the divider INVISIBLE, which keeps its space in the layout,
     * instead of VISIBLE.
     */
    boolean dividerHidden = false;

    /**
     * Set by subclasses whose layout has a download button; while null, ads are not bound to it
     * and progress events are dropped.
     */
    public AdDownloadHelper downloadHelper;

    /**
     * When false, an ad without a usable adsFlag leaves the tag view as it was instead of getting
     * the default tag.
     */
    protected boolean tagFallbackEnabled = true;

    public AdBaseCardView(Context context) {
        this(context, null);
    }

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDisplayState();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected AdBaseCardView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        initDisplayState();
    }

    private void initDisplayState() {
        // Skipped while isInEditMode is true (the view is rendered by layout tools), leaving
        // nightMode false, displayMetrics null and density 2.
        if (!isInEditMode()) {
            nightMode = NightModeSettings.getInstance().isNightMode();
            displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
            density = displayMetrics.scaledDensity;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("AdvertisementLog", this.toString() + " onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Unregisters from EventDispatcher and releases the click handler; setItemData registers
        // again on the next bind.
        releaseAd();
    }

    public void releaseAd(){
        // The isRegistered checks here and in setItemData let release and bind run any number of
        // times without registering twice.
        if(EventDispatcher.getInstance().isRegistered(this)){EventDispatcher.getInstance().unregister(this);}
        if (feedbackHelper != null) {
            feedbackHelper.release();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setItemData(NewsListHost listState, int position, ListItem item, boolean isDefaultTheme, boolean differentTheme) {
        // Registration comes first so download events for this ad reach onEventMainThread while it
        // is bound.
        if(!EventDispatcher.getInstance().isRegistered(this)){EventDispatcher.getInstance().register(this);}
        this.listState = listState;
        this.position = position;
        this.cardData = item;
        this.listHost = listState;
        this.itemPosition = position;
        this.listItem = item;
        this.host = getContext();

        // Views must be found before bindData and the source and tag code below use them.
        initViews();

        if (this.cardData != null) {
            // The item's data must be an AdCard; any other type throws ClassCastException here.
            this.adData = (AdCard) this.cardData.data;
            this.item = this.card = this.adData;
            adData.cachedIndex = -1;
            // Points the download button at the new ad so a recycled card shows progress for the
            // ad it now holds.
            if (downloadHelper != null && adData != null) {
                downloadHelper.bindAd(adData);
            }
        }

        refreshData();

        if(middleDivider != null){
            if(dividerHidden){
                middleDivider.setVisibility(View.INVISIBLE);
            }else{
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

        setOnClickListener(this);

        if (sourceView != null) {
            // Cleared first so a recycled card never keeps the previous ad's source; a source of
            // only spaces also leaves it empty.
            sourceView.setText("");
            if (!TextUtils.isEmpty(adData.source) && !TextUtils.isEmpty(adData.source.trim())) {
                sourceView.setText(adData.source);
            }
        }

        if (tagView != null) {
            // noFlag hides the tag and removes the source's left padding; otherwise the source
            // gets 10 sp of left padding, e.g. 30 px at a scaled density of 3.
            if (adData.noFlag) {
                tagView.setVisibility(GONE);
                if (sourceView != null) {
                    sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
            } else {
                tagView.setVisibility(VISIBLE);
                if (sourceView != null) {
                    sourceView.setPadding((int) (10 * HipuApplication.getInstance().getDisplayMetrics().scaledDensity), sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
                // A literal "null" flag, in any letter case, counts as missing and falls to the
                // default tag.
                if (!TextUtils.isEmpty(adData.adsFlag) && !"null".equalsIgnoreCase(adData.adsFlag)) {
                    tagView.setTextSize(HipuApplication.getInstance().getScaledTextSize(8));
                    int color = getResources().getColor(R.color.ad_tag_text);
                    // flagColor accepts whatever Color.parseColor does, such as "#FF0000"; a bad
                    // value is logged and the ad_tag_text color stays.
                    if (!TextUtils.isEmpty(adData.flagColor)) {
                        try {
                            color = Color.parseColor(adData.flagColor);
                        } catch (Exception e) {
                            LogUtils.logError("AdvertisementLog", "Can't parse color : " + adData.flagColor + " for AdCard " + adData.toString());
                        }
                    }
                    // mutate gives this view its own drawable state, so the stroke color does not
                    // change other views using ad_dynamic_tag.
                    GradientDrawable backDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
                    backDrawable.setStroke(1, color);
                    // setBackground exists from API 16; older versions use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tagView.setBackground(backDrawable);
                    } else {
                        tagView.setBackgroundDrawable(backDrawable);
                    }
                    tagView.setTextColor(color);
                    tagView.setText(adData.adsFlag);
                } else {
                    if (tagFallbackEnabled) {
                        showDefaultTag();
                    }
                }
            }
        }
    }

    protected void showDefaultTag() {
        // Clears any flag text left by an earlier ad, so only the list_tag_ad drawable shows.
        tagView.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.list_tag_ad);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(null);
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(null);
            tagView.setBackgroundDrawable(drawable);
        }
    }

    protected void bindViews() {
        // initialized makes the lookups run once per view; subclasses check it before calling
        // this, so their own lookups also run once.
        if (!initialized) {
            initialized = true;
            middleDivider = findViewById(R.id.middleDivider);
            tagView = (TextView) findViewById(R.id.tag);
            sourceView = (TextView) findViewById(R.id.source);
            if (sourceView != null) {
                sourceView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));
            }
        }
    }

    /** Looks the views up; subclasses add theirs after calling this. */
    protected void initViews() {
        bindViews();
    }

    /** The default card action: the ad's click. */
    protected void onCardClick() {
        handleClick();
    }

    protected void refreshData() {
        // Without an item there is no adData to show, so bindData is not called.
        if (cardData != null) {
            bindData();
        }
    }

    protected abstract void bindData();

    @Override
    public void onClick(View v) {
        handleClick();
    }

    protected void handleClick() {
        if (adData != null) {
            getFeedbackHelper(adData).handleClick(context);
        }
    }

    protected AdClickHandler getFeedbackHelper(AdCard adCard){
        // One handler per view: created for the first ad, then pointed at each later ad with
        // updateAd.
        if(feedbackHelper == null){
            feedbackHelper = AdClickHandler.create(adCard);
        }else{
            feedbackHelper.updateAd(adCard);
        }
        return feedbackHelper;
    }

    protected void loadImage(YdNetworkImageView imgView, String imgUrl, int imgType) {
        // While the list is not visible to the user, nothing is loaded and the view's visibility
        // is left as it was.
        if (!listState.isVisibleToUser()) {
            return;
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            imgView.setVisibility(VISIBLE);
            imgView.setImageUrl(imgUrl, imgType, true);
        } else {
            imgView.setVisibility(GONE);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        // Only download events for the bound ad, matched by aid, move the button's progress; other
        // ads and other event types are ignored.
        if (event != null && event instanceof AdDownloadEvent) {
            AdDownloadEvent eve = (AdDownloadEvent) event;
            if(adData != null && adData.getAid()==eve.aid&&downloadHelper!=null){
                downloadHelper.updateProgress(eve.status,eve.progress);
            }
        }
    }

}
