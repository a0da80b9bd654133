/*
 * Serializable share payload of plain strings: type, shareType, pos, title, summary, url and
 * picUrl.
 */
package com.torbedor.iReader.sign;

import java.io.Serializable;

/**
 * 
 * 分享数据类
 */
public class ShareData implements Serializable  {
    
    public String type;
    public String shareType;
    public String pos;
    public String title;
    public String summary;
    public String url;
    public String picUrl;
}
