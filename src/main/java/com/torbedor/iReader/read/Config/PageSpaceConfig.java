/*
 * Holds one layout's page margins under the ConfigStore key "layout_" plus the layout name. obtain
 * gives the store a new instance carrying the defaults below. Each setter clamps its margin to
 * that margin's limit and saves only that field.
 */
package com.torbedor.iReader.read.Config;

/**
 * The page margins of a layout, as parts of the screen width (left/right) and height (top/bottom).
 */
public class PageSpaceConfig {

    public static float maxLRDistance = 0.15f;
    public static float maxTBDistance = 0.15f;

    public String name;
    public float lrDistance = 0.05f;
    public float upDistance = 0.04f;
    public float bottomDistance = 0.04f;

    /** The layout's margins as last stored. */
    public static PageSpaceConfig obtain(String name, int defaultLevel) {
        return ConfigStore.load("layout_" + name, new PageSpaceConfig(name));
    }

    public PageSpaceConfig(String name) {
        this.name = name;
    }

    public void setLRDistance(float d) {
        // Left and right share one value, so 0.2 is held at 0.15 and a negative value at 0.
        lrDistance = Math.max(0, Math.min(maxLRDistance, d));
        ConfigStore.save("layout_" + name, this, "lrDistance");
    }

    public void setUpDistance(float d) {
        // Top and bottom margins each use maxTBDistance as their ceiling, and are clamped and
        // saved separately.
        upDistance = Math.max(0, Math.min(maxTBDistance, d));
        ConfigStore.save("layout_" + name, this, "upDistance");
    }

    public void setBottomDistance(float d) {
        bottomDistance = Math.max(0, Math.min(maxTBDistance, d));
        ConfigStore.save("layout_" + name, this, "bottomDistance");
    }
}
