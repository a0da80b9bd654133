/*
 * Full-screen controller built on NormalVideoControllerView that turns off the full-screen toggle.
 * It calls canFullScreen(false) once the base listeners are set up.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VrFullVideoControllerView extends NormalVideoControllerView {
    public VrFullVideoControllerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Called after the base listener setup, so this setting is applied last.
        canFullScreen(false);
    }

    public VrFullVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VrFullVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
