package com.torbedor.iReader.cartoon.view;

/**
 * Told where a double tap happened: the list zooms around that point, a page image toggles its
 * zoom there.
 */
public interface ZoomCenterListener {
    default void onZoomCenter(int x, int y) {
    }

    default void onDoubleTap(int x, int y) {
    }
}
