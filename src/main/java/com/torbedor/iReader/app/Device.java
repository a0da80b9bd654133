package com.torbedor.iReader.app;

/**
 * The reader's build and device facts that go into every request (p2, p3, p4) and the
 * current network type.
 */
public class Device {
    /** Channel the app was shipped through (p2). */
    public static String CHANNEL_ID = "100001";
    /** Plugin/channel id handed to plugins. */
    public static String channelId = CHANNEL_ID;
    /** Client version number (p3); a plain integer. */
    public static String APP_UPDATE_VERSION = "700";
    /** Version name (p4). */
    public static String VERSION_ID = "7.0.0";

    public static String getP3() {
        return APP_UPDATE_VERSION;
    }

    /** The network type, -1 when there is no connection. */
    public static int getNetType() {
        return DeviceInfor.getNetType(APP.getAppContext());
    }
}
