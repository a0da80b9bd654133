/*
 * Turns broadcasts into play, pause and close calls on the VideoManager singleton for the one
 * VideoImmersionFragment it was built with. Noisy-audio and headset-plug broadcasts share the
 * pause branch with the custom pause action. The close action pauses playback and then closes the
 * fragment's notification.
 */
package com.wellatro.news.ui.content.video.immersion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.wellatro.video.VideoManager
import unnamed.Logger2

class VideoPlayerReceiver(private var fragment: VideoImmersionFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The action is asserted non-null, so an intent without one throws; unlisted actions fall
        // through to the empty else.
        when (intent.action!!) {
            "pure_video.yd.play" -> {
                Logger2.d("videoplay", "NOTIFY_VIDEO_PLAY")
                VideoManager.getInstance().onFragmentResume(fragment)
            }
            "pure_video.yd.pause", AudioManager.ACTION_AUDIO_BECOMING_NOISY, Intent.ACTION_HEADSET_PLUG -> {
                // A headset plug broadcast pauses only when it reports the headset pulled out (state 0),
                // not the sticky one handed over when the receiver is registered.
                if (intent.action == Intent.ACTION_HEADSET_PLUG && (isInitialStickyBroadcast || intent.getIntExtra("state", -1) != 0)) return
                Logger2.d("videoplay", "NOTIFY_VIDEO_PAUSE")
                VideoManager.getInstance().onFragmentPause(fragment)
            }
            "pure_video.yd.close" -> {
                Logger2.d("videoplay", "NOTIFY_VIDEO_CLOSE")
                VideoManager.getInstance().onFragmentPause(fragment)
                fragment.closeNotification()
            }
            else -> {
            }
        }
    }
}
