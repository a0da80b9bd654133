/*
 * Maps the global font size level to the text size used for list titles.
 */
package com.wellatro.news.ui.newslist.themechannel;

import unnamed.FontSizeManager;

public class ThemeChannelUtil {

    public static float getListTextSize() {
        int fontSizeLevel = FontSizeManager.getFontSizeLevel();
        // Level 0 gives 15, level 2 gives 19 and level 3 gives 21. Level 1 and any other value
        // fall through to 16.
        switch (fontSizeLevel) {
            case 0:
                return 15;
            case 2:
                return 19;
            case 3:
                return 21;
            default:
                return 16;
        }
    }
}
