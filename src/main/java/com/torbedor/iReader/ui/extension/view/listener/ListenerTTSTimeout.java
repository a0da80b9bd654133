/*
 * Callback that receives a new TTS timeout value as an int.
 */
package com.torbedor.iReader.ui.extension.view.listener;

public interface ListenerTTSTimeout {
    void onChangeTTSTimeout(int timeout);
}
