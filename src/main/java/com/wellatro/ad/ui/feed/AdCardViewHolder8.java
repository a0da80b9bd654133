/*
 * Binds a feed ad card that shows up to three headlines, up to three clickable subtitles separated
 * by two vertical dividers, a logo and a promotion image. The inherited bind flow calls
 * bindExtraContent, which sets the ad tag and then fills the images, headlines and subtitles from
 * the card's arrays, capping each at three entries. A click on a subtitle opens the matching entry
 * of the card's subtitle URLs in the ad web view, or the card's own click URL when that entry is
 * empty. A click on the outer ad layout launches the card's activity, and every click is reported
 * first.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdUrlBuilder;
import unnamed.Router;
import unnamed.AdDownloadHelper;

public class AdCardViewHolder8 extends AdCardWithFeedbackViewHolder {
    public static final String TAG = AdCardViewHolder8.class.getSimpleName();

    /**
     * These fixed sizes match the three text slots and two dividers in the layout, and the bind
     * methods cap their loops at these lengths.
     */
    public TextView[] headlineViews = new TextView[3];
    public TextView[] subtitleViews = new TextView[3];
    public View[] dividerLines = new View[2];

    public YdNetworkImageView logoImage;
    public YdNetworkImageView promoteImage;

    public View adTagView;

    public LinearLayout subtitleLayout;

    public AdCardViewHolder8(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_8);

        logoImage = findViewById(R.id.logo_image);
        promoteImage = findViewById(R.id.promote_image);
        adTagView = findViewById(R.id.ad_tag);

        summaryView = findViewById(R.id.title);
        // All three headline views are looked up inside the headlines_tv container, not across the
        // whole item view.
        headlineViews[0] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView1);
        headlineViews[1] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView2);
        headlineViews[2] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView3);
        subtitleViews[0] = (TextView) findViewById(R.id.subtitles_tv1);
        subtitleViews[1] = (TextView) findViewById(R.id.subtitles_tv2);
        subtitleViews[2] = (TextView) findViewById(R.id.subtitles_tv3);
        // The subtitle views and the ad layout all send clicks to this holder's onClick, which
        // tells them apart by view id.
        subtitleViews[0].setOnClickListener(this);
        subtitleViews[1].setOnClickListener(this);
        subtitleViews[2].setOnClickListener(this);
        dividerLines[0] = findViewById(R.id.vertical_divider_line1);
        dividerLines[1] = findViewById(R.id.vertical_divider_line2);
        subtitleLayout =  findViewById(R.id.layout_ad);
        subtitleLayout.setOnClickListener(this);
    }

    /**
     * Shows the first three headlines and hides any slot whose string is empty, then hides every
     * slot past the array length. For example, two headlines where the second is empty show slot 0
     * and hide slots 1 and 2. An empty array returns before any view is changed.
     */
    public final void bindHeadlines() {
        int size = card.multi_headlines.length;

        if (size < 1) return;

        size = Math.min(size, 3);
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(card.multi_headlines[i])) {
                headlineViews[i].setVisibility(View.GONE);
                continue;
            }

            headlineViews[i].setText(card.multi_headlines[i]);
            headlineViews[i].setVisibility(View.VISIBLE);
        }

        for (int i = size; i < 3; i++) {
            headlineViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the targets by image count. Two URLs put the first in the logo and the second in the
     * promotion image, one URL goes to the promotion image, and any other count loads nothing.
     */
    public final void bindImages() {
        String[] images = card.image_urls;
        int count = images.length;

        if (count == 2) {
            loadImage(logoImage, card.image_urls[0], 0);
            loadImage(promoteImage, card.image_urls[1], 0);
        }

        if (count == 1) {
            loadImage(promoteImage, card.image_urls[0], 0);
        }
    }

    /**
     * Works like bindHeadlines and also manages the dividers. Divider i-1 sits before subtitle i,
     * so it is shown whenever subtitle i exists, even when that subtitle's text is empty. With one
     * subtitle, the trailing loop hides subtitles 1 and 2 and both dividers.
     */
    public final void bindSubtitles() {
        int size = card.multi_subtitles.length;

        if (size < 1) return;

        size = Math.min(size, 3);
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                dividerLines[i - 1].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(card.multi_subtitles[i])) {
                subtitleViews[i].setVisibility(View.GONE);
                continue;
            }

            subtitleViews[i].setText(card.multi_subtitles[i]);
            subtitleViews[i].setVisibility(View.VISIBLE);
        }

        for (int i = size; i < 3; i++) {
            subtitleViews[i].setVisibility(View.GONE);
            dividerLines[i - 1].setVisibility(View.GONE);
        }
    }

    /**
     * Opens the ad web view for clickUrl, or for the card's click URL when the argument is empty.
     * If both are empty it returns without routing or tracking. The same timestamp is passed as
     * the route's cid and to trackClickUrl, so the opened page and the click record share one
     * value.
     */
    public final void openAdWebView(String clickUrl) {
        if (card == null) return;

        if (TextUtils.isEmpty(clickUrl)) {
            clickUrl = card.getClickUrl();
        }

        if (TextUtils.isEmpty(clickUrl)) return;
        long now = System.currentTimeMillis();
        Router.getInstance()
                .path("/m/adwebview")
                .withObject("ad_card", card)
                .withString("url", AdUrlBuilder.buildUrl(clickUrl, String.valueOf(card.getAid()), buildClickParam()))
                .withLong("cid", now)
                .open();

        AdDownloadHelper.trackClick(card, true, null, true, null, buildClickParam());
        AdDownloadHelper.trackClickUrl(card, now, clickUrl);
    }


    @Override
    public int getStyleType() {
        return -1;
    }

    /**
     * A subtitle opens a page only when subtitle_urls has an entry at its index, so a shorter
     * array leaves that subtitle with just the reported click. Any id not matched here only
     * records the click, because super.onClick is not called.
     */
    @Override
    public void onClick(View v) {
        reportClick();
        int count = card.subtitle_urls.length;
        int id = v.getId();

        if (id == R.id.subtitles_tv1 && count >= 1) {
            openAdWebView(card.subtitle_urls[0]);
        } else if (id == R.id.subtitles_tv2 && count >= 2) {
            openAdWebView(card.subtitle_urls[1]);
        } else if (id == R.id.subtitles_tv3 && count >= 3) {
            openAdWebView(card.subtitle_urls[2]);
        } else if (id == R.id.layout_ad) {
            launchActivity();
        }
    }

    /**
     * Binding runs in this order: ad tag, images, headlines, subtitles. The null check skips the
     * tag when findViewById found no ad_tag view.
     */
    @Override
    public void bindExtraContent() {
        if (adTagView != null) {
            adTagView.setVisibility(card.noAdTag ? View.GONE : View.VISIBLE);
        }

        bindImages();

        bindHeadlines();

        bindSubtitles();
    }
}
