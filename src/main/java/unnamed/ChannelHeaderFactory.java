/*
 * Picks the header subclass for a bookable activity, binds it, and returns null when the activity
 * is not bookable or binding fails. The checks run in this order: a group with an empty groupId,
 * then sourceType 15, then a channel of type "media", and otherwise a normal channel header.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.lists.ContentListActivity;

public class ChannelHeaderFactory {
	public static ChannelBookHeader createHeaderFor(ContentListActivity activity) {
		if (activity != null && activity instanceof ContentListActivity && activity.bookable) {
			ChannelBookHeader header = null;
            // A group header is chosen only when the group exists and its groupId is empty.
            if (activity.group != null && TextUtils.isEmpty(activity.group.groupId)) {
				header = new ChannelGroupHeader(activity.group, activity);
			} else if (activity.sourceType == 15) {
				header = new PushListHeader(activity);
			} else if (activity.channel != null && "media".equals(activity.channel.type)) {
				header = new SelfMediaHeader(activity, activity.channel);
			} else {
				if (activity.sourceType == 3) {
					// For sourceType 3 the channel's name is overwritten with the search keywords
					// before the header reads it. This path needs activity.channel to be non-null.
					activity.channel.name = activity.keywords;
				}
				header = new NormalChannelHeader(activity, activity.channel, activity.sourceType);
			}

			// Every branch above assigns a header, so only a failed bind makes the result null.
			if (!header.bindHeader()) {
				header = null;
			}
			return header;
		} else {
			return null;
		}

	}
}
