// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry): only what this app calls.
package tv.danmaku.ijk.media.player;

import android.media.PlaybackParams;

/**
 * The ijkplayer engine is native and not present: this player plays through the framework's
 * MediaPlayer, keeps the options it is given and applies the playback speed.
 */
public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private float speed = 1.0f;

    /** Options tune the native engine; there is none, so they take no effect. */
    public void setOption(int category, String name, long value) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // not prepared yet, or the speed is refused
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }
}
