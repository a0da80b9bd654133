/*
 * Plain holder for a cloud item's path, name, url and type.
 */
package com.torbedor.iReader.cloud3.vo;

public class CloudItemInfo {
    public String path;
    public String name;
    public String url;
    public int type;
}
