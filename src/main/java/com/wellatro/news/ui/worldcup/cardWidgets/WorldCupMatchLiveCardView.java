/*
 * A news-list card that shows live match items in a horizontally scrolling list. The card's layout
 * comes from getLayoutResId, and initView expects the list view to already be present once the
 * super constructor returns. setItemData hands the match items to the adapter and scrolls back to
 * the start.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardData;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.MatchLiveAdapter;
import unnamed.MatchLiveData;
import unnamed.SpaceItemDecoration;

public class WorldCupMatchLiveCardView extends NewsBaseCardView implements ExposureManager.ExposureListener {
    private RecyclerView recyclerView;
    private MatchLiveAdapter adapter;

    public WorldCupMatchLiveCardView(Context context) {
        super(context);
        initView();
    }

    public WorldCupMatchLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Looks up rvList immediately after super, so the card layout must already be attached by the
     * time this runs.
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        // The spacing values are given in dp and converted to pixels, so the gaps scale with
        // screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dpToPx(2.0F), DisplayUtil.dpToPx(8.0F), DisplayUtil.dpToPx(8.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new MatchLiveAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Content that is not MatchLiveData is ignored and leaves the previous items in place. data
     * itself must be non-null, because data.content is read directly.
     */
    public void setItemData(CardContext cardContext, CardData data) {
        if (data.content instanceof MatchLiveData) {
            MatchLiveData matchLiveData = (MatchLiveData) data.content;
            adapter.setData(matchLiveData.getItems());
            // Scrolls back to the first item, so a card that is bound again starts at the first
            // match instead of the old scroll offset.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_worldcup_match_live_cardview;
    }

    @Override
    public void reportExposure() {

    }

}
