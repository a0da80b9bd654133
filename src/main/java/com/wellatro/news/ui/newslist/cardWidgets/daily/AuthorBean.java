package com.wellatro.news.ui.newslist.cardWidgets.daily;

/**
 * A daily theme (its id and name) as its subscribe buttons show it, and whether the user follows it.
 */
public class AuthorBean implements Cloneable {
    public String themeId;
    public String themeName;
    public boolean is_subscribed;

    public AuthorBean(String themeId, String themeName) {
        this(themeId, themeName, false);
    }

    public AuthorBean(String themeId, String themeName, boolean isSubscribed) {
        this.themeId = themeId;
        this.themeName = themeName;
        this.is_subscribed = isSubscribed;
    }

    public void dataCopy(AuthorBean other) {
        themeId = other.themeId;
        themeName = other.themeName;
        is_subscribed = other.is_subscribed;
    }

    @Override
    public AuthorBean clone() {
        return new AuthorBean(themeId, themeName, is_subscribed);
    }
}
