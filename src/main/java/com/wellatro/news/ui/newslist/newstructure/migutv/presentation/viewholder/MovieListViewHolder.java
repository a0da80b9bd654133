/*
 * Shows a card's content list as a horizontal row inside a channel-list holder driven by a
 * MiguTvChannelListCardActionHelper. The constructor finds the nested recycler view, adds spacing
 * and a horizontal layout manager, and creates the adapter. The adapter is attached only during a
 * bind. At that point a MiguMovieListCard's contentList is handed to it and the row is refreshed.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.adapter.MovieListAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.DensityUtils;

public class MovieListViewHolder extends BaseMiguTvChannelViewHolder<MiguTvChannelListCardActionHelper>{

    private NestedTouchRecyclerView recyclerView;
    private MovieListAdapter adapter;

    public MovieListViewHolder(ViewGroup parent) {
        super(parent, 2131558761, new MiguTvChannelListCardActionHelper());
        recyclerView = (NestedTouchRecyclerView) findViewById(2131365231);
        // The three spacing values are converted from dp to pixels with DensityUtils.dp before
        // they reach the decoration.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dp(3.0F),
                DensityUtils.dp(4.0F), DensityUtils.dp(3.0F)));
        // The anonymous subclass only forwards canScrollHorizontally to its parent, so scrolling
        // behaves as in a plain HeightDetectedLinearLayoutManager.
        HeightDetectedLinearLayoutManager layoutManager = new HeightDetectedLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Created once per holder; it is not attached here, so the recycler view has no adapter
        // until a MiguMovieListCard is bound.
        adapter = new MovieListAdapter(getContext());
    }

    @Override
    public void onBindViewHolder(Card data, MiguTvChannelListCardActionHelper helper) {
        super.onBindViewHolder(data, helper);
        if (data instanceof MiguMovieListCard) {
            MiguMovieListCard card = (MiguMovieListCard) data;
            adapter.setData(card.contentList);
            // setAdapter runs on every matching bind with the same adapter instance. After that,
            // notifyDataSetChanged redraws the row from the new contentList.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
