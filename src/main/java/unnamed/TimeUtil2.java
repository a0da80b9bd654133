package unnamed;

import java.util.Locale;

/**
 * Small helpers of the ad and account requests: the current time, the device ids and the user
 * agent sent with them, and checks of the device configuration.
 */
public final class TimeUtil2 {

    private TimeUtil2() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    public static long getTimestamp() {
        return now();
    }

    /** The device clock as server time; no offset to the server is known, so it is the same. */
    public static long toServerTime(long millis) {
        return millis;
    }

    public static String getDeviceId() {
        return DeviceIdentity.getDeviceHash();
    }

    public static String getUniqueId() {
        return DeviceIdentity.getDeviceHash();
    }

    public static String getDeviceToken() {
        return DeviceIdentity.getPushToken();
    }

    public static String getAndroidId() {
        return DeviceUtil.getAndroidId();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** Topic fields of the ad reports: the app keeps no topic, so they are empty like "topic". */
    public static String getTopicMd5() {
        return "";
    }

    public static String getTopic2() {
        return "";
    }

    public static String getThemeId() {
        return "";
    }

    public static String getTopicSubId() {
        return "";
    }

    /** Whether the configuration (its toString) is in the app's language, Chinese. */
    public static boolean isLocaleMatched(String configuration) {
        return configuration != null && configuration.toLowerCase(Locale.US).contains("zh");
    }

    /** Whether the configuration (its toString) is a television, car or watch UI mode. */
    public static boolean isSpecialConfiguration(String configuration) {
        if (configuration == null) {
            return false;
        }
        return configuration.contains("television") || configuration.contains(" car") || configuration.contains("watch");
    }
}
