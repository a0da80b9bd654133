package com.torbedor.iReader.read.Config;

/**
 * A style's line and paragraph spacing as the reader's distance window shows them: read from the
 * stored LineSpaceConfig of that style (parts of the font height).
 */
public class StyleConfig {

    public static float lineSpaceLimit = LineSpaceConfig.maxLineDistance;
    public static float sectionSpaceLimit = LineSpaceConfig.maxDuanDistance;

    public float lineSpace;
    public float sectionSpace;

    public static StyleConfig getStyle(String name) {
        LineSpaceConfig space = LineSpaceConfig.obtain(name);
        StyleConfig config = new StyleConfig();
        config.lineSpace = space.lineSpace;
        config.sectionSpace = space.sectSpace;
        return config;
    }
}
