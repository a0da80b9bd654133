/*
 * Holds one row of the profile list, filled by Gson, where @SerializedName maps JSON keys such as
 * "new" and "word" onto differently named fields, together with string constants for group ids and
 * row types. inflate() settles the unread count against stored links and caches banner data for
 * banner rows, and getShowNewIcon then reports whether unReadCount is above zero. isNotValid lets
 * callers drop rows that have no type, or rows in the novel, tv and movie groups while the
 * translucent status bar helper is enabled.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AppConfig2;
import unnamed.AppSettings;
import unnamed.NaviProfileCollection;
import unnamed.StatusBarTranslucentHelper;

/**
 * Node Info of Navi Profile List
 */
@Keep
public class NaviProfileLineData {
    public final static String GROUP_ID_HEADER = "header";
    @SerializedName("banner_info")
    private List<Banner> banners;
    @SerializedName("new")
    private int unReadCount;
    @SerializedName("nightIcon")
    private String iconNight;
    @SerializedName("actionButton")
    private String actionButtonText;
    @SerializedName("word")
    private String desc;
    private String channelId;
    private String type;
    private String groupId;
    private String groupName;
    private String name;
    private String icon;
    private String link;
    private String actionType;
    @Expose(serialize = false, deserialize = false)
    private List<NaviProfileCollection> collections;

    public NaviProfileLineData() {
    }

    /**
     * Keeps the unread count only when the row should show as new, and zeroes it otherwise.
     * Feedback rows are new when their link differs from the configured feedback link, and an
     * empty link is compared as "-1". Version-update rows are always new. Every other row is new
     * when its link differs from the last link stored for its name. For example, with a count of 3
     * and a link equal to the stored last link, the count becomes 0 and getShowNewIcon returns
     * false.
     */
    private void updateNewStatus() {
        boolean showNew;
        if (TextUtils.equals(TYPE_FEEDBACK, type)) {
            String linkCompare = TextUtils.isEmpty(link) ? "-1" : link;
            showNew = !TextUtils.equals(linkCompare, AppConfig2.getInstance().getFeedbackLink());
        } else if (TextUtils.equals(TYPE_VERSION_UPDATE, type)) {
            showNew = true;
        } else {
            showNew = !TextUtils.equals(link, AppSettings.getInstance().getLastLink(name));
        }
        unReadCount = showNew ? unReadCount : 0;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getActionType() {
        return actionType;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<NaviProfileCollection> getCollections() {
        return collections;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconNight() {
        return iconNight;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public boolean getShowNewIcon() {
        return unReadCount > 0;
    }

    public String getType() {
        return type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Call this after deserialization. It reconciles the new status first, then saves the banners
     * to the account banner cache, but only for rows of type banner that carry a non-null banner
     * list.
     */
    public void inflate() {
        updateNewStatus();
        if (TextUtils.equals(GROUP_BANNER, type) && banners != null) {
            AccountManager2.getInstance().getBannerCache().saveBanners(banners);
        }
    }

    /**
     * Returns true for a row with no type. It also returns true when StatusBarTranslucentHelper is
     * enabled and the groupId is novel, tv or movie. For example, a row with type "url" in group
     * "tv" is invalid only while that helper is enabled.
     */
    public boolean isNotValid() {
        return TextUtils.isEmpty(type) ||
                (StatusBarTranslucentHelper.isEnabled()
                        && (TextUtils.equals(groupId, GROUP_NOVEL)
                        || TextUtils.equals(groupId, GROUP_TV)
                        || TextUtils.equals(groupId, GROUP_MOVIE)));
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not affect this row.
     */
    public void setCollections(List<NaviProfileCollection> collections) {
        this.collections = new ArrayList<>(collections);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Maps the flag onto the count: true stores 1 and false stores 0, so getShowNewIcon returns
     * the same flag.
     */
    public void setShowNewIcon(boolean showNewIcon) {
        this.unReadCount = showNewIcon ? 1 : 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadCount(int unRead) {
        this.unReadCount = unRead;
    }

    public static final String GROUP_ID_TOP = "top";
    public static final String GROUP_ID_CHECK_IN = "checkin"; //每日签到
    public static final String GROUP_ID_JILI = "jili";
    public static final String GROUP_ID_CARD_MANAGE = "management";
    public static final String GROUP_ID_CHUILEI_HISTORY = "media";
    public static final String GROUP_ID_WEMEDIA = "wemedia";
    public static final String GROUP_ID_CLIENT = "client";
    public static final String GROUP_BANNER = "banner"; //横幅广告

    /**
     * Built with Arrays.asList, so the list has a fixed size: elements can be replaced, but adding
     * or removing throws UnsupportedOperationException.
     */
    public static final List<String> cannotChangeGroupIds = Arrays.asList(GROUP_ID_CHECK_IN, GROUP_ID_HEADER, GROUP_ID_JILI,
            GROUP_ID_CARD_MANAGE, GROUP_ID_TOP, GROUP_BANNER, GROUP_ID_WEMEDIA, GROUP_ID_CLIENT);

    public static final String GROUP_BOILING = "boiling";
    public static final String GROUP_NOVEL = "novel";    //小说
    public static final String GROUP_COMIC = "comic";    //动漫
    public static final String GROUP_GENERAL = "general";
    public static final String GROUP_ACTIVITY = "activity"; //我的活动
    public static final String GROUP_AUDIO = "audio";
    public static final String GROUP_TV = "tv";
    public static final String GROUP_MOVIE = "movie";
    public static final String TYPE_MALL = "mall";
    public static final String TYPE_URL = "url";

    public static final String TYPE_SETTINGS = "settings";  //设置
    public static final String TYPE_NOTIFICATION = "notification";  //消息通知
    public static final String TYPE_VERSION_UPDATE = "version_update";  //版本更新
    public static final String TYPE_FEEDBACK = "feedback";   //用户反馈
    public static final String TYPE_NIGHT_MODE = "nightmode";   //夜间模式
    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_SPECIAL_SELLING = "special_selling";
    public static final String TYPE_PUBLISH_ENTRANCE = "publishEntrance";

}
