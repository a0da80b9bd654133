package com.miteto.zhongduomei.videoparsesdk.parseurl.bean;

/**
 * The server's "m3u8" node: DIRECT carries the playable url, CUSTOM a Base64 JSON
 * VideoThirdModleUpdate for a second-stage parser.
 */
public class M3U8Model {

    private String parserType;
    private String url;

    public String getParserType() {
        return parserType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
