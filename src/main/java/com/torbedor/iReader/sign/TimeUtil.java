package com.torbedor.iReader.sign;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time checks of the shelf digest data.
 */
public class TimeUtil {

    /**
     * Whether the given end time has passed. Takes a timestamp (seconds or milliseconds) or a date
     * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd"; an empty or unreadable time never expires.
     */
    public static boolean isExpired(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        long end;
        if (TextUtils.isDigitsOnly(endTime)) {
            end = Long.parseLong(endTime);
            if (end < 100000000000L) {
                end *= 1000;
            }
        } else {
            String pattern = endTime.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            try {
                end = new SimpleDateFormat(pattern, Locale.US).parse(endTime).getTime();
            } catch (ParseException e) {
                return false;
            }
        }
        return end < System.currentTimeMillis();
    }
}
