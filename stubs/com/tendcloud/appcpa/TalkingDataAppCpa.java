// Stand-in for the TalkingData ad tracking SDK (com.tendcloud.appcpa, not served by any registry): only what this app calls.
package com.tendcloud.appcpa;

/** TalkingData conversion events. No TalkingData service is reachable here: nothing is sent. */
public class TalkingDataAppCpa {
    public static void onCustEvent1() {
    }

    public static void onCustEvent2() {
    }
}
