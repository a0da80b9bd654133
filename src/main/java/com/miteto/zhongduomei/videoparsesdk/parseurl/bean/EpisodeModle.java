/*
 * Holds one episode's url, readable through getUrl only.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl.bean;

public class EpisodeModle {

    private String url;

    public String getUrl() {
        return url;
    }
}
