package unnamed;

import android.widget.ProgressBar;

/**
 * A player view that shows its play progress on a bar handed in from outside.
 */
public interface PlayerProgressContract {
    void setProgressBar(ProgressBar progressBar);
}
