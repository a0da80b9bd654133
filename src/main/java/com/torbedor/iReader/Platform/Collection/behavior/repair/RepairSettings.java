package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Settings of the event collection (BEvent.init reads them from the preferences).
 */
public class RepairSettings {
    public static boolean debugEnabled;
    /** Network types uploads may use, "-1" for any. */
    public static String allowNetworkType = "-1";
    public static long singleUploadSize = 300 * 1024;
    public static int uploadIntervalTime = 100;
    /** Days a written event file is kept. */
    public static int reserveDays = 30;
    public static long uploadTimerMillis = 900000;
}
