// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only what this app calls.
package com.igexin.sdk.message;

/** The result of a command sent to Getui; action names the command. */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
