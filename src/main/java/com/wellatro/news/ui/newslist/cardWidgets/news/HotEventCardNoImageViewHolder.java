/*
 * Binds a hot-event card as a text-only row showing the title and the bottom panel, reusing the
 * base's click report. Unlike the second no-image holder, it keeps the panel visible and fills it
 * on every showItemData call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

public class HotEventCardNoImageViewHolder extends HotEventBaseViewHolder {

    private final TextView mTitleTextView;
    private final HotEventBottomPanel mBottomPanel;

    public HotEventCardNoImageViewHolder(ViewGroup parent) {
        super(parent, 2131558828, CommonNewsCardViewHelper.createFrom());
        mTitleTextView = (TextView) findViewById(2131362454);
        mBottomPanel = (HotEventBottomPanel) findViewById(2131362453);
    }

    @Override
    public void showItemData() {
        mTitleTextView.setText(card.title);
        mBottomPanel.onBindData(card, true);
    }
}
