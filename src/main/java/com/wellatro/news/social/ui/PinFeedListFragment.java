/*
 * Lists the feed of either one circle or one user in a pull-to-refresh RecyclerView, taking the id
 * and display options from the fragment arguments. onCreateView reads those arguments, builds a
 * FeedHeader adapter over the list, and wires up scroll, pull-to-refresh and event-bus handling.
 * onResume schedules a refresh and switches between the list and an empty state. Item actions open
 * a popup menu over a dimmed window, pass block or delete requests to the adapter, and report each
 * one to Analytics. Helper objects built with this fragment reach its private state through public
 * static accessors, and the bus registration made in onCreateView is undone in onDestroyView.
 */
package com.wellatro.news.social.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.security.InvalidParameterException;

import unnamed.Analytics;
import unnamed.CircleManager;
import unnamed.CommentActionHandler;
import unnamed.CommentActionHandlerImpl;
import unnamed.EmptyClickListener;
import unnamed.EventBusManager;
import unnamed.Feed;
import unnamed.FeedActionCallback;
import unnamed.FeedActionCallbackImpl;
import unnamed.FeedChangedEvent;
import unnamed.FeedHeader;
import unnamed.FeedListCallback;
import unnamed.FeedLoadCallback;
import unnamed.FeedRefreshCallback;
import unnamed.FeedScrollListener;
import unnamed.HideTipTask;
import unnamed.ListRefreshListener;
import unnamed.PopupActionListener;
import unnamed.PopupActionListenerImpl;
import unnamed.PopupMenuHelper;
import unnamed.RefreshEvent;
import unnamed.ScheduleRefreshTask;
import unnamed.ToastUtils;
import unnamed.TipPreferences;

public class PinFeedListFragment extends Fragment {
	private static final String tag = PinFeedListFragment.class
			.getSimpleName();

	/** The Refresh View */
	private PullToRefreshRecyclerView refreshView;
	/** The Adapter */
	private FeedHeader feedAdapter;
	/** Cards Related Setting */
	private boolean showHeader = true;
	/**
	 * Read from the "show_member_image" argument, with false as the default, and passed to the
	 * adapter's setup.
	 */
	private boolean showMemberImage = false;
	/** View */
	private View headerView;
	/**
	 * While this is true, scheduleRefresh posts nothing. clearPendingRefresh and setPendingRefresh
	 * are the places that change it.
	 */
	private boolean pendingRefresh;
	/**
	 * Set through setNeedsReload; the next onResume reloads the adapter and clears the flag.
	 */
	private boolean needsReload = false;
	private boolean emptyShown = false;
	private PopupWindow actionPopup;
	private View dimmingView;
	private PopupWindow tipPopup;
	/**
	 * Holds the empty-state stub until it is inflated. After that, emptyView holds the inflated
	 * view, because the stub cannot produce a second one.
	 */
	private ViewStub emptyStub = null;
	private View emptyView = null;
	private String source;

	private FeedListCallback callback;

	/**
	 * Holds the circle id or the user id from the arguments. The value "my_activity" turns on the
	 * empty state, the tip popup and the joined-circle check in onResume.
	 */
	private String targetId;
	private boolean isUserFeed;
	private LinearLayoutManager layoutManager;

	private CommentActionHandler itemListener = new CommentActionHandlerImpl(
			this);

	private FeedActionCallback actionCallback = new FeedActionCallbackImpl(
			this);

	private PopupActionListener popupCallback = new PopupActionListenerImpl(
			this);

	public static FeedListCallback getCallback(PinFeedListFragment fragment) {
		return fragment.callback;
	}

	public static void onItemTapped(PinFeedListFragment fragment, Feed feed) {
		fragment.handleItemTap(feed);
	}

	public static PullToRefreshRecyclerView getRefreshView(
			PinFeedListFragment fragment) {
		return fragment.refreshView;
	}

	public static void showListView(PinFeedListFragment fragment) {
		fragment.showList();
	}

	public static String getSource(PinFeedListFragment fragment) {
		return fragment.source;
	}

	public static boolean isUserFeedFragment(PinFeedListFragment fragment) {
		return fragment.isUserFeed;
	}

