/*
 * Holds the objects that card action code shares within one refresh scope: the adapter, the
 * context, the refresh data and helpers built from the adapter. It also acts as an ad event
 * callback by forwarding each call to an injected listener, and it tolerates that listener being
 * absent. The constructor receives the refresh data and context, the listener arrives afterwards
 * through setter injection, and the adapter must be supplied through setRefreshAdapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.content.Context;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.PlayNextVideoHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ComicChannelUniqueRabbitHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import javax.inject.Inject;

import com.wellatro.ad.ui.feed.AdEventCallback;

@RefreshScope
public class ActionHelperRelatedData implements AdEventCallback {

    public IRefreshAdapter adapter;
    public Context context;
    public AdEventCallback adFeedBackListener;
    public PlayNextVideoHelper playNextVideoHelper;
    public ComicChannelUniqueRabbitHelper rabbitHelper;
    public RefreshData refreshData;

    @Inject
    public ActionHelperRelatedData(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    /**
     * The injector calls this right after construction, so the listener is null only between
     * construction and this call.
     */
    @Inject
    public void setAdFeedBackListener(AdFeedBackListenerImpl adFeedBackListener) {
        this.adFeedBackListener = adFeedBackListener;
    }

    /**
     * The video and rabbit helpers are created only when the adapter is an INewsAdapter. For other
     * adapters the helper fields are left as they were, which is null if they were never set.
     */
    public void setRefreshAdapter(IRefreshAdapter adapter) {
        this.adapter = adapter;
        if (adapter instanceof INewsAdapter) {
            playNextVideoHelper = new PlayNextVideoHelper((INewsAdapter) adapter);
            rabbitHelper = new ComicChannelUniqueRabbitHelper();
        }
    }

    /*************************
     * ad feedback listener
     * *************************/

    @Override
    public boolean allowBadFeedback() {
        // Returns false when no listener is set, so bad feedback is disallowed by default.
        return adFeedBackListener != null && adFeedBackListener.allowBadFeedback();
    }

    @Override
    public void exposeAdInputBox(int position, long time) {
        if (adFeedBackListener != null) {
            adFeedBackListener.exposeAdInputBox(position, time);
        }
    }

    @Override
    public void onClickAdCardShare(AdvertisementCard advertisementCard) {
        if (adFeedBackListener != null) {
            adFeedBackListener.onClickAdCardShare(advertisementCard);
        }
    }

    @Override
    public void removeAd(View view, AdvertisementCard advertisementCard) {
        if (adFeedBackListener != null) {
            adFeedBackListener.removeAd(view, advertisementCard);
        }
    }
}
