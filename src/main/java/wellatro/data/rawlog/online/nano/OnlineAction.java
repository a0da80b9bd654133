/*
 * Assigns an int code to each kind of logged user or app action, such as views, clicks, likes, app
 * open and close, sign-in and video playback. The interface holds only constants, which code reads
 * as OnlineAction.CLICK and so on, from 0 for ACTION_UNKNOWN upward.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineAction {
  int ACTION_UNKNOWN = 0;
  int VIEW = 1;
  int RVIEW = 2;
  int CLICK = 3;
  int LIKE = 4;
  int DISLIKE = 5;
  int COMMENT = 6;
  int SHARE = 7;
  int STAY = 8;
  int OPEN_APP = 9;
  int CLOSE_APP = 10;
  int SEARCH = 11;
  int THUMB_UP = 12;
  int THUMB_DOWN = 13;
  int ENTER_PAGE = 14;
  int CREATE_UID = 15;
  int THEORY_RVIEW = 16;
  int USER_ACTION_REPORT = 17;
  int LOGIN_AS_GUEST = 18;
  int ACTIVE = 19;
  int STATE = 20;
  int SCROLL = 21;
  int API_REQUEST = 22;
  int API_ANSWER = 23;
  int PLAY = 24;
  int ANTI_SPAM_REPORT = 25;
  int EFF_READ = 26;
  int GET_INFO = 27;
  int LOCAL_PROMOTION_REPORT = 28;
  int SIGN_IN = 29;
  int SIGN_OUT = 30;
  int SCAN_QR_CODE = 31;
  int EXCEPTION_REPORT = 32;
  int VIEW_LIST = 33;
  int CREATE_CHANNEL = 34;
  int DELETE_CHANNEL = 35;
  int VIEW_COMMENT = 36;
  int APP_INFO = 38;
  int CREATE_GIUID = 39;
  int GET_IMEI = 40;
  int FEEDBACK_PUSH_DOC = 41;
  int CANCEL_DISLIKE = 42;
  int USER_BUCKET = 43;
  /**
   * 初始化SDK
   */
  int INITIALIZE_SDK = 44;
  int ANTI_DEVICE_INFO = 45;
  int CREATE_UID_ASA = 46;
  int GET_TOKEN = 47;
  int SEND_TOKEN = 48;
  int CLICK_ICON_SCREEN = 49;
  int DROPDOWN_DATA = 51;
  /**
   * 播放视频
   */
  int CLICK_VIDEO_PLAY = 52;
  /**
   * 图文新闻点击
   */
  int CLICK_NEWS_TEXT = 53;
  /**
   * 关注
   */
  int FOLLOW = 54;
  /**
   * 取消关注
   */
  int CANCEL_FOLLOW = 55;
  int SWITCH_VIDEONEWS_MODE = 68;
  int SWITCH_CLASSIC_MODE = 69;
  /**
   * Codes are neither contiguous nor in declaration order. No constant takes 37, 50, 56 to 67 or
   * 70 to 72, and OPEN_CLEARSCREEN (74) is declared before CLOSE_CLEARSCREEN (73), so check every
   * value before choosing a new code.
   */
  int OPEN_CLEARSCREEN = 74;
  int CLOSE_CLEARSCREEN = 73;
  int OPEN_VIDEONEWS_MODE = 75;
  int CLOSE_DIALOG = 76;
}