	public static String getCircleId(PinFeedListFragment fragment) {
		return fragment.targetId;
	}

	public static void hideActionPopup(PinFeedListFragment fragment) {
		fragment.dismissActionPopup();
	}

	public static LinearLayoutManager getLayoutManager(
			PinFeedListFragment fragment) {
		return fragment.layoutManager;
	}

	public static void deleteFeedItem(PinFeedListFragment fragment,
			int resultCode, Feed feed) {
		fragment.deleteFeed(resultCode, feed);
	}

	public static void showActionPopup(PinFeedListFragment fragment,
			int resultCode, Feed feed, View more) {
		fragment.presentActionPopup(resultCode, feed, more);
	}

	public static void deleteUserItem(PinFeedListFragment fragment, Feed feed) {
		fragment.deleteUser(feed);
	}

	public static void blockUserItem(PinFeedListFragment fragment, Feed feed) {
		fragment.blockUser(feed);
	}

	public static void hideDimmingView(PinFeedListFragment fragment) {
		fragment.dismissDimmingView();
	}

	public static boolean setPendingRefresh(PinFeedListFragment fragment,
			boolean valueToSet) {
		fragment.pendingRefresh = valueToSet;
		return valueToSet;
	}

	public static FeedHeader getFeedAdapter(PinFeedListFragment fragment) {
		return fragment.feedAdapter;
	}

	public static void hideTipPopup(PinFeedListFragment fragment) {
		fragment.dismissTipPopup();
	}

	public static boolean setNeedsReload(PinFeedListFragment fragment,
			boolean valueToSet) {
		fragment.needsReload = valueToSet;
		return valueToSet;
	}

	public static void blockFeedItem(PinFeedListFragment fragment,
			int resultCode, Feed feed) {
		fragment.blockFeed(resultCode, feed);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = null;

		if (HipuApplication.getInstance().nightMode) {
			view = inflater.inflate(
					R.layout.circle_feed_list_night, container,
					false);
		} else {
			view = inflater.inflate(R.layout.circle_feed_list,
					container, false);
		}

		emptyStub = (ViewStub) view.findViewById(R.id.empty_stub);
		emptyView = null;

		// 获取Arguments
		final Bundle extras = getArguments();
		// Without arguments, no view is returned and none of the fields below are set.
		if (extras == null) {
			return null;
		}

		// 配置读取部分
		final String circleId = extras.getString("circle_id");
		final String userId = extras.getString("user_id");
		showHeader = extras.getBoolean("circle_header", true);
		showMemberImage = extras.getBoolean("show_member_image", false);

		// Identifier与空指针
		if (!TextUtils.isEmpty(circleId)) {
			isUserFeed = false;
			targetId = circleId;
		} else if (!TextUtils.isEmpty(userId)) {
			isUserFeed = true;
			targetId = userId;
		} else {
			throw new InvalidParameterException("id should not be null");
		}

		// 初始化面板
		refreshView = (PullToRefreshRecyclerView) view
				.findViewById(R.id.pull_refresh_list);
		refreshView.getRefreshableView().setHasFixedSize(true);

		// Layout Manager
		layoutManager = new LinearLayoutManager(getActivity());
		refreshView.getRefreshableView().setLayoutManager(layoutManager);

		// The adapter receives whatever header view is stored at this moment, so setHeaderView
		// must be called before the view is created for it to take effect.
		feedAdapter = new FeedHeader(getActivity(), targetId, isUserFeed);
		feedAdapter.setup(refreshView.getRefreshableView(), headerView, itemListener,
				showHeader, showMemberImage);
		setupScrollListener();
		setupRefresh();
		// This registration is paired with the unregistration in onDestroyView; the two
		// onEventMainThread methods receive the events.
		EventBusManager.getInstance().register(this);
		return view;
	}

	public void clearPendingRefresh() {
		pendingRefresh = false;
	}

	/**
	 * Posts a ScheduleRefreshTask on the list view to run 500 ms later, unless a refresh is
	 * already flagged as pending.
	 */
	private void scheduleRefresh() {
		if (!pendingRefresh) {
			refreshView.postDelayed(new ScheduleRefreshTask(this), 500);
		}
	}

