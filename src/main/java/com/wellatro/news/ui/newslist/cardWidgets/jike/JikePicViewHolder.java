/*
 * Renders a Jike card with pictures plus a highlighted "amazing" comment, and handles that
 * comment's thumb-up and content taps alongside the panel hooks from the base class. The
 * constructor wires content, title and image clicks to open and report the document. Binding fills
 * the header, content, comment view and panel from the card, taking the comment from actionHelper.
 * Between onAttach and onDetach the holder listens on the default EventBus, so thumb-ups made
 * elsewhere for the same card update its panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.BaseOnJikeImageViewClickListener;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.JiKeAllLevelCardWhenCLiclJikeImage;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;
import com.wellatro.news.ui.widgets.AmazingCommentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlackListChecker;
import unnamed.ThumbUpEvent;
import unnamed.ToastUtil;

public class JikePicViewHolder extends JikeBaseViewHolder implements AmazingCommentView.ContentClickListener, AmazingCommentView.ThumbUpListener {
    private final JikeHeaderView headerView;
    private final JikeContentView contentView;
    private final AmazingCommentView amazingCommentView;
    private final CardUserInteractionPanel userInteractionPanel;
    /**
     * Held as a field because it is set on the content view once but must receive the current
     * card, helper and page on every bind.
     */
    private final BaseOnJikeImageViewClickListener<JikeCardViewActionDocHelper> onJikeImageViewClickListener;

    public JikePicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_jike_pic_layout, JikeCardViewActionDocHelper.createFrom(parent.getContext()));
        onJikeImageViewClickListener = new JiKeAllLevelCardWhenCLiclJikeImage();
        headerView = findViewById(R.id.header_view);
        contentView = findViewById(R.id.content_view);
        amazingCommentView = findViewById(R.id.amazing_comment_view);
        userInteractionPanel = findViewById(R.id.rl_user_interaction_anchor);
        // Content clicks come back to onClick, which opens and reports the document for the
        // content_view id.
        contentView.setOnClickListener(this);
        contentView.setOnChildClickListener(onJikeImageViewClickListener);
        contentView.setOnTitleClickListener(new JikeContentView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                actionHelper.openDoc(card);
                actionHelper.reportOpenDoc(card);
            }
        });
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
        amazingCommentView.setOnAmazingCommentThumbUpListener(this);
        amazingCommentView.setOnAmazingCommentContentClick(this);
    }

    @Override
    public boolean interceptBeforeAmazingCommentThumbUp() {
        Comment amazingComment = actionHelper.getAmazingComment(card);
        if (amazingComment != null && BlackListChecker.isBlackListed(amazingComment.mCommentUtk)) {
            ToastUtil.showToast(BlackListChecker.getBlackListMessage(), false);
            return true;
        }
        return false;
    }

    @Override
    public void afterAmazingCommentThumbUp() {
        // Records the amazing-comment thumb-up against the bound card.
        actionHelper.reportThumbUpAmazingComment(card);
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
        // Guarded because EventBus throws when a subscriber registers twice, so repeated onAttach
        // calls do no harm.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard avoids unregistering a holder that is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (event instanceof ThumbUpEvent) {
            ThumbUpEvent thumbUpEvent = (ThumbUpEvent) event;
            if (userInteractionPanel != null
                    && userInteractionPanel.getThumbUpCardWithLottie() != null
                    && !thumbUpEvent.isFromPanel(userInteractionPanel.getThumbUpCardWithLottie().hashCode())
                    && TextUtils.equals(thumbUpEvent.getCardId(), card.id)) {
                card.isUp = thumbUpEvent.isUp();
                card.up = thumbUpEvent.getUpCount();
                userInteractionPanel.updateThumpUpInfo(card, relatedData);
            }
        }
    }

    @Override
    public void onAmazingCommentClick() {
        actionHelper.openDocFromComment(card);
    }


    @Override
    public void onBindViewHolder(JikeCard card, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);
        // Reads this.card after the super call rather than the parameter. The header's last
        // argument is true only when display_flag is 1.
        headerView.onBindData(this.card, actionHelper, mReportPage, this.card.display_flag == 1);
        onJikeImageViewClickListener.onBindData(this.card, actionHelper, mReportPage);
        contentView.onBindData(this.card);
        // Uses the same comment lookup that the thumb-up hook null-checks, and hands the view the
        // holder's lifecycle owner.
        amazingCommentView.bindComment(this.card, actionHelper.getAmazingComment(card), getLifecycleOwner());
        userInteractionPanel.onBindData(card, extraData);
        // The share area is hidden when the card reports sharing as disabled.
        userInteractionPanel.showShareArea(!this.card.disableShare());
    }

    /**
     * The panel's after-click hooks remain empty, as in the base class.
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
