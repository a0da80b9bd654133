/*
 * Turns a server time string into a short relative label. It parses the string with the pattern
 * yyyy-MM-dd HH:mm:ss, converts it to epoch seconds, then compares it with the current clock.
 * getTimeStateNew returns a day count for one day or more, the HH:mm of that moment for one minute
 * or more, and the just-now label otherwise, including for times in the future.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger2;

public class TimeUtil {
    @SuppressLint("SimpleDateFormat")
    public static String getStringToDate(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // If parsing fails, date keeps the current time, so the result is the just-now label.
            date = sdr.parse(time);
        } catch (ParseException e) {
            Logger2.log("TimeUtil", e.getMessage(), e);
        }
        String timeStr = getTimeStateNew(String.valueOf(date.getTime() / 1000));
        return timeStr;
    }

    /**
     * 根据时间戳（秒或毫秒）返回相对时间描述
     *
     * @return 超过一天为“N天前”，超过一分钟为该时刻（HH:mm），否则为“刚刚”
     */
    public static String getTimeStateNew(String sj1) {
        if (Long.parseLong(sj1) / Long.parseLong("1000000000000") < 1
                && Long.parseLong(sj1) / Long.parseLong("1000000000") >= 1) {
            // Values from 10^9 up to but below 10^12 are taken as seconds and get three zeros
            // appended; larger values are already in milliseconds.
            sj1 = sj1 + "000";
        }
        Timestamp ts2 = new Timestamp(Long.parseLong(sj1));
        Timestamp ts1 = new Timestamp(System.currentTimeMillis());
        // 获得两个时间的毫秒时间差异
        long diff = ts1.getTime() - ts2.getTime();
        // Integer division drops the remainder, so a 36-hour difference gives 1 day.
        long day = diff / 86400000L;// 计算差多少天
        if (day >= 1) {
            return day + "天前";
        } else {
            long minute = diff / 60000L;// 计算大于一分钟
            if (minute >= 1) {
                Date date = new Date(ts2.getTime());
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                return format.format(date);
            }
        }
        return "刚刚";// 不足一分钟
    }
}
