/*
 * Shows movie cards in a RecyclerView and keeps each card's favorite flag in step with
 * FavoriteEvent posts on the default EventBus. resetList keeps only the MiGuMovieCard entries of
 * an incoming Card list and passes them to updateData, and every row's view holder is built with
 * the injected presenter. The adapter is subscribed only while attached to a RecyclerView, so
 * events posted while it is detached never reach it. With a favorites presenter, an event that
 * clears a favorite removes the row; with any other presenter it only changes the row's flag.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguMovieViewHolder;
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
public class MiguMovieAdapter extends BaseListAdapter<MiGuMovieCard>
        implements IRefreshAdapter<Card> {

    private final LayoutInflater mInflater;

    /**
     * Set by member injection after the constructor has run, so it is still null inside the
     * constructor; each view holder made in onCreateUserViewHolder gets this same reference.
     */
    @Inject
    public MiguBasePresenter presenter;

    @Inject
    public MiguMovieAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        // Emptiness comes from dataList held by BaseListAdapter, which resetList fills through
        // updateData.
        return dataList.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check lets a second attach pass without registering twice, which
        // greenrobot EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MiguMovieViewHolder) holder).onBindViewHolder(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int type) {
        return new MiguMovieViewHolder(parent, presenter);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering on detach stops the bus from keeping this adapter reachable and from
        // posting to it after the list is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteEvent event) {
        if (event != null) {
            processFavoriteEvent(event);
        }
    }

    @Override
    public void resetList(List<Card> list, boolean shouldWipeQueue) {
        // Cards of any other type are dropped: a list of [movie, other, movie] yields two cards.
        // shouldWipeQueue is not read here.
        List<MiGuMovieCard> cards = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i) instanceof MiGuMovieCard) {
                cards.add((MiGuMovieCard) list.get(i));
            }
        }
        updateData(cards, null);
    }

    private void processFavoriteEvent(FavoriteEvent event) {
        String docId = event.docId;
        int state = event.state;

        // A null or empty id cannot match any card, so the event is ignored.
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        // a state of 1 marks the item as favorited
        if (presenter instanceof MiguFavoritePresenter) {
            // Ids match case-insensitively and the loop stops at the first match, so only one card
            // changes per event.
            for (int i = 0, size = dataList.size(); i < size; i++) {
                String dataDocId = dataList.get(i).docid;
                if (docId.equalsIgnoreCase(dataDocId)) {
                    if (state == 1) {
                        dataList.get(i).isFavorite = true;
                        notifyDataSetChanged();
                    } else {
                        // On a favorites list, any state other than 1 removes the card; the break
                        // that follows keeps the loop from running on with its stale size after
                        // the removal.
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        // When the last card goes, setEmpty(null) lets the presenter switch the
                        // page to its empty state.
                        if (dataList.size() == 0) {
                            presenter.setEmpty(null);
                        }
                    }
                    break;
                }
            }
        } else {
            for (int i = 0, n = dataList.size(); i < n; i++) {
                String dataDocId = dataList.get(i).docid;
                if (docId.equalsIgnoreCase(dataDocId)) {
                    // Here the card stays in the list, and its flag is true only for state 1; for
                    // example, state 0 clears it.
                    dataList.get(i).isFavorite = state == 1;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
