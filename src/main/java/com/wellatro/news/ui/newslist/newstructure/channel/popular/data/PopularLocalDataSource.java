/*
 * Local cache for the popular channel: both request overloads resolve to the same file under the
 * cache directory, so reads and writes always hit one path. isCacheValidateFail treats the cache
 * as stale when the channel is null or empty, when the first card's date is older than the
 * popular-channels threshold, or when the refresh-control check says to refresh. Saving also
 * copies the channel's list into AccountManager2.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.annotation.UserScope;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.Logger2;
import unnamed.StorageUtils;

@UserScope
public class PopularLocalDataSource extends BaseChannelLocalDataSource<ReadChannelCacheRequest,PopularChannelRequest> {

    @Inject
    public PopularLocalDataSource() {
    }

    @Override
    public String createCacheFilePath(ReadChannelCacheRequest request) {
        return createCacheFilePath();
    }

    @Override
    public boolean isCacheValidateFail(Channel channel) {
        if (channel == null) {
            return true;
        }
        if (channel.newsList.isEmpty()) {
            return true;
        }
        Card firstCard = channel.newsList.get(0);

        // Only a ContentCard with a non-null date gives a time; other card types, a null date or a
        // parse error leave time at -1, and then only the refresh-control check decides.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = -1;
        try {
            if (firstCard instanceof ContentCard) {
                String date1;
                date1 = ((ContentCard) firstCard).date;
                if (date1 != null) {
                    time = format.parse(date1).getTime();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // The age is measured in milliseconds as the current time minus the first card's date, and
        // it is compared against the POPULAR_CHANNELS threshold.
        boolean flag = time != -1 && System.currentTimeMillis() - time > RefreshControlUtil.OPERATION.POPULAR_CHANNELS.threshold;
        return flag || RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS, false);
    }

    @Override
    public void saveItemListToFile(List<Card> cardList, PopularChannelRequest request) {
        super.saveItemListToFile(cardList,request);
        // Caches request.channel.newsList rather than the cardList argument, and sets the flag
        // after the file save.
        AccountManager2.getInstance().cachedNewsList = request.channel.newsList;
        AccountManager2.getInstance().hasCachedNews = true;
    }

    @Override
    public String createCacheFilePath(PopularChannelRequest request) {
        return createCacheFilePath();
    }

    /**
     * The single path shared by both overloads, so a cache written for one request type can be
     * read back through the other.
     */
    private String createCacheFilePath() {
        return StorageUtils.getCacheDir() + "/bestNewsListv4";
    }
}
