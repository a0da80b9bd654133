/*
 * Chooses a group's background color: the common highlight color by default, the skin background
 * color for four fromId values, and otherwise the group's own bgColor string.
 */
package com.wellatro.news.ui.newslist.newstructure.common.util;

import android.graphics.Color;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;

import unnamed.ResourceUtils;
import unnamed.SkinManager2;
import unnamed.StringUtil;

public class GroupUtil {
    public static int getBackgroundColorFrom(Group group) {
        int appearance = ResourceUtils.getColor(R.color.common_high_light_color);
        if (group == null || StringUtil.isEmpty(group.bgColor)) {
            return appearance;
        }
        // These ids take priority over bgColor, even a valid one, and are matched without regard
        // to case.
        if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)
                || Group.FROMID_FAKE.equalsIgnoreCase(group.fromId)
                || "g181".equalsIgnoreCase(group.fromId)
                || Group.FROMID_SHORTVIDEO.equalsIgnoreCase(group.fromId)) {
            appearance = SkinManager2.getInstance().getBackgroundColor();
        } else {
            // A string that Color.parseColor rejects leaves the highlight color in place.
            try {
                appearance = Color.parseColor(group.bgColor);
            } catch (IllegalArgumentException ignore) {
            }
        }
        return appearance;
    }
}
