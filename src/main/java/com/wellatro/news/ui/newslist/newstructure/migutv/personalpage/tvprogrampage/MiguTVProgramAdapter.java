/*
 * Shows MiguChannelCard items in a RecyclerView for a favorites or history page and keeps their
 * favorite flags in step with FavoriteEvent broadcasts. resetList drops every card that is not a
 * MiguChannelCard and hands the rest to updateData. The adapter is registered on the default
 * EventBus only while it is attached to a RecyclerView. A matching event either flips an item's
 * flag or, on a MiguFavoritePresenter page, removes the item and reports an empty list through the
 * injected presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguTVProgramViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseListAdapter;
import unnamed.FavoriteEvent;

@RefreshScope
public class MiguTVProgramAdapter extends BaseListAdapter<MiguChannelCard> implements IRefreshAdapter<Card> {
    private final LayoutInflater mInflater;
    /**
     * Set by field injection after the constructor runs, so it is still null inside the
     * constructor; every view holder receives this same presenter.
     */
    @Inject
    public MiguBasePresenter presenter;

    @Inject
    public MiguTVProgramAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void resetList(List<Card> incomingCards, boolean tryRestoreFooterLater) {
        // Keeps card order and drops other types, e.g. [channel A, news card, channel B] becomes
        // [A, B]; tryRestoreFooterLater is not used here.
        List<MiguChannelCard> miguChannelCardList = new ArrayList<>();
        for (int i = 0, size = incomingCards.size(); i < size; i++) {
            if (incomingCards.get(i) instanceof MiguChannelCard) {
                miguChannelCardList.add((MiguChannelCard) incomingCards.get(i));
            }
        }
        updateData(miguChannelCardList, null);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // EventBus throws if a subscriber registers twice, so the check covers a second attach
        // without a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBindUserViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateUserViewHolder builds only MiguTVProgramViewHolder
        // instances.
        MiguTVProgramViewHolder miguViewHolder = (MiguTVProgramViewHolder) holder;
        miguViewHolder.onBindViewHolder(dataList.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateUserViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiguTVProgramViewHolder(parent, presenter);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregisters before the base detach logic runs, so no event reaches an adapter that is no
        // longer shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * MAIN delivery means dataList changes and notify calls run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteEvent event) {
        if (event != null) {
            processFavoriteEvent(event);
        }
    }

    private void processFavoriteEvent(FavoriteEvent event) {
        String action = event.action;
        int state = event.state;
        // A null or empty action cannot match any item, so the event is dropped.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // On the favorites page, state 1 marks the item favorite and any other state removes it,
        // because an unfavorited item no longer belongs in the list.
        if (presenter instanceof MiguFavoritePresenter) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                // Comparison ignores case, and break stops after the first match, so duplicate
                // actions further down are left untouched.
                if (action.equalsIgnoreCase(dataList.get(i).mDisplayInfo.action)) {
                    if (state == 1) {
                        dataList.get(i).isFavorite = true;
                        notifyDataSetChanged();
                    } else {
                        // For example, removing index 1 from three items leaves two and animates
                        // only that row; removing the last item makes the presenter show its empty
                        // state.
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        if(dataList.size() == 0){
                            presenter.setEmpty(null);
                        }
                    }
                    break;
                }
            }
        } else {
            // On other pages the item stays in place and only its flag follows the event: true for
            // state 1, false otherwise.
            for (int i = 0, size = dataList.size(); i < size; i++) {
                if (action.equalsIgnoreCase(dataList.get(i).mDisplayInfo.action)) {
                    dataList.get(i).isFavorite = state == 1;
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }
}
