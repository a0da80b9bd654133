package com.torbedor.iReader.mine.model;

import java.io.Serializable;

/**
 * focus is created eagerly so callers can read focus.isShow without a null check.
 */
public class LineItemData implements Serializable
{
    public int id;
    public String title;
    public String url;
    public String icon;
    public int resId;
    public Focus focus = new Focus();

    /**
     * This is a non-static inner class, so each Focus keeps a reference to its LineItemData, which
     * is serialized along with it.
     */
    public class Focus implements Serializable
    {
        public static final String STYLE_PAPER = "focus_style_4";
        public static final String STYLE_RED_POINT = "focus_style_3";

        public boolean isShow;
        public int id;
        public String style;
        /**
         * Defaults to an empty string so it never starts as null.
         */
        public String paper = "";
    }
}
