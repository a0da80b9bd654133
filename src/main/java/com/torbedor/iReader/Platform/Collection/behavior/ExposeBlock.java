/*
 * One exposed block in EventMapData.blocks, with its type, id, position, name and its own resource
 * list.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.reject.VersionCode;

import java.util.List;

/**
 * 曝光
 */
@VersionCode(780)
public class ExposeBlock {
    public String type;
    public String id;

    public String pos;

    public String name;

    public List<BlockRes> res;
}
