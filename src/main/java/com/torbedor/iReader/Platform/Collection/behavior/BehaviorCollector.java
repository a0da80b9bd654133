package com.torbedor.iReader.Platform.Collection.behavior;

import android.util.ArrayMap;

import java.util.Map;

/**
 * Shorthands that build the page/click/show event maps (page_type, page_name, page_key,
 * cli_res_type, cli_res_name, block_type, block_name) and hand them to {@link BEvent}.
 */
public class BehaviorCollector {

    private static Map<String, String> page(String pageType, String pageName, String pageKey) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("page_type", pageType == null ? "" : pageType);
        map.put("page_name", pageName == null ? "" : pageName);
        map.put("page_key", pageKey == null ? "" : pageKey);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        map.put(key, value == null ? "" : value);
    }

    /** A click in a page's block; extra may add more keys. */
    public static void clickEvent(String pageType, String pageName, String pageKey, String resType, String resName,
                                  String blockType, String blockName, Map<String, String> extra) {
        Map<String, String> map = page(pageType, pageName, pageKey);
        put(map, "cli_res_type", resType);
        put(map, "cli_res_name", resName);
        put(map, "block_type", blockType);
        put(map, "block_name", blockName);
        if (extra != null) {
            map.putAll(extra);
        }
        BEvent.clickEvent(map, true, null);
    }

    public static void collect(String pageType, String pageName, String pageKey, String resType, String resName,
                               String blockType, String blockName, Map<String, String> extra) {
        clickEvent(pageType, pageName, pageKey, resType, resName, blockType, blockName, extra);
    }

    /** A click on a control named by type and name, in the block named. */
    public static void reportClick(String resType, String resName, String blockType, String blockName) {
        clickEvent("", "", "", resType, resName, blockType, blockName, null);
    }

    /** The reader's font page changed to the page given (1-based). */
    public static void postEventInfo(String bookName, String bookId, String page) {
        clickEvent("reading", bookName, bookId, "font_page", page, "window", "字体", null);
    }

    /** A page shown or acted on, with the chapter (cid) it is about. */
    public static void onEvent(String pageType, String pageName, String pageKey, String resType, String cid) {
        Map<String, String> map = page(pageType, pageName, pageKey);
        put(map, "cli_res_type", resType);
        put(map, "cid", cid);
        BEvent.showEvent(map, true, null);
    }

    public static void payEvent(String pageType, String pageName, String bookId, String pageKey, String cid) {
        Map<String, String> map = page(pageType, pageName, pageKey);
        put(map, "cli_res_type", "pay");
        put(map, "bid", bookId);
        put(map, "cid", cid);
        BEvent.clickEvent(map, true, null);
    }

    public static void onMineShown() {
        Map<String, String> map = page("mine", "我的", "");
        put(map, "cli_res_type", "show");
        BEvent.showEvent(map, true, null);
    }
}
