package com.torbedor.iReader.service;

/**
 * Takes down the notification another audio service still shows, when this one takes over.
 */
public class ClearPreviousRunnable implements Runnable {

    public final AudioNotificationServiceBase service;
    public final int previousId;
    public final String previousClearAction;

    public ClearPreviousRunnable(AudioNotificationServiceBase service, int previousId, String previousClearAction) {
        this.service = service;
        this.previousId = previousId;
        this.previousClearAction = previousClearAction;
    }

    @Override
    public void run() {
        if (service.notificationManager != null) {
            service.notificationManager.cancel(previousId);
        }
    }
}
