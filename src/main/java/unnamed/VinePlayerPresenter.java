package unnamed;

import android.content.Context;
import android.widget.SeekBar;

/** The vine player presenter as the immersive video page uses it; VineVideoPresenter is one. */
public interface VinePlayerPresenter {
    void setProgressBar(SeekBar progressBar);

    void replayVideo(Context context);
}
