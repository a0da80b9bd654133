/*
 * Shows a channel group as a horizontally scrolling strip of channel tiles, followed by one extra
 * tile that opens the group editor. setData picks the ChannelManager copy of the group when one
 * exists, then installs a fresh adapter. The adapter reads the group's channel list for every
 * position and treats the position just past its end as the manage tile. Scrolling and the arrow
 * buttons share the scroll flags: updateArrows sets them from the visible positions, and the
 * buttons only scroll while the matching flag is true.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import java.util.ArrayList;

import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.NightModeSettings;

public class CardGroupAppChnsHeaderView extends FrameLayout {
	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	ImageView leftButton;
	ImageView rightButton;
	/**
	 * Set only by updateArrows. The flags decide whether an arrow tap does anything.
	 */
	boolean canScrollLeft = false;
	boolean canScrollRight = false;
	int itemWidth;
	View divider;
	ChannelAdapter adapter = null;
	private ChannelGroup channelGroup;
	private Channel manageEntry;

	@TargetApi(11)
	public CardGroupAppChnsHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public CardGroupAppChnsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CardGroupAppChnsHeaderView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view;
		// The night or day layout is chosen once, at construction. Switching mode later does not
		// re-inflate this view.
		if (NightModeSettings.getInstance().isNightMode()) {
			view = inflater.inflate(R.layout.card_group_app_channels_layout_night, this, true);
		} else {
			view = inflater.inflate(R.layout.card_group_app_channels_layout, this, true);
		}
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		// Arrow icons and flags are refreshed on every scroll step, including the smooth scrolls
		// the buttons start.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				updateArrows();
			}
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
		});

		// A sentinel channel that is matched by reference in onClick. Its id's hash is the stable
		// id of the last position.
		manageEntry = new Channel();
		manageEntry.id = "manageChannel";

		// A pixel size used as the length of one arrow scroll.
		itemWidth = (int)getResources().getDimension(R.dimen.app_group_width);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		leftButton = (ImageView) view.findViewById(R.id.leftBtn);
		leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (canScrollLeft) {
					int firstPosition = layoutManager.findFirstVisibleItemPosition();
					int scrollLen = -itemWidth;
					// Near the start it scrolls two tiles so the first one comes fully into view.
					// With itemWidth 100 and position 1 first visible, it scrolls -200.
					if (firstPosition <= 1) {
						scrollLen = -itemWidth * 2;
					}
					recyclerView.smoothScrollBy(scrollLen, 0);
				}
			}
		});
		rightButton = (ImageView) view.findViewById(R.id.rightBtn);
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (canScrollRight) {
					int lastPosition = layoutManager.findLastVisibleItemPosition();
					int scrollLen = itemWidth;
					// This mirrors the left button at the end. With 5 channels the count is 6, and
					// a last visible position of 4 gives 4 + 2 >= 6, so it scrolls 200 for an
					// itemWidth of 100.
					if (lastPosition + 2 >= layoutManager.getItemCount()) {
						scrollLen = itemWidth * 2;
					}
					recyclerView.smoothScrollBy(scrollLen, 0);
				}
			}
		});
		divider = view.findViewById(R.id.divide_line);
	}

	/**
	 * Left is enabled when tile 0 is not the first visible tile, and right when the last tile,
	 * which is the manage tile, is not yet visible. Each arrow uses its highlighted icon when
	 * enabled.
	 */
	private void updateArrows() {
		if(layoutManager.findFirstVisibleItemPosition() > 0){
			leftButton.setImageResource(R.drawable.star_arrow_previous_h);
			canScrollLeft = true;
		}else{
			leftButton.setImageResource(R.drawable.star_arrow_previous);
			canScrollLeft = false;
		}

		if(layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1){
			rightButton.setImageResource(R.drawable.star_arrow_next_h);
			canScrollRight = true;
		}else{
			rightButton.setImageResource(R.drawable.star_arrow_next);
			canScrollRight = false;
		}
	}

	/**
	 * A null group is ignored and the current strip is kept.
	 */
	public void setData(ChannelGroup dataObj) {
		if (dataObj != null) {
			// The manager's cached group takes precedence over the object passed in, so any list
			// created below is set on that shared object.
			ChannelGroup cachedChnGp = ChannelManager.getInstance().getChannel(dataObj.groupId);
			if (cachedChnGp != null) {
				channelGroup = cachedChnGp;
			} else {
				channelGroup = dataObj;
			}
			if (channelGroup.channels == null) {
				channelGroup.channels = new ArrayList<>(5);
			}
			// A new adapter is made on every call, which resets the strip to reflect the chosen
			// group.
			setupAdapter();
			updateArrows();
		}
	}

	private void setupAdapter() {
		adapter = new ChannelAdapter();
		// The stable ids come from getItemId, so each channel id must be non-null.
		adapter.setHasStableIds(true);
		recyclerView.setAdapter(adapter);
	}

	public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public YdNetworkImageView icon;
		public TextView titleText;
		public Channel channelEntry;

		public ChannelViewHolder(View v) {
			super(v);
			if(v != null){
				icon  = (YdNetworkImageView)v.findViewById(R.id.img);
				icon.setDisposeImageOnDetach(false);
				titleText = (TextView)v.findViewById(R.id.title);
				v.setOnClickListener(this);
			}
		}

		@Override
		public void onClick(View v) {
			// The manage tile opens the group editor only when the context is an Activity. Any
			// other tap launches the channel's content and logs the click.
			if (channelEntry != null) {
				// Manage channel
				if (channelEntry == manageEntry) {
					Context context = getContext();
					if (context instanceof Activity) {
						EditAppGroupActivity.launch((Activity) context, channelGroup.groupId, channelGroup.name);
						return;
					}
				}

				BookedChannelContentActivity.launch((Activity) v.getContext(), channelEntry, 0);

				// Logs the channel id, name and meta together with the app-wide group ids for the
				// analytics event.
				ContentValues item = new ContentValues();
				item.put("channelid", channelEntry.id);
				item.put("channelname", channelEntry.name);
				item.put("logmeta", channelEntry.meta);
				item.put("groupId", HipuApplication.getInstance().groupId);
				item.put("groupFromId", HipuApplication.getInstance().groupFromId);
				if (icon != null) {
					Context context = icon.getContext();
					if(context != null){
						// action report 53
						NewsItem i = new NewsItem();
						i.groupId = HipuApplication.getInstance().groupId;
						i.groupFromId = HipuApplication.getInstance().groupFromId;
						// Action 53 is reported only when the icon's context is one of the two
						// base activity types, because the page id comes from that activity.
						if (context instanceof HipuBaseActivity) {
							ActionReporter.reportChannelAction(((HipuBaseActivity)context).getPageId(), 53, channelEntry, i, null, null, null);
						} else if (context instanceof HipuBaseAppCompatActivity) {
							ActionReporter.reportChannelAction(((HipuBaseAppCompatActivity)context).getPageId(), 53, channelEntry, i, null, null, null);
						}
					}
				}
				AnalyticsReporter.reportEventWithValues(v.getContext(), "clickChannel", "groupHeader", item);
			}
		}
	}

	class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
		@Override
		public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Tiles are inflated with the night or day item layout according to the mode at
			// creation time.
			int layoutId = NightModeSettings.getInstance().isNightMode() ? R.layout.group_app_channel_item_night : R.layout.group_app_channel_item;
			View v  = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
			return new ChannelViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ChannelViewHolder holder, int position) {
			// Positions inside the channel list bind that channel. A null entry leaves the
			// holder's previous content and entry unchanged.
			if (position >=0 && position < channelGroup.channels.size()) {
				Channel chn = channelGroup.channels.get(position);
				if (chn != null) {
					holder.titleText.setText(chn.name);
					holder.icon.setImageUrl(chn.image, 8, false);
					holder.icon.setDefaultImageResId(R.drawable.group_ch_placeholder_bg);
					// This clears the background colour that the manage tile sets, so a recycled
					// holder does not keep it.
					holder.icon.setBackgroundResource(0);
					holder.channelEntry = chn;
				}
			} else if (position == channelGroup.channels.size()) {
				// The manage tile has no image url, and it shows the add icon with a background
				// colour for the current mode.
				holder.titleText.setText(getResources().getString(R.string.app_group_manage));
				holder.icon.setImageUrl(null, 8, false);
				if (NightModeSettings.getInstance().isNightMode()) {
					holder.icon.setDefaultImageResId(R.drawable.star_add_nt);
					holder.icon.setBackgroundColor(getResources().getColor(R.color.app_group_mange_image_bg_nt));
				} else {
					holder.icon.setDefaultImageResId(R.drawable.star_add);
					holder.icon.setBackgroundColor(getResources().getColor(R.color.app_group_mange_image_bg));
				}
				holder.channelEntry = manageEntry;
			}
		}

		@Override
		public int getItemCount() {
			// The count is always at least 1 because the manage tile is always present.
			if (channelGroup != null && channelGroup.channels != null) {
				return channelGroup.channels.size() + 1;
			}
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// Stable ids are the hash of each channel id, with the manage tile using the hash of
			// "manageChannel". Out-of-range positions return -1.
			if (position == channelGroup.channels.size()) {
				return manageEntry.id.hashCode();
			} else if (position >=0 && position < channelGroup.channels.size() ) {
				return channelGroup.channels.get(position).id.hashCode();
			}
			return -1;
		}
	}
}
