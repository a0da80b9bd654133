/*
 * Shows a local-event card with a header, a title, a date, a location and an optional image, and
 * opens web pages on tap. onBindViewHolder stores the card and calls showItemData, which fills the
 * views and turns the header's more arrow and click handling on or off by whether a landing URL
 * exists. onClick opens the landing URL for the header, or the card's own url for the body, in
 * HipuWebViewActivity, then reports the action with the matching label.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CityActivityCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;

//NOTE: 同城活动卡片
public class CityActivityCardViewHolder extends BaseViewHolder<CityActivityCard> implements View.OnClickListener {

    private YdNetworkImageView mHeaderIcon;
    private TextView mHeaderTitle;
    private View mShowMore;
    private View mArrow;
    private CityActivityCard mCard;
    private TextView mTitle;
    private YdNetworkImageView mImageView;
    private TextView mDateText;
    private TextView mLocationText;

    public CityActivityCardViewHolder(ViewGroup parent) {
        // The base class inflates the layout; views are looked up once here.
        super(parent, 2131558914);
        initWidget();
    }

    private void initWidget() {
        mHeaderTitle = findViewById(2131363576);
        mHeaderIcon = findViewById(2131363564);
        mShowMore = findViewById(2131363014);
        mArrow = findViewById(2131362065);
        mTitle = findViewById(2131364567);
        mLocationText = findViewById(2131364239);
        mDateText = findViewById(2131365767);
        mImageView = findViewById(2131364549);
        // The header click listener is attached here and cleared on bind when the card has no
        // landing URL.
        findViewById(2131363562).setOnClickListener(this);
        findViewById(2131362644).setOnClickListener(this);
    }

    private void showItemData() {
        // A null card leaves the previous contents in place.
        if (mCard == null) {
            return;
        }
        // An empty header icon URL falls back to a bundled drawable.
        if (TextUtils.isEmpty(mCard.mHeaderIconUrl)) {
            mHeaderIcon.setImageDrawable(getResources().getDrawable(2131231581));
        } else {
            mHeaderIcon.setImageUrl(mCard.mHeaderIconUrl, 4, true);
        }

        mHeaderTitle.setText(mCard.mHeaderTitle);
        if (TextUtils.isEmpty(mCard.mLandingUrl)) {
            mArrow.setVisibility(View.GONE);
            mShowMore.setVisibility(View.GONE);
            findViewById(2131363562).setOnClickListener(null);
        } else {
            mArrow.setVisibility(View.VISIBLE);
            mShowMore.setVisibility(View.VISIBLE);
            findViewById(2131363562).setOnClickListener(this);
        }

        mTitle.setText(((Card) mCard).title);
        mDateText.setText(((Card) mCard).date);
        mLocationText.setText(mCard.mLocation);

        if (TextUtils.isEmpty(((Card) mCard).image)) {
            // With no image the image container is hidden; a later bind with an image shows it again.
            findViewById(2131364553).setVisibility(View.GONE);
        } else {
            findViewById(2131364553).setVisibility(View.VISIBLE);
            mImageView.setImageUrl(((Card) mCard).image, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches read the page id by casting the context to HipuBaseAppCompatActivity after
        // starting the activity, so the context must be one; both report action 117, labelled
        // header or detail.
        switch (v.getId()) {
            case 2131363562:
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // Reachable only when the landing URL is non-empty, since showItemData removes the
                // header listener otherwise.
                intent.putExtra("url", mCard.mLandingUrl);
                getContext().startActivity(intent);
                AnalyticsReporter.reportCardAction(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, mCard, "header");
                break;
            case 2131362644:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", ((Card) mCard).url);
                getContext().startActivity(intent);
                AnalyticsReporter.reportCardAction(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, mCard, "detail");
                break;
        }
    }

    @Override
    public void onBindViewHolder(CityActivityCard card) {
        mCard = card;
        showItemData();
    }
}
