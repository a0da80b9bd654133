/*
 * Holds a single expanded flag shared globally through a static field.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

public class BoilingJumpManager {
    public static boolean isExpand;
}
