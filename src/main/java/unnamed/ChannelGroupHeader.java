/*
 * Header for a channel group. It shows the group's name as the title and inflates a night or day
 * layout, based on the night mode setting. It keeps the base class's booking behavior and does not
 * override getChannel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;

public class ChannelGroupHeader extends ChannelBookHeader {
	private ChannelGroup groupData;

	public ChannelGroupHeader(ChannelGroup group, ContentListActivity activity) {
		super(activity, HeaderType.CHANNEL_GROUP);
		groupData = group;
	}

	@Override
	protected String getHeaderTitle() {
		// An empty title makes bindHeader leave the title view unchanged.
		return groupData == null ? "" : groupData.name;
	}

	@Override
	protected View createHeaderView() {
		// Without an activity it returns null, so bindHeader returns false and the factory gives
		// no header.
		if (activity != null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			View v = null;
			if (NightModeSettings.getInstance().isNightMode()) {
				v = inflater.inflate(R.layout.channel_group_header_night, null, false);
			} else {
				v = inflater.inflate(R.layout.channel_group_header, null, false);
			}

			return v;
		}
		return null;
	}

}
