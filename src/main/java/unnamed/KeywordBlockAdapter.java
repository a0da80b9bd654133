package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.settings.block.fragment.BlockContentFragment;

import java.util.List;

/**
 * The blocked keywords: the same rows as the blocked users, one per keyword (the channel's name).
 */
public class KeywordBlockAdapter extends UserBlockAdapter {

    public KeywordBlockAdapter(List<Channel> items, BlockContentFragment fragment) {
        super(items, fragment);
    }
}
