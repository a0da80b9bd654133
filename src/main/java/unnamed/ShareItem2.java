/*
 * Defines the share panel's cells as shared constants, each pairing an action code with an icon
 * and a label resource. Static methods pick the ordered set of cells for a given page. Every set
 * method returns a new array, so a caller may change it without affecting other callers, though
 * the cells in it are the shared constants. Some sets depend on a flag, such as the day theme,
 * whether the profile is the user's own, or whether a destination is named.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.ProfileUserItem;

/**
 * One cell of the share panel: a share target (WeChat, QQ...) or an action on the page (font, report,
 * poster...). The id is the action code the share panel handles when the cell is tapped.
 */
public class ShareItem2 {
    /**
     * The codes are not contiguous (15 is followed by 18, 21 by 30), so they cannot serve as array
     * indexes.
     */
    public static final ShareItem2 WECHAT = new ShareItem2(10, R.drawable.selector_share_wechat, R.string.share_item_wechat);
    public static final ShareItem2 MOMENTS = new ShareItem2(11, R.drawable.selector_share_friends, R.string.share_item_moments);
    public static final ShareItem2 QQ = new ShareItem2(12, R.drawable.selector_share_qq, R.string.share_item_qq);
    public static final ShareItem2 QQ_ZONE = new ShareItem2(13, R.drawable.selector_share_qzone, R.string.share_item_qzone);
    public static final ShareItem2 WEIBO = new ShareItem2(14, R.drawable.selector_share_sina, R.string.share_item_weibo);
    public static final ShareItem2 DINGDING = new ShareItem2(15, R.drawable.selector_share_dingding, R.string.share_item_dingding);
    public static final ShareItem2 MAIL = new ShareItem2(18, R.drawable.selector_share_mail, R.string.share_item_mail);
    public static final ShareItem2 SMS = new ShareItem2(19, R.drawable.selector_share_sms, R.string.share_item_sms);
    public static final ShareItem2 COPY_URL = new ShareItem2(20, R.drawable.selector_share_copy_url_to_clipboard, R.string.share_item_copy_url);
    public static final ShareItem2 SAVE = new ShareItem2(21, R.drawable.selector_share_save, R.string.share_item_save);
    public static final ShareItem2 REFRESH = new ShareItem2(30, R.drawable.selector_share_refresh, R.string.share_item_refresh);
    public static final ShareItem2 OPEN_IN_BROWSER = new ShareItem2(31, R.drawable.selector_share_browser, R.string.share_item_browser);
    public static final ShareItem2 NOT_INTERESTED = new ShareItem2(32, R.drawable.selector_share_not_interested, R.string.share_item_not_interested);
    public static final ShareItem2 REPORT = new ShareItem2(33, R.drawable.selector_share_report, R.string.share_item_report);
    public static final ShareItem2 COPY_LINK = new ShareItem2(34, R.drawable.selector_share_link, R.string.share_item_copy_link);
    public static final ShareItem2 FONT = new ShareItem2(35, R.drawable.selector_share_font, R.string.share_item_font);
    public static final ShareItem2 OTHER_DESTINATION = new ShareItem2(38, R.drawable.selector_share_more, R.string.share_item_other);
    public static final ShareItem2 DELETE = new ShareItem2(40, R.drawable.selector_share_delete, R.string.share_item_delete);
    public static final ShareItem2 LONG_SCREENSHOT = new ShareItem2(41, R.drawable.selector_share_long_screenshot, R.string.share_item_long_screenshot);
    public static final ShareItem2 POSTER = new ShareItem2(42, R.drawable.selector_share_poster, R.string.share_item_poster);
    public static final ShareItem2 BUSINESS_CARD = new ShareItem2(43, R.drawable.selector_share_business_card, R.string.share_item_business_card);
    public static final ShareItem2 CONTINUOUS_PLAY = new ShareItem2(45, R.drawable.selector_share_continuous_play, R.string.share_item_continuous_play);
    public static final ShareItem2 PLAY_SPEED = new ShareItem2(46, R.drawable.selector_share_play_speed, R.string.share_item_play_speed);
    public static final ShareItem2 BACKGROUND_PLAY = new ShareItem2(47, R.drawable.selector_share_background_play, R.string.share_item_background_play);

    /**
     * Action code the panel acts on when the cell is tapped; no two constants here share a code,
     * so a handler can switch on it.
     */
    public final int id;
    public final int iconRes;
    public final int labelRes;

