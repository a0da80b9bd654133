/*
 * Shows a player widget inflated from audio_player_controller at the bottom right of the host's
 * container FrameLayout, and routes its buttons to an AudioPlayerService. attach builds the
 * object, and bindService must run before PLAY can play anything or any button is pressed.
 * updateState adds or removes the widget and forwards the SHOW, UPDATE, HIDE and PLAY actions to
 * it. Whether the widget is attached is mirrored in the shown field, in GlobalState.playerShown
 * and in AdCardCache's dispatchCard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class FloatingPlayerView {

    private FrameLayout container;
    private ExpandablePlayer playerView;
    private AudioPlayerService service;
    private Context context;
    private boolean shown = false;

    private FloatingPlayerView() {}

    /**
     * Returns null when the host's context is not an Activity, or when the container id finds no
     * view or finds a view that is not a FrameLayout; the cast failures are caught.
     */
    public static FloatingPlayerView attach(FragmentHost host) {
        FloatingPlayerView floatView = new FloatingPlayerView();
        floatView.context = host.getContext();
        FrameLayout container = null;
        try {
            Activity activity = (Activity) floatView.context;
            container = (FrameLayout) activity.findViewById(host.getContainerId());
        } catch (Exception e) {
            container = null;
        }
        if (container == null)
            return null;
        floatView.container = container;
        // Inflated with no parent, so the widget gets layout params only when updateState adds it.
        floatView.playerView = (ExpandablePlayer) LayoutInflater.from(floatView.context).inflate(R.layout.audio_player_controller, null);
        return floatView;
    }

    public void bindService(AudioPlayerService service) {
        this.service = service;
        this.playerView.setCallback(new ExpandablePlayer.Callback() {
            @Override
            public boolean playNext() {
                return FloatingPlayerView.this.service.playNext();
            }

            @Override
            public void pause() {
                FloatingPlayerView.this.service.pausePlayback();
            }

            @Override
            public void resume() {
                FloatingPlayerView.this.service.resumePlayback();
            }

            @Override
            public void close() {
                FloatingPlayerView.this.service.releasePlayer(true);
            }
        });
    }

    public void release() {
        playerView.release();
    }

    public void updateState(int action) {
        // Runs before the action is handled, so even a HIDE that arrives while hidden first
        // attaches the widget and then removes it again.
        if (!shown) {
            DisplayMetrics metrics = HipuApplication.getInstance().getResources().getDisplayMetrics();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // The margins are 15 and 63 scaled pixels; with scaledDensity 3.0 that is 45 px on the
            // right and 189 px at the bottom.
            params.rightMargin = (int) (15 * metrics.scaledDensity);
            params.bottomMargin = (int) (63 * metrics.scaledDensity);
            // Removing first keeps addView from throwing if the widget still has a parent.
            container.removeView(playerView);
            playerView.setVisibility(View.VISIBLE);
            container.addView(playerView, params);
            shown = true;
            GlobalState.playerShown = true;
            AdCardCache.getInstance().dispatchCard(true);
        }
        if (action == FragmentHost.Action.SHOW) {
            playerView.show();
        }
        else if (action == FragmentHost.Action.UPDATE) {
            playerView.update(getPublishId(), getImageUrl(), getChannelName());
        } else if (action == FragmentHost.Action.HIDE) {
            playerView.hide();
            playerView.setVisibility(View.GONE);
            container.removeView(playerView);
            shown = false;
            GlobalState.playerShown = false;
            AdCardCache.getInstance().dispatchCard(false);
        } else if (action == FragmentHost.Action.PLAY) {
            // Guarded because the private getters below dereference the service's current item.
            if (hasPlayable())
                playerView.play(getPublishId(), getImageUrl(), getChannelName());
        }
    }

    boolean hasPlayable() {
        return service != null && service.getCurrentItem() != null;
    }

    private String getImageUrl() {
        return service.getCurrentItem().imageUrl;
    }

    private String getChannelName() {
        return service.getCurrentItem().channelName;
    }

    private String getPublishId() {
        return service.getCurrentItem().publishId;
    }
}
