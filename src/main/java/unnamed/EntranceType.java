package unnamed;

/**
 * Enumerates entry points, each holding a fixed label string that toString returns instead of the
 * constant name.
 */
public enum EntranceType {
    UNKNOW("unknow"),
    COOKIE_FRFRESH("cookieRefresh"),
    LOGIN_CARD_HOME("logincard_home"),
    LOGIN_CARD_FAVOURITE("logincard_favorite"),
    FULL_CONTENT("FullContent"),
    REQUEST_POSITION_COLLECT("request_position_collect"),
    REQUEST_POSITION_CIRCLE("request_position_circle"),
    SETTING_LOGIN("setting_login"),
    PAYFREEACTIVITY ("PayFeeActivity"),
    COMMENT("AddCommentDialogBuilder"),
    WEBVIEW_WEMEDIA("yidianhaolist_apply"),
    MINE_WEMEDIA("yidianhao_manage");


    public String label;

    private EntranceType(String label) {
        this.label = label;
    }


    /**
     * Logging or concatenating SETTING_LOGIN therefore yields "setting_login".
     */
    @Override
    public String toString() {
        return label;
    }
}
