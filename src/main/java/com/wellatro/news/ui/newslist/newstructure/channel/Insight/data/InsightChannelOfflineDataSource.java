/*
 * Offline source for the Insight channel that keeps the normal channel's offline behaviour as a
 * separate injectable type.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

@UserScope
public class InsightChannelOfflineDataSource extends NormalChannelOfflineDataSource {
    @Inject
    public InsightChannelOfflineDataSource() {
    }
}
