/*
 * Binds an encyclopedia-style card with an image, a summary and a row of up to four link tabs.
 * Each clickable view keeps its target URL as a String tag and shares one onClick. That handler
 * adds a scheme if none is given, opens the web view activity with the card's impression id and
 * log meta, and then reports the click. onAttach sends an event with the card's log meta,
 * impression id and item id, so it depends on a prior onBindViewHolder having set mCardData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;

public class BaikeViewHolder extends BaseViewHolder<BaikeCard> implements View.OnClickListener {

    private BaikeCard mCardData;

    private final YdNetworkImageView mContentImage;
    private final TextView mTxtSummary;

    private final View mTabsView;
    private final TextView mTxtTab1;
    private final TextView mTxtTab2;
    private final TextView mTxtTab3;
    private final TextView mTxtTab4;

    private final View mViewSp2;
    private final View mViewSp3;

    public BaikeViewHolder(ViewGroup parent) {
        super(parent, 2131558745);
        mContentImage = (YdNetworkImageView) findViewById(2131362143);
        mTxtSummary = (TextView) findViewById(2131362144);

        mTabsView = findViewById(2131362152);
        mTxtTab1 = (TextView) findViewById(2131362148);
        mTxtTab2 = (TextView) findViewById(2131362149);
        mTxtTab3 = (TextView) findViewById(2131362150);
        mTxtTab4 = (TextView) findViewById(2131362151);

        mViewSp2 = findViewById(2131362146);
        mViewSp3 = findViewById(2131362147);
    }

    @Override
    public void onAttach() {
        // report
        ContentValues values = new ContentValues();
        // The log meta and impression id are added only when non-empty; the item id is always
        // included.
        if (!TextUtils.isEmpty(mCardData.log_meta)) {
            values.put("logmeta", mCardData.log_meta);
        }
        if (!TextUtils.isEmpty(mCardData.impId)) {
            values.put("impid", mCardData.impId);
        }
        values.put("itemid", ((Card) mCardData).id);
        AnalyticsReporter.reportEvent(3026, values);
    }

    @Override
    public void onClick(View v) {
        // Views whose tag isn't a String are ignored, and an empty URL tag returns before anything
        // opens.
        if (v.getTag() instanceof String) {
            String url = (String) v.getTag();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            String newUrl = url;
            String lowerUrl = url.toLowerCase();
            if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
                newUrl = "http://" + newUrl;
            }

            try {
                Intent intent = new Intent(AppContext.getContext(),
                        HipuWebViewActivity.class);
                intent.putExtra("url", newUrl);
                intent.putExtra("impid", mCardData.impId);
                intent.putExtra("logmeta", mCardData.log_meta);
                // NEW_TASK is required because the activity is started from the application
                // context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no activity can handle the intent, the method returns before any click
                // reporting.
                return;
            }
            Context context = v.getContext();
            // The card click is reported only when the view sits in a HipuBaseAppCompatActivity,
            // using its page enum id and the current channel id and name.
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                int enumId = ((PageEnumProvider) context).getPageEnumId();
                AnalyticsReporter.reportCardClick(
                        enumId, ((Card) mCardData).cardLogId, mCardData, ChannelState.getInstance().channelId, ChannelState.getInstance().channelName, "");
            }

            EventTracker.trackEvent(getContext(), "clickBaike");
        }

    }


    @Override
    public void onBindViewHolder(BaikeCard cardData) {
        mCardData = cardData;
        // The image and summary both carry the card url, so tapping either opens the card's page.
        mContentImage.setImageUrl(mCardData.image, 4, true);
        mContentImage.setTag(((Card) mCardData).url);
        mContentImage.setOnClickListener(this);
        mTxtSummary.setText(mCardData.mSummary);
        mTxtSummary.setTag(((Card) mCardData).url);
        mTxtSummary.setOnClickListener(this);
        List<BaikeCard.BaikeLinksItem> linksItems = mCardData.mLinksItem;

        // With fewer than two links the whole tab row is hidden; more than four links still show
        // only the first four.
        if (linksItems != null && linksItems.size() >= 2) {
            mTabsView.setVisibility(View.VISIBLE);

            mTxtTab1.setText(mCardData.mLinksItem.get(0).getText());
            mTxtTab1.setTag(mCardData.mLinksItem.get(0).getUrl());
            mTxtTab1.setOnClickListener(this);

            mTxtTab2.setText(mCardData.mLinksItem.get(1).getText());
            mTxtTab2.setTag(mCardData.mLinksItem.get(1).getUrl());
            mTxtTab2.setOnClickListener(this);

            // Exactly two links hide tabs 3 and 4 and both separators; separator 2 goes with tab
            // 3, separator 3 with tab 4.
            if (mCardData.mLinksItem.size() == 2) {
                // Views hidden here are shown again by a later bind with more links.
                mTxtTab3.setVisibility(View.GONE);
                mTxtTab4.setVisibility(View.GONE);
                mViewSp2.setVisibility(View.GONE);
                mViewSp3.setVisibility(View.GONE);
            } else {

                mTxtTab3.setVisibility(View.VISIBLE);
                mViewSp2.setVisibility(View.VISIBLE);
                mTxtTab3.setText(mCardData.mLinksItem.get(2).getText());
                mTxtTab3.setTag(mCardData.mLinksItem.get(2).getUrl());
                mTxtTab3.setOnClickListener(this);
                // Exactly three links show tab 3 with its separator and hide tab 4 with its
                // separator.
                if (mCardData.mLinksItem.size() == 3) {
                    mTxtTab4.setVisibility(View.GONE);
                    mViewSp3.setVisibility(View.GONE);
                } else {
                    mTxtTab4.setVisibility(View.VISIBLE);
                    mViewSp3.setVisibility(View.VISIBLE);
                    mTxtTab4.setText(mCardData.mLinksItem.get(3).getText());
                    mTxtTab4.setTag(mCardData.mLinksItem.get(3).getUrl());
                    mTxtTab4.setOnClickListener(this);
                }
            }

            // This view gets the shared listener too, but it only acts if its tag is a String URL.
            findViewById(2131362589).setOnClickListener(this);
        } else {
            mTabsView.setVisibility(View.GONE);
        }

    }


}
