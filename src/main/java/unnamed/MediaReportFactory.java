package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Builds the media play report of a card shown in a list: the card's own report fields, then the
 * list's channel, group, source type, push meta and preset id. Either argument may be null.
 */
public class MediaReportFactory {

    public static MediaReportElement create(Card card, RefreshData refreshData) {
        MediaReportElement element = MediaReportElement.newInstance().fromAudioCard(card);
        if (refreshData == null) {
            return element;
        }
        if (refreshData.channel != null) {
            element.channelId(refreshData.channel.id).channelFromId(refreshData.channel.fromId);
        }
        return element.groupId(refreshData.groupId)
                .groupFromId(refreshData.groupFromId)
                .sourceType(refreshData.sourceType)
                .pushMeta(refreshData.pushMeta)
                .presetId(refreshData.presetId);
    }

    public static MediaReportElement createElement(Card card, RefreshData refreshData) {
        return create(card, refreshData);
    }

    public static MediaReportElement createReportElement(Card card, RefreshData refreshData) {
        return create(card, refreshData);
    }
}
