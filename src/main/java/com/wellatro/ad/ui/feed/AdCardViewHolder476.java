/*
 * Extends AdCardViewHolder21 with a subtitle line and points the inherited icon download button at
 * this layout's view.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

public class AdCardViewHolder476 extends AdCardViewHolder21 {
    public TextView subtitle;

    public AdCardViewHolder476(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_476);
    }

    public AdCardViewHolder476(ViewGroup parent, int resId) {
        super(parent, resId);
        subtitle = (TextView) findViewById(R.id.subtitle);
        // Replaces the inherited field with the downloadBtnWithIcon view from this layout.
        iconDownloadButton = (AdDownloadWithIconButton) findViewById(R.id.downloadBtnWithIcon);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        // Set without a check; a null subTitle leaves the TextView empty.
        subtitle.setText(advertisement.subTitle);
    }
}
