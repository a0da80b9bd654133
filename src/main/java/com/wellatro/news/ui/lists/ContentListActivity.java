/*
 * Shows a news list for one channel, keyword, source name or channel group, and lets the user
 * subscribe ("book") it from a header, a button or a footer. onCreate builds the views, then
 * either restores fields from a saved Bundle or parses the launching Intent (a browser ACTION_VIEW
 * link, a push entry or a channel entry), and setupFragment places a NewsListFragment whose
 * arguments depend on sourceType. The integer sourceType is shared by almost every method and
 * decides which extras are read, which Bundle keys reach the fragment, the title, the booking
 * request and the back navigation. Booking goes through ChannelManager.subscribeChannel, whose
 * result drives setBooked or setUnbooked and posts a ChannelChangedEvent. The static openChannel,
 * searchInChannel and launch methods choose between this screen, a web view and
 * BookedChannelContentActivity.
 */
package com.wellatro.news.ui.lists;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.video.FloatVideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.BaseNewsListFragment;
import unnamed.Channel;
import unnamed.ChannelBookHeader;
import unnamed.ChannelChangedEvent;
import unnamed.ChannelConfig;
import unnamed.ChannelGroup;
import unnamed.ChannelHeaderFactory;
import unnamed.ChannelManager;
import unnamed.DeepLinkEvent;
import unnamed.EventBus;
import unnamed.FragmentHost;
import unnamed.FragmentListener;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.NewsListFragment;
import unnamed.NewsItem;
import unnamed.PushMeta;
import unnamed.PrefsStore;
import unnamed.RealtimeLog;
import unnamed.ShareAction;
import unnamed.ShareTextUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.VideoPlayerManager;
import unnamed.ToastUtil;
import unnamed.TipManager;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.WeiboShare;
import unnamed.WeiboShareHelper;

