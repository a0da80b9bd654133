/*
 * Builds the addresses of the reader's server. It holds fixed action addresses on one host,
 * helpers that append the device and user parameters and a signature, an upgrade from http to
 * https, and an optional redirect of server calls to another server. The host tests in toServer
 * and toConversion both go through isIreaderHost, so only the reader's host and its subdomains are
 * ever changed.
 */
package com.torbedor.iReader.app;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;

/**
 * Addresses of the reader's server and the common request parameters.
 */
public class URL {
    public static final String IREADER_HOST = "books.example";
    public static final String URL_BASE_PHP = "https://" + IREADER_HOST;
    public static final String URL_BASE_CPS = "https://cps." + IREADER_HOST;
    public static final String URL_UC_HTTPS_BASE = "https://uc." + IREADER_HOST;
    /**
     * Every action address below is this prefix plus an action name; those ending in '=' expect
     * the caller to append the value, for example URL_BOOK_DETAIL plus a book id.
     */
    private static final String APP_PHP = URL_BASE_PHP + "/zybook3/app/app.php?ca=";

    public static final String URL_ACCOUNT = APP_PHP + "User_Account.Index";
    public static final String URL_ACCOUNT_TASK_REPORT = APP_PHP + "Task_Report.Report";
    public static final String URL_RECHARGE = APP_PHP + "User_Recharge.Index";
    public static final String URL_VIP = APP_PHP + "User_Vip.Index";
    public static final String URL_CARD = APP_PHP + "User_Card.Index";
    public static final String URL_LIPIN = APP_PHP + "User_Gift.Index";
    public static final String URL_RESTORE = APP_PHP + "User_Restore.Index";
    public static final String URL_CLOUD_MY_NOTEBOOK = APP_PHP + "Cloud_Note.Index";
    public static final String URL_MY_FINDBOOK = APP_PHP + "Book_Find.Index";
    public static final String URL_BKSHELF_RECOMMEND_STATE = URL_BASE_PHP + "/zybook3/app/shelf_recommend_state.php";
    public static final String URL_BOOKSHELF_DOWNLOAD_BOOK = APP_PHP + "Shelf_Download.Book&bid=";
    public static final String URL_BOOK_DETAIL = APP_PHP + "Detail_Book.Index&bid=";
    public static final String URL_BOOK_ONLINE_DETAIL = APP_PHP + "Detail_Online.Index&bid=";
    public static final String URL_BOOKLIST_DETAIL_H5 = APP_PHP + "BookList_Detail.Index&id=";
    public static final String URL_BOOK_REPORT = APP_PHP + "Book_Report.Index";
    public static final String URL_FIND_ERROR = APP_PHP + "Book_Error.Report";
    public static final String URL_MORE_BOOK = APP_PHP + "Book_More.Index&bid=";
    public static final String URL_COVER_DOWNLOAD = URL_BASE_PHP + "/api/bookshelf/getCoverPic?bookId=";
    public static final String URL_EBK3_KEY_DOWNLOAD = APP_PHP + "Drm_Key.Download&bid=";
    public static final String URL_DRM_TIMESTAMP = APP_PHP + "Drm_Time.Stamp";
    public static final String URL_EPUB_PUB_RES_DOWNLOAD = APP_PHP + "Epub_Res.Download";
    public static final String URL_PACKORDER = APP_PHP + "Order_Pack.Index";
    public static final String URL_CARTOON_ORDER_CREATEBATCH = APP_PHP + "Cartoon_Order.CreateBatch";
    public static final String URL_CHANGE_UPDATE_NOTIFY = APP_PHP + "Book_Notify.Change";
    public static final String URL_GET_UPDATE_NOTIFY = APP_PHP + "Book_Notify.Get";
    public static final String URL_CIRCLE_RECENT_COUNT = APP_PHP + "Circle_Recent.Count";
    /**
     * Format templates: the placeholders are filled in order by String.format, here cid, cycle,
     * bid and unique.
     */
    public static final String URL_IDEA_OTHER_DETAIL = APP_PHP + "Idea_Detail.Other&cid=%s&cycle=%s&bid=%s&unique=%s";
    public static final String URL_IDEA_OWNER_DETAIL = APP_PHP + "Idea_Detail.Owner&bid=%s&unique=%s";
    public static final String URL_EDITOR_REPLY = APP_PHP + "Editor_Reply.Post";
    public static final String URL_EDITOR_TOPIC_AUTH = APP_PHP + "Editor_Topic.Auth";
    public static final String URL_EDITOR_EMOT_ORDER = APP_PHP + "Editor_Emot.Order";
    public static final String URL_GLOBAL_DIALOG = APP_PHP + "Global_Dialog.Index";
    public static final String URL_ONLINE_SHOP_ENTRANCE = APP_PHP + "Shop_Entrance.Index&usr=";
    public static final String URL_USER_AGREEMENT = APP_PHP + "Policy_Agreement.Index";
    public static final String URL_PRIVACY_POLICY = APP_PHP + "Policy_Privacy.Index";
    public static final String URL_READ_PREFERENCE = APP_PHP + "User_Preference.Index";
    public static final String URL_SHARE_CLUB_DETAIL = APP_PHP + "Club_Share.Detail&id=";
    public static final String URL_UNINSTALL_INFO_UPLOAD = APP_PHP + "Stat_Uninstall.Upload&info=";

