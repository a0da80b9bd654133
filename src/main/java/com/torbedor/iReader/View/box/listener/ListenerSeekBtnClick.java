package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * Told when an end button of a seek bar stepped the progress.
 */
public interface ListenerSeekBtnClick {
    void onClick(View v, int progress);
}
