/*
 * Builds one ReportEvent per share from the adapter's action method, page, doc id and channel. To
 * these it adds the caller's impression id, source type and action source, plus a destination
 * field, and then sends the event. The card variant sets the card's id and type when a card is
 * given, and reportShare behaves exactly like reportShareEvent.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Logs a finished share: the adapter's action code on its page, with the doc, impression and
 * channel, the source type, where the share was started and the platform it went to.
 */
public class ShareReporter {

    public static void reportShareEvent(ShareStatsAdapter adapter, String impId, int sourceType,
                                        String actionSrc, String destination) {
        builder(adapter, impId, sourceType, actionSrc, destination).send();
    }

    public static void reportShareEventWithCard(ShareStatsAdapter adapter, String impId, int sourceType,
                                                String actionSrc, String destination, Card card) {
        ReportEvent.Builder builder = builder(adapter, impId, sourceType, actionSrc, destination);
        if (card != null) {
            // This docId call comes after the adapter's id was set in builder(), so the card's id
            // is the one set last.
            builder.docId(card.id).cardType(card.cType);
        }
        builder.send();
    }

    public static void reportShare(ShareStatsAdapter adapter, String impId, int sourceType,
                                   String actionSrc, String destination) {
        reportShareEvent(adapter, impId, sourceType, actionSrc, destination);
    }

    private static ReportEvent.Builder builder(ShareStatsAdapter adapter, String impId, int sourceType,
                                               String actionSrc, String destination) {
        // adapter must not be null. The impression id comes from the caller, not from
        // adapter.getImpId().
        return new ReportEvent.Builder(adapter.getActionMethod())
                .page(adapter.getPage())
                .docId(adapter.getId())
                .impId(impId)
                .channelId(adapter.getChannelId())
                .sourceType(sourceType)
                .actionSrc(actionSrc)
                .put("destination", destination);
    }
}
