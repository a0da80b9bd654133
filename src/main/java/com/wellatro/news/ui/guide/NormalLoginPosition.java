package com.wellatro.news.ui.guide;

/** Where a login was asked for; the position string goes to the login page and its reports. */
public enum NormalLoginPosition {
    UNKNOW("unknown"),
    SETTING_LOGIN("setting_login"),
    NAVIBAR_PFOFILE_LOGIN("navibar_profile_login"),
    LOGIN_CARD_HOME("login_card_home"),
    USER_PROFILE("user_profile"),
    MINE_WEMEDIA("mine_wemedia"),
    JOKE_VIEW("joke_view"),
    JOKE_PUBLISH("joke_publish"),
    HOME_PUBLISH_TEXT("home_publish_text"),
    UGC_VINE("ugc_vine"),
    PAIKE_UPLOAD("paike_upload"),
    FULL_CONTENT("full_content"),
    FM_PRE_PAY("fm_pre_pay"),
    PURCHASE_RECORD("purchase_record"),
    REQUEST_POSITION_COLLECT("collect"),
    RICH_MAN_RACE("rich_man_race");

    public final String position;

    NormalLoginPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    /** The line the quick-login page shows above its form for this position; none has one of its own. */
    public String getLoginReminder() {
        return null;
    }
}
