/*
 * Binds a small-icon download ad card with a title in the configured title font size, an optional
 * source line and an icon image. When the layout has a download progress button, an
 * AdDownloadController drives it. The progress refresh interval is 60 seconds unless the ad
 * config's refresh type is 1, which lowers it to 500 ms.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdConfig;
import unnamed.AdDownloadController;
import unnamed.FontSizeManager;

public class AdCardViewHolder25 extends AdCardWithFeedbackViewHolder {

    public AdDownloadProgressButton downloadButton;
    public YdNetworkImageView iconImage;
    public long refreshInterval = 60*1000L;

    public TextView sourceView;

    public AdCardViewHolder25(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_25);
        iconImage = (YdNetworkImageView) findViewById(R.id.imgIcon);
        titleView = (TextView) findViewById(R.id.name);
        titleView.setTextSize(FontSizeManager.getTitleSize());
        sourceView = (TextView) findViewById(R.id.source);
        sourceView.setVisibility(View.GONE);
        sourceView.setTextSize(FontSizeManager.getScaledSize(12));
        downloadButton = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
        if (AdConfig.getInstance().progressRefreshType==1){
            refreshInterval = 500L;
        }
        // No controller is created when the layout lacks the download button.
        if (downloadButton != null) {
            adPresenter = new AdDownloadController(downloadButton);
        }
    }

    @Override
    public void bindExtraContent() {
        // Visibility is set in both branches so a recycled holder does not keep the previous
        // card's source.
        if (!TextUtils.isEmpty(card.getSource())) {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(card.getSource());
        } else {
            sourceView.setVisibility(View.GONE);
        }

        loadImage(iconImage, card.getImageUrl(), 0);
    }
}
