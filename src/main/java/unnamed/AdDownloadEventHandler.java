package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Applies a download event to the ad it is about: the ad keeps the new state and its download
 * button shows it.
 */
public class AdDownloadEventHandler {

    public static void handle(AdvertisementCard card, AdDownloadController controller, DownloadEvent event) {
        if (card == null || event == null || event.aid != card.getAid()) {
            return;
        }
        card.setDownloadStatus(event.status);
        card.setDownloadProgress(event.progress);
        if (controller != null) {
            controller.update(event.status, event.progress);
        }
    }

    public static void handleStickyEvent(AdvertisementCard card, AdDownloadController controller, DownloadEvent event) {
        handle(card, controller, event);
    }
}
