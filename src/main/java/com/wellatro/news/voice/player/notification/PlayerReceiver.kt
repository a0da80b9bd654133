/*
 * Turns broadcasts into playback commands on the shared AudioPlayManager. Media-button intents are
 * decoded from their KeyEvent, and only key-down events act, so one press gives one command. Any
 * other action is matched against the app's own notification actions plus becoming-noisy and
 * headset-plug, which pause playback. The close action also removes the notification and the
 * floating view and posts an event.
 */
package com.wellatro.news.voice.player.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityStack
import unnamed.AudioPlayManager
import unnamed.FloatingCloseEvent

class PlayerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MEDIA_BUTTON) {
            val extras = intent.extras ?: return
            val keyEvent = extras.get(Intent.EXTRA_KEY_EVENT) as KeyEvent? ?: return
            if (keyEvent.action != KeyEvent.ACTION_DOWN) {
                return
            }
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> AudioPlayManager.INSTANCE.togglePlayPause()
                KeyEvent.KEYCODE_MEDIA_PLAY -> AudioPlayManager.INSTANCE.play()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> AudioPlayManager.INSTANCE.pause()
                KeyEvent.KEYCODE_MEDIA_STOP -> AudioPlayManager.INSTANCE.stop()
                KeyEvent.KEYCODE_MEDIA_NEXT -> AudioPlayManager.INSTANCE.playNext()
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> AudioPlayManager.INSTANCE.playPrevious()
                else -> {
                }
            }
        } else {
            // The !! throws if a non-media-button intent has no action; actions that match no
            // branch have no effect.
            when (intent.action!!) {
                "pure_music.yd.play" -> AudioPlayManager.INSTANCE.play()
                "pure_music.yd.pause", AudioManager.ACTION_AUDIO_BECOMING_NOISY, Intent.ACTION_HEADSET_PLUG -> AudioPlayManager.INSTANCE.pause()
                "pure_music.yd.next" -> AudioPlayManager.INSTANCE.playNext()
                "pure_music.yd.close" -> {
                    AudioPlayManager.INSTANCE.stop()
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancels only the notification posted under id 8761.
                    notificationManager.cancel(8761)
                    ActivityStack.getInstance().closeFloatingView()
                    EventBus.getDefault().post(FloatingCloseEvent(false))
                }
                "pure_music.yd.previous" -> AudioPlayManager.INSTANCE.playPrevious()
            }

        }
    }
}
