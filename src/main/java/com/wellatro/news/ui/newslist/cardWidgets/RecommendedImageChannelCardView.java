/*
 * Shows a horizontal row of image channel cards with no header image. setData needs only non-null
 * data; the first call sets up the list once, and every call installs a new adapter over
 * data.channels. Taps arrive through onCardClick and open the tapped channel by name through
 * recTabsHelper with cardIndex.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ChannelCard3;
import unnamed.ImageChannelAdapter;
import unnamed.NewsOpener2;
import unnamed.ImageChannelItem;
import unnamed.RecommendedChannel;
import unnamed.SpacingItemDecoration;

public class RecommendedImageChannelCardView extends LinearLayout implements ImageChannelAdapter.ImageChannelClickListener {
    private RecyclerView groupListView;
    private Context context;
    private boolean initialized;
    public NewsOpener2 recTabsHelper = new NewsOpener2("recTabs");


    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedImageChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    /**
     * Handed to the opener with each tap.
     */
    public int cardIndex = 34;

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_rec_image_chn_top, this);
    }


    public void setData(final ChannelCard3 data) {
        // A null card returns early and leaves any previous list in place.
        if (data == null) return;
        initViews();
        ImageChannelAdapter adapter = new ImageChannelAdapter(this);
        adapter.setItems(data.channels);
        groupListView.setAdapter(adapter);
        adapter.refresh();
    }

    private void initViews() {
        // The guard keeps the spacing decoration from being added again on rebind.
        if (initialized) return;
        initialized = true;
        groupListView = (RecyclerView) findViewById(R.id.groupList);

        float density = HipuApplication.getInstance().getDisplayMetrics().density;
        // At density 3, 17dp and 15dp become 51px and 45px; fractional results are truncated.
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) (17 * density), (int) (15 * density));
        groupListView.addItemDecoration(decoration);
        groupListView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));//横向显示)
    }

    @Override
    public void onCardClick(ImageChannelItem item) {
        recTabsHelper.open(context, new RecommendedChannel("channel", item.name, null), cardIndex);
    }
}
