/*
 * Binds a recommended channel card that shows a header background image above a horizontal
 * RecyclerView of channels. Unlike the image channel holders, its
 * RecommendedChannelWithImageAdapter is created once in initWidgets and only receives new data on
 * each bind. Every tap goes straight to the click helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.AppContext;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;

public class FullContentNaviRecommendedChannelWithImageCardViewHolder extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedChannelWithImageAdapter.FullContentNaviItemProcess{
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");

    public int cardLogId = 35;

    private RecommendedChannelWithImageAdapter mAdapter;

    private RecyclerView mListRecyclerView;
    private YdNetworkImageView mBgImageView;

    public FullContentNaviRecommendedChannelWithImageCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_full_content_navi_recommended_channel_with_image);

        initWidgets();
    }

    /**
     * Spacings of 27 and 25 units are scaled by density and truncated; at density 3 they become 81
     * and 75 pixels.
     */
    private void initWidgets() {
        mBgImageView = findViewById(R.id.item_image);
        mListRecyclerView = findViewById(R.id.recycler_view);

        float density = DensityUtils.getDensity();
        HorizontalSpaceItemDecoration spaceItemDecoration = new HorizontalSpaceItemDecoration((int) (density * 27),(int) (density * 25));
        mListRecyclerView.addItemDecoration(spaceItemDecoration);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter keeps this holder as its FullContentNaviItemProcess callback, so doWhat
        // handles the adapter's taps.
        mAdapter = new RecommendedChannelWithImageAdapter(this);
        mListRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void doWhat(FullContentNaviItem item) {
        mDelegate.onItemClick(getContext(), item, cardLogId);
    }

    /**
     * Binding stops at once when the card has no display info or an empty header background URL.
     * In that case the related data, the image and the list are all left unchanged. Otherwise the
     * related data is set before the list gets new items, so taps on those items carry it.
     */
    @Override
    public void onBindViewHolder(FullContentNaviCard cardData, ActionHelperRelatedData actionHelperRelatedData) {
        CardDisplayInfo cardDisplayInfo = cardData.mDisplayInfo;
        if (cardDisplayInfo==null || TextUtils.isEmpty(cardDisplayInfo.headerBgImage)){
            return;
        }
        mDelegate.setRelatedData(actionHelperRelatedData);
        mBgImageView.setImageUrl(cardData.mDisplayInfo.headerBgImage, 1, true);

        mAdapter.setData(cardData.contentList);
    }
}
