/*
 * Shows the album rows of one category in a RecyclerView and picks one of four view holders for
 * each row from the runtime class of its AlbumBean in dataList. When a new list arrives, resetList
 * reads the filter card at position 1, passes its data to the presenter so the floating drop-down
 * menu matches the card, and then hands the list to updateData. The fragment sets the category
 * name and report element before binding, and they are passed through to the album and search
 * holders.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaTipBean;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMAlbumListCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryFilterHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XimaAlbumListSearchHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XimaTipViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimaCategoryListAdapter extends BaseListAdapter<AlbumBean> implements IRefreshAdapter<AlbumBean> {

    /**
     * Passed only to album card holders. It stays null until setMediaReportElement is called.
     */
    private MediaReportElement mediaReportElement;
    private String mCategoryName;

    /**
     * The ordinal of each constant is the view type id. Both getUserItemViewType and
     * onCreateUserViewHolder use ordinal(), so they stay in step if the constants are reordered.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_ALBUM,
        ITEM_TYPE_META_DATA,
        ITEM_TYPE_SEARCH,
        ITEM_TYPE_TIP
    }

    private final LayoutInflater mInflater;
    private XimaCategoryListPresenter presenter;

    @Inject
    public XimaCategoryListAdapter(Context context, XimaCategoryListPresenter presenter) {
        mInflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public void resetList(List<AlbumBean> list, boolean isRefresh) {
        // Index 1 is the filter card slot, the same index as the presenter's FILTER_CARD_POS. The
        // size check guards get(1), so a list of 0 or 1 items leaves the menu unchanged. isRefresh
        // is not read, and updateData gets null as its second argument.
        if (list != null && list.size() > 1) {
            if (list.get(1) instanceof XiMaFilterBean) {
                presenter.setDownMenuData(((XiMaFilterBean) list.get(1)).getAdapterData());
            }
        }
        updateData(list, null);
    }

    @Override
    public int getUserItemViewType(int position) {
        // Any bean that is not a filter, search or tip bean, including a plain AlbumBean, gets the
        // album type. For example, the list [album, filter, album] maps to the types 0, 1, 0.
        final AlbumBean bean = dataList.get(position);
        if (bean instanceof XiMaFilterBean) {
            return ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal();
        } else if (bean instanceof XimaCategorySearchBean) {
            return ITEM_TYPE.ITEM_TYPE_SEARCH.ordinal();
        } else if (bean instanceof XimaTipBean) {
            return ITEM_TYPE.ITEM_TYPE_TIP.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal();
    }


    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * Stores the flag on the presenter's request through setIsNeedSearchCard. It does nothing if
     * no presenter was injected.
     */
    public void isNeedSearch(boolean isNeedSearch) {
        if (presenter != null) {
            presenter.setIsNeedSearchCard(isNeedSearch);
        }
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because the holder at each position was created from the type that
        // getUserItemViewType derived from the same bean's class.
        if (holder instanceof XiMaFMAlbumListCardViewHolder) {
            ((XiMaFMAlbumListCardViewHolder) holder).onBindViewHolder(dataList.get(position), mCategoryName, mediaReportElement);
        } else if (holder instanceof XiMaFMCategoryFilterHolder) {
            ((XiMaFMCategoryFilterHolder) holder).onBindViewHolder((XiMaFilterBean) dataList.get(position));
        } else if (holder instanceof XimaAlbumListSearchHolder) {
            ((XimaAlbumListSearchHolder) holder).onBindViewHolder((XimaCategorySearchBean) dataList.get(position), mCategoryName);
        } else if (holder instanceof XimaTipViewHolder) {
            ((XimaTipViewHolder) holder).onBindViewHolder((XimaTipBean) dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls back to an album card. The filter and tip holders get the
        // presenter so their clicks can call back into it.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal()) {
            return new XiMaFMAlbumListCardViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal()) {
            return new XiMaFMCategoryFilterHolder(parent, presenter);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_SEARCH.ordinal()) {
            return new XimaAlbumListSearchHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TIP.ordinal()) {
            return new XimaTipViewHolder(parent, presenter);
        }
        return new XiMaFMAlbumListCardViewHolder(parent);
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setMediaReportElement(MediaReportElement mElement) {
        mediaReportElement = mElement;
    }

    /**
     * Returns the live backing list, not a copy. The presenter reads it to find the filter card at
     * index 0 or 1.
     */
    public List<AlbumBean> getData() {
        return dataList;
    }


    /**
     * Uses equals for both checks. When areItemsTheSame is true for a pair, areContentsTheSame is
     * also true, so DiffUtil reports no change for that pair.
     */
    public static class DiffCallBack extends DiffUtil.Callback {

        private final List<AlbumBean> oldList;
        private final List<AlbumBean> newList;

        public DiffCallBack(List<AlbumBean> oldList, List<AlbumBean> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return (oldList.get(oldItemPosition).equals(newList.get(newItemPosition)));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }


}
