/*
 * Binds a page to AudioPlayerService and leaves the page-specific parts (activity, context, frame
 * id, payment prompt) to subclasses. The bound flag guards both methods, so repeated calls bind or
 * unbind at most once. The connection does nothing when the service connects, so the binding only
 * keeps the service created while it is held.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.math.BigDecimal;

/**
 * The audio player's place in a page: the frame it is inserted into, and the binding to the audio
 * service that the page holds while it has focus.
 */
public abstract class AudioPlayerEntry {
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared here so a later bindAudioPlayerService call binds anew instead of returning
            // early.
            bound = false;
        }
    };

    public abstract Activity getAudioRunActivity();

    public abstract Context getContext();

    public abstract void askForMoney(String tipsText, String positiveBtnText,
                                     BigDecimal beforeBalanceM, String currencySymbol);

    // 音频播放器要插入的frame布局的id
    public abstract int getInsertedFrameLayoutResourceId();

    public void bindAudioPlayerService() {
        if (bound) {
            return;
        }
        Context context = getContext();
        // Holds bindService's result, so a failed bind leaves it false and the next call tries
        // again.
        bound = context.bindService(new Intent(context, AudioPlayerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindAudioPlayerService() {
        if (!bound) {
            return;
        }
        bound = false;
        getContext().unbindService(connection);
    }
}
