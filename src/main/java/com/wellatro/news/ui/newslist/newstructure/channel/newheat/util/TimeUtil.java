/*
 * Tells whether the current local time of day lies inside a daily hour-and-minute window. A window
 * whose start is not before its end is treated as crossing midnight.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.util;

import android.text.format.Time;

public class TimeUtil {
    /*
     * 判断当前时间是否在时间区间
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        // Start and end are built on today's date and keep the current second, so they compare
        // with now in whole minutes and both ends are inclusive.
        startTime.hour = beginHour;
        startTime.minute = beginMinute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        boolean result = false;
        // Example for 22:00 to 06:00: at 03:00 the window from yesterday 22:00 to today 06:00
        // matches, and at 23:00 the today's-start check matches. Equal begin and end match every
        // time of day.
        if (!startTime.before(endTime)) {
            // 跨天的区间：开始时间移到前一天
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            if (!now.before(startTime) && !now.after(endTime)) {
                result = true;
            }
            Time afterTime = new Time();
            // Moving the start forward one day gives today's start again; any time at or after it
            // counts as inside.
            afterTime.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(afterTime)) {
                result = true;
            }
        } else {
            if (!now.before(startTime) && !now.after(endTime)) {
                result = true;
            }
        }
        return result;
    }
}
