/*
 * Binds an ad card through AdCardViewHolder3x using the ad_news_list_31 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

public class AdCardViewHolder31 extends AdCardViewHolder3x {
    public AdCardViewHolder31(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_31);
    }
}
