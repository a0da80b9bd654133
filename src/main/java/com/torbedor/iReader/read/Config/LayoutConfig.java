package com.torbedor.iReader.read.Config;

/**
 * A layout's page margins as the reader's distance window shows them: read from the stored
 * PageSpaceConfig of that layout (parts of the screen width/height).
 */
public class LayoutConfig {

    public static float sidePaddingLimit = PageSpaceConfig.maxLRDistance;
    public static float verticalPaddingLimit = PageSpaceConfig.maxTBDistance;

    public float sidePadding;
    public float topPadding;
    public float bottomPadding;

    public static LayoutConfig getLayout(String name, int defaultLevel) {
        PageSpaceConfig space = PageSpaceConfig.obtain(name, defaultLevel);
        LayoutConfig config = new LayoutConfig();
        config.sidePadding = space.lrDistance;
        config.topPadding = space.upDistance;
        config.bottomPadding = space.bottomDistance;
        return config;
    }
}
