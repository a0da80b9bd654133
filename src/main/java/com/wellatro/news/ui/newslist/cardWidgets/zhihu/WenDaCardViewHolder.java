/*
 * Binds a WendaCard as a read-state title, an optional image, a summary and a bottom panel.
 * showItemData lets the base class bind first, then fills the title and panel and picks the image
 * and summary layout from the card. onClick marks the title read and shows the panel's feedback
 * hint before the base click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

public class WenDaCardViewHolder extends NewsBaseViewHolder<WendaCard, CommonNewsCardViewHelper<WendaCard>> {

    private final ReadStateTitleView titleView;
    private final YdNetworkImageView mImg;
    private final TextView mSummaryTextView;
    private final IBottomPanelView<WendaCard> bottomPanelView;

    public WenDaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_wenda, new CommonNewsCardViewHelper<>());
        titleView = findViewById(R.id.title_label);
        mImg = findViewById(R.id.img);
        mSummaryTextView = findViewById(R.id.summary);
        bottomPanelView = findViewById(R.id.bottom_panel_without_thumb_up);
    }

    @Override
    public void onClick(View v) {
        // Both updates happen before super.onClick, so the read state and hint are set before the
        // base click handling runs.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);

        // The image is shown only when the card has an image URL and displayType is not 70. The
        // factory sends types 70 and 71 here, so a type 71 card with an image gets a four-line
        // summary, and a type 70 card always gets two lines with no image.
        if (!TextUtils.isEmpty(card.image) && card.displayType != 70) {
            mImg.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(mImg, card, card.image, 8);
            mSummaryTextView.setMaxLines(4);
        } else {
            mImg.setVisibility(View.GONE);
            mSummaryTextView.setMaxLines(2);
        }
        // An empty or null summary hides the view; the max-lines value set above still stays on
        // it.
        if (TextUtils.isEmpty(card.summary)) {
            mSummaryTextView.setVisibility(View.GONE);
        } else {
            mSummaryTextView.setVisibility(View.VISIBLE);
            mSummaryTextView.setText(card.summary);
        }
    }
}
