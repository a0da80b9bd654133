/*
 * Backs a draggable grid of one group's channels: it renders each channel as a tile, colours the
 * current channel with the highlight colour, and lets the user remove removable tiles with a close
 * button. Position 0 always uses a fixed tile, and position 1 does too when the group's type
 * equals either of two fixed names; every other tile gets a close button and a red dot. Removal
 * plays a zoom-out, then after the fade duration drops the item, picks a new current channel if
 * needed and notifies the OnItemRemovedListener. The constructor registers the adapter with
 * ChannelManager so a refresh reloads the items, and unregisterListener undoes that.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelGridAdapter extends DynamicGridListAdapter<Channel> implements ChannelManager.RefreshListener {

	/**
	 * Told after a tile's removal has run, with the channel and the grid position it had before it
	 * was removed.
	 */
	public static interface OnItemRemovedListener {
		public void onItemRemoved(Channel item, int position);
	}

	public static class ViewHolder {
		public TextView title;
		public View closeButton;
		public View itemView;
		public View redDot;
	}

	private LayoutInflater inflater = null;
	private OnItemRemovedListener listener = null;
	private DynamicGridView gridView = null;
	private boolean nightMode = false;

	/**
	 * Both colours are read once in the constructor; textColor follows the night mode read at that
	 * time.
	 */
	private int textColor = -1;
	private int highlightColor = -1;

	private String currentChannelId = null;
	private boolean selectionChanged = false;
	/**
	 * Returned by getItemViewType; getViewTypeCount reports two types to match.
	 */
	public static int VIEW_TYPE_FIXED = 0;
	public static int VIEW_TYPE_NORMAL = 1;

	private String nextChannelId = null;
	/**
	 * Given to every close button in getView; the red dot is only updated while this is INVISIBLE.
	 */
	private int closeVisibility = View.INVISIBLE;

	/**
	 * Reads three tags that getView sets on the close button: the Channel under channelName, the
	 * tile view under channel_item, and the plain tag as a "removal running" flag.
	 */
	private final View.OnClickListener removeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(gridView != null) {
				final Channel channel = (Channel)v.getTag(R.id.channelName);
				// A pinned channel that still has sub-items cannot be removed; a toast is shown
				// and nothing changes.
				if(Channel.isPinnedChannel(channel) && channel.subItems != null && channel.subItems.size() != 0){
					ToastUtil.showToast("请先取消关注一点号下所有内容",false);
					return;
				}
				try{
					View parent = (View)v.getTag(R.id.channel_item);
					Boolean startRemove = (Boolean)v.getTag();
					final int position = gridView.getPositionForView(parent);
					// At least one removable channel has to stay in the group
					if (position == 1 && getCount() == 2) {
						ToastUtil.showToast(R.string.group_choose_at_least_one_channel, false);
						return;
					}
					// Setting the plain tag to true makes repeat clicks do nothing while the
					// zoom-out plays; the delayed runnable sets it back to false.
					if (startRemove == null || !startRemove) {
						v.setTag(true);
						animateRemoval(channel, parent, v);				
					}
					return;
				}catch(Exception e) {
				}
			}
		}

		private void animateRemoval(final Channel channel, View parent, final View view) {
			// The position is taken before the item is removed, because removal shifts the
			// following tiles down by one.
			final int position = gridView.getPositionForView(parent);
			final Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_out);
			parent.startAnimation(anim);

			// Waits fade_duration so the tile has vanished before the data changes.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					removeItem(channel);
					if (!TextUtils.isEmpty(channel.id) && channel.id.equals(getCurrentChannelId())) {
						// Picks the channel that slid into the removed slot, clamped to the last
						// item: with 5 items, removing position 4 leaves 4, so index becomes 3;
						// removing position 2 keeps index 2.
						int index = position;
						if (position >= getCount()) {
							index = getCount() - 1;
						}

						// From now on getCurrentChannelId returns nextChannelId, until replaceItem
						// puts the original current channel back.
						selectionChanged = true;
						Channel nextItem = getItem(index);
						nextChannelId = nextItem.id;
					}
					if (listener != null) {
						listener.onItemRemoved(channel, position);

					}
					view.setTag(false);
					notifyDataSetChanged();
				}
			}, gridView.getResources().getInteger(R.integer.fade_duration));
		}
	};
	private Context context;
	private String groupKey;

	/**
	 * Reads night mode once here, so the layouts and colours chosen in getView stay the same for
	 * this adapter's life.
	 */
	public ChannelGridAdapter(DynamicGridView gridView, int resourceId, String groupKey) {
		super(gridView.getContext(), resourceId);
		inflater = LayoutInflater.from(gridView.getContext());
		this.gridView = gridView;
		nightMode = NightModeSettings.getInstance().isNightMode();
		this.context = gridView.getContext();
		this.groupKey = groupKey;

		final Resources res = gridView.getResources();
		highlightColor = res.getColor(R.color.mi_orange);
		if (nightMode) {
			textColor = res.getColor(R.color.content_text_nt);
		} else {
			textColor = res.getColor(R.color.content_text);
		}

		ChannelManager.getInstance().addRefreshListener(this);
	}

	public void setCurrentChannelId(String id) {
		this.currentChannelId = id;
	}

	/** The channel to show: the one set, or the one that took its place when it was removed. */
	public String getCurrentChannelId() {
		return selectionChanged ? nextChannelId : currentChannelId;
	}

	/**
	 * Acts only on fixed tiles. It swaps the background and text colour for the selected state,
	 * and it leaves the text colour alone when the title already shows the highlight colour, so
	 * the current channel stays highlighted.
	 */
	public void updateItemSelection(View item, boolean isSelected) {
		if (item == null) {
			return;
		}

		final Resources res = gridView.getResources();
		final ViewHolder viewHolder = (ViewHolder) item.getTag();
		if (item.getId() == R.id.channel_item_fixed) {
			if (nightMode) {
				if (isSelected) {
					viewHolder.itemView.setBackgroundResource(R.drawable.search_tag_bg_nt);
				} else {
					viewHolder.itemView.setBackgroundResource(R.drawable.selector_chn_btn_nt);
				}
			} else {
				if (isSelected) {
					viewHolder.itemView.setBackgroundResource(R.drawable.search_tag_bg);
				} else {
					viewHolder.itemView.setBackgroundResource(R.drawable.selector_chn_btn);
				}
			}

			if (viewHolder.title.getTextColors().getDefaultColor() != highlightColor) {
				if (nightMode) {
					if (isSelected) {
						viewHolder.title.setTextColor(res.getColor(R.color.content_other_text_nt));
					} else {
						viewHolder.title.setTextColor(res.getColor(R.color.content_text_nt));
					}
				} else {
					if (isSelected) {
						viewHolder.title.setTextColor(res.getColor(R.color.content_other_text));
					} else {
						viewHolder.title.setTextColor(res.getColor(R.color.content_text));
					}
				}
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Must agree with the layout choice in getView so that recycled views of one type have the
	 * matching layout; position 1 reads the group type from UserManager on every call.
	 */
	@Override
	public int getItemViewType(int position) {
		if(position < 1)
			return VIEW_TYPE_FIXED;
		else if (position == 1) {
			if (UserManager.getInstance().getChannelConfig().getGroup(groupKey).type.equals("一点资讯") || UserManager.getInstance().getChannelConfig().getGroup(groupKey).type.equals("新闻资讯")) {
				return VIEW_TYPE_FIXED;
			}
			return VIEW_TYPE_NORMAL;
		} else {
			return VIEW_TYPE_NORMAL;
		}
	}

	/**
	 * Fixed layouts leave closeButton and redDot null in the holder, and the null checks further
	 * down rely on that.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if(position < 1) {
				if (nightMode) {
					convertView = inflater.inflate(R.layout.channel_item_fixed_nt, parent, false);
				} else {
					convertView = inflater.inflate(R.layout.channel_item_fixed, parent, false);
				}
			} else if(position == 1) {
				if (UserManager.getInstance().getChannelConfig().getGroup(groupKey).type.equals("一点资讯") || UserManager.getInstance().getChannelConfig().getGroup(groupKey).type.equals("新闻资讯")) {
					if (nightMode) {
						convertView = inflater.inflate(R.layout.channel_item_fixed_nt, parent, false);
					} else {
						convertView = inflater.inflate(R.layout.channel_item_fixed, parent, false);
					}
				} else {
					if (nightMode) {
						convertView = inflater.inflate(R.layout.channel_item_nt, parent, false);
					} else {
						convertView = inflater.inflate(R.layout.channel_item, parent, false);
					}
					viewHolder.closeButton = convertView.findViewById(R.id.closeBtn);
					viewHolder.closeButton.setOnClickListener(removeClickListener);
					viewHolder.redDot = convertView.findViewById(R.id.redDot);
				}
			} else {
				convertView = inflater.inflate(R.layout.channel_item, parent, false);
				viewHolder.closeButton = convertView.findViewById(R.id.closeBtn);
				viewHolder.closeButton.setOnClickListener(removeClickListener);
				viewHolder.redDot = convertView.findViewById(R.id.redDot);
			}
			viewHolder.title = (TextView) convertView.findViewById(R.id.channelName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Channel item = getItem(position);
		if (item != null) {
			// The size in sp comes from the application's channel font setting, which is given 14.
			float textSize = HipuApplication.getInstance().getChannelFontSize(14);
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

			viewHolder.title.setText(item.name);
		}

		viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		int redDotVisibility = View.GONE;
		if (HipuApplication.getInstance().isChannelUpdated(item.id)) {
			redDotVisibility = View.VISIBLE;
		}
		// While the close buttons are showing, the red dot keeps whatever visibility it had
		// before.
		if (viewHolder.redDot != null && closeVisibility == View.INVISIBLE)
			viewHolder.redDot.setVisibility(redDotVisibility);

		if (viewHolder.closeButton != null) {
			viewHolder.closeButton.setVisibility(closeVisibility);
			// The tags are set again on every bind so that a recycled close button points at this
			// channel and tile, and its removal flag is reset.
			viewHolder.closeButton.setTag(R.id.channelName, item);
			viewHolder.closeButton.setTag(R.id.channel_item, convertView);
			viewHolder.closeButton.setTag(false);

		}
		viewHolder.itemView = convertView;
		updateTextColor(item, viewHolder, convertView);

		return convertView;
	}

	/**
	 * Highlights the current channel, then runs updateItemSelection again for fixed tiles; that
	 * method's highlight check keeps the colour just set.
	 */
	private void updateTextColor(Channel item, ViewHolder viewHolder, View view) {
		if (currentChannelId.equals(item.id)) {
			viewHolder.title.setTextColor(highlightColor);
		} else {
			viewHolder.title.setTextColor(textColor);
		}

		if (view.getId() == R.id.channel_item_fixed) {
			updateItemSelection(view, gridView.b());
		}
	}

	public void setCloseVisibility(int closeVisibility) {
		this.closeVisibility = closeVisibility;
	}

	public void setOnItemRemovedListener(OnItemRemovedListener l) {
		this.listener = l;
	}

	@Override
	public void onRefresh() {
		if (!TextUtils.isEmpty(groupKey)) {
			reloadChannels();
		}
	}

	/**
	 * After clear(), if ChannelManager returns null the items stay empty and no
	 * notifyDataSetChanged is called here.
	 */
	public void reloadChannels() {
		clear();
		List<Channel> channels = ChannelManager.getInstance().getRecommendChannels(this.groupKey);
		if (channels != null) {
			addItems(channels);
			notifyDataSetChanged();
		}
	}

	@Override
	public void replaceItem(int oldPos, Channel newChannel) {
		// When the original current channel is put back, selectionChanged is cleared so
		// getCurrentChannelId returns currentChannelId again.
		if (!TextUtils.isEmpty(newChannel.id) && newChannel.id.equals(currentChannelId)) {
			selectionChanged = false;
		}
		super.replaceItem(oldPos, newChannel);
	}

	public void unregisterListener() {
		ChannelManager.getInstance().removeRefreshListener(this);
	}

	public List<Channel> getChannels() {
		return getSelectedChannels();
	}

	/**
	 * Returns the adapter's own items list, so any change a caller makes to it changes the grid.
	 */
	public List<Channel> getSelectedChannels() {
		return items;
	}

	/** Puts the channel in at the position (at the end when the position is past it). */
	public void insertChannel(int position, ChannelItem channel) {
		// A ChannelItem that is not already a Channel is turned into one with toChannel.
		Channel ch = channel instanceof Channel ? (Channel) channel : channel.toChannel();
		// Clamps the position: with 3 items, 7 becomes 3 (append) and -2 becomes 0.
		items.add(Math.max(0, Math.min(position, items.size())), ch);
		notifyDataSetChanged();
	}

	/** Takes out the channel with the same id. */
	public void removeChannel(ChannelItem channel) {
		// Removes only the first entry whose id matches; if none matches, nothing happens and no
		// notify is sent.
		for (int i = 0; i < items.size(); i++) {
			if (TextUtils.equals(items.get(i).id, channel.id)) {
				items.remove(i);
				notifyDataSetChanged();
				return;
			}
		}
	}
}
