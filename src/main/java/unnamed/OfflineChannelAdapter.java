/*
 * Feeds an expandable list in which each group row is a visible channel group and each child is an
 * OfflineSettings.OfflineTask whose paused flag serves as its check mark. reload fills two
 * index-aligned lists, groups and children, from UserManager and ChannelManager, and pre-checks
 * the first two channels of the first group. The views read those lists, and the click listeners
 * flip paused on one child or on every child of a group, then call notifyDataSetChanged to redraw.
 * getSelectedChannels walks the same lists to report the checked entries per group title.
 * setLayoutInflater has to be called before the list asks for any view.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineChannelAdapter extends BaseExpandableListAdapter {

	public interface DownloadStateChecker {
		boolean isDownloading();
	}

	/**
	 * Consulted by reload and by both click listeners; while it returns true, reload leaves every
	 * task unchecked and clicks change nothing.
	 */
	private DownloadStateChecker stateChecker;

	private LayoutInflater inflater;

	/**
	 * groups.get(i) and children.get(i) describe the same group, and every method indexes both
	 * with one position, so they must be changed together as reload does.
	 */
	private ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();

	/**
	 * Holds one ArrayList<OfflineSettings.OfflineTask> per group, stored as Object and cast back
	 * at each use.
	 */
	private ArrayList<Object> children = new ArrayList<Object>();

	class GroupInfo {
		String title;
		String imageUrl;
		/**
		 * Stays false until a click sets it; reload does not derive it from children that start
		 * checked.
		 */
		boolean checked;

		public GroupInfo(String title, String imageUrl) {
			this.title = title;
			this.imageUrl = imageUrl;
			this.checked = false;
		}
	}

	public OfflineChannelAdapter(DownloadStateChecker checker) {
		stateChecker = checker;
	}

	public void setLayoutInflater(LayoutInflater inflater, Activity activity) {
		this.inflater = inflater;
	}

	/**
	 * Maps each group title to the url of each checked task, in group order; for example, groups
	 * News [a checked, b] and Sports [c] give {News: [url of a]}. Groups that share a title are
	 * merged into one entry.
	 */
	public LinkedHashMap<String, ArrayList<String>> getSelectedChannels() {
		LinkedHashMap<String, ArrayList<String>> channels = new LinkedHashMap<String, ArrayList<String>>();
		for (int i = 0; i < groups.size(); i++) {
			GroupInfo group = groups.get(i);
			ArrayList<String> selectedChannel = new ArrayList<String>();
			ArrayList<OfflineSettings.OfflineTask> childSubNames = (ArrayList<OfflineSettings.OfflineTask>) children
					.get(i);
			for (OfflineSettings.OfflineTask s : childSubNames) {
				if (s.paused) {
					selectedChannel.add(s.url);
				}
			}
			// beacuse we don't need empty category title
			if (selectedChannel.size() > 0) {
				if (channels.containsKey(group.title)) {
					channels.get(group.title).addAll(selectedChannel);
				} else {
					channels.put(group.title, selectedChannel);
				}
			}
		}
		return channels;
	}

	/**
	 * Discards any checks made so far, since every task is created anew.
	 */
	public void reload() {
		groups.clear();
		children.clear();
		ArrayList<String> channelIds = new ArrayList<String>();
		CopyOnWriteArrayList<ChannelGroup> channelGroups = UserManager
				.getInstance().getChannelGroupData().getGroups();
		// Without a group, or with fewer than two channels in the first group, the missing ids
		// stay null.
		ChannelGroup firstChannelGroup = channelGroups.isEmpty() ? null : channelGroups.get(0);
		java.util.List<Channel> firstChannels = firstChannelGroup == null ? new ArrayList<Channel>()
				: ChannelManager.getInstance().getChannelList(firstChannelGroup.groupId);
		String id1 = firstChannels.size() > 0 ? firstChannels.get(0).id : null;
		String id2 = firstChannels.size() > 1 ? firstChannels.get(1).id : null;
		int isCheckIdCount = 0;// used for check the first two child after first checked channels

		// channelGroups is empty only when firstChannelGroup is null, and then this loop never
		// runs, so firstChannelGroup.name below is never dereferenced on null.
		for (ChannelGroup group : channelGroups) {
			if (isGroupVisible(group)) {
				groups.add(new GroupInfo(group.name, group.image));
				ArrayList<OfflineSettings.OfflineTask> channels = new ArrayList<OfflineSettings.OfflineTask>();
				java.util.List<Channel> list = ChannelManager.getInstance()
						.getChannelList(group.groupId);
				for (Channel c : list) {
					if (isChannelVisible(c)) {
						boolean paused = false;// used for check the first two child after first checked channels
						// While downloading, every task is added unchecked and the pre-check step
						// is skipped.
						if (stateChecker.isDownloading()) {
							paused = false;
							channels.add(new OfflineSettings.OfflineTask(c.id,
									c.name, paused));
							continue;
						}
						// check the first two child after first checked channels
						if (isCheckIdCount != 2) {// check the first two child after first checked channels
							// Matching is by group name, so any group named like the first one can
							// also supply matches; after two matches isCheckIdCount stops further
							// pre-checks.
							if (TextUtils.equals(firstChannelGroup.name,
									group.name)
									&& (TextUtils.equals(id1, c.id) || TextUtils
											.equals(id2, c.id))) {
								paused = true;
								isCheckIdCount++;// check the first two child after first checked channels
							}
						}
						channels.add(new OfflineSettings.OfflineTask(c.id,
								c.name, paused));
					}
				}
				children.add(channels);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList<OfflineSettings.OfflineTask>) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0, and hasStableIds returns false.
		return 0;
	}

	/**
	 * Overwritten by each getChildView call, so they hold only the row bound most recently.
	 */
	private ArrayList<OfflineSettings.OfflineTask> currentChildren;
	private OfflineSettings.OfflineTask currentChild;

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		currentChildren = (ArrayList<OfflineSettings.OfflineTask>) children
				.get(groupPosition);
		currentChild = currentChildren.get(childPosition);

		// A recycled row keeps its earlier tags and listener, which are set again below for the
		// new position.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.offline_download_channel_item_common, null);
		}

		TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
		title.setText(currentChild.name);

		ImageView checkBox = (ImageView) convertView
				.findViewById(R.id.btnChoose);
		// Only unchecked rows have their progress text and bar cleared and hidden; checked rows
		// keep whatever those views already show.
		if (currentChild.paused) {
			checkBox.setImageResource(R.drawable.checked);
		} else {
			checkBox.setImageResource(R.drawable.check);
			
			TextView progressText = (TextView) convertView
					.findViewById(R.id.txtProgress);
			progressText.setText("");
			
			ProgressBar progress = (ProgressBar) convertView
					.findViewById(R.id.progressbar);
			progress.setVisibility(View.INVISIBLE);
			progress.setProgress(0);
			TextView progressTxt = (TextView) convertView
					.findViewById(R.id.progressTxt);
			progressTxt.setText("");
			progressTxt.setVisibility(View.INVISIBLE);			
		}

		convertView.setOnClickListener(childClickListener);
		
		
		View itemLine = convertView.findViewById(R.id.itemLine);
		DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
		// Sizes are dp converted to pixels; at density 3.0 the first child's divider starts 81 px
		// in and the others 147 px in, with a 60 px right margin.
		int leftMargin1 = (int)(27 * dm.density);
		int leftMargin2 = (int)(49 * dm.density);
		int rightMargin1 = (int)(20 * dm.density);
		setViewMargins(itemLine, childPosition == 0 ? leftMargin1 : leftMargin2, 0, rightMargin1, 0);

		// childClickListener reads the group and child positions back from these two tags.
		convertView.setTag(R.id.tag_first, groupPosition);
		convertView.setTag(R.id.tag_second, childPosition);

		String groupName = groups.get(groupPosition).title;
		OfflineSettings.OfflineTask childName = ((ArrayList<OfflineSettings.OfflineTask>) children
				.get(groupPosition)).get(childPosition);
		convertView.setTag(R.id.tag_third, groupName);
		convertView.setTag(R.id.tag_fourth, childName);

		return convertView;
	}

	/**
	 * One listener is shared by every child row; it finds its row through the view's tags.
	 */
	OnClickListener childClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (stateChecker.isDownloading()) {
				return;
			}
			int groupPosition = (Integer) v.getTag(R.id.tag_first);
			int childPosition = (Integer) v.getTag(R.id.tag_second);
			GroupInfo group = groups.get(groupPosition);
			OfflineSettings.OfflineTask childName = ((ArrayList<OfflineSettings.OfflineTask>) children
					.get(groupPosition)).get(childPosition);
			// Flips the check and resets retries to 0 in both directions.
			if(childName.paused) {
				childName.paused = false;
				childName.retries = 0;
			} else {
				childName.paused = true;
				childName.retries = 0;
			}
			// A group counts as checked only when every child is checked; for example, checking
			// the last unchecked one of three sets it, and unchecking any child clears it.
			if (childName.paused) {
				group.checked = true;
				ArrayList<OfflineSettings.OfflineTask> childSubNames = (ArrayList<OfflineSettings.OfflineTask>) children
						.get(groupPosition);
				for (OfflineSettings.OfflineTask s : childSubNames) {
					if (s.paused == false) {
						group.checked = false;
						break;
					}
				}
			} else {
				group.checked = false;
			}

			notifyDataSetChanged();
		}

	};

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList<OfflineSettings.OfflineTask>) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.offline_download_group_item_common, null);
		}

		final GroupInfo groupInfo = groups.get(groupPosition);

		YdNetworkImageView titleImage = (YdNetworkImageView) convertView
				.findViewById(R.id.titleImage);
		titleImage.setImageUrl(groupInfo.imageUrl, 8, true);

		YdImageView icon = (YdImageView) convertView
				.findViewById(R.id.expand_icon);
		TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
		title.setText(groupInfo.title);

		final ImageView checkBox = (ImageView) convertView
				.findViewById(R.id.btnChoose);

		if (groupInfo.checked) {
			checkBox.setImageResource(R.drawable.checked);
		} else {
			checkBox.setImageResource(R.drawable.check);
		}

		DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
		int width = dm.widthPixels - (int) (175 * dm.density);
		// The expand icon sits at screen width minus 205 dp; on a 1080 px wide screen at density
		// 3.0 that is 1080 - 615 = 465 px.
		final int marginLeft = dm.widthPixels - (int) (205 * dm.density);
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) icon
				.getLayoutParams();
		params1.leftMargin = marginLeft;
		icon.setLayoutParams(params1);

		if (isExpanded) {
			icon.setImageResource(R.drawable.up);
		} else {
			icon.setImageResource(R.drawable.down);
		}

		// A new listener is attached on every bind, capturing the final groupInfo and
		// groupPosition, so it acts on the group most recently bound to this view.
		checkBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stateChecker.isDownloading()) {
					return;
				}
				// Toggling the group copies its new state to every child, overriding individual
				// checks.
				groupInfo.checked = !groupInfo.checked;

				ArrayList<OfflineSettings.OfflineTask> currentChildren = (ArrayList< OfflineSettings.OfflineTask>) children
						.get(groupPosition);
				for (OfflineSettings.OfflineTask child : currentChildren) {
					child.paused = groupInfo.checked;
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable through the list itself; children react only through the click
		// listener set in getChildView.
		return false;
	}
	
	/**
	 * Only views whose layout params support margins are changed, and others are left untouched;
	 * requestLayout makes the new margins take effect.
	 */
	public static void setViewMargins (View view, int left, int top, int right, int bottom) {
	    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
	        ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
	                .setMargins(left, top, right, bottom);
	        view.requestLayout();
	    }
	}

	// ----------------------------------[ filter logic ]----------------------------------
    // channels of these types are left out of the offline list
    private boolean isChannelVisible(Channel c) {
        // Types are compared ignoring case, and stock channels are dropped through
        // Channel.isStockChannel whatever their type.
        return !("picture".equalsIgnoreCase(c.type)
                || "joke".equalsIgnoreCase(c.type)
                ||"video".equalsIgnoreCase(c.type)
                || "audio".equalsIgnoreCase(c.type)
                || "url_channel".equalsIgnoreCase(c.type)
                || Channel.isStockChannel(c));
    }
    
    // groups with these extensions or codes are left out of the offline list
    private boolean isGroupVisible(ChannelGroup group) {
        // type must match exactly, while fromId is compared ignoring case.
        return !("groupext3".equals(group.type)
                || "groupext4".equals(group.type)
                || "groupext5".equals(group.type)
                || "g203".equalsIgnoreCase(group.fromId)
                || "g216".equalsIgnoreCase(group.fromId));        
    }
	// ----------------------------------[ [END] filter logic ]----------------------------------
	
}
