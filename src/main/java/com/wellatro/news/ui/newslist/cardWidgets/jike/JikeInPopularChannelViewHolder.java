/*
 * Renders a Jike card in its popular-channel layout: the constructor finds the header, content and
 * interaction panel views and routes their clicks back to actionHelper, while onBindViewHolder
 * pushes the bound card into each view. Content, title and collapse-button clicks all open and
 * report the document. Image taps go to a JiKeAllLevelCardWhenCLiclJikeImage listener that gets
 * fresh data on every bind. Between onAttach and onDetach the holder listens on the default
 * EventBus, so thumb-ups made elsewhere for the same card update its panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.BaseOnJikeImageViewClickListener;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.JiKeAllLevelCardWhenCLiclJikeImage;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThumbUpEvent;

public class JikeInPopularChannelViewHolder extends JikeBaseViewHolder {
    private final JikeHeaderView headerView;
    private final JikeContentView contentView;
    private final CardUserInteractionPanel userFeedbackInteractionPanel;
    /**
     * Kept as a field because it is installed on the content view once in the constructor but must
     * receive the current card, helper and page on each bind.
     */
    private final BaseOnJikeImageViewClickListener<JikeCardViewActionDocHelper> onJikeImageViewClickListener;

    public JikeInPopularChannelViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_jike_popular_channel, new JikeCardViewActionDocHelper(parent.getContext()));
        onJikeImageViewClickListener = new JiKeAllLevelCardWhenCLiclJikeImage();
        headerView = findViewById(R.id.header_view);
        contentView = findViewById(R.id.content_view);
        userFeedbackInteractionPanel = findViewById(R.id.rl_user_interaction_anchor);
        // Content clicks arrive in onClick below, which acts on them by matching the content_view
        // id.
        contentView.setOnClickListener(this);
        contentView.setOnTitleClickListener(new JikeContentView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                actionHelper.openDoc(card);
                actionHelper.reportOpenDoc(card);
            }
        });
        contentView.setOnCollapseButtonClickListener(new JikeContentView.OnCollapseButtonClickListener() {
            @Override
            public void onCollapseButtonClick() {
                actionHelper.openDoc(card);
                actionHelper.reportOpenDoc(card);
            }
        });
        contentView.setOnChildClickListener(onJikeImageViewClickListener);
        userFeedbackInteractionPanel.setOnClickListener(this);
        userFeedbackInteractionPanel.setOnThumbUpClickListener(this);
        userFeedbackInteractionPanel.setOnCommentClickListener(this);
        userFeedbackInteractionPanel.setOnShareClickListener(this);
    }

    @Override
    public void onBindViewHolder(JikeCard card, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);
        // The header's last argument is true only when display_flag is 1; any other value passes
        // false.
        headerView.onBindData(card, actionHelper, mReportPage, card.display_flag == 1);
        onJikeImageViewClickListener.onBindData(card, actionHelper, mReportPage);
        contentView.onBindData(card);
        userFeedbackInteractionPanel.onBindData(card, extraData);
        // The share area shows unless the card reports sharing as disabled.
        userFeedbackInteractionPanel.showShareArea(!card.disableShare());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_view) {
            actionHelper.openDoc(card);
            actionHelper.reportOpenDoc(card);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The guard matters because EventBus throws when the same subscriber registers twice, so
        // repeated onAttach calls stay harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard skips unregistering when this holder was never registered or was already
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (event instanceof ThumbUpEvent) {
            ThumbUpEvent thumbUpEvent = (ThumbUpEvent) event;
            if (userFeedbackInteractionPanel != null
                    && userFeedbackInteractionPanel.getThumbUpCardWithLottie() != null
                    && !thumbUpEvent.isFromPanel(userFeedbackInteractionPanel.getThumbUpCardWithLottie().hashCode())
                    && TextUtils.equals(thumbUpEvent.getCardId(), card.id)) {
                card.isUp = thumbUpEvent.isUp();
                card.up = thumbUpEvent.getUpCount();
                userFeedbackInteractionPanel.updateThumpUpInfo(card, relatedData);
            }
        }
    }

    /**
     * The three after-click hooks stay empty here, just as in the base class.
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
