/*
 * Adds a duration in milliseconds to MediaInfo, written after the base fields and read back after
 * them, and formats it as clock text. formatTime splits a millisecond count into hours, minutes
 * and seconds, and drops the hour part when it is 0.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Keep
public class TimeBasedMediaInfo extends MediaInfo {
    public static final Parcelable.Creator<TimeBasedMediaInfo> CREATOR = new Parcelable.Creator<TimeBasedMediaInfo>() {
        @Override
        public TimeBasedMediaInfo createFromParcel(Parcel in) {
            return new TimeBasedMediaInfo(in);
        }

        @Override
        public TimeBasedMediaInfo[] newArray(int size) {
            return new TimeBasedMediaInfo[size];
        }
    };

    public TimeBasedMediaInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size);

        this.duration = duration;
    }

    public TimeBasedMediaInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height);

        this.duration = duration;
    }

    /**
     * Negative input gives "--:--". For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes
     * and 3725 − 3600 − 120 = 5 seconds, which prints "01:02:05". 65,000 ms prints "01:05".
     * Leftover milliseconds are dropped.
     */
    public static String formatTime(long millis) {
        if (millis < 0) {
            return "--:--";
        }

        long hours = TimeUnit.MILLISECONDS.toHours(millis);

        // Despite its name, this value holds the minutes left after the whole hours are removed.
        long duration = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(duration);

        // %02d sets only a minimum width, so 100 hours or more prints as three or more digits.
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, duration, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", duration, seconds);
        }
    }

    private final long duration;

    public long getDuration() {
        return duration;
    }

    public long getDurationInSecond() {
        // Truncates toward zero; for example, 1,999 ms gives 1.
        return TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    public String getFormattedDuration() {
        return formatTime(duration);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeLong(duration);
    }

    public TimeBasedMediaInfo(Parcel in) {
        super(in);

        duration = in.readLong();
    }
}
