/*
 * Drives the category album list. It owns one XimaCategoryListRequest built from the category id
 * and passes it to XimaCategoryListRefreshPresenter for the first load, pull refresh, load more
 * and filter refetch. The fragment must call setView, setNewsAdapter and setNewsListView before
 * scrolling starts, because the scroll listener reads the adapter data and calls the fragment. The
 * listener shows the floating menu once the filter card at position 1 scrolls away, and
 * onFilterDone turns menu selections into request fields.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import unnamed.StringUtil;

@RefreshScope
public class XimaCategoryListPresenter implements IRefreshPagePresenter<AlbumBean>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * Index of the filter card in the adapter list. The adapter's resetList checks the same index.
     */
    public static final int FILTER_CARD_POS = 1;
    private XimaCategoryListRefreshPresenter refreshPresenter;
    private XimaCategoryListFragment view;
    private XimaCategoryListRequest request;
    private XimaCategoryListAdapter newsAdapter;
    private XimaCategoryListRefreshListView newsListView;

    @Inject
    public XimaCategoryListPresenter(XimaCategoryListRefreshPresenter refreshPresenter, String categoryId) {
        this.refreshPresenter = refreshPresenter;
        request = new XimaCategoryListRequest(categoryId);
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    /**
     * view must already be set. This is reached from the adapter's resetList.
     */
    public void setDownMenuData(List<List<XiMaFilterBean.FilterUnitBean>> downMenuData) {
        view.setDownMenuData(downMenuData);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment serves as the lifecycle owner, so this returns null until setView.
        return view;
    }

    @Override
    public void initialize() {
        // initialize and onRefresh reuse the same request object. Any filter fields set by an
        // earlier onFilterDone therefore stay in effect.
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void clickRefresh() {
        sendRequestWhenReFetch();
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }


    public void sendRequestWhenReFetch() {
        // This is the loading-animation variant, unlike onRefresh. It is reached from the empty
        // view click and from clickRefresh.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setNewsAdapter(XimaCategoryListAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(XimaCategoryListRefreshListView newsListView) {
        this.newsListView = newsListView;
        this.newsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without a filter card the listener returns here, so the menu visibility is never
                // changed.
                if (!hasFilterCard()) {
                    return;
                }
                int firstVisiblePos = getFirstVisiblePos();
                // For example, a first visible position of 3 makes the menu visible, and a
                // position of 1 hides it. A position of 0 or -1 hides it only when dy is nonzero,
                // so a call with dy 0 leaves the menu as it is.
                if (firstVisiblePos > FILTER_CARD_POS) {
                    view.setDownMenuVisibility(View.VISIBLE);
                } else if (firstVisiblePos == FILTER_CARD_POS || dy != 0) {
                    view.setDownMenuVisibility(View.INVISIBLE);
                }
                // Any vertical scroll, in either direction, collapses the open menu.
                if (dy != 0) {
                    view.onScrollDown();
                }
            }
        });
    }

    public void setView(XimaCategoryListFragment view) {
        this.view = view;
    }

    /**
     * Returns -1 when the layout manager is null or of another type. For a staggered grid, the
     * first visible item of span 0 is used.
     */
    private int getFirstVisiblePos() {
        RecyclerView.LayoutManager layoutManager = newsListView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisiblePositions = new int[manager.getSpanCount()];
            manager.findFirstVisibleItemPositions(firstVisiblePositions);
            return firstVisiblePositions[0];
        }
        return -1;
    }

    private boolean hasFilterCard() {
        // The size > 1 test alone already excludes an empty list. Index 1 must hold the filter
        // bean itself.
        return !newsAdapter.getData().isEmpty() && newsAdapter.getData().size() > 1 && newsAdapter.getData().get(1) instanceof XiMaFilterBean;
    }


    /**
     * downMenuData holds one list of FilterUnitBean per menu column, and only selected units
     * count. A unit with a nonzero attr_key and a non-empty attr_value adds "key:value" to
     * attributes, separated by ";". Otherwise a nonzero calcDimension replaces the default 1, or a
     * containsPaid other than -1 replaces -1. When several units set the same field, the later one
     * wins. For example, selections (3, "a") and (5, "b") give "3:a;5:b", and no selection gives
     * "", 1 and -1.
     */
    public void onFilterDone(List downMenuData) {
        String attributes = "";
        int calcDimension = 1;
        int containsPaid = -1;
        for (int i = 0; i < downMenuData.size(); i++) {
            List<XiMaFilterBean.FilterUnitBean> filterUnitBeanList = (List<XiMaFilterBean.FilterUnitBean>) downMenuData.get(i);
            for (int j = 0; j < filterUnitBeanList.size(); j++) {
                XiMaFilterBean.FilterUnitBean bean = filterUnitBeanList.get(j);
                if (bean.selected) {
                    if (bean.attr_key != 0 && !StringUtil.isEmpty(bean.attr_value)) {
                        String str;
                        if (attributes.isEmpty()) {
                            str = bean.attr_key + ":" + bean.attr_value;
                        } else {
                            str = ";" + bean.attr_key + ":" + bean.attr_value;
                        }

                        attributes = attributes + str;
                    } else if (bean.calcDimension != 0) {
                        calcDimension = bean.calcDimension;
                    } else if (bean.containsPaid != -1) {
                        containsPaid = bean.containsPaid;
                    }
                }
            }
        }
        // Writes the selections back onto the filter card at index 0 or 1, so the card and the
        // request share that bean.
        if (!newsAdapter.getData().isEmpty()) {
            // Checks index 0, then index 1. With exactly one item in the list, only index 0 is
            // checked.
            for (int i = 0; i <= 1 && i < newsAdapter.getData().size(); i++) {
                if (newsAdapter.getData().get(i) instanceof XiMaFilterBean) {
                    XiMaFilterBean bean = (XiMaFilterBean) newsAdapter.getData().get(i);
                    bean.setAdapterData(downMenuData);
                    request.setXiMaFilterBean(bean);
                    break;
                }
            }
        }

        // All three fields are set before the refresh so the fetch uses them. This path skips the
        // loading animation.
        request.setMetadataAttributes(attributes);
        request.setCalcDimension(calcDimension);
        request.setContainsPaid(containsPaid);
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void setIsNeedSearchCard(boolean isNeedSearch) {
        if (request != null) {
            // request is created in the constructor, so this check only matters if it is cleared
            // later.
            request.isNeedSearch = isNeedSearch;
        }
    }
}
