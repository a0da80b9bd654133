/*
 * Builds analytics payloads for feed card clicks and reports them. reportClick is the entry point:
 * it gets a report type from the position, overrides it for some content cards, asks
 * getListVisibleScope for the news ids on screen, and sends a card-click event plus a page-view
 * event. convertImageUrlsToString separately turns a card's displayed cover images into a JSON
 * array string, through the IReportCoverImage interface that a card implements. No state is kept
 * between calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportTypeHelper;

public class CardViewReportUtils {

    /**
     * 将封面图列表转换成json字符串
     */
    public static String convertImageUrlsToString(IReportCoverImage imageType) {
        if (imageType == null) {
            return "";
        }

        final List<String> imageUrls = imageType.getDisplayesImages();

        if (imageUrls == null || imageUrls.isEmpty()) {
            return "";
        }

        JSONArray result = new JSONArray();
        for (String image : imageUrls) {
            result.put(image);
        }

        return result.toString();
    }

    // 只有当某个可见位置没有id时才返回拼接的scope，否则返回null
    private static String getListVisibleScope(INewsAdapter iNewsAdapter) {
        final INewsListV2 iNewsList = iNewsAdapter.getNewsList();
        if (iNewsList == null) {
            return null;
        }
        int firstVisiblePosition = iNewsList.getFirstVisiblePos();
        int lastVisiblePosition = iNewsList.getLastVisiblePos();
        // One slot per visible row, header rows included, e.g. first 3 and last 5 give three
        // slots; column fills them from index 0 only for News items, so skipped items leave
        // trailing slots null.
        String[] ids = new String[lastVisiblePosition - firstVisiblePosition + 1];

        int headerCount = iNewsList.getHeaderCounts();
        int newsCount = iNewsAdapter.getNewsCount();
        // The loop covers the last visible row too and stops at the first negative index, so
        // with header rows visible it runs zero times and every slot stays null.
        for (int i = firstVisiblePosition - headerCount, column = 0; i <= lastVisiblePosition - headerCount && i >= 0 && i < newsCount; i++) {
            final Object newsItem = iNewsAdapter.getNewsItem(i);
            if (!(newsItem instanceof News)) {
                continue;
            }
            final News news = (News) newsItem;
            ids[column] = news.id;
            column++;
        }

        //all are not null return null
        boolean allNotNull = true;
        // A scope string is produced only if some slot is null or empty, e.g. ids a, null, null
        // become the text "[a, null, null]" through Arrays.deepToString.
        for (int i = 0, len = ids.length; i < len; i++) {
            if (TextUtils.isEmpty(ids[i])) {
                allNotNull = false;
                break;
            }
        }

        if (allNotNull) {
            return null;
        } else {
            return Arrays.deepToString(ids);
        }
    }

    public static void reportClick(Context context, Card cardData, INewsAdapter iNewsAdapter, int position, String actionSrc) {
        if (cardData == null) {
            return;
        }

        try {
            // A null adapter makes this throw, and the catch below then sends the fallback report.
            final String listVisibleScope = getListVisibleScope(iNewsAdapter);
            String reportType = ReportTypeHelper.getReportType(position);

            // 把pv的report type改成topic
            if (cardData instanceof ContentCard) {
                // Only display types 4 and 5 take the topic override; every other card keeps the
                // position-based type.
                final int displayType = ((ContentCard) cardData).displayType;
                if (displayType == 4 || displayType == 5) {
                    reportType = "topic";
                }
            }

            // With a null context no card-click event is sent, but the page view below is still
            // reported.
            if (context != null) {
                // Stays 0 when the context does not provide a page id.
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
                ContentValues normalAttributes = new ContentValues();
                if (!TextUtils.isEmpty(listVisibleScope)) {
                    normalAttributes.put("scope", listVisibleScope);
                }
                if (!TextUtils.isEmpty(cardData.newsListType)) {
                    normalAttributes.put("newslist_type", cardData.newsListType);
                }
                // The sixth argument is 90 only for content cards of display type 13, and 0 for
                // all other cards.
                AnalyticsReporter.reportCardClick(pageEnumId, cardData, position, actionSrc,
                        normalAttributes, cardData instanceof ContentCard && ((ContentCard) cardData).displayType == 13 ? 90 : 0, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
            }
            EventTracker.reportPageView(context, reportType);
        } catch (Exception e) {
            AnalyticsReporter.reportCardClick(0, cardData, position, actionSrc,
                    null, 0, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
            EventTracker.reportPageView(null, "newslist");
        }
    }

    /**
     * Implemented by cards whose displayed cover image URLs go into click reports; the returned
     * list may be null or empty.
     */
    public interface IReportCoverImage {
        List<String> getDisplayesImages();
    }

}
