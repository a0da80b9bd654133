/*
 * Lists the share targets. Each target holds a key, a Chinese label, an icon resource, and a
 * package and activity name. A static list, filled when the enum class initialises, collects the
 * targets that getShareItems offers. XINMEITONG joins that list only if its app is installed at
 * that moment. Two methods map each item to an integer code or to a YdSocialMedia value, and
 * toString returns the key rather than the constant name.
 */
package com.wellatro.share2.business;

import com.wellatro.news.share.R;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppUtils;

/**
 * 分享条目
 */
public enum ShareItem {
    MOMENTS("moments", "朋友圈", R.drawable.round_share_friends, "com.tencent.mm", "com.tencent.mm.ui.tools.pengyou"),
    WECHAT("wechat", "微信好友", R.drawable.round_share_wechat, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
    QQ("qq", "QQ", R.drawable.round_share_qq, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"),
    /**
     * Some items use the same short string as both package and activity name, for example SAVE
     * with "save_local" twice; WEIBO and NULL hold null for both, so the getters may return null.
     */
    SAVE("save", "保存图片", R.drawable.save_share_bitmap, "save_local", "save_local"),
    WEIBO("weibo", "新浪微博", R.drawable.round_share_sina, null, null),
    QQ_ZONE("qqzone", "QQ空间", R.drawable.round_share_qzone, "com.qzone", "com.qzone.ui.operation.QZonePublishMoodActivity"),
    MAIL("mail", "邮箱", R.drawable.round_share_mail, "com.android.email", "com.android.email.activity.MessageCompose"),
    SHARE_LINK("share_link", "转发链接", R.drawable.round_share_copy, "share_link", "share_link"),
    SMS("sms", "短信", R.drawable.round_share_sms, "com.android.mms", "com.android.mms.ui.ComposeMessageRouterActivity"),
    XINMEITONG("xinmeitong", "新媒通", R.drawable.round_share_xinmeitong, "cn.fxtone.activity", "cn.isimba.activitys.ForwardActivity"),
    DINGDING("dingding", "钉钉", R.drawable.round_share_dingding, "com.alibaba.android.rimet", "com.alibaba.android.dingtaikim.activities.MsgForwardActivity"),
    SHARE_CONTENT("share_content", "转发内容", R.drawable.round_share_copy_content, "share_content", "share_content"),
    SHARE_COLLECTION("share_collection", "兴趣圈", R.drawable.selector_share_collection, "share_collection", "share_collection"),
    /**
     * It has the same key as SHARE_COLLECTION, so getName and toString cannot tell the two apart;
     * only the icon differs.
     */
    SHARE_COLLECTION_NOT_CLICKED("share_collection", "兴趣圈", R.drawable.selector_share_collection_not_clicked, "share_collection", "share_collection"),
    SHARE_COPY_URL_TO_CLIPBOARD("cp_url_to_clpbd", "复制链接", R.drawable.share_copy_content, "share_copy_url", "share_copy_url"),
    NULL("null", "", 17170445, null, null);

    /**
     * Insertion order below is the order getShareItems yields; the same collection is returned on
     * every call.
     */
    private final static Collection<ShareItem> VALID_ITEMS = new ArrayList<>();


    static {
        // SAVE, SHARE_LINK, SHARE_CONTENT, DINGDING, both collection items and NULL are never
        // added, so they appear only when referenced directly.
        VALID_ITEMS.add(MOMENTS);
        VALID_ITEMS.add(WECHAT);
        VALID_ITEMS.add(QQ);

        VALID_ITEMS.add(WEIBO);
        VALID_ITEMS.add(QQ_ZONE);
        VALID_ITEMS.add(MAIL);
        VALID_ITEMS.add(SMS);

        VALID_ITEMS.add(SHARE_COPY_URL_TO_CLIPBOARD);
        // Enum constants are built before this static block runs, so packageName is already set;
        // the install check runs once, and later installs are not reflected in the list.
        if (AppUtils.isAppInstalled(XINMEITONG.packageName)) {
            VALID_ITEMS.add(XINMEITONG);
        }
    }

    private final String displayName;
    private final int resId;
    private final String name;
    private final String packageName;
    private final String activityName;

    ShareItem(String name, String displayName, int resId, String packageName, String activityName) {
        this.displayName = displayName;
        this.resId = resId;
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public static Collection<ShareItem> getShareItems() {
        return VALID_ITEMS;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Items without a case map to 0, for example SAVE, SHARE_LINK, both collection items and NULL,
     * while WEIBO maps to 4.
     */
    public int convert2SocialMedia() {

        switch (this) {
            case MOMENTS:
                return 9;
            case WECHAT:
                return 1;
            case QQ:
                return 2;
            case QQ_ZONE:
                return 3;
            case MAIL:
                return 5;
            case SMS:
                return 8;
            case SHARE_COPY_URL_TO_CLIPBOARD:
                return 18;
            case WEIBO:
                return 4;
            case DINGDING:
                return 25;
            case XINMEITONG:
                return 24;
            default:
                return 0;
        }
    }

    /**
     * SHARE_LINK and SHARE_CONTENT both map to SYS_SHARE here; WEIBO, SAVE, both collection items
     * and NULL have no case and return null.
     */
    public YdSocialMedia convert2YdSocialMedia() {
        switch (this) {
            case MOMENTS:
                return YdSocialMedia.PENGYOUQUAN;
            case WECHAT:
                return YdSocialMedia.WEIXIN;
            case QQ:
                return YdSocialMedia.QQ;
            case QQ_ZONE:
                return YdSocialMedia.QZONE;
            case MAIL:
                return YdSocialMedia.MAIL;
            case SMS:
                return YdSocialMedia.SMS;
            case SHARE_LINK:
            case SHARE_CONTENT:
                return YdSocialMedia.SYS_SHARE;
            case SHARE_COPY_URL_TO_CLIPBOARD:
                return YdSocialMedia.COPY_TO_CLIPBOARD;
            case XINMEITONG:
                return YdSocialMedia.XINMEITONG;
            case DINGDING:
                return YdSocialMedia.DINGDING;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // This gives the key, such as "qqzone" for QQ_ZONE, while ShareItem.valueOf expects the
        // constant name, so the two do not round-trip.
        return this.name;
    }
}
