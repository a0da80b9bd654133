/*
 * Renders a Jike card in the news layout, with a header, content and interaction panel. Content
 * clicks open and report the document, and image taps go to a LaunchNewsActivityWhenClickJikeImage
 * listener that gets fresh data on every bind. The panel's share, comment and thumb-up hooks are
 * the base class ones. Unlike the popular-channel and picture holders, it sets a picture strategy
 * on the content view and does not subscribe to EventBus, so thumb-ups made elsewhere are not
 * mirrored here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.BaseOnJikeImageViewClickListener;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.LaunchNewsActivityWhenClickJikeImage;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.JikePictureContainerShowPartImageStrategy;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.JikeSingleImageWithRectangleStrategy;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;

public class JikeNewsViewHolder extends JikeBaseViewHolder {
    private final JikeHeaderView headerView;
    private final JikeContentView contentView;
    private final CardUserInteractionPanel userInteractionPanel;
    private final BaseOnJikeImageViewClickListener onJikeImageViewClickListener;

    public JikeNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_jike_news_layout, JikeCardViewActionDocHelper.createFrom(parent.getContext()));
        onJikeImageViewClickListener = new LaunchNewsActivityWhenClickJikeImage();
        headerView = findViewById(R.id.header_view);
        contentView = findViewById(R.id.content_view);
        userInteractionPanel = findViewById(R.id.rl_user_interaction_anchor);
        contentView.setOnClickListener(this);
        contentView.setOnChildClickListener(onJikeImageViewClickListener);
        // Content pictures use a part-image strategy wrapping a single rectangle-image strategy,
        // with 3 passed as its second argument; how that limits the shown images is decided inside
        // those classes.
        contentView.setPictureContainerShowStrategy(new JikePictureContainerShowPartImageStrategy(new JikeSingleImageWithRectangleStrategy(), 3));
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_view) {
            actionHelper.openDoc(card);
            actionHelper.reportOpenDoc(card);
        }
    }

    @Override
    public void onBindViewHolder(JikeCard card, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);
        // The header always gets false for its last argument here, whatever display_flag holds.
        headerView.onBindData(card, actionHelper, mReportPage, false);
        onJikeImageViewClickListener.onBindData(card, actionHelper, mReportPage);
        contentView.onBindData(card);
        userInteractionPanel.onBindData(card, extraData);
    }

    /**
     * The after-click hooks are left empty, as in the base class.
     */
    @Override
    public void afterShareClick() {

    }

    @Override
    public void afterCommentClick() {
    }

    @Override
    public void afterThumbUpClick() {
    }

}
