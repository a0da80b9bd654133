// Stand-in for MobTech MobPush (com.mob.pushsdk, not served by any registry): only what this app calls.
package com.mob.pushsdk;

import java.util.HashMap;

/** A notification message from MobPush. */
public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final String image;
    private final int androidBadge;
    private final boolean voice;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String title, String content, String image, int androidBadge, boolean voice,
            HashMap<String, String> extrasMap) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.androidBadge = androidBadge;
        this.voice = voice;
        this.extrasMap = extrasMap == null ? new HashMap<>() : extrasMap;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getAndroidBadge() {
        return androidBadge;
    }

    /** Whether the notification plays a sound. */
    public boolean isVoice() {
        return voice;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
