/*
 * Customises the shared confirm controller only in the notice it gives when there is no Wi-Fi; all
 * other behaviour comes from VideoBaseConfirmControllerView.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.DebugToast;

public class VineConfirmControllerView extends VideoBaseConfirmControllerView {
    public VineConfirmControllerView(@NonNull Context context) {
        super(context);
    }

    public VineConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VineConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showNoWifiToast(IVideoData videoData) {
        Context context = getContext();
        // A missing context skips the toast; otherwise the string resource is shown through
        // DebugToast with the value 2000.
        if (context != null) {
            DebugToast.show(context, R.string.vine_no_wifi_toast, 2000);
        }
    }
}
