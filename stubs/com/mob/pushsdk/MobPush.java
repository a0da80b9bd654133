// Stand-in for MobTech MobPush (com.mob.pushsdk, not served by any registry): only what this app calls.
package com.mob.pushsdk;

/** The MobPush client. No push service is reachable here: settings are not carried out and no message arrives. */
public class MobPush {
    public static void setAlias(String alias) {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
    }

    public static void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
    }

    public static void setTailorNotification(Class<? extends MobPushTailorNotification> type) {
    }
}
