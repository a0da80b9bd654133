// Stand-in for the Google VR SDK video widget (com.google.vr.sdk, not served by any registry): only what this app calls.
package com.google.vr.sdk.widgets.video;

/** Events of a VrVideoView; subclasses override the ones they need. */
public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onClick() {
    }
}
