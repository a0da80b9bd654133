package com.torbedor.iReader.cartoon.view;

/**
 * Told when the reading view is scrolled to its start or its end.
 */
public interface EdgeListener {
    void onReachStart();

    void onReachEnd();
}
