/*
 * Base RecyclerView adapter that holds a list of items and inflates either one fixed layout for
 * every row or a layout chosen per view type through MultiItemType. It passes each row's holder
 * and item to the subclass's onConvert. Every change to the list first calls the clearHolderCache
 * hook, which does nothing unless a subclass overrides it, and then notifies the RecyclerView so
 * the rows are bound again.
 */
package com.wellatro.news.ui.newslist.viewholder.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public final Context mContext;
    /**
     * Not read while a MultiItemType is set; the multi-type constructors store -1 here.
     */
    private final int mItemLayoutId;
    /**
     * May stay null until setList is called; getItemCount then reports 0, so no row is bound.
     */
    public List<T> mDatas;
    private MultiItemType mMultiViewTypeSupport;

    public RecyclerViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    public RecyclerViewAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * need to overwrite this function to clear cached holder data
     */
    public void clearHolderCache() {

    }

    /**
     * clear list, and reset list to empty.
     */
    public void clear() {
        clearHolderCache();
        // With a null list nothing is notified, since there are no rows to remove.
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public abstract void onConvert(RecyclerViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setList(List<T> list) {
        clearHolderCache();
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * The ranged notify is used only when both lists are non-null and the same size and range is
     * below that size; anything else rebinds every row. For example, old and new lists of 10 with
     * startIndex 2 and range 3 refresh rows 2 to 4, while a new list of 11 falls back to
     * notifyDataSetChanged.
     */
    public void setList(List<T> list, int startIndex, int range) { // used to change list item, in the interval (start, start + range)
        clearHolderCache();
        if (list != null && mDatas != null && list.size() == mDatas.size() && range < list.size()) {
            this.mDatas = list;
            notifyItemRangeChanged(startIndex, range);
        } else {
            this.mDatas = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onConvert(holder, mDatas.get(position), position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the key passed to MultiItemType to get the layout; this class does not
        // override getItemViewType, so unless a subclass does, every row arrives as type 0.
        if (mMultiViewTypeSupport != null) {
            int layoutId = mMultiViewTypeSupport.getLayoutId(viewType);
            return RecyclerViewHolder.get(mContext, parent, layoutId);
        }
        return RecyclerViewHolder.get(mContext, parent, mItemLayoutId);
    }

    // supports multiple item layouts
    public RecyclerViewAdapter(Context context, MultiItemType multiViewTypeSupport) {
        mContext = context;
        mItemLayoutId = -1;// layout ids come from multiViewTypeSupport
        mMultiViewTypeSupport = multiViewTypeSupport;
    }

    public RecyclerViewAdapter(Context context, List<T> datas, MultiItemType multiViewTypeSupport) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = -1;// layout ids come from multiViewTypeSupport
        mMultiViewTypeSupport = multiViewTypeSupport;
    }

    public interface MultiItemType {
        int getLayoutId(int layoutTypeId);
    }

}
