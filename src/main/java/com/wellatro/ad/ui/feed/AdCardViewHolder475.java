/*
 * Extends AdCardViewHolder7 with an optional subtitle panel. The icon download button is hidden,
 * and isDownloadAllowed always returns false.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;

public class AdCardViewHolder475 extends AdCardViewHolder7 {
    public View subTitlePanel;
    public TextView subtitle;

    public AdCardViewHolder475(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_475);
    }

    public AdCardViewHolder475(ViewGroup parent, int resId) {
        super(parent, resId);
        subTitlePanel = findViewById(R.id.sub_title_panel);
        subtitle = (TextView) findViewById(R.id.subtitle);
        // Hidden at construction; nothing shown here makes it visible again.
        findViewById(R.id.downloadBtnWithIcon).setVisibility(View.GONE);
    }

    /**
     * Returns false unconditionally for this card.
     */
    public boolean isDownloadAllowed() {
        return false;
    }

    @Override
    public void onAttach() {
        // Only delegates to the parent.
        super.onAttach();
    }

    @Override
    public void onDetach() {
        // Only delegates to the parent.
        super.onDetach();
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        // With no ad, the panel keeps whatever visibility it already had.
        if (advertisement != null) {
            if (!TextUtils.isEmpty(advertisement.subTitle)) {
                subTitlePanel.setVisibility(View.VISIBLE);
                subtitle.setText(advertisement.subTitle);
            } else {
                subTitlePanel.setVisibility(View.GONE);
            }
        }
    }
}
