/*
 * Binds a call-style ad card with up to three thumbnail images, a call button and an optional
 * summary line.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder56 extends AdCardWithCallViewHolder {

    public YdRatioImageView[] imageViews = new YdRatioImageView[3];
    public TextView summaryView = null;

    public AdCardViewHolder56(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_56);

        summaryView = (TextView) findViewById(R.id.call_source);
        imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
        imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
        imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
    }

    @Override
    public void bindExtraContent() {
        // Only the first three URLs are shown; slots without a URL are cleared.
        for (int i = 0; i < 3; ++i) {
            // A card with one URL fills the first slot and clears the other two, so a view reused
            // from an earlier card shows no stale images.
            if (i < card.image_urls.length) {
                imageViews[i].setImageUrl(card.image_urls[i], 1, true);
            } else {
                imageViews[i].setImageDrawable(null);
            }
        }

        // An empty or null button name from the card falls back to the default call label.
        if (!TextUtils.isEmpty(card.huodongButtonName)) {
            callButton.setText(card.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }

        if (!TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        } else {
            // GONE, rather than INVISIBLE, lets the layout close the gap when there is no summary.
            summaryView.setVisibility(View.GONE);
        }
    }
}
