/*
 * Hosts a RadioStationView inside a card view holder and forwards the holder's attach, bind and
 * detach calls to it, passing the card's mBroadCastList as the list to show. The holder also
 * observes its context's lifecycle when that context is a LifecycleOwner. As a result, host pause
 * and resume stop and restart the view's auto play while the card is attached.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;

import unnamed.CardViewHolder;

public class RadioStationViewHolder extends CardViewHolder<RadioStationBannerListCard, ActionHelperRelatedData>
        implements LifecycleObserver {
    private RadioStationView radioStationView;

    public RadioStationViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_radio_headline_list);
        radioStationView = (RadioStationView) findViewById(R.id.radio_station_list);
    }


    private void addLifecycleObserver() {
        Context context = this.itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    private void removeLifecycleObserver() {
        Context context = this.itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registration happens on attach and is undone on detach, so a detached card no longer
        // receives pause and resume.
        addLifecycleObserver();
        radioStationView.onAttach();
    }

    @Override
    public void onBindViewHolder(RadioStationBannerListCard card, ActionHelperRelatedData data) {
        // Only the list is passed on; the view skips the rebuild if it gets the same list instance
        // as last time.
        radioStationView.onBindViewHolder(card.mBroadCastList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeLifecycleObserver();
        radioStationView.onDetach();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        radioStationView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        radioStationView.resume();
    }

}
