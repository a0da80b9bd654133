package unnamed;

import android.os.Bundle;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a vine page was opened with from its arguments: the card to play first, the list the
 * page came from, where it was opened from, and the cards already known to the opener.
 */
final class VineArgs {
    static final String PLAY_CARD_ID = "vine_play_card_id";
    static final String SOURCE_TYPE = "source_type";
    static final String PRESET_ID = "preset_id";
    static final String COVER_LIST = "vine_cover_list";
    static final String FULL_LIST = "vine_full_list";
    static final String UT_FROM = "ut_from";
    static final String ALLOW_LOAD_RELATED = "allow_load_related";

    private VineArgs() {
    }

    static String playCardId(Bundle bundle) {
        return bundle.getString(PLAY_CARD_ID);
    }

    static int sourceType(Bundle bundle) {
        return bundle.getInt(SOURCE_TYPE, 0);
    }

    static String presetId(Bundle bundle) {
        return bundle.getString(PRESET_ID);
    }

    static String utFrom(Bundle bundle) {
        return bundle.getString(UT_FROM);
    }

    static boolean allowLoadRelated(Bundle bundle) {
        return bundle.getBoolean(ALLOW_LOAD_RELATED, true);
    }

    /** The opener's list data, or an empty one keyed by the playing card when none was passed. */
    static RefreshData refreshData(Bundle bundle) {
        RefreshData data = (RefreshData) bundle.getSerializable(RefreshData.REFRESH_DATA);
        return data != null ? data : RefreshData.emptyData(playCardId(bundle));
    }

    /**
     * The channel of the list the page was opened from; a channel with just the fromId found under
     * fromIdKey when the list gave none.
     */
    static ChannelData channelData(Bundle bundle, String fromIdKey) {
        ChannelData data = ChannelData.newBuilder(refreshData(bundle)).build();
        if (data.channel == null) {
            data.channel = new Channel();
            data.channel.fromId = bundle.getString(fromIdKey);
        }
        return data;
    }

    static List<Card> coverList(Bundle bundle) {
        return cards(bundle, COVER_LIST);
    }

    static List<Card> fullList(Bundle bundle) {
        return cards(bundle, FULL_LIST);
    }

    @SuppressWarnings("unchecked")
    private static List<Card> cards(Bundle bundle, String key) {
        Object list = bundle.getSerializable(key);
        return list instanceof List ? (List<Card>) list : new ArrayList<Card>();
    }
}