	public void setupScrollListener() {
		refreshView.getRefreshableView().setOnScrollListener(
				new FeedScrollListener(this));
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setPageName(String pageName) {
		setSource(pageName);
	}

	public void setHeader(View headerView) {
		setHeaderView(headerView);
	}

	public void refresh() {
		refresh(true);
	}

	public void refresh(boolean needShowLoading) {
		// With no header and a loading indicator requested, the pull spinner is shown and
		// FeedRefreshCallback handles the result. Every other case loads quietly through
		// FeedLoadCallback.
		if (headerView == null && needShowLoading) {
			refreshView.setRefreshing();
			feedAdapter.load(new FeedRefreshCallback(this));
		} else {
			feedAdapter.load(new FeedLoadCallback(this));
		}
	}

	public void setupRefresh() {
		if (HipuApplication.getInstance().nightMode) {
			refreshView.getLoadingLayoutProxy().setHeaderTextColor(
					Color.rgb(172, 172, 172));
		} else {
			refreshView.getLoadingLayoutProxy().setHeaderTextColor(
					Color.rgb(119, 119, 119));
		}
		refreshView.setScrollingWhileRefreshingEnabled(true);
		refreshView.setOnRefreshListener(new ListRefreshListener(this));
		// A fragment that has a header cannot be pulled to refresh.
		if (headerView != null) {
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// For "my_activity", a refresh is scheduled only when the user has joined a circle or is
		// joining one; any other target always schedules one.
		if ("my_activity".equals(targetId)) {
			if (!CircleManager.getInstance().getJoinedCircles().isEmpty()
					|| !CircleManager.getInstance().getJoiningCircles()
							.isEmpty()) {
				scheduleRefresh();
			}
		} else {
			scheduleRefresh();
		}

		// Two or fewer feeds lead to showEmptyState. That method acts only for "my_activity", so
		// other targets keep whatever visibility the list already has.
		if (feedAdapter.getFeedCount() <= 2) {
			showEmptyState();
		} else {
			showList();
			// The tip appears only for "my_activity", only when the list is shown, and only while
			// the tip preference still allows it.
			if ("my_activity".equals(targetId)
					&& (TipPreferences.getInstance()
							.shouldShowTip("tip_feed_more_window"))) {
				showTipPopup();
			}
		}

		// This runs after the visibility choice, so the count checked above is the count from
		// before the reload.
		if (needsReload) {
			feedAdapter.reload();
			needsReload = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dismiss calls remove any open menu, its dimming view and the tip before the view
		// goes away.
		EventBusManager.getInstance().unregister(this);
		dismissActionPopup();
		dismissTipPopup();
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	/**
	 * Shows a toast and stops unless the feed's circle is joined or being joined. Otherwise it
	 * dims the window and shows the menu anchored at the given view, keeping the popup so it can
	 * be dismissed later.
	 */
	private void presentActionPopup(int position, Feed feed, View anchor) {
		dismissActionPopup();

		boolean isInCircle = false;

		isInCircle = isInCircle
				|| CircleManager.getInstance().isJoinedById(feed.circleId);
		isInCircle = isInCircle
				|| CircleManager.getInstance().isJoining(feed.circleId);
		if (!isInCircle) {
			ToastUtils.show("请先加入这个兴趣圈", true);
			return;
		}

		// An alpha of 0x5B is 91 out of 255, so the overlay is black at about 36% opacity.
		int color = 0x5B000000;
		showDimmingView(color);

		actionPopup = PopupMenuHelper.showFeedMenu(getActivity(), position,
				feed, anchor, targetId, isUserFeed, popupCallback);
	}

	/**
	 * Removes the dimming view as well, even when no menu is open.
	 */
	private void dismissActionPopup() {
		if (actionPopup != null) {
			actionPopup.dismiss();
			actionPopup = null;
		}

		dismissDimmingView();
	}

	private void showDimmingView(int color) {
		// Removing any earlier overlay first keeps at most one dimming view on the decor view.
		dismissDimmingView();

		dimmingView = new View(getActivity());
		dimmingView.setBackgroundColor(color);

		ViewGroup decorView = (ViewGroup) getActivity().getWindow()
				.getDecorView();
		decorView.addView(dimmingView);
	}

	/**
	 * Looks up the decor view through the fragment's activity, so it needs that activity to still
	 * be attached.
	 */
	private void dismissDimmingView() {
		if (dimmingView != null) {
			ViewGroup decorView = (ViewGroup) getActivity().getWindow()
					.getDecorView();
			decorView.removeView(dimmingView);

			dimmingView = null;
		}
	}

	/**
	 * The four block and delete methods hand the work to the adapter along with actionCallback,
	 * then report the action name, the source page and the feed id.
	 */
	private void blockFeed(int position, Feed feed) {
		feedAdapter.blockFeed(position, feed, actionCallback);
		Analytics.reportAction(getActivity(), "blockFeed",
				source, feed.feedId);
	}

	private void deleteFeed(int position, Feed feed) {
		feedAdapter.deleteFeed(position, feed, actionCallback);
		Analytics.reportAction(getActivity(), "deleteFeed",
				source, feed.feedId);
	}

	private void blockUser(Feed feed) {
		feedAdapter.blockUser(feed, actionCallback);
		Analytics.reportAction(getActivity(), "blockUser",
				source, feed.feedId);
	}

	private void deleteUser(Feed feed) {
		feedAdapter.deleteUser(feed, actionCallback);
		Analytics.reportAction(getActivity(), "deleteUser",
				source, feed.feedId);
	}

	private void handleItemTap(Feed feed) {

	}

	public void setCallback(FeedListCallback callback) {
		this.callback = callback;
	}

	private void showList() {
		if (refreshView != null) {
			refreshView.setVisibility(View.VISIBLE);
		}
		if (emptyStub != null) {
			emptyStub.setVisibility(View.GONE);
		}
	}

	/**
	 * Only "my_activity" has an empty state. The method also returns early when the activity is
	 * gone or finishing.
	 */
	private void showEmptyState() {
		if (!"my_activity".equals(targetId)) {
			return;
		}

		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		refreshView.setVisibility(View.GONE);

		// Inflates only once, since a ViewStub can be inflated a single time; later calls hide the
		// list and show the inflated view again.
		if (emptyStub != null && emptyView == null) {
			emptyView = emptyStub.inflate();
			emptyView.findViewById(R.id.btn_add).setOnClickListener(
					new EmptyClickListener(this));
			emptyStub.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Example: at density 3.0 the tip sits 60 px from the right edge and 276 px from the top. The
	 * popup takes the drawable's intrinsic size, and a HideTipTask is posted to close it.
	 */
	private void showTipPopup() {
		dismissTipPopup();

		final View anchor = refreshView;
		final float d = HipuApplication.getInstance().getDisplayMetrics().density;

		ImageView image = new ImageView(getActivity());
		image.setImageResource(R.drawable.circle_feed_tip);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		image.setBackgroundColor(0x00000000);
		image.setLayoutParams(params);
		tipPopup = new PopupWindow(image,
				image.getDrawable().getIntrinsicWidth(), image.getDrawable()
						.getIntrinsicHeight());
		tipPopup.setOutsideTouchable(true);
		tipPopup.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP,
				(int) (20 * d), (int) (92 * d));

		// NOTE: 3 seconds
		new Handler().postDelayed(new HideTipTask(this), 3000);
	}

	private void dismissTipPopup() {
		if (tipPopup != null) {
			tipPopup.dismiss();
			tipPopup = null;
		}
	}

	/**
	 * A RefreshEvent starts a refresh with the loading indicator requested.
	 */
	public void onEventMainThread(RefreshEvent e) {
		refresh(true);
	}

	/**
	 * A FeedChangedEvent only redraws the adapter's current data; nothing is loaded.
	 */
	public void onEventMainThread(FeedChangedEvent e) {
		if (refreshView != null) {
			refreshView.getRefreshableView().getAdapter().notifyDataSetChanged();
		}
	}
}
