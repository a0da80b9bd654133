// Stand-in for the Thinko live-TV player SDK (com.selnofen.sdk.player, not served by any registry): only what this app calls.
package com.selnofen.sdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The live-TV player view. Its engine is native and not present here: nothing plays, nothing is
 * reported to the listener, and the position stays 0. The app calls the SDK's methods by their
 * shortened names (a, c, d, e, f). The channel and listener are the app's own types (TvChannel,
 * PlayerListener), taken here as Object since this player never uses them.
 */
public class ThinkoPlayerView extends FrameLayout {
    private Object listener;
    private View loadingView;
    private View mediaCtrlView;

    public ThinkoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerListener(Object listener) {
        this.listener = listener;
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void setMediaCtrlView(View view) {
        mediaCtrlView = view;
    }

    /** Plays a channel. */
    public void a(Object channel) {
    }

    /** Switches between live and replay mode. */
    public void a(boolean replay) {
    }

    /** Seeks to a time, in seconds. */
    public void a(long seconds, boolean replay) {
    }

    /** Back to the live stream. */
    public void c() {
    }

    /** Stops playing. */
    public void d() {
    }

    /** Releases the player. */
    public void e() {
    }

    /** Whether a stream is playing. */
    public boolean f() {
        return false;
    }

    /** The play position, in seconds. */
    public long getCurrentPosition() {
        return 0;
    }

    public void start() {
    }

    public void pause() {
    }
}
