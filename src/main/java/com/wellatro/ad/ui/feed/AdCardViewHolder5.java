/*
 * Shows an app-download ad card with a title, an optional summary and source, an action-count text
 * and an icon image. Text sizes come from FontSizeManager when the holder is built. A download
 * controller is attached only when the layout has a download button.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdDownloadController;
import unnamed.FontSizeManager;
import unnamed.AdConfig;

public class AdCardViewHolder5 extends AdCardWithDownloadViewHolder {
    public TextView summary;
    public TextView source;
    public TextView countText;
    public YdNetworkImageView iconImage;
    public AdDownloadProgressButton downloadButton2;
    /**
     * In milliseconds: the default is 60000 (one minute), lowered to 500 when progressRefreshMode
     * is 1.
     */
    public long refreshInterval = 60 * 1000L;

    public AdCardViewHolder5(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_5);
    }

    public AdCardViewHolder5(ViewGroup parent, int resId) {
        super(parent, resId);

        // Replaces the inherited titleView with this layout's name view before its size is set.
        titleView = (TextView) findViewById(R.id.name);
        titleView.setTextSize(FontSizeManager.getTitleSize());
        summary = (TextView) findViewById(R.id.summary);
        source = (TextView) findViewById(R.id.source);
        // Hidden until bindExtraContent finds a non-empty source.
        source.setVisibility(View.GONE);
        countText = (TextView) findViewById(R.id.txtCount);
        source.setTextSize(FontSizeManager.getScaledSize(12.0F));
        countText.setTextSize(FontSizeManager.getScaledSize(12.0F));
        iconImage = (YdNetworkImageView) findViewById(R.id.imgIcon);
        downloadButton2 = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
        if (AdConfig.getInstance().progressRefreshMode == 1) {
            refreshInterval = 500;
        }
        // A layout without downloadBtn leaves adPresenter unset by this constructor.
        if (downloadButton2 != null) {
            adPresenter = new AdDownloadController(downloadButton2);
        }
    }

    @Override
    public void bindExtraContent() {
        // Casts the ad to Card to read its title field, and reads advertisement without a null
        // check.
        titleView.setText(((Card) advertisement).title);
        if (TextUtils.isEmpty(advertisement.summary)) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(advertisement.summary);
        }
        if (!TextUtils.isEmpty(advertisement.getSource())) {
            source.setVisibility(View.VISIBLE);
            source.setText(advertisement.getSource());
        } else {
            source.setVisibility(View.GONE);
        }
        // When actionDescription is empty, the count text is cleared.
        if (!TextUtils.isEmpty(advertisement.actionDescription)) {
            countText.setText(advertisement.actionDescription);
        } else {
            countText.setText("");
        }
        // Loads the ad's image URL into the icon view, not into a large image.
        loadImage(iconImage, advertisement.getImageUrl(), 0);
    }

}
