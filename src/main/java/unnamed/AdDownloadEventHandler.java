package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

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

    /** The ad's download button with its app icon follows the event too. */
    public static void handleDownloadEvent(AdvertisementCard card, AdDownloadWithIconButton button, DownloadEvent event) {
        if (card == null || event == null || event.aid != card.getAid() || button == null) {
            return;
        }
        button.updateStatus(event.status, event.progress);
    }

    public static void handleStickyEvent(AdvertisementCard card, AdDownloadController controller, DownloadEvent event) {
        handle(card, controller, event);
    }
}
