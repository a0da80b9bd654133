// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): only what this app calls.
package com.vivo.push.model;

/** A notification from vivo push; skipContent is what a click should open. */
public class UPSNotificationMessage {
    private final String skipContent;

    public UPSNotificationMessage(String skipContent) {
        this.skipContent = skipContent;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
