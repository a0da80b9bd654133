/*
 * Shows a header background image above a horizontal list of navigation items taken from a
 * FullContentNaviCard. The layout is inflated in every constructor. Its widgets are looked up and
 * configured on the first setData that has a header image. Each such setData installs a new
 * RecommendedChannelWithImageAdapter with this view as its callback, and item taps come back
 * through doWhat to mDelegate along with cardLogId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.DensityUtils;

public class RecommendedChannelWithImageCardView extends FrameLayout implements RecommendedChannelWithImageAdapter.FullContentNaviItemProcess {

    private final Context mContext;
    private boolean mbViewInited;
    private YdNetworkImageView mBgImageView;
    private RecyclerView mListRecyclerView;

    public int cardLogId = 34;

    public RecommendedChannelWithImageCardView(Context context) {
        this(context, null);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(this.mContext);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(this.mContext);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131558777, this);
    }

    /**
     * The mbViewInited guard adds the item decoration only once; repeated setData calls would
     * otherwise stack decorations and widen the gaps each time.
     */
    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mBgImageView = (YdNetworkImageView) findViewById(2131363787);

        mListRecyclerView = (RecyclerView) findViewById(2131363509);

        float density = DensityUtils.getDensity();
        // The dp values are converted to pixels and truncated. At density 2.75, 27 dp gives 74 px
        // (74.25) and 25 dp gives 68 px (68.75).
        int spanFirstItem = (int) (27 * density);
        int spanOtherItem = (int) (25 * density);
        HorizontalSpaceItemDecoration decoration = new HorizontalSpaceItemDecoration(spanFirstItem, spanOtherItem);
        mListRecyclerView.addItemDecoration(decoration);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mListRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void doWhat(FullContentNaviItem item) {
        // cardLogId is read at tap time, so its value when the tap happens is the one that gets
        // passed.
        mDelegate.onItemClick(mContext, item, cardLogId);
    }

    public void setData(FullContentNaviCard card) {
        if (card == null) {
            return;
        }
        // Without a header image the method returns before the list is touched, so the list's
        // items are not updated either.
        if (card.mDisplayInfo == null || TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
            return;
        }

        initWidgets();
        mBgImageView.setImageUrl(card.mDisplayInfo.headerBgImage, 1, true);
        RecommendedChannelWithImageAdapter adapter = new RecommendedChannelWithImageAdapter(this);
        adapter.setData(card.contentList);
        // A new adapter is made on each setData and replaces the previous one.
        mListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Instance field initializers run before the constructor body, so mDelegate is set before any
     * click can reach doWhat.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
}
