/*
 * Small Migu TV card that hands all rendering to a composite single-image view whose bottom panel
 * is chosen by display scope. Tapping the composite opens the card and then reports the open.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MiguTvCardViewActionHelper;

public class MiguTvSmallViewHolder extends NewsBaseViewHolder<MiguTvCard, MiguTvCardViewActionHelper<MiguTvCard>> {
    private final SingleImageWithDynamicBottomPanelView<MiguTvCard,
            MiguTvCardViewActionHelper<MiguTvCard>,
            MiguTvCardViewActionHelper<MiguTvCard>> singleImageWithDynamicBottomPanelView;

    public MiguTvSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_tv_small_view_holder, new MiguTvCardViewActionHelper<MiguTvCard>());
        // The bottom panel factory is set once here, before any bind, so the composite can build
        // its panel when data arrives.
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.image_with_panel);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope<>());
        singleImageWithDynamicBottomPanelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The card is opened first and the open is reported after that.
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // The base display runs first, then the composite gets the card, its image URL and this
        // holder's helper in both action-helper roles.
        singleImageWithDynamicBottomPanelView.onBindDataForMigu(card, card.image, actionHelper, actionHelper);
    }
}
