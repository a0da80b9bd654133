package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.tools.Util;

/**
 * Reports a click on the bookshelf: what was clicked (type, name, id, position) inside which
 * block (name, type).
 */
public class ClickEventReporter {

    public static void report(String resType, String resName, String resId, String resPos, String blockName, String blockType) {
        EventMapData data = new EventMapData();
        data.page_type = "bookshelf";
        data.cli_res_type = resType;
        data.cli_res_name = resName;
        data.cli_res_id = resId;
        data.cli_res_pos = resPos;
        data.block_name = blockName;
        data.block_type = blockType;
        Util.clickEvent(data);
    }
}
