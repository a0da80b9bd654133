/*
 * Shows a description text above a horizontally scrolling list of themes that a ThemeCardAdapter
 * renders. initView inflates the layout and connects the recycler view to a horizontal
 * LinearLayoutManager, a spacing decoration and the adapter. setItemData then passes the card's
 * description, theme list and stats info to these views.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCard;
import unnamed.CardContext;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeSelectCard;

/**
 * 可横滑的主题列表
 */
@NBSInstrumented
public class ThemeHorizontalSelectCardView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private CardContext callback;
    private ThemeSelectCard itemData;
    private YdTextView descriptionView;
    private YdRecyclerView themeList;
    private ThemeCardAdapter adapter;

    public ThemeHorizontalSelectCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The adapter is created and attached before any data arrives, so setItemData only needs to
     * hand over data and never rebuilds the list.
     */
    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.card_theme_horizontal_select, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        themeList = (YdRecyclerView) findViewById(R.id.rvThemes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        themeList.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(36);
        themeList.addItemDecoration(itemDecoration);
        adapter = new ThemeCardAdapter();
        themeList.setAdapter(adapter);
    }

    /**
     * data must be a ThemeSelectCard; any other type makes the cast throw a ClassCastException.
     */
    public void setItemData(CardContext callback, BaseCard data) {
        this.callback = callback;
        this.itemData = (ThemeSelectCard) data;
        descriptionView.setText(itemData.getDescription());
        adapter.setData(itemData.getThemes());
        // The stats info is passed after the theme data, so the adapter has both when the list is
        // next drawn.
        adapter.setStatsInfo(itemData.statsInfo);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
