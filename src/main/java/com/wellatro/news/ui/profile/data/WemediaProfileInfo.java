/*
 * Profile for we-media authors: the name, image and V-plus level come from a Channel parsed from
 * wemedia_info instead of UgcInfo fields. Follow state is never reported or required, and each
 * channel-based getter returns "" or 0 when no channel is present.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.ReviewStateDelegate;

import org.json.JSONObject;

public class WemediaProfileInfo extends ProfileInfo {

    public Channel mWemediaInfo;

    private WemediaProfileInfo() {
        super(false);
    }

    /**
     * Reads wemedia_info for the channel and takes media_domain as its category. Scope and review
     * state are read from the outer object, as in ProfileInfo.
     */
    public static WemediaProfileInfo fromJSON(JSONObject js) {
        WemediaProfileInfo pi = new WemediaProfileInfo();
        JSONObject info = js.optJSONObject("wemedia_info");
        pi.mWemediaInfo = Channel.fromJSON(info);
        pi.mWemediaInfo.category = info.optString("media_domain");
        pi.scope = js.optString("profile_scope");
        pi.state = js.optInt("state", ReviewStateDelegate.getDefaultState());
        return pi;
    }

    @Override
    public String getName() {
        return mWemediaInfo == null ? "" : mWemediaInfo.name;
    }

    @Override
    public String getProfile() {
        return mWemediaInfo == null ? "" : mWemediaInfo.image;
    }

    @Override
    public int getVPlus() {
        return mWemediaInfo == null ? 0 : mWemediaInfo.wemediaVPlus;
    }

    @Override
    public boolean isWemedia() {
        return true;
    }

    /**
     * Always false regardless of the JSON, because the constructor passes false and this override
     * ignores the stored flag.
     */
    @Override
    public boolean hasFollowed() {
        return false;
    }

    @Override
    public boolean requireFollowState() {
        return false;
    }
}
