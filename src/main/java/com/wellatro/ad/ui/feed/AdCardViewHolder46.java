/*
 * Shows a call ad with a large image, a call button and an optional summary line below.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder46 extends AdCardWithCallViewHolder {
    public TextView callSource;
    public YdRatioImageView image;

    public AdCardViewHolder46(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_46);
        callSource = (TextView) findViewById(R.id.call_source);
        image = (YdRatioImageView) findViewById(R.id.large_image);
    }

    @Override
    public void bindExtraContent() {
        // Does not call super.bindExtraContent, and it reads advertisement without a null check.
        image.setImageUrl(advertisement.getImageUrl(), 1, true);
        if (!TextUtils.isEmpty(advertisement.huodongButtonName)) {
            // A non-empty huodongButtonName overrides the default call label.
            callButton.setText(advertisement.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }

        // An empty summary hides the line, so a recycled holder does not keep an earlier ad's
        // text.
        if (!TextUtils.isEmpty(advertisement.summary)) {
            callSource.setVisibility(View.VISIBLE);
            callSource.setText(advertisement.summary);
        } else {
            callSource.setVisibility(View.GONE);
        }
    }
}
