/*
 * Base for news rows whose layout holds one composite view combining a title, an optional side
 * image and a bottom panel. Both constructors run init, which finds that view, gives it the
 * bottom-panel factory and makes the row clickable. Subclasses may override
 * provideBottomPanelFactory. Because init runs inside the constructor, such an override executes
 * before the subclass's own fields are initialised. On bind, the card's image falls back into
 * coverImage before drawing, and a corner tag is toggled by network type and image count.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

import unnamed.NetworkUtil;

/**
 * card with small image support, one small image on the right of title.
 * <p>
 * but in some case, this image may not exist
 */
public class NewsBaseSmallImageViewHolder<Card extends ContentCard, ActionHelper extends
        NewsBaseCardViewHelper<Card>>
        extends NewsBaseViewHolder<Card, ActionHelper> {

    public SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper> singleImageWithDynamicBottomPanelView;

    public NewsBaseSmallImageViewHolder(final ViewGroup rootView,
                                        @LayoutRes int viewId,
                                        ActionHelper actionHelper) {
        super(rootView, viewId, actionHelper);
        init();
    }

    private void init() {
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(2131365369);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(provideBottomPanelFactory());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Before the base open-doc handling, the title is marked read and the bottom panel shows
        // its feedback hint.
        singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        singleImageWithDynamicBottomPanelView.getBottomPanelView().showFeedbackHint();
        super.onClick(v);
    }

    public IBottomPanelFactory<Card> provideBottomPanelFactory() {
        return new BottomPanelFactoryAccordingToDisplayScope<>();
    }

    @Override
    public void showItemData() {
        super.showItemData();

        // coverImage is copied from image only when it is empty. This writes to the card itself,
        // so later binds of the same card already see the copied value.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }

        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);

        // The corner tag shows only when the active network type is 0 and the card has at least
        // three image URLs; e.g. type 0 with two URLs hides it, as does any other type.
        if (unnamed.NetworkUtils.getActiveNetworkType() == 0 && card.imageUrls != null && card.imageUrls.size() >= 3) {
            singleImageWithDynamicBottomPanelView.showCornerImageTag();
        } else {
            singleImageWithDynamicBottomPanelView.hideCornerImageTag();
        }
    }

    public NewsBaseSmallImageViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
        init();
    }
}
