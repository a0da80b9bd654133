/*
 * Shared string keys and integer values used to build request parameters and read response fields.
 * The integer constants are small codes and flags that travel with those keys.
 */
package com.torbedor.iReader.idea;


public class IdeaKeys {

    /**
     * Envelope keys; code, msg and data match the fields of IdeaResponse.
     */
    public static final String KEY_MSG = "msg";
    public static final String KEY_CODE = "code";
    public static final String KEY_BODY = "body";
    public static final String KEY_DATA = "data";

    public static final String KEY_CIRCLE_ID = "circle_id";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CDN = "cdn";
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_ICON = "icon";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_IS_VIP = "is_vip";
    public static final String KEY_NICK_NAME = "nick_name";
    public static final String KEY_FLOOR = "floor";
    public static final String KEY_LIKE_NUM = "like_num";
    public static final String KEY_CHAPTER_COUNTS = "chapter_counts";
    public static final String KEY_AVATAR_FRAME = "avatarFrame";
    public static final String KEY_IS_AUTHOR = "is_author";
    public static final String KEY_LIKED = "liked";
    public static final String KEY_UUIDS = "uuids";
    /**
     * "uniq_check" is not the same string as KEY_UNIQUE_CHECK's "uniquecheck", so the two cannot
     * be swapped.
     */
    public static final String KEY_UNIQ_CHECK = "uniq_check";
    public static final String KEY_USR = "usr";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER = "user";

    /**
     * Query type codes, sent as the integers 1 and 2.
     */
    public static final int QUERY_TYPE_FIRST = 1;
    public static final int QUERY_TYPE_SECOND = 2;

    public static final String KEY_VALUE = "value";
    public static final String KEY_STEP = "step";
    public static final String KEY_FETCH_DATA = "fetchData";
    /**
     * The 1 and 0 flags that go with KEY_FETCH_DATA.
     */
    public static final int FETCH_DATA_TRUE = 1;
    public static final int FETCH_DATA_FALSE = 0;

    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_UNIQUE_CHECK = "uniquecheck";
    public static final String KEY_NOTES_TYPE = "notesType";
    public static final String KEY_START_CHAPTER_ID = "startChapterId";

    public static final String KEY_SCALE = "scale";

    public static final String KEY_PAGE = "page";
    public static final String KEY_SIZE = "size";
    public static final String KEY_QUERY_TYPE = "queryType";

    /**
     * Same string as KEY_CHAPTER_ID, so either constant gives the key "chapterId".
     */
    public static final String KEY_CHAPTER_ID_PARAM = "chapterId";

    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_POSITION_START = "positionstart";
    public static final String KEY_POSITION_END = "positionend";
    public static final String KEY_MARK_TIME = "marktime";
    public static final String KEY_CHAPTER_NAME = "chaptername";
    public static final String KEY_ACCESS_TYPE = "access_type";


    /**
     * The sentinel -9999 lies outside the codes 0, 1 and 2 below, so it can mark a missing value.
     */
    public static final int INT_NO_DATA = -9999;
    public static final int INT_DEFAULT = 0;
    public static final int INT_ONE = 1;
    public static final int INT_TWO = 2;

}
