/*
 * Adapts the shared comment helper to the comic album page. It sends its own analytics event when
 * the comment input is used, and it sends nothing from reportClickReply.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.ContentValues;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.CommentHelper;

public class ComicAlbumCommentHelper extends CommentHelper {

    public ComicAlbumCommentHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void reportOnWriteComment(boolean viewWithRefer) {
        ContentValues cv = new ContentValues();
        int reportAction = 912;
        // Sends event 912 with the target "inputbox", the current page id, the inherited card and
        // the channel ids read from ChannelState, with empty source and extra tags. The
        // viewWithRefer flag does not change anything sent.
        AnalyticsReporter.createEvent(reportAction, getPageEnumId(), card, "inputbox", null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().channelFromId, 0)
                .setSourceTag("").setExtraTag("").send();
    }

    @Override
    public void reportClickReply(Card card) {
        // no need to report here
    }

    @Override
    public boolean needReportClickReply() {
        return true;
    }
}
