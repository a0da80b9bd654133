// Stand-in for the GDT (Tencent ads) SDK (com.qq.e, not served by any registry): only what this app calls.
package com.qq.e.comm.pi;

import java.util.Map;

/** What a loaded ad holds. */
public interface AdData {
    String getTitle();

    String getDesc();

    int getECPM();

    /** 2 is a video ad. */
    int getAdPatternType();

    Map<String, Object> getExtraInfo();

    <T> T getProperty(Class<T> type);

    /** The player of a video ad. */
    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
