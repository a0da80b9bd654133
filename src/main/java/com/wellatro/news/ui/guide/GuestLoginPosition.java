package com.wellatro.news.ui.guide;

/** Which page created a guest account; the position string goes with the request. */
public enum GuestLoginPosition {
    YD_SURPRISE("yd_surprise"),
    NEWS_ACTIVITY("news_activity"),
    SEARCH_ACTIVITY("search_activity"),
    EXPORT_WEB_VIEW_ACTIVITY("export_web_view_activity"),
    OPPO_PUSH("oppo_push"),
    DEEPLINK("deeplink");

    private final String position;

    GuestLoginPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
