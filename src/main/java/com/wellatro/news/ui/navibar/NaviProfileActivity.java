/*
 * Runs the profile page of the side navigation. It shows the account name and avatar, badges for
 * new push items, messages, activities and feedback, and rows that open other screens. onCreate
 * inflates the layout and looks up the views. onResume refreshes the account and badges, registers
 * the avatar listener and binds OfflineDownloadService. onPause detaches both and unbinds. While
 * bound, the activity is the service's DownloadListener and updates a progress bar. Login results
 * come back either through startActivityForResult with request code 101 or through
 * xiaomiLoginListener, and both paths end in refreshProfile.
 */
package com.wellatro.news.ui.navibar;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ActivityState;
import unnamed.AppConfig;
import unnamed.AccountStore;
import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.BindXiaomiPushTokenApi;
import unnamed.BitmapUtil;
import unnamed.DeviceIdHelper;
import unnamed.FeedbackManager;
import unnamed.FileNameUtil;
import unnamed.HostResolver;
import unnamed.LoginFlowHandler;
import unnamed.Logger;
import unnamed.MessageCenterState;
import unnamed.NightModeManager;
import unnamed.ToastUtil;
import unnamed.XiaomiLoginHelper;

/**
 * Handles its own row clicks and receives offline download callbacks. Its view fields stay null
 * until isDownloading runs during onCreate.
 */
