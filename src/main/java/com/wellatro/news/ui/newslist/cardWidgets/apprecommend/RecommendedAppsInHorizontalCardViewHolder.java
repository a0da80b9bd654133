/*
 * Recycler view holder version of the horizontal recommended-apps card. The constructor does all
 * the setup once: title size, spacing decoration, horizontal layout manager and a single adapter.
 * onBindViewHolder then only sets the title and passes the card's children to that existing
 * adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.ui.newslist.AppsInHorizontalAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.FontSizeManager;
import unnamed.AppContext;
import unnamed.DensityUtils;

public class RecommendedAppsInHorizontalCardViewHolder extends BaseViewHolder<RecommendedAppsInHorizontalCard> {


    private final TextView mTitleView;
    private final AppsInHorizontalAdapter appsAdapter;

    public RecommendedAppsInHorizontalCardViewHolder(ViewGroup parent) {
        super(parent, 2131558743);

        mTitleView = (TextView) findViewById(R.id.title_top);
        mTitleView.setTextSize(FontSizeManager.getScaledTextSize(13.0F));

        RecyclerView mListRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerview);
        float dp2px = DensityUtils.getDensity();
        // Added once per holder, so rebinding never stacks spacing. At a density of 2.0, the
        // decoration receives 4 px and 30 px.
        mListRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int) (2 * dp2px), (int) (15 * dp2px)));
        // The layout manager is built with the application context, while the adapter below uses
        // the holder's context.
        HeightDetectedLinearLayoutManager linearLayoutManager = new HeightDetectedLinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mListRecyclerView.setLayoutManager(linearLayoutManager);


        appsAdapter = new AppsInHorizontalAdapter(getContext());
        mListRecyclerView.setAdapter(appsAdapter);
    }

    @Override
    public void onBindViewHolder(RecommendedAppsInHorizontalCard data) {
        mTitleView.setText(data.title);
        // The adapter made in the constructor is reused. updateData hands it the new card's
        // children instead of attaching a new adapter.
        appsAdapter.updateData(data.getChildren());

    }

    public int cardLogId = 0;


}
