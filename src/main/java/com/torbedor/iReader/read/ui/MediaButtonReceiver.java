/*
 * Turns media-button key presses and the audio-becoming-noisy system broadcast into the app's own
 * play, next, previous and unplugged broadcasts, sent through the application context. The
 * outgoing intents carry no extras, so listeners only learn which action fired.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Drops every event while the application object is not an IreaderApplication or has no
        // base context yet, since each later step sends through APP.getAppContext().
        if (!(APP.getAppContext() instanceof IreaderApplication) || ((IreaderApplication) APP.getAppContext()).getBaseContext() == null) {
            return;
        }

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A key's press and its release arrive as separate events; acting only on ACTION_UP
            // makes one press send one broadcast.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = event.getKeyCode();
                // Headset hook, play, play-pause and pause all map to the same playmedia
                // broadcast, so its listener has to choose between playing and pausing itself.
                if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    try {
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.playmedia"));
                    } catch (Throwable e) {
                        // broadcast failures are ignored
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    try {
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.nextmedia"));
                    } catch (Throwable e) {
                        // broadcast failures are ignored
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    try {
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.prevmedia"));
                    } catch (Throwable e) {
                        // broadcast failures are ignored
                    }
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // Android sends this when audio output is about to leave the headphones, for example
            // when a wired headset is pulled out.
            try {
                APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.unpluged"));
            } catch (Throwable e) {
                // broadcast failures are ignored
            }
        }
    }

}
