// Stand-in for the Google VR SDK video widget (com.google.vr.sdk, not served by any registry): only what this app calls.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A 360-degree video view. Its renderer is native and not present here: each load reports a load
 * error on the main thread after loadVideo has returned, and nothing plays.
 */
public class VrVideoView extends FrameLayout {
    /** How the view is shown. */
    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
    }

    /** How to read a video. */
    public static class Options {
        public int inputType;
    }

    private VrVideoEventListener listener = new VrVideoEventListener();
    private int displayMode = DisplayMode.EMBEDDED;

    public VrVideoView(Context context) {
        super(context);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener == null ? new VrVideoEventListener() : listener;
    }

    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        final VrVideoEventListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onLoadError("VR video is not supported"));
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }

    public void seekTo(long positionMs) {
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            listener.onDisplayModeChanged(mode);
        }
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
    }
}
