/*
 * Binds a content card into a single-image view with a bottom panel chosen by display scope, and
 * marks the card read on tap. The constructor finds that view, makes the holder its click listener
 * and installs the panel factory. After the base class binds its own data, showItemData passes the
 * card, its image and the action helper to the view, with the helper in both helper slots. A click
 * updates the title and the feedback hint, then runs the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

public class AudioBaseViewHolder<Card extends ContentCard, ActionHelper extends NewsBaseCardViewHelper<Card>>
        extends NewsBaseViewHolder<Card, ActionHelper> {
    public SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper> singleImageWithDynamicBottomPanelView;

    /**
     * The layout given by channelSpecifyLayoutRes must contain a view of this type under the
     * looked-up id. The cast is unchecked, and the calls below use the view straight away.
     */
    public AudioBaseViewHolder(ViewGroup inflater, int channelSpecifyLayoutRes, ActionHelper actionHelper) {
        super(inflater, channelSpecifyLayoutRes, actionHelper);
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper>)
                findViewById(2131365369);
        singleImageWithDynamicBottomPanelView.setOnClickListener(this);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(
                new BottomPanelFactoryAccordingToDisplayScope<>());
    }

    @Override
    public void onClick(View v) {
        // The read state and the feedback hint change before the base click handling runs.
        singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        singleImageWithDynamicBottomPanelView.getBottomPanelView().showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // The image passed is the card's own image field, so the view needs no second lookup of
        // the card's content.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.image,
                actionHelper, actionHelper);
    }

}
