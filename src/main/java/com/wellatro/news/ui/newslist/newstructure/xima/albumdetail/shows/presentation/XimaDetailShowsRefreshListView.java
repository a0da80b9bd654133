/*
 * A RecyclerView subclass for an album's tracks that installs a CrashCatcherLinearLayoutManager
 * and reports its scroll state over EventBus as an AlbumEvent.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.xima.event.AlbumEvent;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@RefreshScope
public class XimaDetailShowsRefreshListView extends RefreshRecyclerView implements IRefreshList {

    /**
     * Dagger constructs the view through this constructor with only a Context; the adapter arrives
     * afterwards by method injection into setRefreshAdapter.
     */
    @Inject
    public XimaDetailShowsRefreshListView(Context context) {
        this(context, null);
    }

    public XimaDetailShowsRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Inject
    public void setRefreshAdapter(XimaDetailShowsAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Every constructor ends here, so the layout manager and scroll listener are installed however
     * the view is created.
     */
    public XimaDetailShowsRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否还能向下滑动
                boolean canScrollDown = canScrollVertically(1);
                // canScrollVertically(1) checks the downward direction. At the bottom the listener
                // posts 0, RecyclerView's idle state, whatever the real state is; for example, a
                // drag at the end of the list (state 1) still posts 0.
                if (canScrollDown) {
                    EventBus.getDefault().post(new AlbumEvent(newState));
                } else {
                    EventBus.getDefault().post(new AlbumEvent(0));
                }
            }
        });
    }
}
