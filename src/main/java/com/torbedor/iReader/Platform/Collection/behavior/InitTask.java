package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * First work of the collection thread: loads the saved scene configs and sends the client data when it changed.
 */
public class InitTask implements Runnable {

    public InitTask() {

    }

    @Override
    public void run() {
        BEvent.loadConfigs();
        BEvent.postClientData();
    }
}
