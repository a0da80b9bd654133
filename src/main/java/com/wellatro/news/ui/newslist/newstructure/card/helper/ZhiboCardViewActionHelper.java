/*
 * Starts the live-broadcast screen held in the "zhiboplug" plugin when a card is tapped, and
 * reports card opens. launchPluginActivity needs a card and an Activity context; when RePlugin
 * lacks the plugin it asks PluginDownloader for it, and the download callback calls launchToLive
 * on success. launchToLive skips cards with no id or a restricted plugin, records the doc with
 * AccountManager2, then starts the plugin activity through RePlugin with the doc id and source
 * type.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.PluginDownloader;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;
import unnamed.TvLivePluginInfo;

public class ZhiboCardViewActionHelper<GenericCard extends Card> extends NewsBaseCardViewHelper<GenericCard> {

    public static final String TAG = "ZhiboCardViewActionHelper";

    public ZhiboCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public ZhiboCardViewActionHelper() {
    }

    public static ZhiboCardViewActionHelper createFrom() {
        return new ZhiboCardViewActionHelper();
    }

    /**
     * Lets the download callback, which runs later, check whether the activity has since begun
     * finishing.
     */
    private static boolean isFinish(Context context) {
        return AppContext.isContextFinishing(context);
    }

    @Override
    public void openDoc(GenericCard card) {
        super.openDoc(card);
    }

    @Override
    public void reportOpenDoc(GenericCard card) {
        // A null or empty id sends no report; the event, card type and page codes are fixed.
        String docID = card.id;
        if (TextUtils.isEmpty(docID)) {
            return;
        }
        new ReportEvent.Builder(2502)
                .cardType(1050)
                .pageFrom(17)
                .docId(docID).send();
    }

    public void launchPluginActivity(GenericCard card) {
        if (card != null && context instanceof Activity) {
            Logger2.log(TAG, "!RePlugin.isPluginInstalled( zhiboplug )=" + !RePlugin.isPluginInstalled("zhiboplug"));
            if (!RePlugin.isPluginInstalled("zhiboplug")) {
                Logger2.log(TAG, "download=");
                PluginDownloader.download((Activity) context, "zhiboplug", new PluginDownloader.DownloadCallback() {
                    @Override
                    public void onDownloadFinish(boolean deleteStatus) {
                        Logger2.log(TAG, "onDownloadFinish=");
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // No launch once the activity is finishing or when the download failed.
                        if (isFinish((Activity) context)) {
                            return;
                        }
                        if (!success) {
                            return;
                        }
                        launchToLive(card);
                    }
                });
            }
            launchToLive(card);
        }
    }

    private void launchToLive(GenericCard card) {
        String docId = card.id;
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // A restricted plugin only shows a toast and stops before the doc is recorded.
        if (TvLivePluginInfo.isPluginRestricted("zhiboplug", 177)) {
            ToastUtil.show(ResourceUtils.getString(2131821777), false);
            return;
        }
        // Sticky cards record the doc from getStickiedDocId, yet the intent still carries card.id.
        if (card.isSticky()) {
            AccountManager2.getInstance().recordDoc(card.getStickiedDocId(), null);
        } else {
            AccountManager2.getInstance().recordDoc(card.id, null);
        }
        Logger2.log(TAG, "startPlugin=");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stays 0 when the helper has no refresh data, as with createFrom().
        int sourceType = 0;
        if (refreshData != null) {
            sourceType = refreshData.sourceType;
        }
        intent.putExtra("source_type", sourceType);
        intent.putExtra("docid", docId);
        intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
        // The plugin name and activity class given to RePlugin repeat those set on the intent and
        // must stay in step with them.
        RePlugin.startActivity(context, intent, "zhiboplug",
                "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
    }
}
