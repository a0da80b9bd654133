/*
 * Opens, reports and dislikes news-list cards of any card type for the list adapter. openDoc sends
 * cards marked browse_only to a web view built from the card's docid, and sends every other card
 * through clickDocInternal. clickDocInternal records the click with the account, popup, settings
 * and video singletons, then picks a target. The target is a local app, the browser web view for
 * media type 3 or app_promotion cards, a web view with channel parameters for hotevent cards, or
 * NewsActivity through launchDocNormal. mPageId is read from a PageEnumProvider context when the
 * helper is built and again in updateRelatedData, and it tags the dislike and offline open
 * reports. openDocFromComment takes the same path as openDoc but asks NewsActivity to scroll to
 * the comments.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.CardLogIdGenerator;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ReportEvent;
import unnamed.StringUtil;

public class NewsBaseCardViewHelper<GenericCard extends Card> extends BaseCardViewActionHelper<GenericCard> implements IOpenDocHelper<GenericCard>, ICommentHelper<GenericCard>, IDislikeHelper<GenericCard> {
    /**
     * Holds the same text that openDocOnlyBrowse appends as a literal after the docid.
     */
    public static final String ONLY_BROWSE_BACK = "?s=superb";
    public static final String ONLY_BROWSE_PRE = "https://www.news.example/article/";
    /**
     * Forwarded unchanged as the "actionSrc" extra by launchDocNormal; it is null unless a caller
     * assigns it.
     */
    public String actionSrc;
    /**
     * Stays 0 unless the context implements PageEnumProvider.
     */
    private int mPageId;

    public NewsBaseCardViewHelper() {
        this.mPageId = 0;
    }

    public NewsBaseCardViewHelper(INewsAdapter iNewsAdapter, Context context, RefreshData refreshData) {
        super(iNewsAdapter, context, refreshData);
        this.mPageId = 0;
        // Reads the context field after super has run rather than the parameter; a context that is
        // not a PageEnumProvider leaves the page id at 0.
        Context context2 = this.context;
        if (context2 instanceof PageEnumProvider) {
            this.mPageId = ((PageEnumProvider) context2).getPageEnumId();
        }
    }

    /**
     * flag reaches only launchDocNormal, as "scroll_to_comment"; the web view paths ignore it. A
     * null card returns before any click side effect is recorded.
     */
    private void clickDocInternal(GenericCard genericcard, boolean flag) {
        if (genericcard == null)
            return;
        AccountManager2.getInstance().onDocClicked(genericcard.id, refreshData.channel.id);
        PopupTipsManager.getInstance().increaseHomeCount();
        AppSettings.getInstance().setLastClickedDoc(genericcard.cType, genericcard.id);
        // Any inline video view is hidden and released before the card opens another screen.
        VideoManager.getInstance().hideAndReleaseVideoView();
        // When a local app opens, the method returns here, so the page stat at the end is not
        // reported for that click.
        if (ViewHolderUtils.launchDaoliuLocalApp(genericcard))
            return;
        // Example: a card with media type 3 goes to openDocInBrowser whatever its cType, and so
        // does an app_promotion card; all other cards are routed by cType.
        if (genericcard.mediaType != 3 && !genericcard.cTypeIs("app_promotion")) {
            if (genericcard.cTypeIs("novel")) {
                // novel cards are not opened from here
                NovelCard novelcard = (NovelCard) genericcard;
            } else if (genericcard.cTypeIs("hotevent") && !StringUtil.isEmpty(genericcard.url))
                HipuWebViewActivity.launchUrlDoc(context, genericcard, ((Card) (genericcard)).url + "&fromid=" + ((Card) (genericcard)).channelFromId + "&channelid=" + ((Card) (genericcard)).channelId, context.getResources().getString(2131821220), 4);
            else
                launchDocNormal(genericcard, flag);
        } else {
            openDocInBrowser(genericcard);
        }
        // Runs for every non-null card that did not open a local app, including novel cards, which
        // open nothing.
        PageStatManager.getInstance().reportOpenDoc(refreshData.uniqueId, genericcard);
    }

    /**
     * Only wenda cards get a title resource; every other card gets an empty title.
     */
    private String getWebViewIntentTitle(Card card) {
        if (card.cTypeIs("wenda"))
            return context.getResources().getString(2131821111);
        else
            return "";
    }

    /**
     * The extras come from the card and refreshData. channelid is added only when a channel is
     * set, and push_meta only when its rstype is non-empty. Without an Activity context it returns
     * false before starting anything, because overridePendingTransition needs an Activity.
     */
    private boolean launchDocNormal(GenericCard genericcard, boolean flag) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", genericcard);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("deeplink_preset_id", refreshData.presetId);
        if (refreshData.channel != null)
            intent.putExtra("channelid", refreshData.channel.id);
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", genericcard instanceof VideoLiveCard);
        intent.putExtra("scroll_to_comment", flag);
        intent.putExtra("pageType", CardPageTypeProvider.getPageType(genericcard));
        intent.putExtra("actionSrc", actionSrc);
        if (refreshData.pushMeta != null && !StringUtil.isEmpty(refreshData.pushMeta.rstype))
            intent.putExtra("push_meta", refreshData.pushMeta);
        // True when the helper itself runs inside a NewsActivity.
        intent.putExtra("is_from_push_news", context instanceof NewsActivity);
        if (!(context instanceof Activity))
            return false;
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(2130772038, 2130772050);
        return true;
    }

    /**
     * A non-empty url is required, but the page opened is built from the docid plus the
     * browse-only suffix, with a top toolbar and an empty title.
     */
    private void openDocOnlyBrowse(GenericCard genericcard) {
        if (genericcard != null && !StringUtil.isEmpty(((Card) (genericcard)).url)) {
            String s = ONLY_BROWSE_PRE + ((Card) (genericcard)).docid + "?s=superb";
            HipuWebViewActivity.launch((new com.wellatro.news.ui.content.HipuWebViewActivity.Builder(context)).url(s).toolbarType("top").title(""));
        }
    }

    private void reportOfflineOpenDoc(GenericCard genericcard) {
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        if (!StringUtil.isEmpty(genericcard.log_meta))
            contentvalues.put("logmeta", genericcard.log_meta);
        if (!StringUtil.isEmpty(genericcard.impId))
            contentvalues.put("impid", genericcard.impId);
        contentvalues.put("itemid", ((Card) genericcard).id);
        // AmazingCommentCard clicks go out as a ReportEvent tagged with mPageId and the item and
        // impression ids; every other card goes through AnalyticsReporter. Both paths then log
        // clickListDoc and a click report.
        if (genericcard instanceof AmazingCommentCard) {
            (new ReportEvent.Builder(0x321)).page(mPageId).card(0x3e9).itemId(((Card) genericcard).id).impId(genericcard.impId).submit();
        } else {
            AnalyticsReporter.reportCardAction(0xbbc, null, genericcard);
        }
        EventTracker.onEvent(context, "clickListDoc");
        CardViewReportUtils.reportClick(context, genericcard, adapter, refreshData.sourceType, refreshData.keyword);
    }

    @Override
    public void dislikeDoc(GenericCard genericcard, DislikeReason dislikereason) {
        if (genericcard == null)
            return;
        // Skips null cards, then hands off to the base class's doDislike with true.
        doDislike(genericcard, dislikereason, true);
    }

    /**
     * Feeds reportDislikeDoc as the card id in the dislike report.
     */
    public int getCardId(GenericCard genericcard) {
        return CardLogIdGenerator.generate(genericcard);
    }

    public int getPageEnumId() {
        return mPageId;
    }

    @Override
    public void openDoc(GenericCard genericcard) {
        // A null card skips the browse_only check and returns at once inside clickDocInternal.
        if (genericcard != null && genericcard.cardPosition.contains("browse_only"))
            openDocOnlyBrowse(genericcard);
        else
            clickDocInternal(genericcard, false);
    }

    @Override
    public void openDocFromComment(GenericCard genericcard) {
        clickDocInternal(genericcard, true);
    }

    @Override
    public void openDocInBrowser(GenericCard genericcard) {
        // Does nothing for a null card or one without a url; otherwise it passes the card's log
        // meta and impression id on to the web view.
        if (genericcard != null && !StringUtil.isEmpty(((Card) (genericcard)).url)) {
            com.wellatro.news.ui.content.HipuWebViewActivity.Builder builder = (new com.wellatro.news.ui.content.HipuWebViewActivity.Builder(context)).card(genericcard).url(((Card) (genericcard)).url).title(getWebViewIntentTitle(genericcard)).toolbarType("top").logMeta(genericcard.log_meta).impId(genericcard.impId);
            HipuWebViewActivity.launch(builder);
        }
    }

    /**
     * Opens NewsActivity directly, skipping the click side effects and the page stat that
     * clickDocInternal records.
     */
    public void openDocToNewsActivity(GenericCard genericcard) {
        launchDocNormal(genericcard, false);
    }

    @Override
    public void reportDislikeDoc(GenericCard genericcard) {
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        contentvalues.put("actionSrc", "newsLisView");
        // Reported as option "-1" together with the current channel id.
        contentvalues.put("option", "-1");
        contentvalues.put("channelId", refreshData.channel.id);
        AnalyticsReporter.reportDislike(mPageId, getCardId(genericcard), contentvalues);
        EventTracker.onDislikeEvent(context, "newsListView");
    }

    public void reportOnlineOpenDoc(GenericCard genericcard, int i) {
        PageStatManager.getInstance().reportOnlineOpenDoc(refreshData.uniqueId, genericcard, i);
    }

    /**
     * Same report as reportOnlineOpenDoc, but it accepts any Card rather than the helper's card
     * type.
     */
    public void reportOnlineOpenDocKt(Card card, int i) {
        PageStatManager.getInstance().reportOnlineOpenDoc(refreshData.uniqueId, card, i);
    }

    @Override
    public void reportOpenDoc(GenericCard genericcard) {
        reportOfflineOpenDoc(genericcard);
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData actionhelperrelateddata) {
        // The page id is read again from the context after the base update; a context that is not
        // a PageEnumProvider keeps the previous id.
        super.updateRelatedData(actionhelperrelateddata);
        if (context instanceof PageEnumProvider)
            mPageId = ((PageEnumProvider) context).getPageEnumId();
    }

    @Override
    public void reportOpenDocFromComment(GenericCard genericcard) {
    }

    @Override
    public void reportOpenDocInBrowser(GenericCard genericcard) {
    }
}
