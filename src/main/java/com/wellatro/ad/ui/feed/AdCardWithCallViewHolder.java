/*
 * Adds a call button to the feedback card holder. A tap on it reports the click and then acts on
 * the card's button_type. Type 3 opens the card's click router with the click parameters. Type 0
 * records a call event stamped with the current time and launches the card's activity. Other types
 * do nothing more. Taps on any other view go to the feedback holder's click handling.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import unnamed.TimeUtil2;
import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardWithCallViewHolder extends AdCardWithFeedbackViewHolder {
    public TextView callButton;

    public AdCardWithCallViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        callButton = findViewById(R.id.call);
        callButton.setOnClickListener(this);
    }

    @Override
    public void bindExtraContent() {
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback eventCallback) {
        super.onBindViewHolder(card, eventCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call) {
            reportClick();
            // 拨打电话
            if (card.button_type == 3) {
                getClickRouter(card).open(v.getContext(), null, buildClickParam());
            } else if (card.button_type == 0) {
                AdDownloadHelper.trackCall(card, null, null, TimeUtil2.now());
                launchActivity();
            }
        } else {
            super.onClick(v);
        }
    }
}
