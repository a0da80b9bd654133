/*
 * Single callback for HTTP results, keyed by the int event codes declared here.
 */
package com.torbedor.iReader.module.idriver.net;

public interface IHttpListener {

    int EVENT_ON_ERROR = 0;

    /**
     * The codes are not contiguous (0, then 5 to 8, then 12), so match them by constant, not by
     * range.
     */
    int EVENT_ON_FINISH_STRING = 5;
    int EVENT_ON_FINISH_BYTE_ARRAY = 6;
    int EVENT_ON_FINISH_FILE = 7;
    int EVENT_ON_FILE_WRITE = 8;
    int EVENT_ON_CACHE_STRING = 12;

    void onHttpEvent(int eventType, Object object);
}
