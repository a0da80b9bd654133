/*
 * Shared string keys and values for ad requests, plus numeric error codes, each paired with a
 * message string. Codes 100 and 101 mark a request that succeeded but gave nothing usable. Codes
 * from 200 onward mark network, timeout, resource, render and other failures. The position strings
 * name where an ad is requested.
 */
package com.torbedor.iReader.module.idriver.ad;

public class ADConst
{
    /**
     * Its value is its own name, unlike the lower-case keys below, so callers must use the
     * constant rather than retype the key.
     */
    public static final String PARAM_SKIP_TIME = "PARAM_SKIP_TIME";

    /**
     * Key string for a command; the COMMAND_ constants below supply the command names.
     */
    public static final String COMMAND = "transact_command";
    public static final String COMMAND_IS_LOAD_AD = "is_load_ad";
    public static final String COMMAND_IS_SHOW_AD = "is_show_ad";
    public static final String COMMAND_NOTIFY_INDEX = "notify_index";
    public static final String COMMAND_GET_HTML = "get_html";
    public static final String COMMAND_CLICK_AD = "click_ad";

    public static final String PARAM_POSITION = "param_position";
    /**
     * The book keys have no param_ prefix, while PARAM_POSITION and PARAM_ACTION do, so each key
     * must be matched exactly as written.
     */
    public static final String PARAM_BOOK_ID = "book_id";
    public static final String PARAM_BOOK_NAME = "book_name";
    public static final String PARAM_CHAPTER_INDEX = "chapter_index";
    public static final String PARAM_PAGE_INDEX = "page_index";
    public static final String PARAM_ACTION = "param_action";
    public static final String PARAM_AD_NOT_CLICK = "param_ad_not_click";
    public static final String PARAM_AD_CAN_CLICK = "param_ad_can_click";
    public static final String PARAM_CURR_CHAPTER_INDEX = "curr_chapter_index";
    public static final String PARAM_IS_LOAD_AD = "param_is_load_ad";
    public static final String PARAM_IS_SHOW_AD = "param_is_show_ad";
    public static final String PARAM_IS_CHAPTER_LAST_PAGE = "is_chapter_last_page";
    public static final String PARAM_IS_NEXT_FLIP = "is_next_flip";
    public static final String PARAM_HTML = "PARAM_HTML";

	public static final String CUSTOM_VIEW_SKIP = "custom_view_skip";
    /**
     * 错误码
     **/
    //正确但没有广告数据
    public static final int API_NO_FILL = 100;
    /**
     * Each code is followed by its _STR message, and the two must stay together when a code is
     * added or changed.
     */
    public static final String API_NO_FILL_STR = "请求成功，但没有广告填充";
    //正确，但json解析失败
    public static final int API_JSON_ERR = 101;
    public static final String API_JSON_ERR_STR = "请求成功，但是数据解析异常";

    //网络错误
    public static final int API_NET_ERR = 200;
    public static final String API_NET_ERR_STR = "网络错误";
    //超时错误
    public static final int API_TIMEOUT = 201;
    /**
     * Unlike the plain network error, this message says the request did succeed but the allowed
     * time had passed, so the ad no longer qualified for display.
     */
    public static final String API_TIMEOUT_STR = "请求成功，但超时时间已到，不符合显示条件";
    //资源错误
    public static final int API_ERROR = 202;
    public static final String API_ERROR_STR = "资源错误";
    //资源缺失
    public static final int AD_ERROR_LOST_RESOURCES = 203;
    public static final String AD_ERROR_LOST_RESOURCES_STR = "资源缺失";
    //资源渲染失败
    public static final int AD_ERROR_RENDER_FAIL = 204;
    public static final String AD_ERROR_RENDER_FAIL_STR = "原生模板广告渲染失败";

    /**
     * Code 205 shares its message text with 204, so only the int value tells the two apart.
     */
    public static final int AD_ERROR_NO_NATIVE_EXPRES = 205;
    public static final String AD_ERROR_NO_NATIVE_EXPRES_STR = "原生模板广告渲染失败";
    //未知错误
    public static final int AD_ERROR_UNKNOWN = 206;
    public static final String AD_ERROR_UNKNOWN_STR = "未知错误";

    /**
     * Codes 207 to 209 continue the 200s failures; 209 is a plain no-ad result, separate from code
     * 100, which is an empty fill after a successful request.
     */
    public static final int AD_ERROR_RESOURCES_LOAD_TIMEOUT = 207;
    public static final String AD_ERROR_RESOURCES_LOAD_TIMEOUT_STR = "资源加载超时";

    public static final int AD_ERROR_UNSUPPORTED_AD = 208;
    public static final String AD_ERROR_UNSUPPORTED_AD_STR = "不支持此类型广告";

    public static final int AD_ERROR_NO_AD = 209;
    public static final String AD_ERROR_NO_AD_STR = "无广告";

    //请求广告位置
    public static final String POS_SPLASH = "SCREEN";
    public static final String POS_PAGES = "PAGES";
    /**
     * Position values do not follow the constant names: POS_SPLASH above holds SCREEN, and these
     * chapter positions share the READ_CPT_ prefix.
     */
    public static final String POS_CHAPTER_START = "READ_CPT_TOP";
    public static final String POS_PARAGRAPHS = "READ_CPT_TEXT";
    public static final String POS_CHAPTER_END = "READ_CPT_END";
    /**
     * POS_ALL is the only position whose value matches its own constant name.
     */
    public static final String POS_ALL = "POS_ALL";

    public static final String AD_SOURCE_VIVO = "VIVO";

}
