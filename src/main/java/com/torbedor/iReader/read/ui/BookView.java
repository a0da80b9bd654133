/*
 * A GLSurfaceView for the reader page with a translucent RGBA surface and a 16-bit depth buffer;
 * its JNIGLRender shape hooks do nothing. initRenderer installs the renderer once, in
 * render-when-dirty mode. While the view is its own holder callback, the first surfaceChanged
 * after surfaceCreated may block up to two seconds until wakeWaiters is called. setSurfaceCallback
 * can instead route holder events to another callback.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Region;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.torbedor.iReader.JNI.ui.JNIGLRender;
import com.torbedor.iReader.tools.LOG;

public class BookView extends GLSurfaceView implements JNIGLRender {

    public boolean rendererSet;
    public SurfaceListener surfaceListener;
    public Object lock = new Object();
    public boolean surfaceReady;
    public SurfaceHolder holder;
    public SurfaceHolder.Callback holderCallback;
    public boolean usingDefaultCallback;
    private boolean woken;

    public BookView(Context context) {
        super(context);
        initHolder();
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    private void initHolder() {
        holder = getHolder();
        // The config is chosen before setRenderer, with 8 bits per channel including alpha, 16-bit
        // depth and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        if (holder != null) {
            holder.setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    public boolean isRendererSet() {
        return rendererSet;
    }

    public void initRenderer(Renderer renderer) {
        // GLSurfaceView accepts setRenderer only once, so this flag guards repeat calls. After
        // that, frames draw only when a render is requested.
        if (!rendererSet) {
            setRenderer(renderer);
            setRenderMode(RENDERMODE_WHEN_DIRTY);
            rendererSet = true;
        }
    }

    public void setSurfaceListener(SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The listener sees the change before GLSurfaceView handles it.
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(holder, format, w, h);
        }
        super.surfaceChanged(holder, format, w, h);
        // On the first change after creation with the default callback, blocks up to 2000 ms until
        // wakeWaiters runs (not at all if it already ran since creation), then clears surfaceReady
        // so later changes do not wait.
        if (usingDefaultCallback && surfaceReady) {
            // 创建后首次变化时等待唤醒，最多2秒
            surfaceReady = false;
            synchronized (lock) {
                try {
                    if (!woken) {
                        lock.wait(2000);
                    }
                } catch (InterruptedException e) {
                    LOG.e(e);
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            // woken is reset under the lock so that a wake from an earlier surface does not skip
            // the next wait.
            woken = false;
        }
        // Errors from GLSurfaceView's own setup are logged, and surfaceReady is still set.
        try {
            super.surfaceCreated(holder);
        } catch (Throwable e) {
            LOG.e(e);

        }
        surfaceReady = true;
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        if (callback != null) {
            // The holder no longer calls this view's surface methods, so the wait in
            // surfaceChanged no longer applies.
            usingDefaultCallback = false;
            holderCallback = callback;
            getHolder().removeCallback(this);
            getHolder().addCallback(callback);
        } else {
            // Passing null restores this view as the holder callback, which brings back the wait
            // in surfaceChanged.
            usingDefaultCallback = true;
            if (holderCallback != null) {
                getHolder().removeCallback(holderCallback);
            }
            getHolder().addCallback(this);
        }
    }

    @Override
    public void delRectF(RectF rectF) {
    }

    @Override
    public boolean gatherTransparentRegion(Region region) {
        return true;
    }

    @Override
    public void addRectF(RectF rectF) {
    }

    @Override
    public void clrShap() {
    }

    public void wakeWaiters() {
        synchronized (lock) {
            // Setting woken before notifyAll also covers a call that comes before surfaceChanged
            // starts waiting.
            woken = true;
            lock.notifyAll();
        }
    }

    public interface SurfaceListener {
        void onSurfaceCreated();

        void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h);

        void onSurfaceDestroyed();
    }
}
