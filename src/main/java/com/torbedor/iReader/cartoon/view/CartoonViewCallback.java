/*
 * Callback pair fired when a cartoon view starts and when it stops.
 */
package com.torbedor.iReader.cartoon.view;

public interface CartoonViewCallback {

    public void onStart();

    public void onStop();
}
