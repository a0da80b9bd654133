/*
 * Reports an advertisement impression through AdDownloadHelper every time the view is attached to
 * a window. The report uses the AdvertisementCard that must be set as the view's tag before
 * attachment; a view with any other tag only writes a log line.
 */
package com.wellatro.news.ui.comment.card.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.wellatro.ad.data.AdvertisementCard;

import unnamed.AdDownloadHelper;
import unnamed.Logger;

/**
 * Sub-layout view used for an advertisement card.
 */

public class ContentAdBasedCard extends RelativeLayout {
    public ContentAdBasedCard(Context context) {
        super(context);
    }

    public ContentAdBasedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentAdBasedCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContentAdBasedCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object tag = getTag();
        // The report happens on each attach, so a view that is detached and attached again reports
        // again.
        if (tag != null && tag instanceof AdvertisementCard) {
            AdDownloadHelper.reportShow((AdvertisementCard) tag);
        } else {
            Logger.info("AdvertisementLog", "No AdCard data in view");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching changes nothing here, because no impression state is kept that would need
        // resetting.
        super.onDetachedFromWindow();
    }
}
