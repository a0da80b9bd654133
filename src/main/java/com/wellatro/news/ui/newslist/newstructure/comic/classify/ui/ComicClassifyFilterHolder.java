/*
 * Renders the filter header card of the comic classify list. On bind it builds a FilterMenuAdapter
 * from the bean's filter rows, places the adapter's first view into a FrameLayout, and folds the
 * menu when the static expand flag is false. While attached, the holder is subscribed to EventBus
 * and applies that flag again on each ComicAlbumFilterEvent. When the user finishes filtering, the
 * adapter calls onFilterDone, which forwards the selection to the ComicClassifyPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.ui;

import com.wellatro.news.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FilterListener;
import unnamed.FilterMenuAdapter;
import unnamed.MenuAdapter;

public class ComicClassifyFilterHolder extends BaseViewHolder<com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean> implements FilterListener {

    /**
     * This flag is static, so one open or closed state is shared by every holder. The event
     * handler reads this flag rather than the event, so a change reaches attached holders only
     * when a ComicAlbumFilterEvent is posted, or on the next bind.
     */
    public static boolean expand = true;
    private FrameLayout frameLayoutContainer;
    private MenuAdapter mMenuAdapter;
    private ComicAlbumFilterBean card;
    private ComicClassifyPresenter presenter;
    private List<List<ComicAlbumFilterBean.FilterUnitBean>> datas;
    private View cardDivide;
    private Context mContext;

    public ComicClassifyFilterHolder(ViewGroup parent, ComicClassifyPresenter presenter) {
        super(parent, R.layout.view_home_filter);
        mContext = parent.getContext();
        this.presenter = presenter;
        initWidgets();
    }

    /**
     * Reuses the container's child at that index if present. getChildAt returns null for an index
     * past the child count, so after onBind empties the container, position 0 gets a new view from
     * the adapter.
     */
    private View findViewAtPosition(int position) {
        View cachedView = frameLayoutContainer.getChildAt(position);
        return cachedView == null
                ? mMenuAdapter.getView(position, frameLayoutContainer)
                : cachedView;
    }

    private void initWidgets() {
        frameLayoutContainer = findViewById(R.id.fl_content);
        cardDivide = findViewById(R.id.card_divide);
    }

    private void onBind() {
        if (card == null) return;

        datas = card.getAdapterData();
        // A new adapter is created on every bind. It replaces the one that the event handler and
        // setPositionView use.
        mMenuAdapter = new FilterMenuAdapter(mContext, "", datas, this);
        // Clearing first makes the insert at index 0 go into an empty container instead of
        // stacking onto views from an earlier bind.
        frameLayoutContainer.removeAllViews();
        setPositionView(0);
        if (!expand) {
            mMenuAdapter.close();
            cardDivide.setVisibility(View.GONE);
        }
    }

    private void setPositionView(int pos) {
        setPositionView(pos, findViewAtPosition(pos), mMenuAdapter.getBottomMargin(pos));
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ComicAlbumFilterEvent event) {
        if (event == null) return;
        if (expand) {
            cardDivide.setVisibility(View.VISIBLE);
            mMenuAdapter.open();
        } else {
            mMenuAdapter.close();
            cardDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ComicAlbumFilterBean element) {
        super.onBindViewHolder(element);
        card = element;
        onBind();
        // The check keeps a second register call away from EventBus, which rejects a subscriber
        // that is already registered; onAttach guards the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onFilterDone(List datas) {
        presenter.setDownMenuData(datas);
        presenter.onFilterDone(datas);
    }

    private void setPositionView(int pos, View downMenu, int bottomMargin) {
        // Fails with IllegalStateException for a null view, a negative position, or a position
        // above getItemCount().
        if (downMenu == null || pos > mMenuAdapter.getItemCount() || pos < 0)
            throw new IllegalStateException("the view at " + pos + " cannot be null");

        FrameLayout.LayoutParams downMenuParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        downMenuParams.bottomMargin = bottomMargin;
        frameLayoutContainer.addView(downMenu, pos, downMenuParams);
    }

}
