/*
 * Opens and reports reading history cards for the list rows. openDoc ignores clicks that ClickUtil
 * treats as too fast, then starts either a VideoLiveLauncher for video live cards or NewsActivity
 * with the card's ids and log data. reportOpenDoc records analytics only for content cards. The
 * comment and browser variants of IOpenDocHelper do nothing here.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;

import javax.inject.Inject;

import unnamed.ChannelState;
import unnamed.ClickUtil;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.ReportParams;
import unnamed.VideoLiveLauncher;

public class ReadingHistoryCardActionHelper implements IOpenDocHelper<Card> {

    private final Context context;

    @Inject
    public ReadingHistoryCardActionHelper(Context context) {
        this.context = context;
    }

    @Override
    public void openDoc(Card card) {
        // The guard runs before any branching, so a rejected click starts nothing; 500L is the
        // window value passed to ClickUtil.
        if (ClickUtil.isFastClick(500L)) {
            return;
        }
        if (card instanceof VideoLiveCard) {
            // The card id is used as both the doc id and the set id, and the launcher is started
            // with the same context it was built with.
            new VideoLiveLauncher(context, 5)
                    .docId(card.id)
                    .impId(card.impId)
                    .setId(card.id)
                    .channelId(card.cardChannelFromId)
                    .start(context);
        } else {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", card.id);
            // source_type 15 is the same value that reportOpenDoc passes to both reporters.
            intent.putExtra("source_type", 15);
            intent.putExtra("logmeta", card.log_meta);
            intent.putExtra("impid", card.impId);
            intent.putExtra("video_live", card instanceof VideoLiveCard);
            // sourcename is added only for ContentCard; other cards leave that extra absent.
            if (card instanceof ContentCard) {
                intent.putExtra("sourcename", ((ContentCard) card).source);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void openDocFromComment(Card data) {

    }

    @Override
    public void openDocInBrowser(Card data) {

    }

    @Override
    public void reportOpenDoc(Card card) {
        // Cards that are not ContentCard produce no report at all, although openDoc still opens
        // them.
        if (card instanceof ContentCard) {
            AnalyticsReporter.report(4, card, 15, null, ChannelState.get().scaleTypes,
                    ChannelState.get().presenter);
            EventTracker.report(null, ReportParams.forSourceType(15));
        }
    }

    @Override
    public void reportOpenDocFromComment(Card data) {

    }

    @Override
    public void reportOpenDocInBrowser(Card data) {

    }
}
