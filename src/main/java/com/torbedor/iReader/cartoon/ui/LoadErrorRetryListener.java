/*
 * Retries the chapter list load. The screen shows its loading state, then a new CartoonSerializer
 * for the cartoon starts with the screen's load listener, which reports the result back.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import com.torbedor.iReader.cartoon.CartoonSerializer;

/** A tap on the load error asks for the chapter list again. */
public class LoadErrorRetryListener implements View.OnClickListener {
    private final ActivityCartoonChapters activity;

    public LoadErrorRetryListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        CartoonSerializer serializer = new CartoonSerializer(new CartoonSerializer.ChapterLoadParams(true, true, activity.cartoonId));
        serializer.setDataListener(activity.loadListener);
        serializer.start();
    }
}
