/*
 * Clears every GL frame to the layout engine's background colour, or to white when no layout
 * engine is set, and keeps the viewport matched to the surface size.
 */
package com.torbedor.iReader.read.ui;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.torbedor.iReader.read.Config.ConfigMgr;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The book view's GL renderer: fills the surface with the page background (the layout engine draws the text).
 */
public class RendererInitializer implements GLSurfaceView.Renderer {
    public final BookBrowserFragment fragment;

    public RendererInitializer(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        int color = fragment.layoutCore != null ? fragment.layoutCore.mBgColor : 0xFFFFFFFF;
        // Splits the ARGB int into red, green and blue bytes scaled to 0..1, ignoring its alpha
        // and forcing an opaque clear; e.g. 0xFF336699 gives 51/255 = 0.2, 102/255 = 0.4 and
        // 153/255 = 0.6.
        GLES20.glClearColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
