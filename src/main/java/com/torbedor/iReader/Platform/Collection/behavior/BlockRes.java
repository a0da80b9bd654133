/*
 * Plain data record for one exposed resource, as listed in ExposeBlock.res.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.reject.VersionCode;

/**
 * 曝光
 */
@VersionCode(780)
public class BlockRes {

    public String type;
    public String id;
    public String name;
    public String pos;
}
