/*
 * Handles clicks on template cards in the news list, as the dislike, open-doc and general action
 * helper. An action runs through a freshly built TemplateProcessor, and afterwards the feed's
 * video view is hidden and released. The remaining methods forward stats to PageStatManager or
 * analytics, keyed by the refresh data's uniqueId and channel fromId, and use empty strings when
 * those are missing. It also sends a live reservation request and reports the result to a listener
 * on the main thread. The context is set by a constructor or replaced later by updateRelatedData.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.AnalyticsReporter;
import unnamed.CardLogIdGenerator;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.LiveOrderApi;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ToastUtil;

public class TemplateHelper<T extends BaseTemplate> extends BaseCardViewActionHelper<T> implements IDislikeHelper<T>, IOpenDocHelper<T>, IActionHelper<T> {
    private ActionHelperRelatedData actionHelperRelatedData;
    private Context context;

    /**
     * Leaves context null until updateRelatedData supplies one. createFrom uses this path.
     */
    public TemplateHelper() {

    }

    public static TemplateHelper createFrom() {
        return new TemplateHelper();
    }

    /**
     * Stores the context locally as well, because getContext and the processor read this field.
     * The channelId argument is not kept.
     */
    public TemplateHelper(INewsAdapter adapter, Context context, String channelId, RefreshData refreshData) {
        super(adapter, context, refreshData);
        this.context = context;
    }

    // Runs the processor matching the template action, then releases the feed video
    private void processActionInternal(final Card card, String templateAction, final JSONObject json) {
        // A null or empty action returns here, so no processor is built and the video is left
        // playing.
        if (TextUtils.isEmpty(templateAction)) {
            return;
        }
        TemplateProcessor processor = new TemplateProcessor();
        // actionProcessor must come first in the chain, because dataParser picks its parser from
        // the action stored by that call.
        processor.actionProcessor(templateAction).
                dataParser(card, json).
                updateContext(context).
                updateRefreshData(refreshData).processAction();
        // Runs after the action, so a video playing in the feed is released once the user leaves
        // for the opened content.
        onLeavingFeeds();
    }

    private void onLeavingFeeds() {
        VideoManager.P1().hideAndReleaseVideoView();
    }

    public Context getContext() {
        return context;
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }


    // Requests a live reservation and passes the result to the listener
    public void matchLiveOrder(@NonNull JSONObject json, final MatchLiveOrderListener listener) {
        // Runs the request on the IO scheduler and observes on the main thread, so listener calls
        // and toasts happen on the UI thread.
        ApiFactory.create(LiveOrderApi.class).request(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<JSONObject>() {
            @Override
            public void onFail(Throwable e) {
                // Error code 1620 gets the same listener value and toast as onSuccess. Every other
                // failure reports false.
                if (e instanceof ApiException && ((ApiException) e).errorCode == 1620) {
                    listener.matchLiveOrder(true);
                    ToastUtil.show("\u76f4\u64ad\u5f00\u542f\u524d\u5c06\u4e3a\u60a8\u53d1\u9001\u901a\u77e5", true);
                } else {
                    listener.matchLiveOrder(false);
                    ToastUtil.show("\u6682\u65f6\u65e0\u6cd5\u9884\u7ea6", false);
                }
                // Still passes the error to the base callback after the listener has been told.
                super.onFail(e);
            }

            @Override
            public void onSuccess(JSONObject result) {
                listener.matchLiveOrder(true);
                ToastUtil.show("\u76f4\u64ad\u5f00\u542f\u524d\u5c06\u4e3a\u60a8\u53d1\u9001\u901a\u77e5", true);
            }
        });

    }

    public void processAction(Card card, String templateAction, JSONObject json) {
        processActionInternal(card, templateAction, json);
    }

    public interface MatchLiveOrderListener {
        void matchLiveOrder(boolean order);
    }

    public void reportClickMoreOnTemplate(BaseTemplate template, String clickRegion, JSONObject params, int index) {
        PageStatManager.getInstance().reportClickMore(getRefreshData() == null ? "" : getRefreshData().uniqueId, getChannelFromId(), template, clickRegion, params, index);
    }

    public void reportOfflineClickCard(TemplateComplexSingleLayer template) {
        TemplateUtils.reportOfflineClick(getChannelFromId(), template);
    }

    public void reportOrderBtnClick(BaseTemplate liveButtonTemplate, BaseTemplate liveDataTemplate) {
        PageStatManager.getInstance().reportOrderBtnClick(getRefreshData() == null ? "" : getRefreshData().uniqueId, getChannelFromId(), liveButtonTemplate, liveDataTemplate);
    }

    private String getChannelFromId() {
        // Empty string when there is no refresh data or no channel, so the report calls never get
        // null for the channel.
        return this.refreshData != null && refreshData.channel != null ? refreshData.channel.fromId : "";
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData actionHelperRelatedData) {
        super.updateRelatedData(actionHelperRelatedData);
        this.actionHelperRelatedData = actionHelperRelatedData;
        // Replaces any context given to the constructor. reportDislikeDoc later reads
        // actionHelperRelatedData directly, so this method must run before that one.
        this.context = actionHelperRelatedData.context;
    }

    @Override
    public void dislikeDoc(BaseTemplate baseTemplate, DislikeReason dislikeReason) {
        if (baseTemplate == null) {
            return;
        }
        doDislike(baseTemplate, dislikeReason, true);
    }

    @Override
    public void openDoc(BaseTemplate baseTemplate) {
        // Uses the template itself as the card and its own action and parameters. baseTemplate
        // must be non-null, because its fields are read before any check.
        processActionInternal(baseTemplate, baseTemplate.action, baseTemplate.getTemplateActionParamJsonObject());
    }

    @Override
    public void openDocFromComment(BaseTemplate baseTemplate) {
        new UnsupportedOperationException("Please call openDoc or processAction instead!");
    }

    @Override
    public void openDocInBrowser(BaseTemplate baseTemplate) {
        new UnsupportedOperationException("Please call openDoc or processAction instead!");
    }

    @Override
    public void reportDislikeDoc(BaseTemplate baseTemplate) {
        Context context = actionHelperRelatedData.context;
        // Stays 0 unless the related context implements PageEnumProvider.
        int pageEnumId = 0;
        if(context instanceof PageEnumProvider){
            pageEnumId = ((PageEnumProvider)context).getPageEnumId();
        }

        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsLisView");
        values.put("option", "-1");
        // Unlike the click reports, this one sends the channel id, not fromId, and sends an empty
        // string when there is no channel.
        values.put("channelId",(this.refreshData!= null && this.refreshData.channel != null ? this.refreshData.channel.id : ""));
        AnalyticsReporter.reportDislike(pageEnumId, CardLogIdGenerator.generate(baseTemplate), values);
        EventTracker.trackPage(context, "newsListView");
    }

    @Override
    public void reportOpenDoc(BaseTemplate baseTemplate) {
        PageStatManager.getInstance().reportOpenDoc(getRefreshData() == null ? "" : getRefreshData().uniqueId, baseTemplate);
    }

    @Override
    public void reportOpenDocFromComment(BaseTemplate baseTemplate) {
        new UnsupportedOperationException("Please call reportOpenDoc instead!");
    }

    @Override
    public void reportOpenDocInBrowser(BaseTemplate baseTemplate) {
        new UnsupportedOperationException("Please call reportOpenDoc instead!");
    }

    public void reportProcessSubTemplateAction(BaseTemplate containerTemplate, BaseTemplate subTemplate) {
        // Sub-templates with action "push" are not reported, which matches the factory giving
        // "push" no parser.
        if (TextUtils.equals("push", subTemplate.action)) {
            return;
        }
        PageStatManager.getInstance().reportSubTemplateAction(getRefreshData() == null ? "" : getRefreshData().uniqueId, containerTemplate, subTemplate);
    }

    // Reports opening a template together with its position
    public void reportOpenDoc(BaseTemplate baseTemplate, int index) {
        PageStatManager.getInstance().reportOpenDocAtPosition(getRefreshData() == null ? "" : getRefreshData().uniqueId, baseTemplate, index);
    }

}
