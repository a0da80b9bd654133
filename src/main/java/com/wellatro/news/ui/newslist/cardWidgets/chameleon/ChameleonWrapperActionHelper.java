/*
 * Gathers the page and refresh context that chameleon template cards need for their actions.
 * bindData stores the card and registers its refresh data and an offline page entity in two shared
 * providers, both keyed by the refresh data's uniqueId. getChameleonActionParams then returns that
 * same key in the parameters handed to the template.
 */
package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.report.card.CardOfflinePageEntityProvider;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.RefreshDataProvider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExposeKeyBuilder;
import unnamed.OfflinePageEntity;
import unnamed.PageEnumProvider;

public class ChameleonWrapperActionHelper extends BaseCardViewActionHelper<ChameleonWrapperData> {
    /**
     * Holds the page enum id of the hosting context, or 0 when the context does not provide one.
     * It is read from the context at construction and on updateRelatedData. bindOfflinePageEntity
     * replaces it with 88 for a yidianhao channel, and it keeps that value until the context is
     * read again.
     */
    private int mPageId = 0;
    private ChameleonWrapperData data;

    /**
     * Uses the no-argument constructor, so no adapter, context or refresh data is passed in here.
     */
    public static ChameleonWrapperActionHelper createFrom() {
        return new ChameleonWrapperActionHelper();
    }

    public ChameleonWrapperActionHelper(INewsAdapter iNewsAdapter, Context context, RefreshData refreshData) {
        super(iNewsAdapter, context, refreshData);
        if (this.context instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) this.context;
            mPageId = provider.getPageEnumId();
        }
    }

    public ChameleonWrapperActionHelper() {
    }

    public void bindData(ChameleonWrapperData data) {
        this.data = data;
        RefreshDataProvider.getInstance().put(refreshData.uniqueId, refreshData);
        bindOfflinePageEntity();
    }

    public void bindOfflinePageEntity() {
        OfflinePageEntity offlinePageEntity = new OfflinePageEntity();
        Channel channel = refreshData.channel;
        // Without a channel the entity still receives the page id, but no group or channel fields.
        if (channel != null) {
            if (Channel.isYidianhaoChannel(channel.id)) {
                // page id of the yidianhao channel
                mPageId = 88;
            }
            offlinePageEntity.setPageInfo(mPageId, refreshData.groupId, refreshData.groupFromId, refreshData.channel);
        } else {
            offlinePageEntity.setPageInfo(mPageId, null, null, null);
        }
        // Stored under the same uniqueId as the refresh data, so both providers use one key per
        // card.
        CardOfflinePageEntityProvider.getInstance().put(refreshData.uniqueId, offlinePageEntity);
    }

    public JSONObject getChameleonActionParams() {
        JSONObject params = new JSONObject();
        // All three unique keys carry the same uniqueId, and channelFromId is added only when a
        // child from id is present. A JSONException stops the filling, and the params built up to
        // that point are returned.
        try {
            params.put("refreshdata", refreshData.uniqueId);
            params.put("onlineUnique", refreshData.uniqueId);
            params.put("offlineUnique", refreshData.uniqueId);
            params.put("cardExposeKey", ExposeKeyBuilder.build(data));
            if (refreshData.channel != null && !TextUtils.isEmpty(refreshData.channel.childFromId)) {
                params.put("channelFromId", refreshData.channel.childFromId);
            }
        } catch (JSONException e) {
        }
        return params;
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        super.updateRelatedData(relatedData);

        Context context = this.context;
        if (context instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) context;
            mPageId = provider.getPageEnumId();
        }
    }

}
