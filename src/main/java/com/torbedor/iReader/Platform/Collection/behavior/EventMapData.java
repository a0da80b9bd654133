/*
 * Holds one custom behaviour event as public fields. They cover the page it happened on, the
 * clicked resource in the cli_res fields and a single block in the block fields. A list of exposed
 * blocks each carries its own BlockRes entries, and ext holds any extra object. Callers fill the
 * fields directly, and toString builds a debug string from them.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.reject.VersionCode;

import java.util.List;

/**
 * 自定义事件
 */
@VersionCode(730)
public class EventMapData {

    @Deprecated
    public String source;

    public String biz_type;//意义待定的业务类型

    public String page_type;
    public String page_name;
    public String page_key;

    public String cli_res_type;
    public String cli_res_id;
    public String cli_res_name;
    public String cli_res_pos;

    public List<ExposeBlock> blocks;

    public String block_type;
    public String block_id;
    public String block_name;
    public String block_pos;

    public Object ext;

    @Override
    public String toString() {
        // Leaves out the deprecated source and the blocks list; ext prints through its own
        // toString, or as null.
        return "EventMapData{" +
                "biz_type='" + biz_type + '\'' +
                ", page_type='" + page_type + '\'' +
                ", page_name='" + page_name + '\'' +
                ", page_key='" + page_key + '\'' +
                ", cli_res_type='" + cli_res_type + '\'' +
                ", cli_res_id='" + cli_res_id + '\'' +
                ", cli_res_name='" + cli_res_name + '\'' +
                ", cli_res_pos='" + cli_res_pos + '\'' +
                ", block_type='" + block_type + '\'' +
                ", block_id='" + block_id + '\'' +
                ", block_name='" + block_name + '\'' +
                ", block_pos='" + block_pos + '\'' +
                ", ext=" + ext +
                '}';
    }
}
