/*
 * Lays out the lock-screen feed as a horizontal carousel. Every constructor path ends in the
 * three-argument one, which installs a BannerLayoutManager and a CenterSnapHelper. When the snap
 * helper settles on a view, its listener passes that view and its left and right neighbours to the
 * LockScreenFeedAdapter. The adapter arrives through setRefreshAdapter, which injection calls
 * after the one-argument constructor.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.wellatro.news.lockscreen.view.BannerLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.CenterSnapHelper;
import unnamed.DensityUtils;

@RefreshScope
public class LockScreenFeedRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public LockScreenFeedRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Method injection: the adapter reaches the RecyclerView only through this setter, after the
     * layout manager and snap helper are already in place.
     */
    @Inject
    public void setRefreshAdapter(LockScreenFeedAdapter adapter) {
        setAdapter(adapter);
    }

    public LockScreenFeedRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenFeedRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // horizontal orientation
        BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(getContext(), 0, false);
        bannerLayoutManager.setInfinite(false);
        bannerLayoutManager.setItemSpace(DensityUtils.dp(12.0F));
        bannerLayoutManager.setMoveSpeed(1.0F);
        bannerLayoutManager.setSmoothScrollInterpolator(new AccelerateDecelerateInterpolator());
        // The centred item is given a scale of 1.13, a 13 percent enlargement.
        bannerLayoutManager.setCenterScale(1.13f);

        setLayoutManager(bannerLayoutManager);
        CenterSnapHelper helper = new CenterSnapHelper();
        helper.setOnCenterListener(new CenterSnapHelper.OnCenterListener() {
            @Override
            public void centerView(View view) {
                // The type check guards the cast below. With any other adapter set, the callback
                // does nothing.
                if (getAdapter() instanceof LockScreenFeedAdapter) {
                    // For a centred item at adapter position 4, the neighbours looked up are
                    // positions 3 and 5. At the first or last item, one of these positions lies
                    // outside the list.
                    int position = getChildAdapterPosition(view);
                    ((LockScreenFeedAdapter) getAdapter()).setSnapView(view, bannerLayoutManager.findViewByPosition(position - 1), bannerLayoutManager.findViewByPosition(position + 1));
                }
            }
        });
        helper.attachToRecyclerView(this);

    }
}
