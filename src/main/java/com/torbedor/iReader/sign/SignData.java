package com.torbedor.iReader.sign;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's daily sign-in: whether the day is signed, and the title, icon and rolling tips shown
 * for it.
 */
public class SignData {

    /** One line of the rolling tips. */
    public static class SignTextItem {
        public String text;
    }

    public String userId;
    public String signDate;
    public boolean needSign;
    public boolean notSigned;
    public boolean signed;
    public String signTitle;
    public String iconUrl;
    public int tipInterval;
    public List<SignTextItem> tipItems = new ArrayList<SignTextItem>();

    /** The texts of the rolling tips. */
    public List<String> getTips() {
        List<String> tips = new ArrayList<String>();
        for (SignTextItem item : tipItems) {
            tips.add(item.text);
        }
        return tips;
    }
}
