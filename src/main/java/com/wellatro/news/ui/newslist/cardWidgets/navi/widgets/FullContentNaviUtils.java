/*
 * Static layout helpers for the full-content navigation card. One sets the root view's background
 * and vertical padding by display type. The other scales a size from a base width to the screen
 * width.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi.widgets;

import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

public class FullContentNaviUtils {

    public static void changeBgAndPadding(YdLinearLayout rootView, FullContentNaviCard data) {
        if(rootView == null){
            return;
        }
        int paddingTop = DensityUtils.getDimensionPixelSize(2131165503);
        int paddingBottom = DensityUtils.getDimensionPixelSize(2131165503);
        // Display type 157 uses a theme background attribute and a different top padding. Any
        // other type, or a null card, gets a fixed colour and stable attribute flag 1.
        if (data != null && data.displayType == 157) {
            rootView.setBackgroundAttr(2130968919);
            rootView.clearStableAttrs(1L);
            paddingTop = DensityUtils.getDimensionPixelSize(2131165513);
        } else {
            rootView.addStableAttrs(1L);
            rootView.setBackgroundColor(ResourceUtils.getColor(2131100735));
        }
        rootView.setPadding(0, paddingTop, 0, paddingBottom);

    }

    public static int getRealSize(int originSize) {
        if (originSize < 0) {
            return 0;
        }
        int baseWidth = DensityUtils.getDimensionPixelSize(2131165528);
        float currentWidth = DensityUtils.getScreenWidth();
        // Scales linearly, dividing in float before truncating. For example, a base of 360 px, a
        // screen of 1080 px and a size of 20 give 60.
        return (int) (currentWidth / baseWidth * originSize);
    }
}
