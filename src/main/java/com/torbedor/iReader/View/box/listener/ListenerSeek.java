/*
 * Seek callbacks: onSeek and adjust each receive the view, progress and skip.
 */
package com.torbedor.iReader.View.box.listener;

import android.view.View;

public interface ListenerSeek {
    public void onSeek(View v, int progress, int skip);

    public void adjust(View v, int progress, int skip);
}
