package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder.MiguChannelClassifyViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseCommentViewHolder;
import unnamed.BaseListAdapter;

/**
 * Adapter for the classify list; every row uses one view type, and the pressed row is tracked by
 * position.
 */
@RefreshScope
public class MiguTvChannelClassifyAdapter extends BaseListAdapter<Card> implements INewsAdapter {

    private OnItemClickListener mOnItemClickListener;
    private static final  int NORMAL_CLASSIFY_VIEW_TYPE = 0;
    private final MiguTvChannelCardActionHelper actionHelper;
    /**
     * Defaults to 0, so the first row shows as pressed until setPressedPosition is called.
     */
    private int pressedPosition;

    @Override
    public int getUserItemViewType(int i) {
        return NORMAL_CLASSIFY_VIEW_TYPE;
    }

    @Override
    public void removeRow(View var) {

    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public Card getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public List<Card> getDatalist() {
        // Returns null rather than dataList; callers must not rely on this for the rows.
        return null;
    }

    @Override
    public void resetList(List<Card> dataList, boolean needNotify) {
        // needNotify is ignored; updateData is called with a null second argument whatever the
        // flag.
        updateData(dataList, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case NORMAL_CLASSIFY_VIEW_TYPE: {
                holder = new MiguChannelClassifyViewHolder(parent);
                break;
            }
            default: {
                holder = new BaseCommentViewHolder(parent.getContext());
                break;
            }
        }
        // The listener is checked when the holder is created, so a listener set after holders
        // exist will not reach those holders.
        bindViewClickListener(holder);

        return holder;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Throws if position is outside dataList, so positions must come from the current data.
        final Card card = dataList.get(position);
        if (viewHolder instanceof MiguChannelClassifyViewHolder) {
            ((MiguChannelClassifyViewHolder) viewHolder).onBindViewHolder(card, actionHelper);
        }
    }

    private void bindViewClickListener(final RecyclerView.ViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View itemView = baseViewHolder.itemView;
        if (itemView == null) {
            return;
        }
        if (getOnItemClickListener() != null) {
            // Reads the layout position at click time rather than at bind time, so the reported
            // position follows later moves.
            itemView.setOnClickListener(v -> setOnItemClick(v, baseViewHolder.getLayoutPosition()));
        }
    }

    private void setOnItemClick(View v, int pos) {
        // getOnItemClickListener is read again here; it is non-null at bind time, but clearing it
        // afterwards makes this throw on click.
        getOnItemClickListener().onItemClick(this, v, pos);
    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void newNotifyItemChanged(int position) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    /**
     * Interface definition for a callback to be invoked when an item in the
     * RecyclerView has been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in the RecyclerView has
         * been clicked.
         *
         * @param iNewsAdapter The adapter whose item was clicked.
         * @param view         The item view that was clicked.
         * @param position     The position of the view in the adapter.
         */
        void onItemClick(INewsAdapter iNewsAdapter, View view, int position);
    }

    /**
     * Register a callback to be invoked when an item in this RecyclerView has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * @return The callback to be invoked when an item in this RecyclerView has
     * been clicked, or null if no callback has been set.
     */
    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
    
    public int getPressedPosition() {
        return pressedPosition;
    }

    /**
     * Redraws every row because both the old and new pressed rows must change look and only
     * positions are stored.
     */
    public void setPressedPosition(int position) {
        pressedPosition = position;

        notifyDataSetChanged();
    }

    @Inject
    public MiguTvChannelClassifyAdapter(MiguTvChannelCardActionHelper actionHelper) {
        this.actionHelper = actionHelper;
        // Registers this adapter with the helper so view holders can reach getPressedPosition
        // through it.
        this.actionHelper.setAdapter(this);
    }
}
