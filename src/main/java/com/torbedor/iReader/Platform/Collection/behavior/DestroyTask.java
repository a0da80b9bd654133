package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Stops the collection: no more events are taken and the collection thread ends.
 */
public class DestroyTask implements Runnable {

    public DestroyTask() {

    }

    @Override
    public void run() {
        BEvent.initialized = false;
        if (BEvent.getWorkThread() != null) {
            BEvent.getWorkThread().quit();
        }
    }
}
