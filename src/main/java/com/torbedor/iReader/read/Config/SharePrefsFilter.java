/*
 * Collects config names while a directory listing calls accept for each file name. Each .xml name,
 * without its four-character extension, is added by its prefix to the layouts, themes or styles
 * list. accept returns false on every path, so the listing itself comes back empty and the three
 * lists hold the result.
 */
package com.torbedor.iReader.read.Config;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * Sorts the config files (theme_*, style_*, layout_* .xml) of the config folder into the three
 * lists as it walks them; it accepts none.
 */
public class SharePrefsFilter implements FilenameFilter {

    public final ConfigMgr mgr;
    public final List<ConfigItem> themes;
    public final List<ConfigItem> styles;
    public final List<ConfigItem> layouts;

    public SharePrefsFilter(ConfigMgr mgr, List<ConfigItem> themes, List<ConfigItem> styles, List<ConfigItem> layouts) {
        this.mgr = mgr;
        this.themes = themes;
        this.styles = styles;
        this.layouts = layouts;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (!filename.endsWith(".xml")) {
            return false;
        }
        String name = filename.substring(0, filename.length() - 4);
        // theme_layout_ must be checked before theme_, or such files would land in themes; e.g.
        // "theme_layout_a.xml" goes to layouts as "theme_layout_a". A name with none of the
        // prefixes, such as "foo.xml", is dropped.
        if (name.startsWith("theme_layout_") || name.startsWith("layout_")) {
            layouts.add(new ConfigItem(name));
        } else if (name.startsWith("theme_")) {
            themes.add(new ConfigItem(name));
        } else if (name.startsWith("style_")) {
            styles.add(new ConfigItem(name));
        }
        return false;
    }
}
