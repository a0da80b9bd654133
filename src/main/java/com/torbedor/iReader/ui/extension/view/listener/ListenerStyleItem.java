package com.torbedor.iReader.ui.extension.view.listener;

import com.torbedor.iReader.read.Config.ConfigItem;

/**
 * A theme or style picked in the font window; type is WindowReadFont.CHANGE_THEME or CHANGE_STYLE.
 */
public interface ListenerStyleItem {
    void onItemChange(ConfigItem item, int type);
}
