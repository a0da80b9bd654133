/*
 * Shows an insight papers card as a horizontal scrolling list. The adapter is created once per
 * holder and refilled on every bind. The constructor wires a horizontal LinearLayoutManager and
 * the adapter to the list. onBindViewHolder passes all of the card's documents, plus the card
 * itself, to the adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.Insight.InsightPapersCard;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.adapter.InsightPapersContentAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightPapersViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper;

/**
 * Insight papers card: its documents in a horizontal row that the content adapter lays out by
 * display type (1016, 1017) and list size.
 */
public class InsightPapersViewHolder extends NewsBaseViewHolder<InsightPapersCard, InsightPapersViewHelper> {
    private final InsightPapersContentAdapter adapter;

    public InsightPapersViewHolder(ViewGroup parent) {
        super(parent, R.layout.insight_papers_card_layout_view, new InsightPapersViewHelper());
        RecyclerView list = findViewById(R.id.insight_papers_list);
        // The last argument, false, keeps items in left-to-right order rather than reversed.
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter gets its own InsightViewHelper, separate from the InsightPapersViewHelper
        // given to the base holder.
        adapter = new InsightPapersContentAdapter(new InsightViewHelper());
        list.setAdapter(adapter);
    }

    @Override
    public void onBindViewHolder(InsightPapersCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        // A null card leaves the adapter holding the previous card's documents.
        if (card != null) {
            adapter.setData(card.getAllCard(), card);
        }
    }
}
