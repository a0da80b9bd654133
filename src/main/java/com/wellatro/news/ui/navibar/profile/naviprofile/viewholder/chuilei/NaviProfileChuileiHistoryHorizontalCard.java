/*
 * Horizontal strip of history items for one pager page. setType stores the page type and installs
 * a fresh HistoryCardAdapter. onAttach then rebuilds the items for that type and pushes them into
 * the adapter. Only the XIMA_AUDIO type yields items, taken from the album play history; every
 * other type gets an empty list. setType must come before onAttach, because switching on a null
 * page type throws.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayHistoryHelper;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.HistoryCardAdapter;
import unnamed.HistoryItem;

public class NaviProfileChuileiHistoryHorizontalCard extends YdConstraintLayout {

    public NaviProfileChuileiHistoryPagerAdapter.PageData pageType;
    /**
     * A horizontal list with 15dp spacing, set up once in initView.
     */
    public YdRecyclerView recyclerView;

    public NaviProfileChuileiHistoryHorizontalCard(Context context) {
        super(context);
        initView(context);
    }

    public NaviProfileChuileiHistoryHorizontalCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NaviProfileChuileiHistoryHorizontalCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void onAttach() {
        //更新
        List<HistoryItem> historyItems = new ArrayList<>();
        // When there is no album history, or for any other type, historyItems stays empty and the
        // adapter is cleared.
        switch (pageType) {
            case XIMA_AUDIO: {
                List<PlayHistory> albumPlayHistories = XimaPlayHistoryHelper.getInstance().getAllAlbumsPlayHistory();
                if (CollectionUtils.isEmpty(albumPlayHistories)) break;
                // Only the first ten histories are shown: 25 entries give 10 items, while 4
                // entries give 4.
                int length = Math.min(albumPlayHistories.size(), 10);
                for (int i = 0; i < length; i++) {
                    historyItems.add(HistoryItem.fromPlayHistory(albumPlayHistories.get(i)));
                }
            }
            break;
            default:
                break;
        }
        // The update is skipped while no HistoryCardAdapter has been installed by setUpAdapter.
        if (recyclerView.getAdapter() instanceof HistoryCardAdapter) {
            ((HistoryCardAdapter) recyclerView.getAdapter()).setData(historyItems);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public final void setUpAdapter() {
        // Each call creates a new adapter, which starts with null data until onAttach fills it.
        HistoryCardAdapter historyCardAdapter = new HistoryCardAdapter(null, pageType);
        recyclerView.setAdapter(historyCardAdapter);
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public final void initView(Context context) {
        ViewGroup.inflate(context, 2131559778, this);
        recyclerView = (YdRecyclerView) findViewById(2131364141);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 15dp, converted to pixels, is used as the gap between items.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dpToPx(15.0F)));
        recyclerView.getItemDecorationCount();
    }

    public void setType(NaviProfileChuileiHistoryPagerAdapter.PageData pageType) {
        this.pageType = pageType;
        // Changing the type replaces the adapter, which drops any items shown for the previous
        // type.
        setUpAdapter();
    }
}
