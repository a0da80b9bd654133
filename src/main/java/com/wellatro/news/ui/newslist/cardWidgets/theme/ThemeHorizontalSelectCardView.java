/*
 * Shows a card's description above a horizontally scrolling list of theme channels, as a view that
 * inflates its layout into itself. init runs once from the constructor and wires the list with a
 * horizontal layout manager, item spacing and a ThemeChannelAdapter. setItemData then passes each
 * card's channels and page id to that same adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeHorizontalSelectCardView extends RelativeLayout {
    private final Context mContext;
    private YdTextView tvDescription;
    private YdRecyclerView rvThemes;
    private ThemeChannelAdapter mAdapter;
    private ThemeChannelListCard mCard;

    public ThemeHorizontalSelectCardView(Context context) {
        super(context);

        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_card_theme_horizontal_select, this);

        tvDescription = findViewById(R.id.tv_description);
        rvThemes = findViewById(R.id.rv_themes);
        rvThemes.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvThemes.addItemDecoration(new HorizontalSpaceItemDecoration(36));
        // One adapter is created per view and reused for every card passed to setItemData, so
        // rebinding only swaps its data.
        mAdapter = new ThemeChannelAdapter();
        rvThemes.setAdapter(mAdapter);
    }

    public void setItemData(Card card) {
        // The cast throws ClassCastException for any other Card subtype, so callers must pass a
        // ThemeChannelListCard.
        mCard = (ThemeChannelListCard) card;

        tvDescription.setText(mCard.getDescription());

        mAdapter.setList(mCard.getChannels());
        mAdapter.setPageId(mCard.pageId);
    }
}
