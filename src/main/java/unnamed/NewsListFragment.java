/*
 * Concrete news-list fragment that backs the base class with a NewsListView and wires that list to
 * its hosting activity and to its channel. onCreateView reads the source type, channel, group and
 * push data from the arguments and hands them to the list. It also forwards refresh and fetch
 * events to the activity when the activity implements ListEventListener, and otherwise to a no-op
 * listener. While started, the fragment is registered as its channel's callback, so channel
 * changes reach the list on the UI thread. Lifecycle steps also time picture channels, report
 * which articles were scrolled past, and can show a big-picture prompt on channel "-999".
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.dialog.BigPicPromptDialog;

import java.util.HashSet;

public class NewsListFragment extends BaseNewsListFragment<NewsListView> implements
		ChannelItem.Callback {
	/**
	 * Looked up from channelId in onCreateView; null for an empty or unknown id, in which case no
	 * callback is registered.
	 */
	private ChannelItem channel;

	/**
	 * Notified when the list's loading state changes:
	 * before a refresh and when a fetch completes.
	 */
	public interface ListEventListener {
		void onBeforeRefresh();

		void onFetchComplete();
	}

	/**
	 * Lets listener3 be called without null checks before attach and after detach.
	 */
	ListEventListener noOpListener = new ListEventListener() {
		@Override
		public void onBeforeRefresh() {
		}

		@Override
		public void onFetchComplete() {
		}
	};
	ListEventListener listener3 = noOpListener;

	private ChannelGroup group = null;
	/**
	 * Cleared in onDetach; showBigPicPrompt checks it both before building and before showing the
	 * dialog.
	 */
	private volatile boolean active = true;
	/**
	 * Stays -1 until a "picture" channel resumes; onPause measures from it.
	 */
	private long pictureStartMillis = -1L;

	@Override
	public void onAttach(Activity activity) {
		active = true;
		super.onAttach(activity);
		if (activity instanceof ListEventListener) {
			listener3 = (ListEventListener) activity;
		}
	}

	@Override
	public void onDetach() {
		// Drops the activity listener and the three dialog listeners so a detached fragment does
		// not call back into the old activity.
		active = false;
		listener3 = noOpListener;

		/// Event listener cleanup
		setLetUserInputListener(null);
		setBeautyDialogListener(null);
		setRecommendedAppDialogListener(null);
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// listView exists only once super.onCreateView has inflated it, so all wiring comes after
		// that call.
		listView.setStatusListener(this);
		listView.setSearchMode(searchMode);
		listView.setOnkeywordChannelNameListener(listCallback);
		// Called once at creation, so the activity gets a before-refresh notice here as well as
		// before each later refresh.
		listener3.onBeforeRefresh();
		listView.setOnBeforeRefreshListener(new NewsListView.BeforeRefreshListener() {
			@Override
			public void onBeforeRefresh() {
				listener3.onBeforeRefresh();
				// Upload article views before refresh
				reportVisibleItems();
			}
		});

		listView.setOnFetchCompleteListenerForCustomer(new NewsListView.FetchCompleteListener() {

			@Override
			public void onComplete() {
				listener3.onFetchComplete();
			}
		});

		listView.setSearchErrorListener(new NewsListView.SearchErrorListener() {
			@Override
			public void onSearchError() {
				emptyText.setText(R.string.search_illegal);
			}
		});

		// Headers collected earlier through addHeaderView2 are attached now that the list exists.
		if (headerViews != null) {
			for (View header : headerViews) {
				listView.getRefreshableView().addHeaderView(header);
			}
		}
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt yields 0 when the key is absent, and a stored -1 is mapped to 0 as
			// well.
			sourceType = bundle.getInt("source_type");
			if (sourceType == -1) {
				sourceType = 0;
			}
			// Only types 15 and 25 carry push_meta.
			if (sourceType == 15 || sourceType == 25) {
				pushMeta = (PushMeta) bundle.getSerializable("push_meta");
				listView.setPushMeta(pushMeta);
			}
			channelId = bundle.getString("channelid");
			channelType = bundle.getString("channeltype");
			group = (ChannelGroup) bundle
					.getSerializable("group");
			String groupFromId = bundle
					.getString("group_from_id");
			// A group not passed whole is looked up by group_from_id.
			if(group == null) {
				group = AppManager.getInstance().getChannelStatus().findGroup(groupFromId);
			}
			boolean nestedScrollingEnabled = bundle.getBoolean("nested_scrolling_enabled", false);

			listView.setParams(sourceType, bundle);
			setNestedScrolling(nestedScrollingEnabled);

			PlayerManager.getInstance().attachList(listView);

			// add event listener when need
			channel = findChannel(channelId);
			if (channel != null) {
				channel.setCallback(this);
			}
			// A group marked not refreshable turns pull-to-refresh off.
			if (group != null && !group.refreshable) {
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}

		}
		// The list fires this listener later; showBigPicPrompt rechecks every condition at that
		// point.
		if ("-999".equalsIgnoreCase(channelId) && shouldShowBigPicPrompt()) {
			setRecommendedAppDialogListener(new NewsListView.ActionListener() {
				@Override
				public void onAction() {
					showBigPicPrompt();
				}
			});
		}
		return view;
	}

	private boolean shouldShowBigPicPrompt() {
		if (RedPointManager.getInstance().shouldShowPopup()) {
			return true;
		}
		return false;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.news_list_component_listview;
	}

	@Override
	public void refreshList() {
		if (listView != null) {
			listView.resumeFetch();   // a page made off screen joins its data source when first shown
			listView.refresh();
		}
	}

	@Override
	public void onListScrollStateChanged(int arg1) {
		if (listView != null) {
			listView.setListViewMovingStatus(arg1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ("picture".equals(channelType)) {
			pictureStartMillis = System.currentTimeMillis();
		}
		// The list is resumed and attached to PlayerManager again on each resume.
		listView.resume();

		PlayerManager.getInstance().attachList(listView);
	}

	@Override
	public void onPause() {
		super.onPause();

		if ("picture".equals(channelType)) {
			long endMills = System.currentTimeMillis();
			// Rounds to the nearest second through integer division: 2600 ms gives (2600+500)/1000
			// = 3 and 2400 ms gives 2.
			int duration = (int) (endMills - pictureStartMillis + 500) / 1000;
			Logger.logVerbose("PictureLog", endMills - pictureStartMillis
					+ ", duration = " + duration);
			Analytics.reportMediaDuration(3019,
					duration);
			pictureStartMillis = endMills;

			PictureCounter.getInstance().reportCount(getActivity());
		}

		// The navigation event is posted on both pause and stop.
		sendPendingEvents();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (channel != null) {
			channel.setCallback(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		listView.stop();
		// Added in onCreateView and again in onStart, and dropped here while the fragment is
		// stopped.
		if (channel != null) {
			channel.removeCallback(this);
		}
		sendPendingEvents();
	}

	/**
	 * Posts the event built by createEvent(true) to the EventDispatcher.
	 */
	private void sendPendingEvents() {
		EventDispatcher.getInstance().post(NavigationEventFactory.getInstance().createEvent(true));
	}

	@Override
	public void setSearchMode(boolean mode) {
		super.setSearchMode(mode);
		if (listView != null)
			listView.setSearchMode(searchMode);
	}

	@Override
	public void setPullEnabled(boolean isEnable){
		listView.setPullEnabled(isEnable);
	}

	@Override
	public void finishLoading() {
		listView.finishLoading();
	}

	/**
	 * Walks from the furthest position reached, or the last visible one when none was recorded,
	 * back to 0. The start is capped at adapter count minus one, so a count of 10 with position 12
	 * starts at 9, and an empty adapter skips the loop. Duplicate docIds collapse in the set. The
	 * channel is taken from the first article met, which is the lowest one. A report is sent and
	 * the position reset only if some article was found.
	 */
	@Override
	protected void reportVisibleItems() {
		if (listView != null) {
			ListView list = listView.getRefreshableView();
			if (list == null) {
				return;
			}

			int lastPos = listView.getLastReachedPosition();
			if(lastPos < 0){
				lastPos = list.getLastVisiblePosition();
			}
			lastPos = Math.min(lastPos, list.getAdapter().getCount() - 1);

			String channelId = null;

			HashSet<String> docIdSet = new HashSet<String>();

			for (int i = lastPos; i >= 0; --i) {
				Object o = list.getAdapter().getItem(i);
				if (o instanceof ListItem) {
					ListItem listItem = (ListItem) o;
					if (listItem.content instanceof ArticleItem) {
						ArticleItem article = (ArticleItem) listItem.content;
						if (article != null) {
							if (channelId == null) {
								channelId = article.channelId;
							}
							docIdSet.add(article.docId);
						}
					}
				}
			}

			if (channelId != null) {
				ActionLogger reporter = new ActionLogger(null);
				reporter.reportBrowserChannel(channelId, docIdSet);
				reporter.send();
				listView.resetLastReachedPosition();
			}
		}
	}

	@Override
	public void onChanged() {
		// The update is posted to the UI thread because the list view may only be touched there.
		HipuApplication.getInstance().postToUiThread(new Runnable() {
			@Override
			public void run() {
				if(listView != null) {
					listView.onChannelChanged();
				}
			}
		});
	}

	/**
	 * An empty or null id returns null without a lookup.
	 */
	private ChannelItem findChannel(String channelId) {
		return TextUtils.isEmpty(channelId) ? null : AppManager
				.getInstance().getChannelStatus().findChannel(channelId);
	}

	public void setLocationListener(NewsListView.LocationSwitchListener locationListener) {
		if (listView != null) {
			listView.setOnLocationSwitchedListener(locationListener);
		}
	}

	public void setLetUserInputListener(
			NewsListView.ActionListener letUserInputPreferredLocation) {
		if (listView != null) {
			listView.setOnLetUserInputWordToSearchListener(letUserInputPreferredLocation);
		}
	}

	public void setBeautyDialogListener(
			NewsListView.ActionListener showBeautyDlg) {
		if (listView != null) {
			listView.setShowBeautyDlgListener(showBeautyDlg);
		}
	}

	public void setRecommendedAppDialogListener(
			NewsListView.ActionListener showRecommendedAppDlg) {
		if (listView != null) {
			listView.setShowRecommendedAppDlgListener(showRecommendedAppDlg);
		}
	}

	/**
	 * Shows the dialog only while attached, on channel "-999", and when all three managers allow
	 * it. The navigation target must resolve and the homepage image must load. Showing is reported
	 * and recorded with RedPointManager; the primary button dismisses the dialog, navigates and
	 * reports the tap.
	 */
	private void showBigPicPrompt() {
		if (active
				&& "-999".equalsIgnoreCase(channelId)
				&& PopupTipManager.getInstance().canShowHomeTipAgain()
				&& HipuApplication.getInstance().canShowDialog()
				&& RedPointManager.getInstance().shouldShowPopup()) {

			final NavTarget navTarget = RedPointManager.getInstance().getPopupTip();
			if (navTarget != null && navTarget.resolve()) {

				// Load the homepage image
				Bitmap image = HomepageImageLoader.getInstance().loadImage(
						HomepageImageLoader.TipType.BigImageForHomepage);
				if (image != null) {
					BigPicPromptDialog.ActionListener listener = new BigPicPromptDialog.ActionListener() {
						@Override
						public void onPrimaryClick(Dialog dialog) {
							dialog.dismiss();
							navTarget.navigate(getContext());

							ContentValues values = new ContentValues();
							values.put("type", navTarget.type);
							values.put("data", navTarget.value);
							Analytics.reportWithAction(
									1902,
									((HipuBaseAppCompatActivity) getActivity())
											.getPageName(), null, null, values);
							Analytics2
									.reportEventSingle(
											getActivity(),
											"showBeautyDlg",
											"action",
											"yes");

						}

						@Override
						public void onCloseClick(Dialog dialog) {
							dialog.dismiss();
						}
					};
					BigPicPromptDialog dlg = new BigPicPromptDialog.Builder()
							.setListener(listener).setBitmap(image)
							.setButtonText(navTarget.extra).build(getActivity());

					// Rechecked because the fragment may have detached while the image loaded.
					if (active) {
						dlg.setCanceledOnTouchOutside(false);
						dlg.show();

						ContentValues values = new ContentValues();
						values.put("action", "show");
						Analytics.reportWithAction(
								3042,
								((HipuBaseAppCompatActivity) getActivity())
										.getPageName(), null, null, values);
						Analytics2
								.reportEventSingle(
										getActivity(),
										"showBeautyDlg",
										"action",
										"show");

						RedPointManager.getInstance().recordPopupShown();
					}
				}
			}
		}
	}

	@Override
	public void showEmptyState(boolean toshow) {
		// The base class leaves types 8 and 15 alone; here they hide the inner ListView and set
		// the tip in that ListView's own empty view.
		if (isDetached()) {
			return;
		}
		super.showEmptyState(toshow);
		if (sourceType == 8 || sourceType == 15) {
			if (toshow) {
				listView.getRefreshableView().setVisibility(View.GONE);
				TextView txtEmptyTip = (TextView) listView.getRefreshableView()
						.getEmptyView().findViewById(R.id.empty_tip);
				txtEmptyTip.setText(getString(R.string.empty_push_list));
			}
		}

	}
}
