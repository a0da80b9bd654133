/*
 * Builds the list for choosing channels: a header entry, copies of the group's channels with two
 * special ids and two types left out, and, once a request returns, a second header followed by
 * recommended channels the user does not already have. Header entries are Channels tagged "fake";
 * they render as a plain TextView (view type 1), and the other rows render as a title with a check
 * image. toggleChannel and selectChannel keep selectedChannels up to date, and getSelectedChannels
 * returns that list itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelPickerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Channel> displayChannels;
	/**
	 * Filled by selectChannel; toggleChannel removes entries from it only for channels that are
	 * not displayed.
	 */
	private List<Channel> changedChannels = new ArrayList<Channel>();

	private List<Channel> selectedChannels;
	private String groupKey = null;

	private List<Channel> recommendedChannels;

	public ChannelPickerAdapter(Context context, String groupKey, String groupTitle) {
		super();

		this.inflater = LayoutInflater.from(context);
		this.groupKey = groupKey;

		List<Channel> channelList = new ArrayList<Channel>();
		if (!TextUtils.isEmpty(this.groupKey)) {
			channelList = ChannelManager.getInstance().getChannelList(this.groupKey);
		}
		// channelList stays empty when groupKey is empty.
		displayChannels = new ArrayList<Channel>(channelList.size());
		selectedChannels = new ArrayList<Channel>();
		// Each entry is copied, so flipping selected does not touch ChannelManager's objects;
		// contains drops duplicates by Channel.equals.
		for (Channel item : channelList) {
			if ("-999".equalsIgnoreCase(item.id)
					|| "-998".equalsIgnoreCase(item.id)
					|| "picture".equals(item.type)
					|| "url_channel".equals(item.type)) {
				continue;
			}
			Channel channel = new Channel();
			channel.id = item.id;
			channel.name = item.name;
			channel.type = item.type;
			channel.fromId = item.fromId;
			channel.selected = false;
			if (!displayChannels.contains(channel)) {
				displayChannels.add(channel);
			}
		}
		if (!selectedChannels.isEmpty()) {
			displayChannels.addAll(selectedChannels);
		}
		// The header is added at index 0 only when at least one channel remains, so an empty group
		// shows no header.
		if (!displayChannels.isEmpty()) {
			// Section header entry
			Channel item = new Channel();
			item.tag = "fake";
			item.name = context.getString(R.string.select_from_booked_channel);
			displayChannels.add(0, item);
		}
		// Starts the request here; recommended entries are appended after the group's entries when
		// it finishes.
		loadRecommendChannels(groupKey, groupTitle);
	}

	@Override
	public int getCount() {
		return displayChannels.size();
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	public Channel getChannel(int position) {
		return displayChannels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Channel item = getChannel(position);
		return "fake".equals(item.tag) ? 1 : 0;
	}

	/**
	 * Header entries are ignored. A displayed channel flips its selected flag and joins or leaves
	 * selectedChannels; a channel that is not displayed can only be removed, from both
	 * selectedChannels and changedChannels.
	 */
	public void toggleChannel(Channel channel) {
		if ("fake".equals(channel.tag)) {
			return;
		}
		if (displayChannels.contains(channel)) {
			if (channel.selected) {
				selectedChannels.remove(channel);
			} else {
				selectedChannels.add(channel);
			}
			channel.selected = !channel.selected;
		} else {
			if (selectedChannels.contains(channel)) {
				selectedChannels.remove(channel);
				changedChannels.remove(channel);
			}
		}
	}

	/**
	 * Adds to both lists when absent; it does not set the channel's selected flag, so the row's
	 * check image is not changed.
	 */
	public void selectChannel(Channel channel) {
		if (!selectedChannels.contains(channel)) {
			selectedChannels.add(channel);
			changedChannels.add(channel);
		}
	}

	public List<Channel> getSelectedChannels() {
		return this.selectedChannels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		final Channel item = getChannel(position);
		TextView txtTitle;
		if (itemType == 0) {
			if (convertView == null) {
				if (NightModeSettings.getInstance().isNightMode()) {
					convertView = inflater.inflate(R.layout.channel_group_item_nt, parent, false);
				} else {
					convertView = inflater.inflate(R.layout.channel_group_item, parent, false);
				}
			}
			txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			ImageView choose = (ImageView) convertView.findViewById(R.id.btnChoose);
			float textSize = HipuApplication.getInstance().getFontSize(15);
			txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			txtTitle.setText(item.name);
			if (item.selected) {
				choose.setImageResource(R.drawable.group_icon_select);
			} else {
				choose.setImageResource(R.drawable.group_blank);
			}
		} else if (itemType == 1) {
			TextView title = null;
			if (convertView == null) {
				title = new TextView(inflater.getContext());
				// Height and left padding are 33 and 20 times the density: at density 2.0 that is
				// 66 px and 40 px.
				final float scale = HipuApplication.getInstance().getDisplayMetrics().density;
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 0);
				param.height = (int) (scale * 33);
				title.setLayoutParams(param);

				title.setPadding((int) (scale * 20), 0, 0, 0);
				if (NightModeSettings.getInstance().isNightMode()) {
					title.setBackgroundResource(R.color.navi_bar_bg_nt);
					title.setTextColor(inflater.getContext().getResources()
							.getColor(R.color.content_other_text_nt));
				} else {
					title.setBackgroundResource(R.color.navi_bar_bg);
					title.setTextColor(inflater.getContext().getResources()
							.getColor(R.color.content_other_text));
				}
				title.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				float textSize = HipuApplication.getInstance().getFontSize(14);
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			} else {
				title = (TextView) convertView;
			}
			convertView = title;
			title.setText(item.name);
		}
		return convertView;
	}

	/**
	 * Sends a "create-group" request for the source group key and title with num set to 100;
	 * cancellation is ignored.
	 */
	private void loadRecommendChannels(String originGroupkey, String createTitle) {
		RecommendChannelRequest request = new RecommendChannelRequest(
				new RequestCallback() {

					@Override
					public void onCancel() {
					}

					@Override
					public void onFinished(final RequestResult result) {
						onRecommendLoaded((RecommendChannelRequest) result);
					}
		}, 0, "create-group", originGroupkey, createTitle, null, null);
		request.setNum(100);
		request.send();
	}

	private void onRecommendLoaded(RecommendChannelRequest result) {
		// Both the network and the API result must succeed, otherwise the list stays as built.
		if (result.getNetworkResult().isSuccessful()
				&& result.getApiResult().isSuccessful()) {
			List<Channel> channels = result.getChannels();
			if (channels != null && !channels.isEmpty()) {
				List<Channel> recommendChannels = new ArrayList<Channel>();
				ChannelConfig channelConfig = UserManager.getInstance().getChannelConfig();
				for (Channel channel : channels) {
					// Skip channels the user already has
					if (!channelConfig.containsChannel(channel)) {
						channel.selected = false;
						recommendChannels.add(channel);
					}
				}
				// The header goes first in this batch, and the batch is appended after the
				// existing entries; if every recommended channel was filtered out, no header is
				// shown.
				if (!recommendChannels.isEmpty()) {
					Channel item = new Channel();
					item.tag = "fake";
					item.name = inflater.getContext().getString(R.string.select_from_recommend_channel);
					recommendChannels.add(0, item);
					this.displayChannels.addAll(recommendChannels);
					notifyDataSetChanged();
					recommendedChannels = recommendChannels;
				}
			}
		}
	}
}
