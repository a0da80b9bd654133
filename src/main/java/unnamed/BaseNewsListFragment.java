/*
 * Abstract fragment base that places a pull-to-refresh list of type V, a loading indicator and a
 * swappable empty-state view in one frame container. onCreateView inflates the shared layout and
 * fills a ViewStub with the subclass's getLayoutRes, so listView exists only after that call.
 * onResume then rebuilds the empty view to match the current channel and sourceType. The list
 * reports back through the StatusListener methods, which route into setLoadingVisible and
 * showEmptyState, and these toggle the list, loading and empty views against each other. On view
 * destruction the fragment flushes item reporting if it was marked, then hands the channel to
 * ChannelLoadTask to be saved off the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.newslist.RecommendChannelListView;
import com.wellatro.news.ui.search.CategoryChannelListActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewsListFragment<V extends PullToRefreshBase>
		extends PageTrackingFragment implements NewsListView.StatusListener {


	/**
	 * Filled in by subclasses from their arguments; the ids "-999" and "-998" take their own save
	 * paths in saveChannel and ChannelLoadTask.
	 */
	protected String channelId;

	protected V listView;
	View emptyView = null;
	ImageView emptyImage = null;
	TextView emptyText = null;
	TextView headerTips = null;
	EventCallback eventCallback = null;
	private View loadingView = null;
	/**
	 * Stays -1 until a subclass sets it; the values 0, 1, 3, 4, 8, 13, 15 and 23 each pick a
	 * different branch in refreshEmptyView and showEmptyState.
	 */
	int sourceType = -1;
	PushMeta pushMeta = null;
	protected String keyword;
	protected boolean searchMode;
	protected String channelType;
	protected List<View> headerViews;
	NewsListView.ChannelUpdateListener listCallback;
	/**
	 * Set by markPendingReload and consumed in onDestroyView, which calls reportVisibleItems once
	 * and clears it.
	 */
	private boolean pendingReload;

	protected RecommendChannelListView recommendList;

	/**
	 * True while a sourceType 3 empty view is showing recommended channels; refreshEmptyView then
	 * keeps that view instead of rebuilding it, so the loaded recommendations survive a resume.
	 */
	private boolean showingRecommend = false;
	/**
	 * True while the channel is the local-city placeholder; setLoadingVisible then refuses to show
	 * the spinner so the city prompt stays in front.
	 */
	private boolean unknownCity = false;
	private boolean needsReload = false;

	private FrameLayout containerLayout;

	/**
	 * showEmptyState calls this with eventId 0 and the Boolean it was given.
	 */
	public interface EventCallback {
		void onEvent(int eventId, Object obj);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setEventCallback(EventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageName = "uiNewsList";
		super.onCreateView(inflater, container, savedInstanceState);

		ViewStub stub;
		View contentView = inflater.inflate(R.layout.news_list_fragment_layout,
				container, false);
		loadingView = contentView.findViewById(R.id.loadingAnimation);
		containerLayout = (FrameLayout) contentView
				.findViewById(R.id.fragment_container);
		headerTips = (TextView) contentView.findViewById(R.id.headerTips);
		stub = (ViewStub) contentView.findViewById(R.id.listStub);

		// The layout must be set before inflate; inflate swaps the stub for the layout's root, and
		// the unchecked cast throws ClassCastException if that root is not a PullToRefreshBase.
		stub.setLayoutResource(getLayoutRes());
		listView = (V) stub.inflate();

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs before the list refresh so the empty view already fits the current channel when the
		// list reports its state.
		refreshEmptyView();
		if (needsReload) {
			loadingView.setVisibility(View.VISIBLE);
			setPullEnabled(false);
			needsReload = false;
		} else if (listView instanceof NewsListView) {
			((NewsListView) listView).refreshIfNeeded();
		}
	}

	/**
	 * Does nothing before onCreateView, when loadingView is still null. Showing also hides the
	 * empty view so the two never overlap; hiding always applies, even for an unknown city.
	 */
	public void setLoadingVisible(boolean v) {
		if (loadingView != null) {
			if (v) {
				if (!unknownCity) {
					loadingView.setVisibility(View.VISIBLE);
					// hide empty view
					if (emptyView != null && emptyView.getVisibility() != View.GONE) {
						emptyView.setVisibility(View.GONE);
					}
				}
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pendingReload) {
			reportVisibleItems();
			pendingReload = false;
		}
		saveChannel();
	}

	public abstract void onListScrollStateChanged(int arg1);

	protected abstract int getLayoutRes();

	public abstract void refreshList();

	public abstract void setPullEnabled(boolean disableListener);

	public abstract void finishLoading();

	/**
	 * Returns at once when detached. The callback is notified for every source type, but types 8
	 * and 15 get no view changes here; subclasses handle them. Nothing else happens while
	 * emptyView is null.
	 */
	public void showEmptyState(boolean toshow) {
		if (isDetached()) {
			return;
		}
		if (null != eventCallback) {
			eventCallback.onEvent(0, toshow);
		}
		if (sourceType == 8 || sourceType == 15) {

		} else {
			if (emptyView != null) {
				if (toshow) {
					listView.setVisibility(View.GONE);
					/*具有推荐源的频道，读取推荐的频道*/
					if (sourceType == 3) {

						showingRecommend = true;

						final TextView txtEmpty = (TextView) emptyView.findViewById(R.id.btnDiscorvery);
						final TextView txtRecommendChannelTitle = (TextView) emptyView.findViewById(R.id.txtRecommendHint);

						final ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.imgEmpty);
						final TextView txtEmptyTip = (TextView) emptyView.findViewById(R.id.txtEmpty);
						recommendList.initAdapter(getActivity());
						recommendList.setStatusListener(new RecommendChannelListView.StatusListener() {
							@Override
							public void setEmpty(boolean notLogined) {
								setLoading(false);
								txtEmptyTip.setVisibility(View.VISIBLE);
                                imgEmpty.setVisibility(View.VISIBLE);

								if (!notLogined) {
									recommendList.setVisibility(View.VISIBLE);
									txtRecommendChannelTitle.setVisibility(View.VISIBLE);
								} else {
									txtEmpty.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void setLoading(boolean enable) {
								// This local looks up the spinner inside the empty view and
								// shadows the fragment's loadingView field, which it leaves alone.
								View loadingView = emptyView.findViewById(R.id.loadingAnimation);
								if (enable) {
									loadingView.setVisibility(View.VISIBLE);
								} else {
									loadingView.setVisibility(View.GONE);
								}
							}
						});

						recommendList.loadChannel(keyword);
						txtEmpty.setVisibility(View.GONE);
						txtRecommendChannelTitle.setVisibility(View.GONE);
						txtEmptyTip.setVisibility(View.GONE);
						imgEmpty.setVisibility(View.GONE);
					}
					// Reached for every toshow call with an empty view, with or without the
					// recommendation setup above.
					emptyView.setVisibility(View.VISIBLE);
				} else {
					// Hiding drops recommendation mode, so the next refreshEmptyView rebuilds the
					// empty view.
					showingRecommend = false;
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public boolean isSearchMode() {
		return searchMode;
	}

	public void setSearchMode(boolean mode) {
		searchMode = mode;
	}

	/**
	 * Only collects the views; NewsListFragment attaches them in its onCreateView, so they must be
	 * added before the view is created.
	 */
	public void addHeaderView2(View header) {
		if (headerViews == null) {
			headerViews = new ArrayList<View>();
		}
		headerViews.add(header);
	}

	/**
	 * Ids "-999" and "-998" get a new ChannelItem that carries only the id, because the task saves
	 * them through AppManager by id alone. Any other id is looked up and saved only when found
	 * with needsSave set. A null channelId saves nothing.
	 */
	private void saveChannel() {
		if (channelId != null) {
			if (channelId.equals("-999")) {
				ChannelItem local_channel = new ChannelItem();
				local_channel.id = "-999";
				ChannelLoadTask task = new ChannelLoadTask();
				task.execute(local_channel);
			} else if (channelId
					.equals("-998")) {
				ChannelItem chihua_channel = new ChannelItem();
				chihua_channel.id = "-998";
				ChannelLoadTask task = new ChannelLoadTask();
				task.execute(chihua_channel);
			} else {
				ChannelItem channel = AppManager.getInstance().getChannelStatus().findChannel(channelId);
				if (channel!=null && channel.needsSave) {
					ChannelLoadTask task = new ChannelLoadTask();
					task.execute(channel);
				}

			}
		}
	}

	public void setKeywordChannelNameListener(NewsListView.ChannelUpdateListener listener) {
		this.listCallback = listener;
	}

	public void markPendingReload() {
		pendingReload = true;
	}

	/**
	 * Removes and re-inflates the empty view on each call, unless sourceType 3 recommendations are
	 * on screen. The view is added hidden, and its click handler and text are chosen by
	 * sourceType.
	 */
	private void refreshEmptyView() {
		if (emptyView != null) {
			if (sourceType == 3 && showingRecommend)
				return;
			containerLayout.removeView(emptyView);
			emptyView = null;
		}
		ChannelItem channelItem = channelId != null ? AppManager
				.getInstance().getChannelStatus().findChannel(channelId) : null;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Reset on every rebuild, so a channel that stops being the local placeholder gets the
		// normal empty view.
		unknownCity = false;
		if (isLocalCity(channelItem)) {
			unknownCity = true;
			final String cityName = channelItem.name;
			final String cityId = channelItem.id;
			emptyView = inflater.inflate(R.layout.news_list_unknown_city,
					containerLayout, false);
			final TextView locationText = (TextView) emptyView
					.findViewById(R.id.txtEmpty);
			locationText.setTextSize(HipuApplication.getInstance().getScaledTextSize(15));
			// Tapping the prompt opens ResetCityActivity with the placeholder channel's name and
			// id.
			locationText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ResetCityActivity
							.launch(getActivity(), cityName, cityId);
				}
			});
		}
		if (null == emptyView) {
			emptyView = inflater.inflate(R.layout.news_list_empty_view,
					containerLayout, false);
		}
		// Added as GONE so nothing shows until showEmptyState asks for it, except in the
		// unknown-city case below.
		containerLayout.addView(emptyView);
		emptyView.setVisibility(View.GONE);
		emptyImage = (ImageView) emptyView.findViewById(R.id.imgEmpty);
		emptyText = (TextView) emptyView.findViewById(R.id.txtEmpty);
		if (unknownCity) {
			// The city prompt is shown at once, and the spinner is hidden directly because
			// setLoadingVisible would leave it as it is.
			showEmptyState(true);
			loadingView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			TextView txtEmpty = null;
			TextView txtRecommendChannelTitle = null;
			if (sourceType == 3) {
				txtEmpty = (TextView) emptyView.findViewById(R.id.btnDiscorvery);
				txtRecommendChannelTitle = (TextView) emptyView
						.findViewById(R.id.txtRecommendHint);
				recommendList = (RecommendChannelListView) emptyView
						.findViewById(R.id.recommendList);
			}
			// Types 0, 1 and 4 make a tap on the empty view call finishLoading; type 3 wires only
			// the discovery button; type 23 returns with no handler and no text change; every
			// other type opens the channel search.
			if (sourceType == 4 || sourceType == 0 ||
					sourceType == 1) {
				emptyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finishLoading();
					}
				});
			} else if (sourceType == 3) {
				txtEmpty.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Activity context = getActivity();
						Intent intent;
						intent = new Intent(getActivity(), CategoryChannelListActivity.class);
						startActivity(intent);
						// Screens other than NavibarHomeActivity are closed after the navigation,
						// so the home activity stays in the back stack.
						if (context != null && !(context instanceof NavibarHomeActivity)) {
							context.finish();
						}
						Analytics2.reportEventSingle(getActivity(),
								"CategoryChannelList",
								"actionSrc", "listEmptyTip");
					}
				});
			}  else if (23 == sourceType)
			{
				return;

			} else {
				emptyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchChannelActivity.launchWithKeywords(getActivity(), null, "listEmptyTip",
								getChannelId(), null, false, 1, sourceType);
						Activity context = getActivity();
						if (context != null && !(context instanceof NavibarHomeActivity)) {
							context.finish();
						}
						ContentValues contentValues = new ContentValues();
						contentValues.put("actionSrc", "listEmptyTip");
						contentValues.put("groupId", userId);
						contentValues.put("groupFromId", userKey);
						Analytics2.reportEvent(getActivity(), "triggleSearch");
					}
				});
			}

			/*不同频道类型，其图文不同*/
			if (sourceType == 13) {
				if (emptyText != null) {
					emptyText.setText(R.string.empty_push_message);
				}
			} else if (sourceType == 4 || sourceType == 0
					|| sourceType == 1) {
				if (emptyText != null) {
					emptyText.setText(R.string.empty_news_list);
				}
			} else if (sourceType == 3) {
				txtEmpty.setText("去发现逛逛吧");
				txtEmpty.setVisibility(View.VISIBLE);
				txtRecommendChannelTitle.setVisibility(View.GONE);
				recommendList.setVisibility(View.GONE);
			}
		}
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * True only for a non-null channel whose type is "local" and whose name is the fixed
	 * placeholder, both compared ignoring case.
	 */
	private boolean isLocalCity(ChannelItem channelItem) {
		if (channelItem != null
				&& "local".equalsIgnoreCase(channelItem.type)
				&& "本地".equalsIgnoreCase(channelItem.name)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Applied to the inner refreshable view; before onCreateView, while listView is null, the call
	 * does nothing.
	 */
	public void setNestedScrolling(boolean nestedScrolling) {
		if (listView != null) {
			View actual = listView.getRefreshableView();
			if (actual != null) {
				ViewCompat.setNestedScrollingEnabled(actual, nestedScrolling);
			}
		}
	}
	
	protected abstract void reportVisibleItems();

	/**
	 * Saves happen in doInBackground; onPostExecute passes through onLoaded to AsyncTask's
	 * default, which does nothing.
	 */
	class ChannelLoadTask extends AsyncTask<ChannelItem, Integer, Void> {
		@Override
		protected Void doInBackground(ChannelItem... arg0) {
			return loadChannel(arg0);
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoaded(result);
		}

		/**
		 * Only the first argument is used. "-999" saves the home channel and "-998" the special
		 * channel through AppManager; any other id is saved by the item itself when the channel
		 * status exists. A null item or id saves nothing.
		 */
		protected Void loadChannel(ChannelItem... params) {
			if (params != null && params[0] != null) {
				ChannelItem channelItem = params[0];
				if (channelItem.id != null) {
					if (channelItem.id
							.equals("-999")) {
						AppManager.getInstance().saveHomeChannel();
					}  else if (channelItem.id.equals("-998")) {
						AppManager.getInstance().saveSpecialChannel();
					} else {
						ChannelStatus group = AppManager.getInstance().getChannelStatus();
						if (channelItem != null && group != null) {
							channelItem.save();
						}
					}
				}
			}
			return null;
		}

		protected void onLoaded(Void result) {
			super.onPostExecute(result);
		}
	}

	public V getListView() {
		return listView;
	}

	/** Puts the view above the list's items (list views only). */
	public void addHeaderView(android.view.View header) {
		if (listView != null && header != null && listView.getRefreshableView() instanceof android.widget.ListView) {
			((android.widget.ListView) listView.getRefreshableView()).addHeaderView(header);
		}
	}

	/**
	 * Called by the list through StatusListener; the empty-state callback below does the same for
	 * showEmptyState.
	 */
	@Override
	public void setLoadingState(boolean loading) {
		setLoadingVisible(loading);
	}

	@Override
	public void setEmptyState(boolean empty) {
		showEmptyState(empty);
	}
}
