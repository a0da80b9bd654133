/*
 * Shows a static extension card as a single rounded image that opens either a web topic or a fixed
 * card destination when tapped. The constructors run initViews, which a flag guards so that it
 * takes effect once, registers the view with ExposureManager and looks up the image and divider.
 * setItemData stores the card and refreshes the image and divider. On a click, onCardClick
 * navigates according to the card type and sets statType, and the statistics event sent right
 * after it uses that value as its page.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdView;

import unnamed.BaseCard;
import unnamed.CardContext;
import unnamed.CardNavigator;
import unnamed.ExposureManager;
import unnamed.ExtendCard;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class StaticExtendCardView extends YdFrameLayout implements View.OnClickListener, ExposureManager.ExposureListener {
    private ExtendCard itemData = null;
    /**
     * Page value for the click event. onCardClick sets it before the event is built: 17 for "url"
     * cards and 38 for all other types.
     */
    private int statType = 0;

    /**
     * The one-argument constructor delegates to the two-argument one and then calls initViews
     * again, so without this flag the setup would run twice.
     */
    private boolean initialized = false;
    private CardContext callback = null;

    private YdRoundedImageView image = null;
    private YdView divider = null;

    public StaticExtendCardView(Context context) {
        this(context, (AttributeSet) null);
        this.initViews();
    }

    public StaticExtendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public StaticExtendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }


    /**
     * The view inflates no layout of its own, so either lookup may return null; updateViews checks
     * each field before using it.
     */
    private void initViews() {
        if (!this.initialized) {
            ExposureManager.getInstance().apply(this);
            this.image = (YdRoundedImageView) findViewById(R.id.card_img);
            this.divider = (YdView) findViewById(R.id.middleDivider);
            setOnClickListener(this);
            this.initialized = true;
        }

    }

    /**
     * The callback is stored even when data is null or is not an ExtendCard; in that case the
     * views are not updated.
     */
    public void setItemData(int indexInList, CardContext callback, BaseCard data) {
        this.callback = callback;
        if (data != null && data instanceof ExtendCard) {
            this.itemData = (ExtendCard) data;
            this.updateViews(indexInList);
        }
    }

    /**
     * The first item in the list (index 0) hides the divider, and every later item shows it.
     */
    private void updateViews(int indexInList) {
        if (this.image != null) {
            this.image.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            this.image.setCornerRadius(12f);
            // With an empty URL the image is cleared, so a recycled view does not keep its old picture.
            if (itemData != null && !TextUtils.isEmpty(itemData.imageUrl)) {
                this.image.setImageUrl(itemData.imageUrl, 0, false);
            } else {
                this.image.setImageUrl(null, 0, false);
            }
        }
        if (this.divider != null) {
            if (indexInList == 0) {
                this.divider.setVisibility(GONE);
            } else {
                this.divider.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // onCardClick has to run first, because it sets statType, which the event below reads as
        // its page.
        onCardClick();
        new StatisticsEvent.StatisticsBuilder(2502)
                .page(statType)
                .card(1044)
                .extra("cardSubType", itemData.subType)
                .statsInfo(itemData.statsInfo)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onCardClick() {
        // The switch compares strings, so itemData.type must not be null; any type other than
        // "url" falls into the default branch.
        switch (itemData.type) {
            case "url":
                statType = 17;
                // Cards of type "url" with an empty targetUrl open nothing, but the click event is
                // still sent.
                if (getContext() != null && !TextUtils.isEmpty(itemData.targetUrl)) {
                    TopicWebActivity.launch(getContext(), itemData.targetUrl);
                }
                break;

            default:
                statType = 38;
                if (getContext() != null) {
                    CardNavigator.open(getContext(), "extend_card");
                }
                break;
        }
    }

    @Override
    public int getLayoutResId(){
        return R.layout.card_static_extend;
    }

    @Override
    public void onExposure() {
        ExposureManager.getInstance().apply((View) this);
    }
}
