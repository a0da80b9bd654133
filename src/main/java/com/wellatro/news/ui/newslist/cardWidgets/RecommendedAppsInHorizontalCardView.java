/*
 * Shows a recommended-apps card: a scaled title above a horizontally scrolling list of apps.
 * setItemData stores the host and the card data, then runs bindViews and initSizes in that order,
 * because initSizes writes into the views that bindViews looks up. View lookup, spacing and
 * layout-manager setup happen only on the first bind. The title and a new adapter are applied on
 * every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.AppsCardData;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.RecommendedItemAdapter;
import unnamed.SpacingItemDecoration;

public class RecommendedAppsInHorizontalCardView extends NewsBaseCardView {

    private Context context;
    private AppsCardData cardData;
    private TextView titleView;
    private RecyclerView groupListView;

    public RecommendedAppsInHorizontalCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_apps_in_horizontal, this);
    }

    /**
     * The NewsItem is cast to AppsCardData, so any other subtype throws ClassCastException here.
     * The host goes into the inherited listContext and is later handed to the adapter.
     */
    public void setItemData(NewsListHost channelHost, NewsItem dslItem) {
        listContext = channelHost;
        cardData = (AppsCardData) dslItem;

        bindViews();
        initSizes();
    }

    @Override
    protected void bindViews() {
        // The inherited flag makes setup run once per view, so a rebound card does not add a
        // second spacing decoration; decorations accumulate on a RecyclerView.
        if (viewsInitialized) {
            return;
        }
        viewsInitialized = true;
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(13f));
        groupListView = (RecyclerView) findViewById(R.id.groupList);

        // Spacing is given in dp and converted to pixels by truncating: at density 1.5, 2dp
        // becomes 3px and 15dp becomes 22px (22.5 truncated).
        float density = HipuApplication.getInstance().getDisplayMetrics().density;
        SpacingItemDecoration decoration = new SpacingItemDecoration(
                (int) (2f * density),
                (int) (15f * density)
        );
        groupListView.addItemDecoration(decoration);
        groupListView.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));//横向显示)
    }

    /**
     * Every call builds a new adapter from this card's app list, so nothing from a previously
     * bound card stays in the list; refresh runs after setAdapter so the adapter is attached when
     * it updates.
     */
    private void initSizes() {
        titleView.setText(cardData.title);
        RecommendedItemAdapter recommendedAppsAdapter = new RecommendedItemAdapter(context, listContext);
        recommendedAppsAdapter.setItems(cardData.getApps());
        groupListView.setAdapter(recommendedAppsAdapter);
        recommendedAppsAdapter.refresh();
    }

    public int cardIndex = 0;
}