public class ContentListActivity extends HipuBaseAppCompatActivity implements ActivityCallback {
	private static final String TAG = ContentListActivity.class.getSimpleName();
	
	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_content_list_layout;
	}

	/**
	 * Read from the doc_channelid and doc_docid extras; only the sourceType 3 and 7 branches of
	 * fillBundleForSourceType pass them on to the fragment.
	 */
	String docChannelId = null;
	String docId = null;
	
	/**
	 * Set by whichever intent reader or restore path ran; onSaveInstanceState and onDestroy read
	 * its fields without a null check, so it must be set before either runs. For sourceType 0 and
	 * 21 it may be swapped for the shared instance held by UserManager.
	 */
	public Channel channel = null;	
	/**
	 * Only filled from the serialized group extra; when present, readChannelIntent forces
	 * sourceType to 21 and updateTitleAndState shows the group name.
	 */
	public ChannelGroup group = null;
	private String channelId = null;
	public String keywords = null;
	private String wordId = null;
	/**
	 * The intent path overwrites this default with the keywordtype extra, so it becomes null when
	 * that extra is absent.
	 */
	private String keywordType = "token";
	private String sourceName = null;
	private String actionSource = null;
	/**
	 * Handled values: 0 plain channel, 3 keyword, 4 the "-998" hot-news id, 7 source name, 15 and
	 * 25 the push path through readPushIntent, 21 group, 26 channel by id; 11 only changes
	 * back-press reporting.
	 */
	public int sourceType = 0;
	/**
	 * Defaults to true on the intent path but to false when restored from a Bundle that lacks the
	 * key.
	 */
	public boolean bookable = true;
	
	protected boolean fromExternal = false;
	
	/**
	 * Read from the create_channel extra and carried across saved state only.
	 */
	private boolean createChannel = false;

	private BaseNewsListFragment listFragment = null;
	/**
	 * One Bundle per activity, filled either by handleClickPush or by fillBundleForSourceType and
	 * handed to the fragment in setupFragment.
	 */
	private Bundle fragmentArgs = new Bundle();
	/**
	 * When true, a successful subscription shows a toast; onBookClick clears it when the share
	 * dialog is shown, and onActivityResult sets it again.
	 */
	public boolean showBookTip = true;
	private boolean launchForSearch = false;
	public boolean fromWebView = false;

	/**
	 * The last value passed to updateFooter, re-applied by onConfigurationChanged after a
	 * rotation.
	 */
	private boolean footerShown = false;
	public PushMeta pushMeta = null;
	
	private Boolean booked = false;
	private View footer;
	private TextView titleText;
	private View titleBar;
	private View backButton;
	private View bookButton;
	private TextView bookStatusText;

	/**
	 * Registered only when a browser link arrives without a valid user, and released in onDestroy.
	 */
	private AccountReceiver accountReceiver;
	/**
	 * Only one overlay exists at a time, because showDimOverlay removes any previous one first.
	 */
	private View dimOverlay;
	
	private FloatVideoView floatVideoView;
	
	public interface ActionCallback {
		public void onDone();
	}
	
	/**
	 * Offline taps stop at the toast so no request is sent; the callback re-enables the button
	 * that bookChannel disabled before subscribing.
	 */
	private View.OnClickListener bookClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!NetworkUtils.isNetworkConnected()){
				ToastUtil.showToast(getResources().getString(R.string.network_disconnected), false);
				return;
			}
			onBookClick(null, true, new ActionCallback() {
				@Override
				public void onDone() {
					enableBookButton();
				}
			});
		}};
	
	/**
	 * Result handler for subscription requests, reached through the wrapper in bookChannel.
	 * resultCode 0 with a non-null channel marks the screen booked; for example 700 shows
	 * showErrorToast(700), while 500 shows the generic create_channel_failed message.
	 */
	ChannelManager.ChannelSubscribeCallback bookCallback = new ChannelManager.ChannelSubscribeCallback() {
		@Override
		public void onSubscribed(int resultCode, Channel c) {
			if (resultCode == 0) {
				if (c != null) {
					setBooked();
					// Push-channel subscriptions (25) are reported to the realtime log, the action
					// reporter and analytics before the local channel is updated.
					if (sourceType == 25) {
						final RealtimeLog realtimeLog = new RealtimeLog(null);
						realtimeLog.reportPushChannel(channel.id, pushMeta, channel.name);
						realtimeLog.send();
						ActionReporter.reportChannelPush(pageId, channel, pushMeta);
						AnalyticsReporter.reportEvent(ContentListActivity.this, "SubscribePushChannel");
					}
					// update channel info
					if (!TextUtils.isEmpty(c.id)) {
						channel.id = c.id;
						if (channel.detail == null && c.detail != null)
							channel.detail = c.detail;
						// After the server id is copied in, the screen is treated as a plain
						// channel, so later bookChannel, updateTitleAndState and onBackPressed
						// calls follow the sourceType 0 paths.
						sourceType = 0;

						// Posts the new id and name on the shared EventBus with the booked flag
						// set to true.
						EventBus.getInstance().post(new ChannelChangedEvent(c.id, 
								c.name, true));
					}
					if (showBookTip) {
						ToastUtil.showToast(R.string.book_channel_suc_tip, true);
					}
				}
			} else {
				setUnbooked();
				if (resultCode>699) {
					ToastUtil.showErrorToast(resultCode);
				} else {
					ToastUtil.showToast(R.string.create_channel_failed, false);
				}
			}
		}
	};

	/**
	 * Created by ChannelHeaderFactory in setupFragment and may stay null; setBooked and
	 * setUnbooked do nothing while it is null.
	 */
	private ChannelBookHeader bookHelper = null;
	public boolean bookShared = false;
	/**
	 * Points the fragment container at this activity; window focus changes are forwarded to it in
	 * onWindowFocusChanged.
	 */
	private FragmentHost fragmentHost = new FragmentHost() {

		@Override
		public Context getContext() {
			return ContentListActivity.this;
		}

		@Override
		public int getContainerId() {
			return R.id.fragment_container;
		}

		@Override
		public Activity getActivity() {
			return ContentListActivity.this;
		}
	};

	/**
	 * The request is recorded even if the view stays hidden. The footer is hidden when show is
	 * false or the channel config lists the channel as booked; it becomes visible only when
	 * bookHelper exists and reports isBooked, and otherwise its visibility is left unchanged.
	 */
	public void updateFooter(boolean show) {
		if (footer == null || channel == null) {
			return;
		}
		footerShown = show;

		ChannelConfig cc = UserManager.getInstance().getChannelConfig();
		if (!show || cc.isBooked(channel)) {
			footer.setVisibility(View.GONE);
			return;
		}
		if (bookHelper == null || !bookHelper.isBooked()) {
			return;
		}
		footer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends the share message with a fixed image through WeiboShare.share and reports analytics
	 * only when that call returns true. The result callback reads the application singleton and
	 * returns if it is null, so it never touches the calling Context; state 0 shows a success
	 * toast and any other state is logged.
	 */
	public static void shareChannel(final Context context, final String channelName, final boolean fromFavorite) {
		WeiboShare.ShareCallback shareCallback = new WeiboShare.ShareCallback() {
			@Override
			public void onResult(int state) {
				HipuApplication app = HipuApplication.getInstance();
				if (app == null) {
					return;
				}
				if (state == 0) {
					ToastUtil.showToast(app.getBaseContext().getString(R.string.share_success), true);
				} else {
					LogUtils.logError("channel", "share channel to weibo failed");
				}
			}
		};

		String message = buildShareMessage(channelName, 0);
		String img = "http://static.newsapp.example/img/app_share.jpg";
		if (WeiboShare.share(message, img, shareCallback)) {
			AnalyticsReporter.reportShareChannel(context, ShareAction.WEIBO.channelKey, fromFavorite);
		}

		HttpCallback myWeiBoCallBack = new HttpCallback() {
			@Override
			public void onResult(Object object) {
				HipuApplication app = HipuApplication.getInstance();
				if (app == null) {
					return;
				}
				ModelResult result = (ModelResult) object;
				if(!result.isExpires()){
					if (result.isSuccess()) {
						ToastUtil.showToast(app.getBaseContext().getString(R.string.share_success), true);
					} else {
						LogUtils.logError("channel", "share channel to tencent weibo failed");
					}
				} 
			}
		};
	}
	
	/**
	 * Fills the share_channel_message format with the channel name and the text
	 * ShareTextUtil.toShareText builds from it.
	 */
	public static String buildShareMessage(String channelName, int type) {
		String url = ShareTextUtil.toShareText(channelName);
        return HipuApplication.getInstance().getString(R.string.share_channel_message, channelName, url);
	}
	
	/**
	 * Must run before the intent is parsed, because setupFragment, setBooked and
	 * updateTitleAndState use the views found here; bindVideoHelper comes last since it needs
	 * titleBar and floatVideoView assigned.
	 */
	private void initViews(){
		setContentView(R.layout.content_list_layout_common);

		titleBar = this.findViewById(R.id.title_bar);
		titleText = (TextView)findViewById(R.id.txv_title);
		backButton = this.findViewById(R.id.btnBack);
		footer = this.findViewById(R.id.footer);
		bookStatusText = (TextView)findViewById(R.id.txv_book_status);
				
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Tapping the search box opens the search screen with this channel's name and id as the
		// query and finishes this screen; the reporting that follows runs after finish, which only
		// schedules the close.
		this.findViewById(R.id.search_box_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Channel c = channel;
				String keyword = null;
				String channelId = null;
				if(c != null){
					keyword = c.name;
					channelId = c.id;
				}
				SearchChannelActivity.launchWithKeywords(ContentListActivity.this, keyword, "keyword_search", channelId, null, true, 1, sourceType);
				ContentListActivity.this.finish();
				
				ContentValues values=new ContentValues();
				values.put("actionSrc", "searchResultTop");
				values.put("currQuery", keyword);
				Entity entity = new Entity();
				entity.actionId="from_channel_list";			
				entity.groupId=HipuApplication.getInstance().groupId;
				entity.groupFromId=HipuApplication.getInstance().groupFromId;
				ActionReporter.reportEntity(pageId, entity);
				if(!TextUtils.isEmpty(groupFromId)){
					values.put("groupFromId", groupFromId);
				}
				if(!TextUtils.isEmpty(groupId)){
					values.put("groupId", groupId);
				}
				AnalyticsReporter.reportEvent(ContentListActivity.this, "triggleSearch");
			}
		});
		
		// A swipe-back gesture on the container behaves like the back button; start and cancel
		// need no handling.
		SwipableVerticalLinearLayout swipe = (SwipableVerticalLinearLayout) findViewById(R.id.search_container);
		swipe.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
			@Override
			public void onSwipeStart() {
			}
			
			@Override
			public void onSwipeCancel() {
			}
			
			@Override
			public void onSwipeBack() {
				onBackPressed();
			}
		});
		floatVideoView = (FloatVideoView) findViewById(R.id.float_video_view);		
		
		bindVideoHelper();
	}
	
	/**
	 * Listens for the "com.wellatro.create_account" broadcast: a true success extra refreshes the
	 * list, a false or missing one finishes the screen, and a null intent is ignored.
	 */
	class AccountReceiver extends BroadcastReceiver{

		private AccountReceiver(){			
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				boolean isSuc = intent.getBooleanExtra("success", false);
				if(isSuc){
					onRefresh(null);
				}else{
					ContentListActivity.this.finish();
				}
			}
		}		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);		
		outState.putString("channelid", this.channel.id);
		outState.putString("channelname", this.channel.name);
		outState.putString("keywords", this.keywords);
		outState.putString("keywordtype", this.keywordType);
		outState.putString("display", this.keywords);
		outState.putBoolean("create_channel", this.createChannel);
		outState.putInt("source_type", sourceType);
		outState.putString("sourcename", sourceName);
		outState.putString("wordId", wordId);
		outState.putBoolean("bookable", bookable);
		outState.putString("from_id", channel.fromId);
		outState.putString("wemedia_header_bg_img", channel.headerBgImage);
		outState.putString("wemedia_header_bg_color", channel.headerBgColor);
		outState.putString("actionSource", actionSource);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			super.onRestoreInstanceState(savedInstanceState);
			channel = new Channel();
			channel.id = savedInstanceState.getString("channelid");
			channel.fromId = savedInstanceState.getString("from_id");
			this.channelId = channel.id;
			channel.name = savedInstanceState.getString("channelname");
			this.keywords = savedInstanceState.getString("keywords");
			this.keywordType = savedInstanceState.getString("keywordtype");
			this.createChannel = savedInstanceState.getBoolean("create_channel", false);
			sourceType = savedInstanceState.getInt("source_type", 0);
			sourceName = savedInstanceState.getString("sourcename");
			wordId = savedInstanceState.getString("wordId");
			bookable = savedInstanceState.getBoolean("bookable", false);
			channel.headerBgImage = savedInstanceState.getString("wemedia_header_bg_img");
			channel.headerBgColor = savedInstanceState.getString("wemedia_header_bg_color");
			actionSource = savedInstanceState.getString("actionSource");
		}		
	}
	
	/**
	 * With no user, or a negative userId, the receiver is registered before createAccount runs so
	 * its result broadcast is caught. The link needs both channelid and channelname query
	 * parameters; if either is missing the method returns early and initFromIntent then rejects
	 * the launch.
	 */
	private void handleBrowserIntent(Intent i) {
		UserInfo ui = UserManager.getInstance().getUserInfo();
		if(ui == null || ui.userId < 0L){
			registerAccountReceiver();
			HipuApplication.createAccount(this);
		}
		Uri data = i.getData();
		if (data != null) {
			LogUtils.logDebug(TAG, "from browser:"+data.toString());
			channel = new Channel();
			channel.id = data.getQueryParameter("channelid");
			// getQueryParameter already returns the decoded channel name.
			channel.name = data.getQueryParameter("channelname");
			if (channel.id == null || channel.name == null) {
				return;
			}
			this.channelId = channel.id;
			sourceType = 0;
			fromBrowser = true;
			this.fromBrowserLink = true;
			PrefsStore.putBoolean("Network_Connection_Warning", true);
			AnalyticsReporter.reportEvent(this, "open_news_channel_from_browser");
			
			HipuApplication.getInstance().onExternalOpen();
		}
	}
	
	//for push
	private void readPushIntent(Intent i) {
		// Push entries carry only the id, the name and the serialized push_meta; no other fields
		// are filled.
		pushMeta = (PushMeta) i.getSerializableExtra("push_meta");
		channel = new Channel();
		channel.id = i.getStringExtra("channelid");
		channel.name = i.getStringExtra("channelname");

	}
	
	private void readChannelIntent(Intent i) {
		// A serialized Channel is preferred and its name becomes the keywords; otherwise the
		// channel is built from separate extras and keywords come from their own extra.
		channel = (Channel) i.getSerializableExtra("channel");
		group = (ChannelGroup) i.getSerializableExtra("group");
		if (channel == null) {
			channel = new Channel();
			channel.id = i.getStringExtra("channelid");
			channel.name = i.getStringExtra("channelname");
			channel.type  = i.getStringExtra("channeltype");
			channel.image  = i.getStringExtra("channelimage");
			channel.fromId = i.getStringExtra("from_id");
			this.keywords = i.getStringExtra("keywords");
		} else {
			this.keywords = channel.name;
		}
		this.channelId = channel.id;
		sourceName = i.getStringExtra("sourcename");
		wordId = i.getStringExtra("wordId");
		keywordType = i.getStringExtra("keywordtype");
		bookable = i.getBooleanExtra("bookable", true);		
		fromExternal = i.getBooleanExtra("fromExternal", false);
		actionSource = i.getStringExtra("actionSource");
		// The deep-link message is read under the "deepMeassage" key, the same key openChannel
		// writes.
		if(fromExternal){
			EventBus.getInstance().post(
					new DeepLinkEvent(i.getStringExtra("deepMeassage")));
		}
		
		// A group overrides the source_type extra already read by initFromIntent.
		if (group != null) {
			sourceType = 21;
		}
		createChannel = i.getBooleanExtra("create_channel", false);
		
		docChannelId =i.getStringExtra("doc_channelid");
		docId =i.getStringExtra("doc_docid");
	}

	/**
	 * Returns -1 to make startWithBundle finish the screen and 0 to continue. For example,
	 * source_type 25 with channelid "123" goes through readPushIntent and returns 0, while an
	 * empty channelid returns -1; other entries fail only when both the id and the keywords are
	 * empty.
	 */
	private int initFromIntent() {
		Intent i = getIntent();
		if (i == null) {
			return -1;
		}
		fromWebView = i.getBooleanExtra("fromWebView", false);
		if (Intent.ACTION_VIEW.equals(i.getAction())) {
			this.handleBrowserIntent(i);
			// The empty branch accepts the link; an empty id or name rejects it.
			if (!TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name)) {
			} else {
				return -1;
			}
		} else {
			sourceType = i.getIntExtra("source_type", 0);
			if (sourceType == 15 ||
					sourceType == 25) {
				// Push entries seed both the application-wide and this screen's group fields with
				// "g181", but only when both application values are still null.
				if (HipuApplication.getInstance().groupId == null && HipuApplication.getInstance().groupFromId == null) {
					HipuApplication.getInstance().groupFromId = "g181";
					HipuApplication.getInstance().groupId = "g181";
					groupFromId = "g181";
					groupId = "g181";
				}
				readPushIntent(i);
				if (TextUtils.isEmpty(channel.id)) {
					return -1;					
				}
			} else {
				readChannelIntent(i);
				if (TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(keywords)) {
					return -1;
				}
			}
		}
		
		// The "-998" id is shown as hot news whatever sourceType the entry carried, and
		// updateTitleAndState later turns search mode off for it.
		if (!TextUtils.isEmpty(channel.id) && channel.id.equals("-998")) {
			sourceType = 4;
			channel.name = getString(R.string.hot_news);
		}
		launchForSearch = i.getBooleanExtra("launchForSearch", false);
		return 0;
	}
	
	/**
	 * With a saved Bundle the intent is ignored because the fields were already restored; a failed
	 * intent finishes the screen instead of building the fragment.
	 */
	private void startWithBundle(Bundle bundle) {
		if (bundle == null && initFromIntent() < 0)
			finish();
		else		
			setupFragment();
	}

	//report push action when first in
	private void handleClickPush() {
		fragmentArgs.putString("channelname", channel.name);
		fragmentArgs.putString("channelid", channel.id);
		fragmentArgs.putSerializable("push_meta", pushMeta);
		String actionString = "clickPushListDoc";
		if (sourceType == 25) {
			actionString = "clickPushChannel";
		}
		if(channel == null){
			return;
		}
		if (pushMeta != null) {
			final RealtimeLog realtimeLog = new RealtimeLog(null);
			realtimeLog.reportPushDoc(channel.id, pushMeta, actionString, null);
			realtimeLog.send();
			ActionReporter.reportPushChannel(pageId, channel.id, actionString, pushMeta, null, null);
			AnalyticsReporter.reportEvent(ContentListActivity.this, "clickPushDoc");
		}
	}

	/**
	 * Always passes the group ids, then adds keys per sourceType; values with no branch, such as
	 * 4, pass only those and source_type. It calls listFragment.setKeyword for sourceType 3, so
	 * the fragment must already exist.
	 */
	private void fillBundleForSourceType() {
		fragmentArgs.putString("group_id", groupId);
		fragmentArgs.putString("group_from_id", groupFromId);
		if (sourceType == 0) {
			fragmentArgs.putBoolean("bookable", bookable);
			fragmentArgs.putString("channelid", channel.id);
			fragmentArgs.putString("channelname", channel.name);
			fragmentArgs.putString("channeltype", channel.type);
			fragmentArgs.putString("from_id", channel.fromId);
			// For sourceType 0 the shared channel from UserManager replaces the local one, keeping
			// its own image, summary and fromId unless the incoming values are non-empty. For
			// example, incoming name "A" with an empty image gives the shared channel name "A" and
			// its old image, while type and extraInfo are overwritten even when null.
			Channel c = UserManager.getInstance().getChannel(channel.id);
			if (c != null) {
				c.name = channel.name;
				if (!TextUtils.isEmpty(channel.image)) {
					c.image = channel.image;
				}
				if (!TextUtils.isEmpty(channel.summary)) {
					c.summary = channel.summary;
				}
				if (!TextUtils.isEmpty(channel.fromId)) {
					c.fromId = channel.fromId;
				}
				c.type = channel.type;	
				c.extraInfo = channel.extraInfo;
				channel = c;
				// Takes a reference on the shared channel; onDestroy gives it back and uses the
				// count to decide when to trim the list.
				channel.refCount++;
			}
		} else if (sourceType == 3) {
			fragmentArgs.putString("keywords", keywords);
			fragmentArgs.putString("keywordtype", keywordType);
			fragmentArgs.putString("wordId", wordId);
			fragmentArgs.putString("channelid", channel.id);
			fragmentArgs.putString("doc_docid", docId);
			fragmentArgs.putString("doc_channelid", docChannelId);
			fragmentArgs.putBoolean("bookable", bookable);
			fragmentArgs.putString("actionSource", actionSource);
			listFragment.setKeyword(keywords);
		} else if (sourceType == 7) {
			fragmentArgs.putString("sourcename", sourceName);
			fragmentArgs.putString("keywords", keywords);
			fragmentArgs.putString("doc_docid", docId);
			fragmentArgs.putString("doc_channelid", docChannelId);
		} else if (sourceType == 21) {
			if (group != null) {
				fragmentArgs.putString("channelid", group.channelId);
				fragmentArgs.putString("channelname", group.name);
				fragmentArgs.putSerializable("group", group);
				Channel c = UserManager.getInstance().getChannel(group.channelId);
				if (c != null) {
					c.name = group.name;
					c.image = group.image;
					c.type = group.type;
					c.extraInfo = group.extraInfo;
					channel = c;
					// Same shared reference taken for a group's channel; onDestroy gives it back
					// for group entries (21) as well as for sourceType 0.
					channel.refCount++;
				}
			}
		} else if (sourceType == 26) {
			// sourceType 26 passes only the id, name and fromId.
			if(channel != null){
				fragmentArgs.putString("channelid", channel.id);
				fragmentArgs.putString("channelname", channel.name);
				fragmentArgs.putString("from_id", channel.fromId);
			}
		}
}

	/**
	 * The order matters: the fragment is created before its arguments are filled (setKeyword needs
	 * it), arguments are set before the commit, and updateTitleAndState runs after bookHelper
	 * exists so setBooked can take effect.
	 */
	private void setupFragment() {
		this.listFragment = new NewsListFragment();
		fragmentArgs.putInt("source_type", sourceType);
		if (sourceType == 15 || sourceType == 25) {
			handleClickPush();
		} else {
			fillBundleForSourceType();
		}

		listFragment.setArguments(fragmentArgs);
		
		getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, listFragment)
        .commit();
			
		// The factory may return null, in which case no header is added and the booking calls that
		// need bookHelper do nothing.
		bookHelper = ChannelHeaderFactory.createHeaderFor(this);
		if (listFragment != null && bookHelper != null) {
			listFragment.addHeaderView(bookHelper.getHeaderView());
			listFragment.setKeywordChannelNameListener(bookHelper.getListViewStyle());
		}
		updateTitleAndState();
		
		setupBookButton();
		ActionReporter.reportWithValues(19, null);
	}
	
	/**
	 * sourceType 15 leaves the button without a listener. The footer gets an empty listener, which
	 * makes it clickable so taps on it are consumed instead of reaching the views beneath.
	 */
	private void setupBookButton() {
		
		bookButton = this.findViewById(R.id.btnbook);
		if(sourceType != 15 ){
			if (bookButton != null) {
				bookButton.setOnClickListener(bookClickListener);
			}

			if (footer != null) {
				footer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "uiContentList";
		super.onCreate(savedInstanceState);		
		pageId = 38;
		initViews();
		if(savedInstanceState != null){
			onRestoreInstanceState(savedInstanceState);
		}
		startWithBundle(savedInstanceState);
	}

	private void updateTitleAndState() {
		if(titleText == null || channel == null || this.listFragment == null){
			return;
		}
		// Search mode is turned off only for the hot-news id and on for every other channel.
		boolean hotNews = channel.id != null && channel.id.equals("-998");
		if (hotNews) {
			this.listFragment.setSearchMode(false);
		} else {
			this.listFragment.setSearchMode(true);
		}
		ChannelConfig cm = UserManager.getInstance().getChannelConfig();
		// The title follows sourceType; sourceType 3 also copies the keywords into channel.name,
		// so saving and sharing later use the keyword.
		if(sourceType==0 || 
				sourceType==25){
			if(channel.name != null){
				titleText.setText(channel.name);				
			}
			if (channel.id != null && cm != null && cm.isBooked(channel.id)) {
				setBooked();
			}
		} else if (sourceType == 3) {
			titleText.setText(keywords);
			channel.name = keywords;
		} else if (sourceType == 7) {
			titleText.setText(sourceName);
		} else if (sourceType == 4) {
			titleText.setText(channel.name);
		} else if (sourceType == 15) {	
			if (titleBar != null)
				titleBar.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(channel.name)){
				titleText.setText(channel.name);
			}
			titleText.setText(channel.name);
		}
		// A group overrides whatever title was set above and checks booking by group name and
		// fromId.
		if (group != null) {
			titleText.setText(group.name);
			if (cm != null && cm.isGroupBooked(group.name, group.fromId)) {
					setBooked();
			}
		}

		//do this generally
		if (cm != null && cm.isBooked(channel)) {
			setBooked();
		}
	}

	/**
	 * The subscription request starts first. The share dialog appears only when sharing was not
	 * enabled, neither share account is authorized and TipManager allows the "book_share" tip;
	 * showing it suppresses the success toast. When sharing is already enabled the channel is
	 * shared at once.
	 */
	public void onBookClick(View view, boolean floatingBar, final ActionCallback cb) {
		this.bookChannel(floatingBar, cb);
		bookShared = false;
		if (!PrefsStore.getBoolean("book_channel_share") &&
				!WeiboShareHelper.isAuthorized() && 
				!WeiboShare.isAuthorized() &&
				TipManager.getInstance().shouldShowTip("book_share")) {

			showShareDialog();
			TipManager.getInstance().updateLastOptTime("favorite_share");
			showBookTip = false;
			bookShared = true;
		} 
		if (PrefsStore.getBoolean("book_channel_share", false)) {
			shareChannel(this, channel.name, false);
		}
	}
	
	/**
	 * The request channel carries the id for 0 and 25 and only the keywords as its name for 3;
	 * other types, such as 7 and 26, send an empty Channel. Groups (21) complete the callback at
	 * once without any request.
	 */
	private void bookChannel(boolean floatingBar, final ActionCallback cb) {
		Channel navChannel = new Channel();
		if (sourceType == 0 || sourceType == 25) {
			navChannel.id = channel.id;
			String channelType = channel.type;
		} else if (sourceType == 3) {
			navChannel.name = keywords;
		} else if (sourceType == 21) {
			if (cb != null) {
				cb.onDone();
			}
			return;
		}

		disableBookButton(); 
		ChannelManager.getInstance().subscribeChannel(
				groupId, navChannel, "channel_news_list",
				"g181".equals(groupFromId) ? 2 : 3,
				new ChannelManager.ChannelSubscribeCallback() {
					@Override
					public void onSubscribed(int resultCode, Channel c) {
						// The caller's callback runs before bookCallback, so the button is
						// re-enabled even when the request fails.
						if (cb != null) {
							cb.onDone();
						}
						bookCallback.onSubscribed(resultCode, c);
					}
		});
		NewsItem newsItem = new NewsItem();
		newsItem.groupFromId = groupFromId;
		newsItem.groupId = groupId;
		ContentValues values = new ContentValues();

		int actionType;
		// fromWebView takes priority over floatingBar: a web-view entry always reports 300, a
		// floating-bar tap 301, and anything else 302.
		if (fromWebView) {
			values.put("actionSrc", "webViewDiscover");
			actionType = 300;
			AnalyticsReporter.reportEventSingle(this, "createChannel", "actionSrc", "webViewDiscover");
		} else if (floatingBar) {
			values.put("actionSrc", "subFloatingBar");
			actionType = 301;
			AnalyticsReporter.reportEventSingle(this, "createChannel", "actionSrc", "subFloatingBar");
		} else {
			values.put("actionSrc", "searchResultView");
			actionType = 302;
			AnalyticsReporter.reportEventSingle(this, "createChannel", "actionSrc", "searchResultView");
		}
		ActionReporter.reportChannelWord(getReportPageId(), actionType, navChannel, newsItem, null, null, values);
	}

	/**
	 * The right button stores the share preference; with no authorized share account it opens
	 * BindSocialActivity for request 1001, handled in onActivityResult, and otherwise it shares
	 * now with fromFavorite true.
	 */
	public void showShareDialog() {
		ActionReporter.reportChannelAction(3057, channel);
		AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "book_channel_share_dialog_popup");
		new SimpleDialog.Builder().setMessage(getString(R.string.tip_favorite_share))
		.setLeftText(getString(R.string.tip_favorite_share_cancel)).setRightText(getString(R.string.tip_favorite_share_confirm))
		.setListener(new SimpleDialog.ButtonListener() {
			@Override
			public void onLeftClick(Dialog dialog) {
				dialog.dismiss();
			}
			
			@Override
			public void onRightClick(Dialog dialog) {
				PrefsStore.putBoolean("book_channel_share", true);
				if (!WeiboShareHelper.isAuthorized() && !WeiboShare.isAuthorized()) {
					Intent intent = new Intent(ContentListActivity.this, BindSocialActivity.class);
					startActivityForResult(intent, 1001);
				} else {
					shareChannel(ContentListActivity.this, channel.name, true);
				}
				dialog.dismiss();
				ActionReporter.reportChannelAction(3106, channel);
				AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "book_channel_share_agree");
			}
		}).build(this).show();
	}
	
	@Override
	public void onBack(View v) {
		onBackPressed();
	}
	
	@Override
	@TargetApi(11)
	public void onBackPressed() {
		if (HipuApplication.getInstance().videoFullScreen){
			VideoPlayerManager.getInstance().exitFullScreen();
			return;
		}
		if ((fromBrowserLink && Build.VERSION.SDK_INT > 10) ||
				sourceType == 15 || 
				sourceType == 25) {
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
			ActivityManager.RunningTaskInfo info = null;
			if (appTask != null) {
				for (ActivityManager.RunningTaskInfo taskInfo : appTask) {
					String base = taskInfo.baseActivity.getPackageName();
					String className = taskInfo.baseActivity.getClassName();
					if (base != null && base.equals("com.tencent.weibo.sdk.android.component")) {
						// skip a task that holds only the home activity
						if(className.endsWith("NavibarHomeActivity") 
								&& taskInfo.numActivities<=1){
							continue;
						}
						info = taskInfo;
						break;
					}
				}
				if (info != null) {
					activityManager.moveTaskToFront(info.id, 0);
				} else {
					ActionReporter.reportAction(1602);
					AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "openApp");
					
					if (sourceType == 15 || sourceType == 25) {
						ActionReporter.reportAction(3124);
						AnalyticsReporter.reportEvent(ContentListActivity.this, "openByPushTopic");
					} else if (sourceType == 11) {
						ActionReporter.reportAction(3125);
						AnalyticsReporter.reportEvent(ContentListActivity.this, "openByBrowser");
					}
					NavibarHomeActivity.launch(this, null, null, false);
				}
			}
		}
		// A failing super.onBackPressed falls back to finish so the screen still closes, with the
		// slide-out animation either way.
		try {
			super.onBackPressed();
		} catch (Exception e) {
			finish();
		}
		overridePendingTransition(0, R.anim.slide_out_right);
		// Push entries leave pushReturnPending set on UserManager when leaving.
		if(sourceType == 15 
				|| sourceType == 25){
			UserManager.getInstance().pushReturnPending = true;
		}
		
		if (footer != null) {
			footer.setVisibility(View.GONE);
		}
	}
	
	@TargetApi(11)
	@Override
	protected void onResume() {
		// bindVideoHelper resets the shared VideoPlayerManager and binds this screen's views again
		// after onPause handed them over. The booked state and title are re-read here, and browser
		// entries refresh the list on every resume.
		super.onResume();
		
		bindVideoHelper();
		hideDimOverlay();
				
		boolean b = false;
		if (channel != null) {
			ChannelConfig cm = UserManager.getInstance().getChannelConfig();
			b = cm.isBooked(channel);
		}
		if (b) {
			setBooked();
		}
		if (UserManager.getInstance().titleDirty && channel != null) {
			titleText.setText(channel.name);
		}

		if (fromBrowser) {
			onRefresh(null);
		}		
	}
	
	/**
	 * Does nothing, not even set the flag, unless both bookHelper and bookStatusText exist.
	 * Removing the click listener makes further taps on the button do nothing, and the footer is
	 * hidden.
	 */
	public void setBooked() {
		if (bookHelper == null || bookStatusText == null) {
			return;
		}
		booked = true;
		bookHelper.markBooked();
		Drawable drawableLeft;
		drawableLeft = getResources().getDrawable(R.drawable.explore_ch_icon_added);

		if (bookButton != null) {
			bookButton.setOnClickListener(null);
			bookStatusText.setEnabled(false);
			bookStatusText.setText(getString(R.string.booked));
			bookStatusText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}
		if (footer != null) {
			footer.setVisibility(View.GONE);
		}
	}

	/**
	 * Restores the click listener, the "book" text and icon, and shows the footer again.
	 */
	protected void setUnbooked() {
		if (bookHelper == null || bookStatusText == null) {
			return;
		}
		booked = true;
		bookHelper.markUnbooked();
		Drawable drawableLeft;
		drawableLeft = getResources().getDrawable(R.drawable.explore_ch_icon_add);
		
		if (bookButton != null) {
			bookButton.setOnClickListener(bookClickListener);
			bookStatusText.setEnabled(true);
			bookStatusText.setText(getString(R.string.book));
			bookStatusText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}
		if (footer != null) {
			footer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enables pull-to-refresh only outside search mode; here setSearchMode(false) is called only
	 * for the hot-news id. listFragment must exist, since the account receiver may call this.
	 */
	public void onRefresh(View v) {
		if (!this.listFragment.isSearchMode()) {
			this.listFragment.setPullEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (channel.id != null && (sourceType == 0 || sourceType == 21)) {
			Channel c = UserManager.getInstance().getChannel(channel.id);
			if (c != null) {
				c.refCount--;
				ChannelConfig cm = UserManager.getInstance().getChannelConfig();
				if (cm.isBooked(channel.id) && c.refCount < 1) {
					ArrayList<NewsItem> news = c.newsList;
					if (news != null && news.size() > 0) {//try to remove
						NewsItem first = news.get(0);
						if (first.category.startsWith("recommend_channel")) {
							news.remove(0);
						}
						// Indices shift after the first removal: with eight items and a
						// recommendation first, seven remain and the item checked at index 4 was
						// originally at index 5.
						if (news.size() > 5) {
							NewsItem fifth = news.get(4);
							if (fifth.category.startsWith("recommend_channel")) {
								news.remove(4);
							}
						}
						c.save();
					}
				}
			}
		}

		unregisterAccountReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			boolean changed = data != null ? data.getBooleanExtra("accountChanged", false) : false;
			if (changed) {
				this.bookChannel(false, null);
				showBookTip = true;
			}
			if (PrefsStore.getBoolean("book_channel_share", false)) {
				shareChannel(this, channel.name, false);
			}
		}
	}
	
	/**
	 * Any earlier receiver is removed first, so at most one is registered at a time.
	 */
	private void registerAccountReceiver(){
		if(accountReceiver != null){
			unregisterAccountReceiver();
		}
		accountReceiver = new AccountReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wellatro.create_account");
		registerReceiver(accountReceiver, intentFilter);
	}
	
	/**
	 * Both are set only by handleBrowserIntent: fromBrowser makes onResume refresh, and
	 * fromBrowserLink drives the back navigation.
	 */
	private boolean fromBrowser;
	private boolean fromBrowserLink;
	
	/**
	 * Unregisters only a receiver this screen registered, since unregistering an unknown receiver
	 * throws IllegalArgumentException.
	 */
	private void unregisterAccountReceiver(){
		if(accountReceiver != null){
			unregisterReceiver(accountReceiver);
			accountReceiver = null;
		}
	}
	
	/**
	 * The shorter overloads fill defaults: bookable true, fromExternal false, and null messages.
	 */
	public static boolean openChannel(Activity a, Channel c, int sourceType) {
		return openChannel(a, c, sourceType, true, false, null);
	}
	
	/**
	 * @param a 界面的上一个activity
	 * @param c 渠道
	 * @param sourceType
	 */
	public static boolean openChannel(Activity a, Channel c, int sourceType, 
			boolean fromExternal, String deepMessage) {
		return openChannel(a, c, sourceType, true, fromExternal, deepMessage);
	}
	
	public static boolean openChannel(Activity a, Channel c, int sourceType, boolean bookable) {
		return openChannel(a, c, sourceType, bookable, false, null);
	}
	
	public static boolean openChannel(Activity a, Channel c, int sourceType, boolean bookable, boolean fromExternal, String deepMessage) {
		return openChannel(a, c, sourceType, bookable, fromExternal, deepMessage, null);
	}
	/**
	 * Returns true only when a screen was started. Media channels open their share URL in a web
	 * view, and an empty URL starts nothing and returns false. Stock channels open the
	 * booked-content screen with 28, subscribed ones with 0, and any other channel opens this
	 * screen; a failing startActivity is caught and leaves the result false.
	 */
	public static boolean openChannel(Activity a, Channel c, int sourceType, boolean bookable, boolean fromExternal, String deepMessage, String actionSource) {
		boolean b = false;
		if(c != null){
			if(Channel.isMediaChannel(c)){
				String shareUrl = Channel.buildShareUrl(c);
				if (!TextUtils.isEmpty(shareUrl)) {
					HipuWebViewActivity.startWithParams(a, shareUrl, "transparent", null, null, null, fromExternal, deepMessage);
					b = true;
				}
			}else{
				// Stock channels start the booked-content screen with source 28 and skip the
				// checks below.
				if (Channel.isStockChannel(c)) {
					BookedChannelContentActivity.startChannel(a, c, 28);
					b = true;
				} else if(ChannelManager.isSubscribed(c)){
					BookedChannelContentActivity.startChannel(a, c, 0);
					b = true;
				}else{
					Intent i = new Intent(a, ContentListActivity.class);
					i.putExtra("channel", c);
					i.putExtra("source_type", sourceType);
					i.putExtra("bookable", bookable);
					i.putExtra("fromExternal", fromExternal);
					i.putExtra("deepMeassage", deepMessage);
					i.putExtra("actionSource", actionSource);
					try {
						a.startActivity(i);
						a.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
						b = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}			
		}
		return b;		
	}
	
	/** The launch names the callers use: launch opens the channel, the named ones search in it. */
	public static boolean launch(Activity a, Channel c, int sourceType) {
		return openChannel(a, c, sourceType);
	}

	public static boolean launch(Activity a, Channel c, int sourceType, boolean fromExternal, String deepMessage) {
		return openChannel(a, c, sourceType, fromExternal, deepMessage);
	}

	public static void launch(Activity a, Channel c, int sourceType, String keyword, boolean bookable) {
		searchInChannel(a, c, sourceType, keyword, bookable);
	}

	public static void launchByName(Activity a, Channel c, int sourceType, String name) {
		searchInChannel(a, c, sourceType, name);
	}

	public static void launchByTag(Activity a, Channel c, int sourceType, String tag) {
		searchInChannel(a, c, sourceType, tag);
	}

	public static void launchWithSource(Activity a, Channel c, int sourceType, String keyword, boolean bookable, String actionSource) {
		searchInChannel(a, c, sourceType, keyword, bookable, actionSource);
	}

	public static void searchInChannel(Activity a, Channel c, int sourceType, String keyword){
		searchInChannel(a, c, sourceType, keyword, true);
	}
	
	public static void searchInChannel(Activity a, Channel c, int sourceType, String keyword, boolean bookable){
		searchInChannel(a, c, sourceType, keyword, bookable, null);
	}
	
	/**
	 * Checks run in this order: the special group opens the booked-content screen in mode 3, then
	 * subscribed channels, then stock channels. Only the fallback opens this screen with
	 * launchForSearch true, and it reports analytics even if startActivity threw.
	 */
	public static void searchInChannel(Activity a, Channel c, int sourceType, String keyword, boolean bookable, String actionSource){
		if(c == null){
			return;
		}
		if (ChannelGroup.SPECIAL_GROUP_ID.equals(HipuApplication.getInstance().groupFromId)) {
			BookedChannelContentActivity.launchChannelContent(a, c, c.name, 3,
					false, null, false, false, true, actionSource);
		} else if(ChannelManager.isSubscribed(c)){
			BookedChannelContentActivity.startChannel(a, c, 0);
		} else if (Channel.isStockChannel(c)) {
			BookedChannelContentActivity.startChannel(a, c, 28);
		} else {
			Intent i = new Intent(a, ContentListActivity.class);
			i.putExtra("channel", c);
			i.putExtra("source_type", sourceType);
			i.putExtra("search_keyword", keyword);
			i.putExtra("bookable", bookable);
			i.putExtra("launchForSearch", true);
			i.putExtra("actionSource", actionSource);
			try {
				a.startActivity(i);
				a.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "navi_search_in_channel");
		}
	}
	
	/**
	 * Builds a sourceType 15 entry, which readPushIntent parses from the id and name extras.
	 */
	public static Intent createIntent(Context context, String channelid, String channelName) {
		Intent i = new Intent(context, ContentListActivity.class);
		i.putExtra("source_type", 15);
		i.putExtra("channelid", channelid);
		i.putExtra("channelname", channelName);
		return i;
	}
	
	/**
	 * Ids starting with "m" open a web view on the share URL of a Channel whose id and fromId are
	 * both that id; for example "m12" goes to the web view and "12" to this screen. Both intents
	 * carry source_type 25.
	 */
	public static Intent createPushIntent(Context context, String channelid, String channelName) {
		Intent i;
		if(!TextUtils.isEmpty(channelid) && channelid.startsWith("m")){
			i = new Intent(context, HipuWebViewActivity.class);
			i.putExtra("webview_toolbar_type", "transparent");
			Channel c = new Channel();
			c.fromId = channelid;
			c.id = channelid;
			c.name = channelName;
			String shareUrl = Channel.buildShareUrl(c);
			i.putExtra("url", shareUrl);
		} else {
			i = new Intent(context, ContentListActivity.class);
			i.putExtra("channelid", channelid);
			i.putExtra("channelname", channelName);
		}
		i.putExtra("source_type", 25);
		return i;
	}

	/**
	 * Counterpart of disableBookButton; both act on the header and the toolbar button, skipping
	 * whichever is null.
	 */
	public void enableBookButton() {
		if (bookHelper != null) {
			bookHelper.enableBookButton();
		}
		if (bookButton != null) {
			bookButton.setEnabled(true);
		}
	}
	
	public void disableBookButton() {
		if (bookHelper != null) {
			bookHelper.disableBookButton();
		}
		if (bookButton != null) {
			bookButton.setEnabled(false);
		}
	}
	
	/**
	 * 0x5B alpha is 91 of 255, about 36 percent black. The view is added to the decor view, so it
	 * covers the whole window including the toolbar.
	 */
	public void showDimOverlay() {
		hideDimOverlay();
		dimOverlay = new View(this);
		dimOverlay.setBackgroundColor(0x5B000000);
		((ViewGroup)getWindow().getDecorView()).addView(dimOverlay);
	}

	public void hideDimOverlay() {
		if (dimOverlay != null) {
			((ViewGroup)getWindow().getDecorView()).removeView(dimOverlay);
			dimOverlay = null;
		}
	}
	
	/**
	 * Passes the listener to fragmentHost, which also receives window focus changes.
	 */
	public void setFragmentListener(FragmentListener l) {
		if (fragmentHost != null) {
			fragmentHost.setFragmentListener(l);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes reach fragmentHost before the superclass handles them.
		if (fragmentHost != null) {
			if (hasFocus) {
				fragmentHost.onWindowGainedFocus();
			} else {
				fragmentHost.onWindowLostFocus();
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			updateFooter(footerShown);
		} else {
			if (VideoPlayerManager.getInstance().isFullScreen()) {
				if (footerShown) {
					footer.setVisibility(View.GONE);
				}
			}
		}
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if (VideoPlayerManager.getInstance().isFullScreen()) {
				if (footerShown) {
					footer.setVisibility(View.GONE);
				}
				titleBar.setVisibility(View.GONE);
			}
		} else {
			updateFooter(footerShown);
			titleBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
		if (floatVideoView != null) {
			videoPlayerManager.setFloatVideoView(floatVideoView);
		}
		videoPlayerManager.pausePlayer();
		videoPlayerManager.saveState();
	}
	
	/**
	 * Resets the shared manager before binding, so views bound by another screen are dropped;
	 * called from initViews and onResume.
	 */
	private void bindVideoHelper() {
		VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
		videoPlayerManager.reset();
		videoPlayerManager.bindTitleBar(titleBar);
		videoPlayerManager.setFloatVideoView(floatVideoView);
	}
}