    /** Chapter download addresses (the book id follows); the server may hand out others. */
    public static String BOOK_CHAP_DOWNLOAD_URL = APP_PHP + "Chap_Download.Index&bid=";
    public static String BOOK_CHAP_DOWNLOAD_URL_TMP = APP_PHP + "Chap_Download.Tmp&key=";
    /** Online page to open after the last local chapter; empty when there is none. */
    public static String URL_NAVI_BOOKBROWSER_2_ONLINE = "";

    public static String getBookChannelUrl(String channelKey) {
        // Uri.encode escapes the key, so a space becomes %20 and an '&' in it cannot start a new
        // parameter.
        return APP_PHP + "Channel_Book.Index&key=" + Uri.encode(channelKey);
    }

    public static boolean isHttpHttps(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Where a call to the reader's server goes: -Dreader.server=http://HOST:PORT sends the calls for
     * the reader's hosts (books.example and its subdomains) there, path and query kept (the
     * stand-in in stubs/readerserver); unset, the address stays as it is.
     */
    public static String toServer(String url) {
        String server = System.getProperty("reader.server");
        // The property is read on every call, so setting or clearing it takes effect at once; an
        // address for any other host is returned unchanged.
        if (TextUtils.isEmpty(server) || !isIreaderHost(url)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    public static boolean isIreaderHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        // The leading dot in the suffix test stops a host like xbooks.example from matching, while
        // cps.books.example does match; an address without a host gives false.
        return host != null && (host.equals(IREADER_HOST) || host.endsWith("." + IREADER_HOST));
    }

    /** Appends the device and user parameters. */
    public static String appendURLParamNoSign(String url) {
        if (url == null) {
            // A null address stays null, and appendURLParam passes that on.
            return null;
        }
        // The user name is Uri-encoded, so characters such as '&' or '=' in it stay inside the usr
        // value.
        String params = DeviceInfor.getURL(APP.getAppContext()) + "&usr=" + Uri.encode(Account.getInstance().getUserName());
        // Picks the separator: an address that already has a query, such as ...app.php?ca=X, gets
        // '&', and one without a query gets '?'.
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /** Appends the device and user parameters and the user's signature of them. */
    public static String appendURLParam(String url) {
        String full = appendURLParamNoSign(url);
        if (full == null) {
            return null;
        }
        // The signed text is everything after the first '?', that is the original query plus the
        // added parameters; the sign parameter is appended afterwards and is not part of it.
        String query = full.substring(full.indexOf('?') + 1);
        return full + "&sign=" + Account.getInstance().sign(query);
    }

    /** The address turned into a https address on the reader's host, others unchanged. */
    public static String toConversion(String url) {
        if (!TextUtils.isEmpty(url) && isIreaderHost(url) && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }
}
