/*
 * Builds a VideoLiveCard from parsed video data and opens one of three screens chosen by the
 * display mode. updateRefreshDataAndContext must run first: it supplies the context and a
 * RefreshData that is never null, and both the action-source step and the intents read its fields.
 * Mode 3 goes to VideoLauncher, mode 2 to VideoImmerseActivity, and everything else to
 * NewsActivity. Both activity launches cast the context to Activity.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.VideoLauncher;

public class VideoAction implements ITemplateAction<VideoAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        VideoLiveCard card = new VideoLiveCard();
        // The card's docid and id both take the parsed doc id.
        card.docid = card.id = data.docId;
        card.forceFetch = true;
        card.mediaType = data.mType;
        card.mSdkProvider = data.sdkProvider;
        card.isGeneralAction = true;
        String displayMode = data.displayMode;
        // The match ignores case, so "IMMERSIVE" gives 2. A null or unknown mode falls through to
        // 1.
        if ("full_screen_immersive".equalsIgnoreCase(displayMode)) {
            card.mDisplayMode = 3;
        } else if ("immersive".equalsIgnoreCase(displayMode)) {
            card.mDisplayMode = 2;
        } else {
            card.mDisplayMode = 1;
        }
        // This runs before any launch because the card, with its action source, is put into the
        // intents.
        setOnlineReportActionSrc(card);
        String finishMode = data.finishMode;
        // For values other than these two, finishMode keeps the card's default.
        if ("base".equalsIgnoreCase(finishMode)) {
            card.finishMode = 0;
        } else if ("share".equalsIgnoreCase(finishMode)) {
            card.finishMode = 1;
        }
        boolean isComment = data.isComment;
        switch (card.mDisplayMode) {
            case 3:
                // This path receives only the doc id, the refresh data and the comment flag, not
                // the card built above.
                new VideoLauncher(context, 5)
                        .setRefreshData(refreshData)
                        .setDocId(card.docid)
                        .setComment(isComment)
                        .launch(context);
                break;
            case 2:
                launchVideoImmerseActivity(context, card);
                break;
            default:
                launchNewsActivity(context, card, isComment);
                break;

        }
    }

    /**
     * A non-empty keyword wins and gives "search_page". Otherwise a channel whose fromId is "-999"
     * gives "topNewsListView", and any other channel gives "newsListView". With neither a keyword
     * nor a channel, actionSrc is left unchanged.
     */
    private void setOnlineReportActionSrc(VideoLiveCard card) {
        if (!TextUtils.isEmpty(refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if (refreshData.channel != null) {
            if ("-999".equals(refreshData.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // A null argument is replaced by empty data, so later field reads do not throw.
        this.refreshData = refreshData == null ? RefreshData.emptyData("") : refreshData;
        this.context = context;
    }

    /**
     * Passes the card along with hot, source, channel, keyword, preset and scroll-to-comment
     * extras. overridePendingTransition(0, 0) turns off the switch animation. The cast requires an
     * Activity context and would throw a ClassCastException only after startActivity has already
     * run.
     */
    private void launchNewsActivity(Context context, VideoLiveCard newsData, boolean scrollToComment) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", newsData);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", refreshData.isFromHot);
        intent.putExtra("source_type", refreshData.sourceType);
        if (refreshData.channel != null) {
            intent.putExtra("channelid", refreshData.channel.id);
        }
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        intent.putExtra("deeplink_preset_id", refreshData.presetId);
        intent.putExtra("scroll_to_comment", scrollToComment);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Unlike the news path, fromhot is always false here, and no preset id or comment-scroll flag
     * is sent.
     */
    private void launchVideoImmerseActivity(Context context, VideoLiveCard card) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", false);
        intent.putExtra("source_type", refreshData.sourceType);
        if (refreshData.channel != null) {
            intent.putExtra("channelid", refreshData.channel.id);
        }
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public static class Data implements IActionData {
        public String docId;
        public String displayMode;
        public String finishMode;
        public boolean isTransit;
        public String sdkProvider;
        public int mType;
        public boolean isComment;
    }
}
