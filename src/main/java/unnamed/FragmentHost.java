package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The part of a list screen that hosts the floating audio player: the screen says where it lives
 * (context, container id); the host puts the player into the container when the screen is
 * attached, shows it when the screen has focus (if something plays) and plays what it is handed.
 */
public abstract class FragmentHost {

    /** What the floating player is told to do. */
    public static class Action {
        public static final int SHOW = 1;
        public static final int UPDATE = 2;
        public static final int HIDE = 3;
        public static final int PLAY = 4;
    }

    private FloatingPlayerView playerView;
    private FragmentListener fragmentListener;
    private PlayReport playReport;

    public abstract Context getContext();

    public abstract int getContainerId();

    public abstract Activity getActivity();

    public void setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;
    }

    /** The report of the audio being played. */
    public void setListener(PlayReport report) {
        this.playReport = report;
    }

    /** Plays what the screen hands over. */
    public void dispatch(FragmentListener listener) {
        setFragmentListener(listener);
        update(Action.PLAY);
    }

    public void onHostAttach() {
        if (playerView == null) {
            playerView = FloatingPlayerView.attach(this);
        }
    }

    public void onHostResume() {
        update(Action.UPDATE);
    }

    public void onHostDetach() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    public void onFocusGained() {
        update(Action.SHOW);
    }

    public void onFocusLost() {
        update(Action.HIDE);
    }

    public void onWindowGainedFocus() {
        onFocusGained();
    }

    public void onWindowLostFocus() {
        onFocusLost();
    }

    /** Only PLAY brings the player in; it is shown or updated only while it has something to play. */
    private void update(int action) {
        if (playerView == null && action == Action.PLAY) {
            onHostAttach();
        }
        if (playerView != null && (action == Action.HIDE || playerView.hasPlayable())) {
            playerView.updateState(action);
        }
    }
}
