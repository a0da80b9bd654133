/*
 * Shows a card with a network background image and a horizontal row of recommended channels.
 * setData skips the whole bind unless the data carries a non-empty image URL. On the first
 * successful bind, initViews looks up the views and sets spacing and a horizontal layout manager
 * once. Every bind loads the image and installs a new adapter whose click callback is this view. A
 * tapped channel is opened through recTabsHelper as a "channel" entry named after the item, tagged
 * with cardIndex.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ChannelCard3;
import unnamed.NewsOpener2;
import unnamed.RecommendChannelAdapter;
import unnamed.ImageChannelItem;
import unnamed.RecommendedChannel;
import unnamed.SpacingItemDecoration;

public class RecommendedChannelWithImageCardView extends FrameLayout implements RecommendChannelAdapter.RecommendClickListener {
    private RecyclerView groupListView;
    private Context context;
    private boolean initialized;
    private YdNetworkImageView bgImageView;
    /**
     * Shared opener for every tap on this card; the "recTabs" tag is fixed for the view's
     * lifetime.
     */
    public NewsOpener2 recTabsHelper = new NewsOpener2("recTabs");


    public RecommendedChannelWithImageCardView(Context context) {
        this(context, null);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    /**
     * Passed unchanged to the opener with each click.
     */
    public int cardIndex = 34;

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_chn_top_rec_chn_with_image, this);
    }


    public void setData(final ChannelCard3 data) {
        // Null data, null displayInfo or an empty image URL returns before any view is touched, so
        // a view that was bound before keeps its old image and channels.
        if (data == null || data.displayInfo == null || TextUtils.isEmpty(data.displayInfo.imageUrl)) return;
        initViews();

        bgImageView.setImageUrl(data.displayInfo.imageUrl, 1, true);

        RecommendChannelAdapter adapter = new RecommendChannelAdapter(this);
        adapter.setItems(data.channels);
        groupListView.setAdapter(adapter);
        adapter.refresh();
    }

    private void initViews() {
        // Setup runs only once so repeated binds do not stack spacing decorations.
        if (initialized) return;
        initialized = true;
        bgImageView = (YdNetworkImageView) findViewById(R.id.imv_bg);
        groupListView = (RecyclerView) findViewById(R.id.groupList);
        float density = HipuApplication.getInstance().getDisplayMetrics().density;
        // 27dp and 25dp become pixels by truncation; at density 2 they are 54px and 50px.
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) (27 * density), (int) (25 * density));
        groupListView.addItemDecoration(decoration);
        groupListView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));//横向显示)
    }

    @Override
    public void onItemClick(ImageChannelItem item) {
        recTabsHelper.open(context, new RecommendedChannel("channel", item.name, null), cardIndex);
    }
}
