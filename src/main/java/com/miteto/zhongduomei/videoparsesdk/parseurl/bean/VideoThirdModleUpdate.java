package com.miteto.zhongduomei.videoparsesdk.parseurl.bean;

/**
 * A third-party source to parse on the device: the site's name and the page to fetch.
 */
public class VideoThirdModleUpdate {

    private String source;
    private String url;

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }
}
