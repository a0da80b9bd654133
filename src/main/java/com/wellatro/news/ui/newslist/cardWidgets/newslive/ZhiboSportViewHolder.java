/*
 * A view holder for a WorldcupLiveCard built on the shared card_zhibo_image layout. A
 * SingleImageWithDynamicBottomPanelView does the drawing, using a bottom panel factory chosen by
 * display scope. The holder receives the view's clicks. Binding falls back from coverImage to
 * image when the cover is empty, then passes the card, cover URL and helper to the view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.WorldcupLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;

public class ZhiboSportViewHolder extends NewsBaseViewHolder<WorldcupLiveCard, ZhiboCardViewActionHelper<WorldcupLiveCard>> {
    private final SingleImageWithDynamicBottomPanelView<WorldcupLiveCard, ZhiboCardViewActionHelper<WorldcupLiveCard>, ZhiboCardViewActionHelper<WorldcupLiveCard>> singleImageWithDynamicBottomPanelView;

    public ZhiboSportViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_zhibo_image, new ZhiboCardViewActionHelper<WorldcupLiveCard>());
        // Raw cast; the id must resolve to a SingleImageWithDynamicBottomPanelView in this layout.
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.vImageWithDynamicBottomPanelView);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope());
        // Clicks on the composite view are routed to this holder.
        singleImageWithDynamicBottomPanelView.setOnClickListener(this);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        //TODO coverimage与image兼容
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            // The fallback mutates the card, so the copied URL stays on it after this bind.
            card.coverImage = card.image;
        }
        // One helper instance fills both helper parameters.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);
    }
}
