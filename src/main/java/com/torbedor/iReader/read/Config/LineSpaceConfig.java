/*
 * Holds one style's line and paragraph spacing under the ConfigStore key "style_" plus the style
 * name. obtain gives the store a new instance that carries the field defaults. Each setter clamps
 * its value and then saves only that one field.
 */
package com.torbedor.iReader.read.Config;

/**
 * The line and paragraph spacing of a style, as parts of the font height.
 */
public class LineSpaceConfig {

    public static float maxLineDistance = 1.5f;
    public static float maxDuanDistance = 2.0f;

    public String name;
    public float lineSpace = 0.2f;
    public float sectSpace = 0.5f;

    public static LineSpaceConfig obtain(String name) {
        return ConfigStore.load("style_" + name, new LineSpaceConfig(name));
    }

    public LineSpaceConfig(String name) {
        this.name = name;
    }

    public void setLineDistance(float d) {
        // Clamped to 0..maxLineDistance before saving: 2.0 becomes 1.5, and -0.3 becomes 0.
        lineSpace = Math.max(0, Math.min(maxLineDistance, d));
        ConfigStore.save("style_" + name, this, "lineSpace");
    }

    public void setDuanDistance(float d) {
        // Paragraph spacing has the wider ceiling: 3.0 is held at 2.0.
        sectSpace = Math.max(0, Math.min(maxDuanDistance, d));
        ConfigStore.save("style_" + name, this, "sectSpace");
    }
}
