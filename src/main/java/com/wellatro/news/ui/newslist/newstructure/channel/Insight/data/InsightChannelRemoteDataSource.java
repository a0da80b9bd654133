/*
 * Adds Insight-specific query parameters to the channel news-list task before the normal remote
 * fetch. "insight_reco" requests may carry the configured visible themes as a comma-separated
 * list, plus the pop-tip theme ids. "insight_pin" requests carry the theme ids queued for refresh.
 * Both id sets come from the shared InsightChannelSubDataManager and are reset to "" right after
 * they are read.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.InsightConfig;
import unnamed.ChannelNewsListTask;
import unnamed.StringUtil;

@UserScope
public class InsightChannelRemoteDataSource extends NormalChannelRemoteDataSource {

    @Inject
    public InsightChannelRemoteDataSource() {
    }

    @Override
    public void setOtherParamters(ChannelNewsListTask paramsToSet, NormalChannelRequest request) {
        if ("insight_reco".equals(request.sourceFrom)) {
            if (!StringUtil.isEmpty(InsightConfig.getInstance().getVisibleThemes())) {
                String visible_themes;
                StringBuffer buffer = new StringBuffer();
                try {
                    // The config holds a JSON array of theme strings, so ["a","b","c"] joins to
                    // "a,b,c". If parsing fails, the stack trace is printed and the text is
                    // whatever was appended before the failure, which may be empty.
                    JSONArray jsonArray = new JSONArray(InsightConfig.getInstance().getVisibleThemes());
                    if (jsonArray.length() > 0) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            buffer.append(jsonArray.getString(i));
                            if (i != jsonArray.length() - 1) {
                                buffer.append(",");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                visible_themes = buffer.toString();

                // Each put in this method happens only for the channel whose fromId equals
                // "e2959951".
                if (request.channel != null && request.channel.fromId.equals("e2959951")) {
                    paramsToSet.put("recent_themes", visible_themes);
                }
            }

            if (request.channel != null && request.channel.fromId.equals("e2959951")) {
                InsightChannelSubDataManager subDataManager = InsightChannelSubDataManager.INSTANCE;
                paramsToSet.put("insight_pinned_themes", subDataManager.getPopTipThemeIds());
                // The ids are reset right after being read, so later requests send "" until new
                // ids are set.
                subDataManager.setPopTipThemeIds("");
            }
        }

        if ("insight_pin".equals(request.sourceFrom)){
            if (request.channel != null && request.channel.fromId.equals("e2959951")) {
                InsightChannelSubDataManager subDataManager = InsightChannelSubDataManager.INSTANCE;
                paramsToSet.put("insight_pinned_themes", subDataManager.getThemeIdsForRefresh());
                subDataManager.setThemeIdsForRefresh("");
            }
        }
    }
}
