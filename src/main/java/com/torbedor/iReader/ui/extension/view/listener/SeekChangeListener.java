package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/**
 * Told of a seek bar's progress as it changes.
 */
public interface SeekChangeListener {
    void onSeekChange(View v, int progress);
}
