/*
 * Shows a card's categories as a horizontally scrolling row. The constructor creates one
 * MovieCategoryAdapter and attaches it to the inner recycler view. Each bind then hands that same
 * adapter the categories of a MiguMovieCategoryCard and refreshes it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.adapter.MovieCategoryAdapter;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.terra.BaseViewHolder;

public class MovieCategoryViewHolder extends BaseViewHolder<Card> {

    private YdRecyclerView recyclerView;
    private MovieCategoryAdapter adapter;

    public MovieCategoryViewHolder(ViewGroup parent) {
        super(parent, 2131558923);
        // The adapter is created before initViews because initViews attaches it; swapping the two
        // lines would hand setAdapter a null.
        adapter = new MovieCategoryAdapter();
        initViews();
    }

    private void initViews() {
        recyclerView = (YdRecyclerView) findViewById(2131364413);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindViewHolder(Card data) {
        super.onBindViewHolder(data);
        // Cards of any other type skip the update, so the adapter keeps whatever categories it
        // held from an earlier bind.
        if (data instanceof MiguMovieCategoryCard) {
            adapter.setData(((MiguMovieCategoryCard) data).categories);
            adapter.notifyDataSetChanged();
        }
    }
}
