/*
 * Builds the same horizontal theme-channel card as ThemeHorizontalSelectCardView, but as a
 * BaseViewHolder for the recycler-based feed. The constructor inflates the layout and sets up the
 * horizontal channel list once. Each bind only swaps in the card's description, channel list and
 * page id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.terra.BaseViewHolder;

public class ThemeHorizontalSelectCardViewHolder extends BaseViewHolder<ThemeChannelListCard> {

    private final ThemeChannelAdapter mAdapter;
    private final TextView tvDescription;

    public ThemeHorizontalSelectCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.view_card_theme_horizontal_select);

        tvDescription = findViewById(R.id.tv_description);
        RecyclerView rvThemes = findViewById(R.id.rv_themes);
        // The layout manager, spacing decoration and adapter are created once per holder, so
        // rebinding never stacks another decoration.
        rvThemes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvThemes.addItemDecoration(new HorizontalSpaceItemDecoration(36));
        mAdapter = new ThemeChannelAdapter();
        rvThemes.setAdapter(mAdapter);
    }

    @Override
    public void onBindViewHolder(ThemeChannelListCard data) {
        tvDescription.setText(data.getDescription());
        // The channel list is set before the page id, in the same order as
        // ThemeHorizontalSelectCardView.
        mAdapter.setList(data.getChannels());
        mAdapter.setPageId(data.pageId);
    }
}
