/*
 * Reuses the AdCardViewHolder41 inline-video card with a subtitle line, and points the inherited
 * icon download button at this layout's view.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

// auto play video with a download btn
public class AdCardViewHolder477 extends AdCardViewHolder41 {
    public TextView subtitle;

    public AdCardViewHolder477(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_477);
        subtitle = (TextView) findViewById(R.id.subtitle);
        iconDownloadButton = (AdDownloadWithIconButton) findViewById(R.id.downloadBtnWithIcon);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        // Runs after the parent binding, and is set even when subTitle is empty.
        subtitle.setText(advertisement.subTitle);
    }
}
