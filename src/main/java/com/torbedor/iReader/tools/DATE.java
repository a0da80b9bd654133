package com.torbedor.iReader.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and date texts. "Fixed" values use the clock corrected by the server time offset.
 */
public class DATE {
    /** Server time minus local time, in ms; set when a server time is known. */
    public static long sServerOffset;

    public static long getFixedTimeStamp() {
        return System.currentTimeMillis() + sServerOffset;
    }

    public static String getFixedDateYMD() {
        return getDateYMD(getFixedTimeStamp());
    }

    public static String getDateYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    public static String getDateHM() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}
