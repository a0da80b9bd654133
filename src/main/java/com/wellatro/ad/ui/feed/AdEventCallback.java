package com.wellatro.ad.ui.feed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;

/** What an ad card in a list asks of its list: remove it, share it, show its input box. */
public interface AdEventCallback {
    void removeAd(View view, AdvertisementCard card);

    void exposeAdInputBox(int position, long lastScrollTime);

    void onClickAdCardShare(AdvertisementCard card);

    boolean allowBadFeedback();
}