@Deprecated
public class NaviProfileActivity extends HipuBaseActivity implements
		View.OnClickListener, OfflineDownloadService.DownloadListener {
	private static final String TAG = NaviProfileActivity.class .getSimpleName();
	View view = null;
	ImageView avatarImage = null;
	TextView nameText = null;

	TextView progressText = null;
	ImageView nightIcon = null;
	ProgressBar downloadProgress = null;
	/**
	 * Last avatar URL read from the account in refreshProfile; it is passed to
	 * DeviceIdHelper.fetchDeviceId when no cached file exists.
	 */
	String avatarPath = null;
	ProgressBar loginProgress = null;
	/**
	 * Set only by onXiaomiLogin; xiaomiLoginListener treats a null value as not successful.
	 */
	LoginFlowHandler xiaomiLoginHelper = null;
	TextView messageBadge = null;
	TextView nightText = null;
	ImageView pushIcon = null;
	ImageView activityIcon = null;
	TextView activityName = null;
	RelativeLayout wemediaLayout = null;
	ImageView feedbackIcon = null;
	RelativeLayout feedbackLayout;

	/**
	 * Account id seen when the profile was opened or last logged in; -1 means none recorded yet.
	 * xiaomiLoginListener compares it with the current account to detect a user switch.
	 */
	long userId = -1;
	/**
	 * True from onXiaomiLogin until a result arrives or onResume clears it, so the login spinner
	 * is never left showing after returning.
	 */
	boolean xiaomiLoginPending = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "uiNaviProfile";
		setupToolbarContainer();
	}

	/**
	 * setContentView must come before isDownloading, because every findViewById there would return
	 * null without the inflated layout.
	 */
	private void setupToolbarContainer() {
		setContentView(R.layout.navibar_profile_layout_new);
		isDownloading();

		Analytics2.reportEvent(this, "pageNaviProfile");
	}

	/**
	 * Receives a string from DeviceIdHelper and treats it as a file path. It shows the avatar only
	 * when that file exists, so a missing download leaves the current image in place.
	 */
	private DeviceIdHelper.DeviceIdListener avatarListener = new DeviceIdHelper.DeviceIdListener() {

		@Override
		public void onDeviceIdReady(String deviceId) {
			File f = new File(deviceId);
			if (f.exists()) {
				setAvatarFromFile(deviceId);
			}
		}
	};

	/**
	 * Result codes: 0 is success, -2 gets no toast, and any other value shows the failure toast.
	 */
	private LoginFlowHandler.ResultCallback xiaomiLoginListener = new LoginFlowHandler.ResultCallback() {

		@Override
		public void onResult(int ret) {
			loginProgress.setVisibility(View.GONE);
			xiaomiLoginPending = false;
			if (xiaomiLoginHelper != null && ret == 0) {
				AccountStore info = AppManager.getInstance().getAccount();
				// Session-wide refresh work (push token binding and user data reload) runs only
				// when the account id really changed. A repeat login as the same user just redraws
				// the profile.
				if (info.userId != userId) {
					userId = info.userId;
					HipuApplication.getInstance().userChanged = true;
					AccountStore.onUserChanged();

					BindXiaomiPushTokenApi req = new BindXiaomiPushTokenApi(null);
					req.dispatch();

					HipuApplication.getInstance().refreshUserData();
				}
				refreshProfile();
			} else if (ret != -2)
				ToastUtil.show(R.string.operation_fail, false);
		}

	};

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_main_bg_status_bar_layout;
	}

	/**
	 * Runs on every return to the page. The avatar listener and service binding registered here
	 * are undone in onPause, so they are active only while the page is in the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		DeviceIdHelper.setListener(avatarListener);
		bindService(new Intent(NaviProfileActivity.this, OfflineDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);

		AccountStore info = AppManager.getInstance().getAccount();
		if (info != null)
			refreshProfile();

		if(pushIcon != null) {
			if(AppManager.getInstance().newPushFlag) {
				pushIcon.setVisibility(View.VISIBLE);
			} else {
				pushIcon.setVisibility(View.GONE);
			}
		}
		if(messageBadge != null) {
			// The badge shows if any of the three flags is set, but the text comes only from the
			// count. For example, hasNewReply true with count 0 hides the badge, count 42 shows
			// "42", and count 12000 shows "9999+".
			if (HipuApplication.getInstance().hasNewMessage || HipuApplication.getInstance().hasNewReply ||
					MessageCenterState.getInstance().getNewMessageCount() > 0) {
				messageBadge.setVisibility(View.VISIBLE);

				int count = MessageCenterState.getInstance().getNewMessageCount();
				messageBadge.setTextSize(HipuApplication.getInstance().getScaledTextSize(9.0F));
				if(count > 9999) {
					messageBadge.setText("9999+");
				} else if(count == 0) {
					messageBadge.setText("");
					messageBadge.setVisibility(View.GONE);
				} else {
					messageBadge.setText(String.valueOf(count));
				}
			} else {
				messageBadge.setVisibility(View.GONE);
			}
		}
		// A pending activity shows the flag and records the current page id through saveOldPageId.
		if (MessageCenterState.getInstance().getNewActivityCount() > 0) {
			activityIcon.setVisibility(View.VISIBLE);
			ActivityState.getInstance().saveOldPageId();
		} else {
			activityIcon.setVisibility(View.GONE);
		}

		String name = MessageCenterState.getInstance().getNewActivityName();
		activityName.setText(name);

		if(FeedbackManager.getInstance().hasUnreadFeedback()) {
			feedbackIcon.setVisibility(View.VISIBLE);
		} else {
			feedbackIcon.setVisibility(View.GONE);
		}

		// A login still marked pending when the page resumes is treated as abandoned, and its
		// spinner is hidden.
		if (xiaomiLoginPending) {
			if (loginProgress != null) {
				xiaomiLoginPending = false;
				loginProgress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Swaps in a do-nothing listener whose isActive returns false before unbinding, so callbacks
	 * arriving after the pause never touch this activity's views. offlineService is null if the
	 * connection never completed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DeviceIdHelper.setListener(null);

		if (offlineService != null) {
			offlineService.setDownloadListener(new OfflineDownloadService.DownloadListener(){
				@Override
				public void onProgress(String channelId, String type, int p) {
				}


				@Override
				public boolean isActive() {
					return false;
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onMessage(int type, String content) {
				}
			});
		}

		unbindService(serviceConnection);
	}

	/**
	 * Caches views and wires click handling for the fixed rows. The we-media row is not wired
	 * here; refreshProfile attaches its listener only for accounts where isWeMediaAccount is true.
	 */
	private void isDownloading() {
		findViewById (R.id.line_favorite) .setOnClickListener(this);
		findViewById (R.id.line_push) .setOnClickListener(this);
		findViewById (R.id.line_message) .setOnClickListener(this);
		findViewById (R.id.line_history) .setOnClickListener(this);
		findViewById (R.id.line_activity) .setOnClickListener(this);
		findViewById (R.id.line_comment) .setOnClickListener(this);
		findViewById (R.id.btn_offline) .setOnClickListener(this);
		findViewById (R.id.btn_night) .setOnClickListener(this);
		findViewById (R.id.btn_settings) .setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.btn_feedback);
		feedbackLayout.setOnClickListener(this);

		nightIcon = (ImageView) findViewById(R.id.icon_night);

		avatarImage = (ImageView) findViewById(R.id.img_profile);
		avatarImage.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.txt_name);
		nameText.setOnClickListener(this);

		loginProgress = (ProgressBar) findViewById(R.id.progress);

		downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
		progressText = (TextView) findViewById(R.id.txtProgress);
		pushIcon = (ImageView)findViewById(R.id.flagPushIcon);
		messageBadge = (TextView) findViewById(R.id.flagMessageIcon);
		nightText = (TextView) findViewById(R.id.txt_night);
		activityIcon = (ImageView) findViewById(R.id.flagActivityIcon);
		activityName = (TextView) findViewById(R.id.activity_name);
		wemediaLayout = (RelativeLayout) findViewById(R.id.lineWemedia);
		feedbackIcon = (ImageView) findViewById(R.id.flagFeedbackIcon);

		SwipableVerticalLinearLayout rootContainer = (SwipableVerticalLinearLayout) findViewById(R.id.rootContainer);
		// A swipe out of the root container acts like the back key, including the slide-out
		// animation below.
		rootContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
			@Override
			public void onSwipeOut() {
				NaviProfileActivity.this.onBackPressed();
			}

			@Override
			public void onSwipeIn() {

			}

			@Override
			public void onSwipeCancel() {

			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit transition with a slide to the right, with no enter animation
		// for the screen underneath.
		overridePendingTransition(0, R.anim.slide_out_right);
	}

	/**
	 * Branches that set intent share the start-and-slide-in step at the end. The others start
	 * their screens themselves (message center, night mode, offline, profile, activity, feedback,
	 * we-media) or do nothing (comment).
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		URL url = null;
		Intent intent = null;

		if (id == R.id.line_favorite) {
			intent = new Intent(this, FavoriteSearchActivity.class);
			Analytics2.reportEvent(this, "profileV2Favorite");
			Analytics.reportActionTwoParams(3040, sourceType, 0);
		} else if (id == R.id.line_comment) {
			// the comment entry has no action
		} else if (id == R.id.line_push) {
			pushIcon.setVisibility(View.GONE);
			intent = new Intent(this, PushNewsListActivity.class);
			Analytics.reportAction(3066);
			Analytics2.reportEvent(this, "profileV2Push");
		} else if (id == R.id.line_message) {
			messageBadge.setVisibility(View.GONE);
			applyToolbarPadding();
		} else if (id == R.id.line_history) {
			intent = new Intent(this, ReadingHistoryActivity.class);
			Analytics2.reportEvent(this, "profileV2History");
			Analytics.reportAction(3053);
		} else if (id == R.id.btn_night) {
			toggleNightMode();
		} else if (id == R.id.btn_offline) {
			openOfflineDownload();
		} else if(id == R.id.btn_settings) {
			intent = new Intent(this, SettingsActivity.class);
		} else if (id == R.id.img_profile || id == R.id.txt_name) {
			openProfile();
		} else if(id == R.id.line_activity) {
			String activityUrl = ActivityState.getInstance().getPageUrl();
			if (TextUtils.isEmpty(activityUrl)) {
				Logger.warn(TAG, "Invalid activity page url");
				if(MessageCenterState.getInstance().getNewActivityCount() < 1) {
					ToastUtil.show(R.string.no_activity, false);
				}
			} else if (activityUrl.length() < 8) {
				Logger.warn(TAG, "Invalid activity page url");
				if(MessageCenterState.getInstance().getNewActivityCount() < 1) {
					ToastUtil.show(R.string.no_activity, false);
				}
			} else {
				YdWebViewActivity.launch(this, R.string.activity_title, true, activityUrl);

				// After the page opens, the new-activity count is reset and the page id is saved,
				// so the next onResume hides the flag.
				MessageCenterState.getInstance().setNewActivityCount(0);
				ActivityState.getInstance().saveOldPageId();
			}
		} else if (id == R.id.btn_feedback) {
			FeedbackMessageActivity.launch(this);
			FeedbackManager.getInstance().clearUnreadFeedback();
		} else if (id == R.id.lineWemedia) {
			String cookie;
			// Strips a leading "JSESSIONID=" so only the session value goes into sid. For example,
			// "JSESSIONID=ab12" becomes "ab12", and a value without the prefix passes through
			// unchanged.
			String sid = AppManager.getInstance().getCookie();
			if(sid != null) {
				if(sid.startsWith("JSESSIONID=")) {
					cookie = sid.substring("JSESSIONID=".length());
				} else {
					cookie = sid;
				}
			} else {
				cookie = null;
			}

			StringBuilder sb = new StringBuilder();
			sb.append("http://");
			// The test server uses the mptest host on port 3090; production uses www on the
			// default port.
			boolean test = HipuApplication.getInstance().isTestServer();
			if(test) {
				sb.append("mptest.");
			} else {
				sb.append("www.");
			}
			sb.append("newsportal.example");
			if(test) {
				sb.append(":3090");
			}
			sb.append("/mp?sid=");
			sb.append(cookie);
			sb.append("&f=android");

			String link = sb.toString();
			// HostResolver may rewrite the host. If the URL cannot be parsed, url stays null and
			// the raw link built above is opened.
			try {
				url = new URL(link);
				url = HostResolver.getInstance().rewriteUrl(url);
			} catch (MalformedURLException e1) {
				// fall back to the unresolved link
			}

			if (url != null) {
				link = url.toString();
			}
			// the query holds the session id, so it is left out of the log
			int queryStart = link.indexOf('?');
			Logger.debug(TAG, "url=" + (queryStart >= 0 ? link.substring(0, queryStart) : link));

			YdWebViewActivity.launch(this, R.string.we_media, true, link);
		}

		if (intent != null) {
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
		}
	}

	/**
	 * Despite its name, it opens the message center and reports the message-row analytics events.
	 */
	private void applyToolbarPadding() {
		Intent intent = new Intent(this, MessageCenterFragmentActivity.class);
		startActivity(intent);
		Analytics2.reportEvent(this, "profileV2Message");
		Analytics.reportActionTwoParams(3047, sourceType, 0);
	}

	/**
	 * Does nothing when there is no account. It picks the display name, then the avatar source,
	 * then whether the we-media row and its divider appear.
	 */
	private void refreshProfile() {
		AccountStore info = AppManager.getInstance().getAccount();
		if (info != null) {
			// When needsDeviceId is true, a bundled default avatar is shown (a Xiaomi variant on
			// Xiaomi builds), and no file lookup is made.
			boolean useDeviceId = DeviceIdHelper.needsDeviceId();
			// guest accounts carry the "HG_" prefix
			if (info.username != null && info.username.startsWith("HG_"))
				nameText.setText(R.string.guest);
			else
				nameText.setText(info.nickname);
			if (useDeviceId) {
				if (AppConfig.isXiaomiBuild)
					avatarImage.setImageResource(R.drawable.profile_xiaomi_default);
				else
					avatarImage.setImageResource(R.drawable.profile_default);
			} else {
				avatarPath = info.avatarUrl;
				// A cached avatar file is decoded straight away. Otherwise the URL goes to
				// fetchDeviceId, and avatarListener sets the image later if a path it reports
				// exists.
				String file = FileNameUtil.getCachePath(info.avatarUrl, 0);
				File f = new File(file);
				if (f.exists()) {
					setAvatarFromFile(file);
				} else {
					String deviceId = avatarPath;
					DeviceIdHelper.fetchDeviceId(deviceId);
				}
			}
			if( info != null && info.isWeMediaAccount() ) {
				wemediaLayout.setVisibility(View.VISIBLE);
				wemediaLayout.setOnClickListener(this);
				findViewById(R.id.divider_mymedia).setVisibility(View.VISIBLE);
			} else {
				wemediaLayout.setVisibility(View.GONE);
				findViewById(R.id.divider_mymedia).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Decodes the file and crops it round. A null decode leaves the current image. An exception
	 * deletes the file, so the next refreshProfile finds no cache and goes through fetchDeviceId
	 * again.
	 */
	private void setAvatarFromFile(String file) {
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(file);
			if (bitmap != null) {
				bitmap = BitmapUtil.toRoundBitmap(bitmap);
				avatarImage.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			File f = new File(file);
			f.delete();
		}
	}

	/**
	 * Non-guest users, whose username is empty or lacks "HG_", open the profile page. Guests are
	 * sent to login. On API 21 and above the avatar animates into the new screen as a shared
	 * element named "profile".
	 */
	private void openProfile() {
		AccountStore info = AppManager.getInstance().getAccount();
		// Records the current user so a later login result can be compared against it.
		userId = info.userId;
		if (TextUtils.isEmpty(info.username) || !info.username.startsWith("HG_")) {
			Intent intent = new Intent(this, ProfilePageActivity.class);
			intent.putExtra("hideExtraOption", true);
			int currentVersionCode = Build.VERSION.SDK_INT;
			if(currentVersionCode >= 21) {
				Bundle options = ActivityOptions.makeSceneTransitionAnimation(this, avatarImage, "profile").toBundle();
				ActivityCompat.startActivity(this, intent, options);
			} else {
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
			}
		} else {
			openLoginForResult();
		}
	}

	/**
	 * Marks a login as pending and keeps the helper so xiaomiLoginListener accepts its result. The
	 * callback must be set before retryFetchToken so the result is not missed.
	 */
	public void onXiaomiLogin() {
		xiaomiLoginPending = true;
		XiaomiLoginHelper helper = new XiaomiLoginHelper(this);
		helper.setCallback(xiaomiLoginListener);
		xiaomiLoginHelper = helper;
		helper.retryFetchToken();
	}

	/**
	 * Request code 101 is the one onActivityResult checks.
	 */
	private void openLoginForResult() {
		Intent intent = new Intent(this, NormalLoginActivity.class);
		startActivityForResult(intent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && resultCode == RESULT_OK) {
			// Refreshes only when the login screen reports AccountChanged. A plain RESULT_OK
			// without that extra changes nothing here.
			if (data != null && data.getBooleanExtra("AccountChanged", false)) {
				refreshProfile();
				HipuApplication.getInstance().setLoginRequired(false);
				HipuApplication.getInstance().refreshUserData();
				HipuApplication.getInstance().syncAccount();
			}
		}
	}

	private void toggleNightMode() {
		// Analytics are sent only when the toggle reports success.
		boolean success = NightModeManager.toggleNightMode();
		if (success) {
			Analytics.reportAction(3063);
			Analytics2.reportEvent(this, "nightModeSwitch");
		}
	}

	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected.
	 */
	private OfflineDownloadService offlineService = null;
	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder serviceBind) {
			// Attaches this activity as the progress listener. setUiAttached(true) is called only
			// when a download task is already running.
			offlineService = ((OfflineDownloadService.LocalBinder) serviceBind).getService();
			offlineService.setDownloadListener(NaviProfileActivity.this);

			if (offlineService.hasRunningTask()) {
				offlineService.setUiAttached(true);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			offlineService = null;
		}
	};

	private void openOfflineDownload() {
		Intent intent = new Intent(this, OfflineDownloadActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
	}

	@Override
	public void onProgress(String channelId, String type, int percent) {
		// Only progress of type "tp" (case-insensitive) moves the bar; other types are ignored.
		if ("tp".equalsIgnoreCase(type)) {
			downloadProgress.setProgress(percent);
		}
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onMessage(int type, String content) {
		// Service messages are shown as a toast exactly as received.
		ToastUtil.show(content, false);
	}

	@Override
	public void onFinished() {
		// Shows a completion toast; the progress bar is left at its last value.
		ToastUtil.show(getString(R.string.offline_download_complete), false);
	}
}
