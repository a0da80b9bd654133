/*
 * Adds page-stay tracking and channel context to BaseFragment. On becoming visible it starts the
 * optional stayElement and notifies PageStayTracker; on becoming invisible it stops the element
 * and notifies the tracker again. onResume copies the current group ids from ChannelState, and
 * getTagCompat maps bottom tab tags to other names.
 */
package com.wellatro.news.ui;

import android.os.Bundle;
import android.text.TextUtils;

import unnamed.ChannelStayElementBuilder;
import unnamed.ChannelState;
import unnamed.PageStayTracker;

/**
 * 基本 Fragment 类
 */
public class HipuBaseFragment extends BaseFragment {

    /**
     * Public and preset to "undefined" until something assigns it.
     */
    public String pageName = "undefined";
    /**
     * A snapshot of ChannelState taken on each onResume; it is not refreshed while the fragment
     * stays resumed.
     */
    public String currentGroupId;
    public String currentGroupFromId;
    public String bottomTabTag;
    /**
     * Optional; when null, visibility changes only reach PageStayTracker.
     */
    public ChannelStayElementBuilder stayElement;

    public String getTagCompat() {
        // An empty string is returned for a null or empty tag. Known tags map to fixed names, for
        // example "wode" gives "profile", and unknown tags pass through unchanged, so "abc" gives
        // "abc".
        String tag = "";
        if (TextUtils.isEmpty(bottomTabTag)) {
            return tag;
        }

        switch (bottomTabTag) {
            case "shouye":
                tag = "main";
                break;
            case "wode":
                tag = "profile";
                break;
            case "zhuti":
                tag = "Discovery";
                break;
            case "diantai":
                tag = "fm";
                break;
            case "shipin":
                tag = "Video";
                break;
            case "guanzhu":
                tag = "NavibarWemedia";
                break;
            case "hot_news":
                tag = "hot_news";
                break;
            case "xiaoshipin":
                tag = "shortVideo";
                break;
            case "boiling":
                tag = "boilpoint";
                break;
            case "novel":
                tag = "novel";
                break;
            case "reboot":
                tag = "reboot";
                break;
            case "youliao":
                tag = "youliao";
                break;
            default:
                tag = bottomTabTag;
                break;
        }
        return tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // The stay element is stopped before the tracker is told, and onVisibleToUser starts it in
        // the same order.
        if (this.stayElement != null) {
            this.stayElement.stop();
        }
        PageStayTracker.getInstance().onInvisible(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentGroupId = ChannelState.getInstance().groupId;
        currentGroupFromId = ChannelState.getInstance().groupFromId;
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (this.stayElement != null) {
            this.stayElement.start();
        }
        PageStayTracker.getInstance().onVisible(this);
    }
}
