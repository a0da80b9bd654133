// Stand-in for MobTech MobSDK (com.mob, not served by any registry): only what this app calls.
package com.mob;

import android.content.Context;

/** MobTech's base SDK. No MobTech service is reachable here: nothing is set up or sent. */
public class MobSDK {
    public static void init(Context context) {
    }

    /** Tells MobTech whether the user accepted the privacy policy; callback may be null. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
