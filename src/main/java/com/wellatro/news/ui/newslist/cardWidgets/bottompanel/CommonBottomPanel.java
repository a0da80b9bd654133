/*
 * Wraps whichever concrete bottom panel the factory picks for each card and forwards the
 * IBottomPanelView calls to it. onBindData asks the factory for a panel and swaps the child view
 * only when the instance changes. It then binds the card and re-applies the stored helpers,
 * expand-area view and action. Each setter both forwards to the current inner panel and stores its
 * argument. Values set before the first bind or before a panel swap therefore still reach the new
 * panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;

/**
 * card 底部panel
 */
public class CommonBottomPanel<GenericCard extends Card> extends YdFrameLayout implements IBottomPanelView<GenericCard> {

    private IBottomPanelFactory<GenericCard> bottomPanelFactory;
    public IBottomPanelView<GenericCard> bottomPanelView;
    private View expandAreaView;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;
    private IBottomPanelAction bottomPanelAction;

    public CommonBottomPanel(Context context) {
        super(context);
    }

    public CommonBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        if (bottomPanelView != null) {
            bottomPanelView.onBindActionHelper(dislikeHelper, openDocHelper);
        }
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onBindData(GenericCard card, boolean isBottomDivisionVisible) {
        // The factory is created lazily and kept because it caches the last panel. A fresh factory
        // per bind would build a new view every time.
        if (bottomPanelFactory == null) {
            bottomPanelFactory = new BottomPanelFactoryAccordingToDisplayScope<>();
        }

        IBottomPanelView<GenericCard> bottomPanelForCard = bottomPanelFactory.createBottomPanel(getContext(), card);
        // Comparing by reference avoids removing and re-adding the same child when the factory
        // returns its cached instance.
        if (bottomPanelForCard != bottomPanelView) {
            bottomPanelView = bottomPanelForCard;
            removeAllViews();
            addView(bottomPanelView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Data is bound before the helpers and expand-area view are re-applied, so the inner
        // panel's visibility update in setExpandAreaFeedbackView sees the new card.
        bottomPanelView.onBindData(card, isBottomDivisionVisible);
        bottomPanelView.onBindActionHelper(dislikeHelper, openDocHelper);
        bottomPanelView.setExpandAreaFeedbackView(expandAreaView);
        bottomPanelView.setBottomPanelAction(bottomPanelAction);
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {
        if (bottomPanelView != null) {
            bottomPanelView.setBottomPanelAction(action);
        }
        this.bottomPanelAction = action;
    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        if (bottomPanelView != null) {
            bottomPanelView.setExpandAreaFeedbackView(view);
        }
        this.expandAreaView = view;
    }

    @Override
    public void showFeedbackHint() {
        // Forwards without a null check, so this expects onBindData to have chosen a panel first.
        bottomPanelView.showFeedbackHint();
    }
}
