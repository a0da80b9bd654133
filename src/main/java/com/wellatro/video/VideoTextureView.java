/*
 * A TextureView whose detach and hardware-resource teardown catch any exception the framework
 * throws, so that teardown errors do not reach the caller.
 */
package com.wellatro.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class VideoTextureView extends TextureView {

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        // Exceptions here are dropped without logging, while destroyHardwareResources below prints
        // the stack trace.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyHardwareResources() {
        try {
            super.destroyHardwareResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
