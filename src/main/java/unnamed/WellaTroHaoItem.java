package unnamed;

import android.text.TextUtils;

/** A row of the 一点号 list: a subscribed we-media channel with its latest item. */
public class WellaTroHaoItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public Channel channel;

    /** The page the row opens: its own url, else its channel's. */
    public static String getLink(WellaTroHaoItem item) {
        if (item == null) {
            return null;
        }
        if (!TextUtils.isEmpty(item.url)) {
            return item.url;
        }
        return item.channel == null ? null : item.channel.url;
    }
}
