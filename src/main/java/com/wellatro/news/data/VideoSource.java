/*
 * Describes one video stream variant as a serializable value, with quality and playback-speed
 * codes given as plain int constants.
 */
package com.wellatro.news.data;

import java.io.Serializable;

public class VideoSource implements Serializable {

    private static final long serialVersionUID = -8963345684208719472L;

    public static final int DEFAULT = -1;
    @Deprecated
    public static final int LOW = 0;
    public static final int NORMAL = 1;
    public static final int HIGH = 2;

    public final static int SPEED_LOW = 0;
    public final static int SPEED_NORMAL = 1;
    public final static int SPEED_FAST1 = 2;
    public final static int SPEED_FAST2 = 3;
    public final static int SPEED_FAST3 = 4;

    public int quality;
    public String type;
    public long size;

    public String url;

    public boolean isDefault;

    public boolean isLowQuality() {
        // Only a quality of exactly LOW (0) counts as low; DEFAULT (-1) does not.
        return quality == LOW;
    }
}
