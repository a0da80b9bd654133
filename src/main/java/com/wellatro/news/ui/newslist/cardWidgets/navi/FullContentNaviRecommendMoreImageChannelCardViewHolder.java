/*
 * Binds a recommended image channel card as a single horizontal RecyclerView, whatever the item
 * count, using the same layout resource as the slot-based image channel holder. onBindViewHolder
 * gives the click helper the related data and attaches a new RecommendedImageChannelAdapter built
 * with this holder as its item callback. FullContentNaviUtils then restyles the root container
 * from the card. Taps end in doWhat.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentNaviUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AppContext;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;
import unnamed.ApplyHelper;

public class FullContentNaviRecommendMoreImageChannelCardViewHolder extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedImageChannelAdapter.FullContentNaviItemProcess {

    public int cardLogId = 35;
    private RecyclerView mListRecyclerView;

    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
    private YdLinearLayout mContainer;

    public FullContentNaviRecommendMoreImageChannelCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_full_content_navi_recommended_image_navi);

        initWidgets();
    }

    private void initWidgets() {
        // Root view handed to FullContentNaviUtils on each bind so it can change the background
        // and padding.
        mContainer = findViewById(R.id.root_view);
        mListRecyclerView = findViewById(R.id.recycler_view);

        // Spacings come from the normal and small spacing dimensions, and each passes through
        // getRealSize before reaching the decoration.
        HorizontalSpaceItemDecoration spaceItemDecoration = new HorizontalSpaceItemDecoration(FullContentNaviUtils.getRealSize(DensityUtils.getDimension(R.dimen.space_between_normal)),
                FullContentNaviUtils.getRealSize(DensityUtils.getDimension(R.dimen.space_between_small)));
        mListRecyclerView.addItemDecoration(spaceItemDecoration);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A URL-template item whose actionId contains the partner apply marker goes to ApplyHelper.
     * All others go to the click helper logged under cardLogId, including one whose actionId is
     * null.
     */
    @Override
    public void doWhat(FullContentNaviItem item) {
        if(item.template == FullContentNaviItem.TEMPLATE.URL
                && item.actionId != null
                && item.actionId.contains("apply.partner.example")){
            new ApplyHelper(getContext()).handle(item);
        }else {
            mDelegate.onItemClick(getContext(), item, cardLogId);
        }
    }

    @Override
    public void onBindViewHolder(FullContentNaviCard data, ActionHelperRelatedData actionHelperRelatedData) {
        mDelegate.setRelatedData(actionHelperRelatedData);
        // A new adapter is built on every bind instead of being kept from initWidgets.
        final RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
        adapter.setData(data.contentList);
        mListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mListRecyclerView.setVisibility(View.VISIBLE);

        FullContentNaviUtils.changeBgAndPadding(mContainer, data);
    }
}
