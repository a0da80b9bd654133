// Stand-in for MobTech MobPush (com.mob.pushsdk, not served by any registry): only what this app calls.
package com.mob.pushsdk;

/** Receives MobPush messages; with no push service here, none arrive. */
public interface MobPushReceiver {
}
