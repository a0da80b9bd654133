/*
 * Three-image ad card on layout ad_news_list_40, with all image binding inherited from
 * AdCardViewHolder3x.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

public class AdCardViewHolder40 extends AdCardViewHolder3x {

    public AdCardViewHolder40(ViewGroup view) {
        super(view, R.layout.ad_news_list_40);
    }
}
