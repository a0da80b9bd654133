package com.torbedor.iReader.read.Config;

import java.io.Serializable;

/**
 * A theme, style or layout found in the config folder: its name (key), what it is shown as, and
 * the background picture it may have.
 */
public class ConfigItem implements Comparable<ConfigItem>, Serializable {

    public String name;
    public String key;
    public String summary;
    public String bgPath;
    public String styleName;

    public ConfigItem(String name) {
        this.name = name;
        this.key = name;
        this.summary = name;
        this.styleName = name;
    }

    @Override
    public int compareTo(ConfigItem other) {
        return name.compareTo(other.name);
    }
}
