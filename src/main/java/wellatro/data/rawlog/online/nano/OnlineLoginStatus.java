/*
 * Integer codes for the ways a user logged in, with 0 meaning unknown and each of 1 through 10
 * naming exactly one login way.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineLoginStatus {
    public static final int CMCC_LOGIN = 10;
    public static final int FAST_LOGIN = 9;
    public static final int GUEST_LOGIN = 1;
    public static final int LOGINWAY_UNKNOWN = 0;
    public static final int OPPO_LOGIN = 8;
    public static final int PHONE_LOGIN = 6;
    public static final int QQ_LOGIN = 2;
    public static final int WEIBO_LOGIN = 4;
    public static final int WEIXIN_LOGIN = 3;
    public static final int XIAOMI_LOGIN = 5;
    public static final int WELLATRO_LOGIN = 7;
}
