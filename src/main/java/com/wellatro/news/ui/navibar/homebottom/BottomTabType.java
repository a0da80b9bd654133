/*
 * Lists the kinds of bottom navigation tab, each tied to a fixed string key. fromString maps a key
 * back to its constant and falls back to NONE for anything unmatched. The is* methods let callers
 * test for one specific tab without comparing constants themselves.
 */
package com.wellatro.news.ui.navibar.homebottom;

import unnamed.StringUtil;

/**
 * 底导的tab
 */
public enum BottomTabType {
    /**
     * Its empty key means that an empty input and an unknown input both end up as NONE.
     */
    NONE(""),
    HOME_PAGE("shouye"),
    VIDEO("shipin"),
    FOLLOW("guanzhu"),
    THEME("zhuti"),
    YOU_LIAO("youliao"),
    PROFILE("wode"),
    SHORT_VIDEO("xiaoshipin"),
    REBOOT("reboot"),
    NOVEL("novel"),
    FM("diantai"),
    BOIL_POINT("boiling"),
    OLYMPIC("olympic"),
    TV("tv"),
    NEW_HEAT("hot_news"),
    NEW_VIDEO("newshipin"),
    BOIL_POINT_VIDEO("feidian");

    /**
     * This is the key that fromString matches against, as returned by getValue.
     */
    private final String value;

    BottomTabType(String value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order and returns the first whose key equals the input
     * exactly, with case counting. For example "shipin" gives VIDEO, while "Shipin" or "abc" gives
     * NONE.
     */
    public static BottomTabType fromString(String value) {
        // An empty value returns NONE before the scan starts.
        if (StringUtil.isEmpty(value)) return NONE;

        for (BottomTabType type : BottomTabType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }

    public boolean isHomePage() {
        return this.equals(BottomTabType.HOME_PAGE);
    }

    public boolean isProfile() {
        return this.equals(BottomTabType.PROFILE);
    }

    public boolean isFollow() {
        return this.equals(BottomTabType.FOLLOW);
    }

    public boolean isTheme() {
        return this.equals(BottomTabType.THEME);
    }

    public boolean isOlympic() {
        return this.equals(BottomTabType.OLYMPIC);
    }

    public boolean isBoilPoint() {
        return this.equals(BottomTabType.BOIL_POINT);
    }

    public boolean isYouLiao() {
        return this.equals(BottomTabType.YOU_LIAO);
    }

    public boolean isShortVideo() {
        return this.equals(BottomTabType.SHORT_VIDEO);
    }

    public boolean isVideo()  {
        return this.equals(BottomTabType.VIDEO);
    }
    public boolean isFm() {
        return this.equals(BottomTabType.FM);
    }
    public boolean isTV() {
        return this.equals(BottomTabType.TV);
    }
    public boolean isNewHeat() {
        return this.equals(BottomTabType.NEW_HEAT);
    }
    public boolean isNewVideo() {
        return this.equals(BottomTabType.NEW_VIDEO);
    }
    public boolean isBoilPointVideo() {
        return this.equals(BottomTabType.BOIL_POINT_VIDEO);
    }
}
