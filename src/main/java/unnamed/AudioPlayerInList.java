/*
 * Puts a tappable TextView bar into an activity's frame layout and rebuilds its text from two
 * pieces of state: the last UI status and whether the bar is extended. setUIStatus picks the
 * glyph. extend and shrink choose between the glyph with a label and the glyph alone. Taps go to
 * whatever Listener was set last.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaAudioPlayerEntry;

/**
 * The small audio player shown over an audio list: a bar in the entry's frame layout that shows
 * the play state (loading, playing, paused) and can be extended (wide) or shrunk (a button).
 */
public class AudioPlayerInList {

    public interface Listener {
        void onPlayerClick();
    }

    private final ViewGroup container;
    private final TextView bar;
    private Listener listener;
    /**
     * Stays -1 until setUIStatus is called, and that value draws the play glyph.
     */
    private int status = -1;
    private boolean extended = true;
    /**
     * When false, shrink leaves the bar extended; it is changed through setCanShirk.
     */
    private boolean canShrink = true;

    private AudioPlayerInList(ViewGroup container) {
        this.container = container;
        bar = new TextView(container.getContext());
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayerClick();
                }
            }
        });
        container.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The player in the entry's frame layout; null when the entry's screen has no such layout. */
    public static AudioPlayerInList create(XimaAudioPlayerEntry entry) {
        Activity activity = entry.getAudioRunActivity();
        // No activity, no view with that id, or a view that is not a ViewGroup each give null.
        View frame = activity == null ? null : activity.findViewById(entry.getInsertedFrameLayoutResourceId());
        return frame instanceof ViewGroup ? new AudioPlayerInList((ViewGroup) frame) : null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUIStatus(int status) {
        this.status = status;
        if (status == XimaAudioPlayerEntry.AudioUIStatus.SHOW_NOTHING) {
            // SHOW_NOTHING detaches the bar rather than hiding it, and leaves its text as it was.
            container.removeView(bar);
            return;
        }
        updateText();
    }

    private void updateText() {
        // Loading shows an ellipsis and playing shows the pause glyph. Any other status, such as
        // paused or the initial -1, shows the play glyph.
        String state = status == XimaAudioPlayerEntry.AudioUIStatus.SHOW_LOADING ? "…"
                : status == XimaAudioPlayerEntry.AudioUIStatus.SHOW_PLAYING ? "❚❚" : "▶";
        // Extended puts the label after the glyph, e.g. "▶ 正在收听"; shrunk shows the glyph alone.
        bar.setText(extended ? state + " 正在收听" : state);
    }

    public void extend() {
        extended = true;
        updateText();
    }

    public void shrink() {
        if (canShrink) {
            extended = false;
            updateText();
        }
    }

    /**
     * Always false, because width changes are applied at once by resetting the text, with no
     * animation.
     */
    public boolean isLeftToRightAnimationRun() {
        return false;
    }

    public boolean isExtend() {
        return extended;
    }

    public void setCanShirk(boolean canShirk) {
        this.canShrink = canShirk;
    }

    public int getStatus() {
        return status;
    }

    public void setVisibility(int visibility) {
        bar.setVisibility(visibility);
    }
}
