/*
 * Shows a titled card with a horizontally scrolling list of recommended apps. setItemData stores
 * the card and calls initWidgets, which sets up the widgets only once. It then calls fillData,
 * which writes the title and attaches a fresh adapter holding the card's children.
 * adjustCardViewPadding aligns the title bar's side padding with the feed's card padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.AppsInHorizontalAdapter;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;

import unnamed.FontSizeManager;
import unnamed.DensityUtils;

public class RecommendedAppsInHorizontalCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    /**
     * Each constructor sets this after its super call. fillData hands it to every adapter it
     * builds.
     */
    private Context mContext;
    private RecyclerView mListRecyclerView;
    private TextView mTitleView;
    private RecommendedAppsInHorizontalCard mCard;

    public RecommendedAppsInHorizontalCardView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public int cardLogId = 0;

    @Override
    public int getLayoutResId() {
        return 2131558743;
    }

    @Override
    public void initWidgets() {
        // The mbViewInited flag keeps later setItemData calls on a reused view from adding a
        // second item decoration, which would stack extra spacing.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mTitleView = (TextView) findViewById(R.id.title_top);
        // The base size of 13 goes through FontSizeManager for scaling before it is applied.
        mTitleView.setTextSize(FontSizeManager.getScaledTextSize(13.0F));

        mListRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerview);
        float dp2px = DensityUtils.getDensity();
        // Density converts dp to pixels. At a density of 3.0, the decoration receives 6 px and 45
        // px.
        mListRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int) (2 * dp2px), (int) (15 * dp2px)));
        HeightDetectedLinearLayoutManager linearLayoutManager = new HeightDetectedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mListRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setItemData(Card card) {
        mCard = (RecommendedAppsInHorizontalCard) card;

        // initWidgets has to come first, because fillData writes into mTitleView and
        // mListRecyclerView, which initWidgets assigns.
        initWidgets();
        fillData();
    }

    private void fillData() {
        mTitleView.setText(mCard.title);

        // Each bind builds a new adapter that replaces the previous one. The list therefore shows
        // only the current card's children.
        AppsInHorizontalAdapter adapter = new AppsInHorizontalAdapter(mContext);
        adapter.setData(mCard.getChildren());
        mListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void adjustCardViewPadding() {
        View v = this.findViewById(R.id.title_bar);
        // applyCardPadding yields a dimension resource id, which is converted to pixels here. Only
        // left and right are changed. Top and bottom keep their current values.
        int padding = getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
        v.setPadding(padding, v.getPaddingTop(), padding, v.getPaddingBottom());
    }
}
