/*
 * Binds a novel card to a layout with a read-state title, summary, cover image and novel bottom
 * panel. Views are looked up once in the constructor, and showItemData fills them from the card. A
 * click marks the title read and asks the panel to show its feedback hint.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

public class NovelCardNormalViewHolder extends NewsBaseViewHolder<NovelCard, CommonNewsCardViewHelper<NovelCard>> {
    private final ReadStateTitleView vName;
    private final TextView vSummary;
    private final NovelCardBottomPanel bottomPanel;
    private final YdNetworkImageView vCover;

    public NovelCardNormalViewHolder(ViewGroup parent) {
        super(parent, R.layout.novel_card_normal_layout, new CommonNewsCardViewHelper<>());
        vName = (ReadStateTitleView) findViewById(R.id.vName);
        vSummary = (TextView) findViewById(R.id.vSummary);
        vCover = (YdNetworkImageView) findViewById(R.id.vCover);
        bottomPanel = (NovelCardBottomPanel) findViewById(R.id.bottomPanel);
    }

    @Override
    public void onClick(View v) {
        // The base click runs first, then the title is marked read and the panel shows its hint.
        super.onClick(v);
        vName.changeReadState(true);
        bottomPanel.showFeedbackHint();
    }

    @Override
    public void showItemData() {
        super.showItemData();
        bottomPanel.onBindData(card, false);
        // actionHelper is cast to both helper interfaces, so the helper in use must implement both
        // or the cast throws ClassCastException.
        bottomPanel.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);
        vName.onBindData(card);
        vSummary.setText(card.getProfile());
        // The cover loads through the image view's builder with direct-URL mode turned off.
        vCover.withImageUrl_2(card.image).withDirectUrl(false).build();
    }
}
