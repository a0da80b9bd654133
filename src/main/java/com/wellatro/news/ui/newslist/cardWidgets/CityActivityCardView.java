/*
 * Shows a local city event card made of two parts. The header has an icon, a title and an optional
 * link; the body has a title, date, location and an optional image. setItemData stores the host
 * and, only for a CityActivityCard item, calls bindViews then bindData. Tapping the header opens
 * its action URL and tapping the body opens the card's url, each in a web view activity, followed
 * by an action report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.CityActivityCard;
import unnamed.NewsItem;
import unnamed.NewsListHost;

public class CityActivityCardView extends NewsBaseCardView implements OnClickListener {
    private CityActivityCard cityData;
    private View displayInfoView;
    private YdNetworkImageView headerIcon;
    private TextView headerTitle;
    private View headerContent;
    private TextView locationTip;
    private TextView newsTitleView;
    private YdNetworkImageView newsImage;
    private TextView timeTip;
    private View arrowsView;
    /**
     * Set after the first bindViews, so the child lookups and the body click listener happen once
     * per view.
     */
    private boolean viewsReady = false;

    public CityActivityCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_local_city, this);
    }

    @Override
    protected void bindData() {
        if (this.cityData != null) {
            if (TextUtils.isEmpty(this.cityData.imageUrl)) {
                // An empty or null image URL falls back to the bundled city drawable.
                this.headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_city));
            } else {
                this.headerIcon.setImageUrl(this.cityData.imageUrl, 4, true);
            }
            this.headerTitle.setText(this.cityData.title);
            // With no header URL the header gets no click listener, and one set in an earlier bind
            // is cleared.
            if (TextUtils.isEmpty(this.cityData.action)) {
                this.arrowsView.setVisibility(View.GONE);
                this.displayInfoView.setVisibility(View.GONE);
                findViewById(R.id.header_content).setOnClickListener(null);
            } else {
                this.arrowsView.setVisibility(View.VISIBLE);
                this.displayInfoView.setVisibility(View.VISIBLE);
                findViewById(R.id.header_content).setOnClickListener(this);
            }
            // The body title shows the same title text as the header.
            this.newsTitleView.setText(this.cityData.title);
            this.timeTip.setText(this.cityData.date);
            this.locationTip.setText(this.cityData.location);
            if (TextUtils.isEmpty(this.cityData.image)) {
                // The image frame is hidden here and shown again for a card that has an image.
                findViewById(R.id.news_image_frame).setVisibility(View.GONE);
            } else {
                findViewById(R.id.news_image_frame).setVisibility(View.VISIBLE);
                this.newsImage.setImageUrl(this.cityData.image, 0, true);
            }
        }
    }

    public void setItemData(NewsListHost blh, NewsItem item) {
        // The host is stored even when the item is not a city card, in which case nothing is
        // bound.
        this.listContext = blh;
        if (item instanceof CityActivityCard) {
            this.cityData = (CityActivityCard) item;
            bindViews();
            bindData();
        }
    }

    @Override
    protected void bindViews() {
        if (!this.viewsReady) {
            this.headerTitle = (TextView) findViewById(R.id.header_title);
            this.headerIcon = (YdNetworkImageView) findViewById(R.id.header_icon);
            this.displayInfoView = findViewById(R.id.display_information);
            this.arrowsView = findViewById(R.id.arrows);
            this.headerContent = findViewById(R.id.header_content);
            this.newsTitleView = (TextView) findViewById(R.id.news_title);
            this.locationTip = (TextView) findViewById(R.id.location_tip);
            this.timeTip = (TextView) findViewById(R.id.time_tip);
            this.newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
            // The body listener is set once here; the header listener is set or cleared by
            // bindData for each card.
            findViewById(R.id.city_content).setOnClickListener(this);
            this.viewsReady = true;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The header id opens the action URL and the body id opens the item url; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.header_content:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", this.cityData.action);
                getContext().startActivity(intent);
                // The report casts the context to HipuBaseAppCompatActivity to read the page type,
                // so the card must be hosted by one. The screen is started before the report is
                // sent.
                ActionReporter.reportDocAction2(((HipuBaseAppCompatActivity) getContext()).getPageType(), 117, this.cityData, "header");
                return;
            case R.id.city_content:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", this.cityData.url);
                getContext().startActivity(intent);
                getContext();
                ActionReporter.reportDocAction2(((HipuBaseAppCompatActivity) getContext()).getPageType(), 117, this.cityData, "detail");
                return;
            default:
                return;
        }
    }
}
