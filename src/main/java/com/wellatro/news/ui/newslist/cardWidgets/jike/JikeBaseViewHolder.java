/*
 * Shared base for the Jike card holders: it stores a report page number and answers the
 * interaction panel's share, comment and thumb-up hooks through actionHelper and the bound card.
 * Subclasses wire the panel to this object and bind their own views. Share and thumb-up only
 * report, while comment also opens the document.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;

public abstract class JikeBaseViewHolder
        extends BaseItemViewHolderWithExtraData<JikeCard, JikeCardViewActionDocHelper>
        implements View.OnClickListener,
        CardUserInteractionPanel.OnShareClickListener,
        CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener {

    /**
     * Page number that subclasses hand to the header and image-click listener on each bind; it
     * stays 0 unless a caller sets it before binding.
     */
    public int mReportPage = 0;

    public JikeBaseViewHolder(ViewGroup parent, @LayoutRes int itemLayoutId, JikeCardViewActionDocHelper helper) {
        super(parent, itemLayoutId, helper);
    }

    @Override
    public boolean interceptBeforeShareClick() {
        actionHelper.reportShare(card);
        return false;
    }

    @Override
    public void afterShareClick() {
    }

    @Override
    public boolean interceptBeforeCommentClick() {
        actionHelper.openDocFromComment(card);
        actionHelper.reportOpenDocFromComment(card);
        return true;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public boolean interceptBeforeThumbUp() {
        actionHelper.reportThumbUpDoc(card);
        return false;
    }

    @Override
    public void afterThumbUpClick() {

    }
}