    public ShareItem2(int id, int iconRes, int labelRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    /**
     * Seven cells in display order: the five social targets, DingDing, then copy URL.
     */
    public static ShareItem2[] getDefaultShareItems() {
        return new ShareItem2[]{WECHAT, MOMENTS, QQ, QQ_ZONE, WEIBO, DINGDING, COPY_URL};
    }

    public static ShareItem2[] getSimpleShareItems() {
        return new ShareItem2[]{WECHAT, MOMENTS, QQ, QQ_ZONE, WEIBO};
    }

    public static ShareItem2[] getVideoShareItems() {
        return new ShareItem2[]{WECHAT, MOMENTS, QQ, QQ_ZONE, WEIBO, COPY_URL};
    }

    /**
     * The same cells as the video set, and still a fresh array, because getVideoShareItems builds
     * a new one on each call.
     */
    public static ShareItem2[] getImmersionShareItems() {
        return getVideoShareItems();
    }

    /**
     * Like the video set, but SAVE takes the last place instead of COPY_URL.
     */
    public static ShareItem2[] getWorldCupShareItems() {
        return new ShareItem2[]{WECHAT, MOMENTS, QQ, QQ_ZONE, WEIBO, SAVE};
    }

    public static ShareItem2[] getXimaNewItems() {
        return getSimpleShareItems();
    }

    /** Audio pages: the share targets and, in the day theme, the font setting. */
    public static ShareItem2[] getXimaItems(boolean dayTheme) {
        // With dayTheme false this is exactly getSimpleShareItems, so FONT at the end is the only
        // difference between the two themes.
        return dayTheme ? new ShareItem2[]{WECHAT, MOMENTS, QQ, QQ_ZONE, WEIBO, FONT} : getSimpleShareItems();
    }

    public static ShareItem2[] getRefreshOnlyItems() {
        return new ShareItem2[]{REFRESH};
    }

    /**
     * Actions for a web page: refresh, open in browser, copy link.
     */
    public static ShareItem2[] getWebViewActions() {
        return new ShareItem2[]{REFRESH, OPEN_IN_BROWSER, COPY_LINK};
    }

    public static ShareItem2[] getVideoInListActions(Card card) {
        return new ShareItem2[]{POSTER, NOT_INTERESTED, REPORT};
    }

    /** Actions of a news page; the font setting only in the day theme. */
    public static ShareItem2[] getMoreNewsActions(Card card, boolean dayTheme) {
        // In the night theme FONT is dropped and the other three keep their order.
        return dayTheme ? new ShareItem2[]{FONT, LONG_SCREENSHOT, NOT_INTERESTED, REPORT}
                : new ShareItem2[]{LONG_SCREENSHOT, NOT_INTERESTED, REPORT};
    }

    /** Actions of an article; the long screenshot only for a plain news article. */
    public static ShareItem2[] getNewsActions(Card card, boolean plainNews) {
        // Other articles get the same cells without LONG_SCREENSHOT, so FONT moves to the front.
        return plainNews ? new ShareItem2[]{LONG_SCREENSHOT, FONT, COPY_LINK, REPORT}
                : new ShareItem2[]{FONT, COPY_LINK, REPORT};
    }

    public static ShareItem2[] getAuthorActions(ProfileUserItem profile, boolean self) {
        // One's own profile offers only the business card; another user's profile adds report.
        return self ? new ShareItem2[]{BUSINESS_CARD} : new ShareItem2[]{BUSINESS_CARD, REPORT};
    }

    /** A single cell for another destination, when the page names one. */
    public static ShareItem2[] getOtherDestinationActions(String[] destination) {
        // A null or empty array gives an empty set, so the panel shows no cell for it. Any
        // non-empty array, even one holding a single name, gives the one OTHER_DESTINATION cell,
        // whatever that array holds.
        return destination != null && destination.length > 0 ? new ShareItem2[]{OTHER_DESTINATION} : new ShareItem2[0];
    }

    public static ShareItem2[] getBottomOnlyActions() {
        return new ShareItem2[]{COPY_LINK, REPORT};
    }

    /** Actions of the immersive video page; its play settings only in the day theme. */
    public static ShareItem2[] getImmersionActions(Card card, boolean dayTheme) {
        // The night theme keeps poster, play speed and report and drops continuous and background
        // play.
        return dayTheme ? new ShareItem2[]{POSTER, PLAY_SPEED, CONTINUOUS_PLAY, BACKGROUND_PLAY, REPORT}
                : new ShareItem2[]{POSTER, PLAY_SPEED, REPORT};
    }
}
