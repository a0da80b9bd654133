/*
 * Runs the app's background work on one HandlerThread. onStartCommand reads the service_type extra
 * and posts a message to PushHandler, which does the work on that thread: showing pushes, clearing
 * caches, downloading splash images, creating a guest account, requesting favorites, sending
 * offline logs, installing packages and reporting device info. showPushNotification filters pushes
 * against the stored last push doc id and a push-history map. That map is loaded in onCreate,
 * written on each shown push, and trimmed to one week and saved in onDestroy. Type 80 pulls a
 * candidate pool and turns the first unseen item into a news push. Static helpers read and clear
 * the saved last push and related push data files.
 */
package com.wellatro.news;

import com.wellatro.news.data.PushData;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.wellatro.news.util.DebugReportService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ActionReporter;
import unnamed.AdClickTracker;
import unnamed.ClientPullPoolApi;
import unnamed.DeviceIdentity;
import unnamed.DocContentRequest;
import unnamed.DocStore;
import unnamed.FileStorage;
import unnamed.ObjectFileStorage;
import unnamed.GuestLoginHandler;
import unnamed.LoginFlowHandler;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsArticle;
import unnamed.NotificationHelper;
import unnamed.PingApi;
import unnamed.PrefsStore;
import unnamed.PushMessage;
import unnamed.PushMeta;
import unnamed.RedPacketManager;
import unnamed.RefreshThrottle;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.SplashAdRepository;
import unnamed.StorageUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.AppConfig;

/**
 * Wellatro service do some async tasks.
 */
public class HipuService extends Service {

	private static final String TAG = HipuService.class.getSimpleName();
	private NotificationManager notificationManager;
	/**
	 * Created in onCreate. Every message posted from onStartCommand is handled in order on this
	 * handler's background looper.
	 */
	private volatile PushHandler handler;
	private volatile Looper serviceLooper;

	@Override
	public void onCreate() {
		LogUtils.logVerbose(TAG, "//////////// wellatro service onCreate called //////////// ");
		notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Background-priority thread. Its looper is quit in onDestroy.
		HandlerThread thread = new HandlerThread("wellatro service", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		serviceLooper = thread.getLooper();
		handler = new PushHandler(serviceLooper);
		DeviceIdentity.loadDeviceId();

		// History is loaded here, before the first onStartCommand can queue a push for it.
		loadPushHistory();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A missing type reads as 0, which posts nothing but still reaches the ad_service_type
		// check below.
		int type = intent.getIntExtra("service_type", 0);
		Log.d("Push", "Hipu Service :" + String.valueOf(type));
		Message msg;
		if (type == 10) {// push message comming
			PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("pushdata");
			int sourceId = intent.getIntExtra("push_platform", 0);
			// A push with neither a title nor content is dropped. startId goes in arg1 and the
			// push platform id in arg2; the handler reads arg2 as the source id.
			if (pushMessage != null
					&& (pushMessage.title != null || pushMessage.content != null)) {
				msg = handler.obtainMessage(PushHandler.MSG_RECEIVE_PUSH, pushMessage);
				msg.arg1 = startId;
				msg.arg2 = sourceId;
				handler.sendMessage(msg);
			}
		} else if (type == 20) {// clear cache
			msg = handler.obtainMessage(PushHandler.MSG_CLEAR_CACHE);
			handler.sendMessage(msg);
		} else if (type == 30) {
			msg = handler.obtainMessage(PushHandler.MSG_DOWNLOAD_SPLASH_IMAGE);
			handler.sendMessage(msg);
		} else if (type == 40) {
			boolean createAccount = false;
			if (intent != null)
				createAccount = intent.getBooleanExtra("create_now", false);
			msg = handler.obtainMessage(PushHandler.MSG_CREATE_ACCOUNT);
			msg.arg1 = (createAccount ? 1 : 0);
			handler.sendMessage(msg);
		} else if (type == 50) {
			msg = handler.obtainMessage(PushHandler.MSG_REQUEST_FAV);
			handler.sendMessage(msg);
		} else if (type == 60) {
			AdClickTracker.checkInstalledApps();
		} else if (type == 70) {
			msg = handler.obtainMessage(PushHandler.MSG_OFFLINE_LOG);
			handler.sendMessage(msg);
		} else if (type == 80) {
			LogUtils.logVerbose("****", "++++++++++ trigger fetch push");
			// A pull push runs only when the RECV_PUSH throttle allows it, push is enabled, a user
			// exists and the hour is above 8 and below 21, so from 09:00 to 20:59 local time. With
			// no user, a forced guest-account creation (arg1 = 1) is queued instead.
			if (RefreshThrottle.shouldRun(RefreshThrottle.Task.RECV_PUSH, true) && AppConfig.pushEnabled) {
				UserInfo user = UserManager.getInstance().getUser();
				if (user != null && user.userId > 0) {
					Calendar calendar = Calendar.getInstance();
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					if (hour > 8 && hour < 21 && HipuApplication.getInstance().pushFetchAllowed) {
						triggerPushFetch();
					}
				} else {
					msg = handler.obtainMessage(PushHandler.MSG_CREATE_ACCOUNT);
					msg.arg1 = 1;
					handler.sendMessage(msg);
				}
			}
			// The next fetch is scheduled on every type-80 start, whether or not this one ran.
			HipuApplication.getInstance().scheduleFetchPush();
		} else if (type == 2000) {
			int notificationid = intent.getIntExtra("delete_id", -1);
			// Acts only when a delete_id extra was present (not -1) and notifyIds holds something.
			if (notificationid != -1 && NotificationHelper.notifyIds != null && NotificationHelper.notifyIds.size() > 0) {
				NotificationHelper.notifyIds.remove(notificationid);
			}
		} else if (type == 100) {
			String apkUrl = intent.getStringExtra("download_url");
			String apkMd5 = intent.getStringExtra("md5");
			Pair<String, String> apkInfo = new Pair<String, String>(apkUrl, apkMd5);
			// install according cache info
			LogUtils.logInfo(TAG, "Prepare to start hybrid update....");
			Message installMsg = handler.obtainMessage(PushHandler.MSG_AD_INSTALL, apkInfo);
			installMsg.obj = apkInfo;
			// The message carries the (download url, md5) pair and is handled 5 * 1000 = 5000 ms
			// later.
			handler.sendMessageDelayed(installMsg, 5 * 1000);
		} else if (type == 110) {
			msg = handler.obtainMessage(PushHandler.MSG_REPORT_DEVICE_INFO);
			handler.sendMessage(msg);
		}

		// HipuReceiver sets this flag after starting an ad package install. Any later start of
		// this service checks installed apps once and clears it, whatever the type.
		if (PrefsStore.getBoolean("ad_service_type", false)) {
			LogUtils.logError(TAG, "Check ad app installation.");
			AdClickTracker.checkInstalledApps();
			PrefsStore.putBoolean("ad_service_type", false);
		}

		// START_NOT_STICKY: the system does not restart the service after killing it until a new
		// start command arrives.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		LogUtils.logDebug(TAG, "//////////// wellatro service stopped //////////// ");
		savePushHistory();
		// History is saved before the looper quits. Messages still queued at that point are
		// discarded.
		serviceLooper.quit();
	}

	/*
	 * Handle push message
	 */
	final class PushHandler extends Handler {

		public static final int MSG_RECEIVE_PUSH = 1002;
		public static final int MSG_CLEAR_CACHE = 1003;
		public static final int MSG_CREATE_ACCOUNT = 1004;
		public static final int MSG_REQUEST_FAV = 1005;
		public static final int MSG_OFFLINE_LOG = 1006;
		/**
		 * MSG_AD_INSTALL, MSG_REPORT_DEVICE_INFO and MSG_DOWNLOAD_SPLASH_IMAGE reuse the
		 * service_type values 100, 110 and 30. Every what value must stay distinct within this
		 * switch.
		 */
		public static final int MSG_AD_INSTALL = 100;
		public static final int MSG_REPORT_DEVICE_INFO = 110;

		public static final int MSG_DOWNLOAD_SPLASH_IMAGE = 30;
		public static final int MSG_REQUEST_PUSH = 90;

		public PushHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RECEIVE_PUSH:
				PushMessage message = (PushMessage) msg.obj;
				int sourceId = msg.arg2;
				LogUtils.logVerbose(TAG, "** receive push message");
				LogUtils.logVerbose(TAG, "push type:" + message.type);
				if (message != null) {
					// Supported types are shown as a notification. Debug and ping types also start
					// a debug report or send a ping to message.target.
					if (NotificationHelper.isSupportedType(message.type)) {
						showPushNotification(message, sourceId);
					}
					if ("debug".equals(message.type)) {
						DebugReportService.start(HipuService.this);
					} else if ("ping".equals(message.type) && !TextUtils.isEmpty(message.target)) {
						new PingApi(message.target).send();
					}
				} else {
					LogUtils.logVerbose(TAG, "**  push message date = null");
					stopSelf();
				}
				break;
			case MSG_CLEAR_CACHE:
				clearCaches();
				break;
			case MSG_REQUEST_PUSH:
				fetchPushApi();
				break;
			case MSG_DOWNLOAD_SPLASH_IMAGE:// download Ad splash image async
				LogUtils.logVerbose("AdvertisementLog", "Download image in background service.");
				SplashAdRepository.downloadImages();
				break;
			case MSG_CREATE_ACCOUNT:
				boolean reqNow = (msg.arg1 == 1);
				createGuestAccountIfNeeded(reqNow);
				break;
			case MSG_REQUEST_FAV:
				HipuApplication.getInstance().requestFavorites();
				break;
			case MSG_OFFLINE_LOG:
				HipuApplication.getInstance().sendOfflineLog();
				break;
			case MSG_AD_INSTALL:// ad install package
				// obj is the (download url, md5) pair built for service_type 100.
				Pair<String, String> queryPair = (Pair<String, String>) msg.obj;
				RedPacketManager.getInstance().install(queryPair.first, queryPair.second);
				break;
			case MSG_REPORT_DEVICE_INFO:
				ActionReporter.reportDeviceInfo(1803, null);
				break;
			}
		}
	}

	/**
	 * push the notification bar
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showPushNotification(PushMessage message, int sourceId) {
		// A push whose target equals the stored lastPushDocid is skipped, as is one whose notify
		// id is already in the history. The history check is repeated after the notification is
		// built.
		if (message == null || isSameAsLastPush(message)) {
			return;
		}

		String content = message.title;
		int notifyId = NotificationHelper.getNotifyId(message);
		// docid is the target's String.hashCode, or 0 without a target. It is used only to remove
		// a history entry keyed by that number in recordPushShown.
		int docid = TextUtils.isEmpty(message.target) ? 0 : message.target.hashCode();
		if (isNotificationShown(notifyId)) {
			return;
		}

		// The listener is registered before building, so an image that becomes ready later can
		// still update the notification through notificationListener.
		NotificationHelper.setCallback(notificationListener);

		Notification notification = NotificationHelper.getNotification(
				getBaseContext(), message, content);

		if (notification == null || isNotificationShown(notifyId)) {
			return;
		}

		// Report to server, the id of PID in meta
		String pushSource = null;
		// Source ids 1 to 3 map to a source label for the 3027 report, and any other id sends no
		// report. Pushes built from the pull pool pass 3.
		if (sourceId == 1)
			pushSource = "Umeng";
		else if (sourceId == 2)
			pushSource = "Xiaomi";
		else if (sourceId == 3)
			pushSource = "client-pull";

		if (pushSource != null) {
			ContentValues pairs = new ContentValues();
			pairs.put("source", pushSource);
			pairs.put("PID", message.meta.pid);
			ActionReporter.reportWithValues(3027, pairs);
		}
		Log.d("Push", "notify id when notify" + notifyId);
		notificationManager.notify(notifyId, notification);
		// Recorded after notify, so a later push with the same notify id is stopped by
		// isNotificationShown.
		recordPushShown(notifyId, docid);

		// cache the doc we will recommend to user
		if (message.type.equals("news")) {
			// News pushes prefetch their article. pushCallback saves the content and then stops
			// the service.
			fetchDocument(message.target);
		}

		saveLastPush(message);
	}

	private boolean isSameAsLastPush(PushMessage message) {
		String lastPushDocId = PrefsStore.getString("lastPushDocid");
		// Compares the target doc id only, not the type or title.
		return TextUtils.equals(message.target, lastPushDocId);
	}

	private void fetchDocument(String docId) {
		DocContentRequest req = new DocContentRequest(pushCallback);
		req.setDocIds(new String[] {
			docId
		}, true, true);
		req.send();
	}

	/**
	 * Shared by the document prefetch and the pool fetch. The request's class picks the branch.
	 */
	RequestCallback pushCallback = new RequestCallback() {

		@Override
		public void onResponse(RequestResult req) {
			if (req instanceof DocContentRequest) {
				DocContentRequest contentReq = (DocContentRequest) req;
				if (contentReq.getHeader().isOk() && contentReq.getMeta().isOk()) {
					ArrayList<NewsItem> newsList = contentReq.getDocuments();
					if (newsList != null && newsList.size() > 0) {
						// Only the first returned document is used.
						NewsItem news = newsList.get(0);
						// don't save content for display types 5 and 4
						if (news instanceof NewsArticle
								&& ((NewsArticle) news).displayType != 5
								&& ((NewsArticle) news).displayType != 4) {
							DocStore.saveDocContent(news.docId, ((NewsArticle) news).content);
						}
					}
				}
				// Stops the service after any document response, whether or not content was saved.
				stopSelf();
			} else if (req instanceof ClientPullPoolApi) {
				ClientPullPoolApi poolRequest = (ClientPullPoolApi) req;
				if (poolRequest.getHeader().isOk() && poolRequest.getMeta().isOk()) {
					ArrayList<NewsItem> pool = poolRequest.getPool();
					String lastPush = PrefsStore.getString("lastPushDocid");
					// Takes the first pool item that is non-null, differs from lastPushDocid and
					// is not in the reading history. It is shown as a news push with source 3 and
					// becomes the new lastPushDocid. The throttle is marked even when no item
					// qualifies.
					for (int i = 0; i < pool.size(); i++) {
						NewsItem item = pool.get(i);
						if (item == null)
							continue;
						if (TextUtils.equals(lastPush, item.docId))
							continue;
						boolean inHistory = DocStore.isInHistory(item.docId);
						if (inHistory)
							continue;
						PushMessage push = new PushMessage();
						push.meta = new PushMeta();
						push.id = item.docId;
						push.target = item.docId;
						push.content = item.title;
						push.title = item.title;
						push.imageUrl = item.imageUrl;
						push.pushSource = 4;
						push.meta.channel = "normal";
						push.type = "news";
						showPushNotification(push, 3);
						PrefsStore.putString("lastPushDocid", item.docId);
						break;
					}
					RefreshThrottle.markTask(RefreshThrottle.Task.RECV_PUSH);
				}
			}
		}

		@Override
		public void onCancel() {

		}

	};

	/**
	 * Prevents a second guest login while one is pending. It is reset only inside the login
	 * callback.
	 */
	boolean creatingAccount = false;

	// 清除缓存的文档
	private void clearCaches() {
		// Storage area 4 is cleared in both stores and the image-cache task is marked. Web cache
		// is cleared only when its own throttle allows.
		FileStorage.clearStorage(4);
		StorageUtil.clearStorage(4);

		RefreshThrottle.markTask(RefreshThrottle.Task.CLEAR_IMAGE_CACHE);

		if (RefreshThrottle.shouldRun(RefreshThrottle.Task.CLEAR_HYBRID_REQUEST_CACHE, false)) {
			// The cutoff is now minus the task interval. For example, an interval of 86400000 ms
			// removes entries older than 24 hours.
			long expiredTime = System.currentTimeMillis() - RefreshThrottle.Task.CLEAR_HYBRID_REQUEST_CACHE.intervalMillis;
			DocStore.clearWebCache(expiredTime);
			RefreshThrottle.markTask(RefreshThrottle.Task.CLEAR_HYBRID_REQUEST_CACHE);
		}
		stopSelf();
	}

	private void createGuestAccountIfNeeded(boolean force) {
		// nothing to do if a user already exists
		UserInfo user = UserManager.getInstance().getUser();
		if (user != null && user.userId > 0) {
			stopSelf();
			return;
		}

		// unless forced, wait an hour after the first boot
		if (!force) {
			long firstTime = HipuApplication.getInstance().getSharedPreferences("hipu",
					MODE_PRIVATE).getLong("app_first_boot", 0);
			// A stored value below 1 means unset. The first unforced call records the current
			// time, so the one-hour wait counts from that call.
			if (firstTime < 1) {
				SharedPreferences.Editor editor = HipuApplication.getInstance()
						.getSharedPreferences("hipu",
								MODE_PRIVATE).edit();
				firstTime = System.currentTimeMillis();
				editor.putLong("app_first_boot", firstTime);
				editor.commit();
			}
			// Waits 1000 * 60 * 60 = 3600000 ms. This early return, and the two below, do not call
			// stopSelf.
			if (System.currentTimeMillis() - firstTime < 1000 * 60 * 60)
				return;
		}

		if (creatingAccount)
			return;
		if (!NetworkUtils.isNetworkConnected())
			return;

		creatingAccount = true;
		GuestLoginHandler handler = new GuestLoginHandler(null);
		handler.setCallback(new LoginFlowHandler.ResultCallback() {
			@Override
			public void onResult(int result) {
				creatingAccount = false;
				Intent intent = new Intent("com.wellatro.create_account");
				// Result 0 is the only success: favorites are requested and login state is
				// updated. Every other result, -4 included, broadcasts success=false.
				if (result == 0) {
					intent.putExtra("success", true);
					HipuApplication.getInstance().requestFavorites();
					HipuApplication.getInstance().setLoggedIn(true);
					HipuApplication.getInstance().onLoginSuccess();
				} else if (result == -4) {
					intent.putExtra("success", false);
				} else {
					intent.putExtra("success", false);
				}
				sendBroadcast(intent);
			}

		});
		handler.startGuestLogin(true);
		LogUtils.logVerbose(TAG, "going to create guest account");
	}

	/*
	 * store the last push
	 */
	private void saveLastPush(PushMessage push) {
		// Only news pushes are persisted, together with the time that loadLastPush uses to expire
		// them.
		if (push == null || !push.type.equals("news"))
			return;
		ObjectFileStorage.writeObject(push, lastPushPath());
		PrefsStore.putLong("last_push_time", System.currentTimeMillis());
	}

	public static void clearLastPush() {
		File file = new File(lastPushPath());
		if (file.exists()) {
			file.delete();
		}
		PrefsStore.putLong("last_push_time", 0L);
	}

	public static PushMessage loadLastPush() {
		long lastPushTime = PrefsStore.getLong("last_push_time");
		// A saved push older than 8 * 60 * 60 * 1000 = 28800000 ms is deleted and null is
		// returned. After clearLastPush stores 0, the difference is that large, so the push counts
		// as expired.
		if (System.currentTimeMillis() - lastPushTime > 8 * 60 * 60 * 1000L) {
			clearLastPush();
			return null;
		}
		// get push message object
		Object o = ObjectFileStorage.readObject(lastPushPath());
		if (o == null)
			return null;
		// Anything that is not a PushMessage yields null.
		if (o instanceof PushMessage)
			return (PushMessage) o;
		return null;
	}

	/** The push shown last (for the article page that was opened from it). */
	public static PushMessage getCurrentPush() {
		return loadLastPush();
	}

	public static void clearCurrentPush() {
		clearLastPush();
	}

	/** The last push data saved for the news page, or null. */
	public static PushData readLastPushData() {
		Object o = ObjectFileStorage.readObject(StorageUtil.getBaseDir() + "/last_push_data");
		return o instanceof PushData ? (PushData) o : null;
	}

	public static void deleteLastPushData() {
		new File(StorageUtil.getBaseDir() + "/last_push_data").delete();
	}

	/** The last top-news push data saved for the news page, or null. */
	public static PushData readLastTopNewsData() {
		Object o = ObjectFileStorage.readObject(StorageUtil.getBaseDir() + "/last_top_news_data");
		return o instanceof PushData ? (PushData) o : null;
	}

	public static void deleteLastTopNewsData(PushData data) {
		new File(StorageUtil.getBaseDir() + "/last_top_news_data").delete();
	}

	/** Starts this service with the intent; a start refused in the background is dropped. */
	public static void launchService(Context context, Intent intent) {
		try {
			context.startService(intent);
		} catch (IllegalStateException e) {
			LogUtils.logError(TAG, "cannot start service: " + e.getMessage());
		}
	}

	public static String lastPushPath() {
		return StorageUtil.getBaseDir() + "/last_push";
	}

	public static String pushHistoryPath() {
		return StorageUtil.getBaseDir() + "/push_history";
	}

	/*
	 * store the push had showed
	 */
	private void loadPushHistory() {
		// Loads only while the field is null. Entries without a String key and a Long value are
		// dropped, and a missing or non-HashMap file gives an empty map.
		if (pushHistory == null) {
			Object historyObject = ObjectFileStorage.readObject(pushHistoryPath());
			if (historyObject instanceof HashMap) {
				HashMap<?, ?> temp = (HashMap<?, ?>) historyObject;
				Set<?> entrySet = temp.entrySet();
				Iterator<?> it = entrySet.iterator();
				pushHistory = new HashMap<String, Long>(temp.size());
				while (it.hasNext()) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
					if (entry.getKey() instanceof String && entry.getValue() instanceof Long) {
						pushHistory.put((String) entry.getKey(), (Long) entry.getValue());
					}
				}
			}
			if (pushHistory == null) {
				pushHistory = new HashMap<String, Long>();
			}
		}
	}

	private void savePushHistory() {
		if (pushHistory == null) {
			return;
		}
		long currentTime = System.currentTimeMillis();
		// Keeps entries younger than one week, 7 * 24 * 3600 * 1000 = 604800000 ms, with the last
		// factor a long. An entry shown 8 days ago is dropped.
		Map<String, Long> newHistory = new HashMap<String, Long>();
		Set<String> historyKey = new HashSet<String>();
		try {
			// Keys are copied first so the map can be cleared and refilled. A
			// ConcurrentModificationException skips the write, leaving the file as last saved.
			historyKey.addAll(pushHistory.keySet());
			for (String key : historyKey) {
				long time = pushHistory.get(key);
				if (currentTime - time < 1 * 7 * 24 * 3600 * 1000l) {
					newHistory.put(key, time);
				}
			}
			// keep only the entries of the last week
			pushHistory.clear();
			pushHistory.putAll(newHistory);

			ObjectFileStorage.writeObject(pushHistory, pushHistoryPath());
		} catch (ConcurrentModificationException e) {
			// IGNORE , for safty
		}
	}

	/**
	 * Maps a notify id, written as a decimal string, to the time it was shown. It is null until
	 * loadPushHistory runs.
	 */
	private HashMap<String, Long> pushHistory;// notification history, used to disable the notification that already shown

	private boolean isNotificationShown(int notificationId) {
		return pushHistory != null && pushHistory.containsKey(Integer.toString(notificationId));
	}

	private void recordPushShown(int notificationId, int docid) {
		if (pushHistory == null) {
			return;
		}
		// Any entry keyed by the doc hash is removed before the notify id is added. The whole map
		// is then rewritten on every shown push.
		if (pushHistory.containsKey(Integer.toString(docid)))
			pushHistory.remove(Integer.toString(docid));
		pushHistory.put(Integer.toString(notificationId), System.currentTimeMillis());
		ObjectFileStorage.writeObject(pushHistory, pushHistoryPath());
	}

	/**
	 * Called when a notification's image is ready. It re-notifies only ids still in notifyIds and
	 * then removes the id.
	 */
	private NotificationHelper.NotificationCallback notificationListener = new NotificationHelper.NotificationCallback() {
		@Override
		public void onNotificationReady(int id, Notification notification) {
			LogUtils.logDebug("Push", "Update image");

			if (NotificationHelper.notifyIds.contains(id)) {
				LogUtils.logDebug("Push", "SHOWN_NOTIFY_IDS contains id");
				notificationManager.notify(id, notification);
				NotificationHelper.notifyIds.remove(id);
			}
		}
	};

	/**
	 * The pool fetch runs on the handler thread through MSG_REQUEST_PUSH.
	 */
	private void triggerPushFetch() {
		Message msg = handler.obtainMessage(PushHandler.MSG_REQUEST_PUSH);
		handler.sendMessage(msg);
	}

	private void fetchPushApi() {
		// The response arrives in pushCallback's ClientPullPoolApi branch.
		ClientPullPoolApi api = new ClientPullPoolApi(pushCallback);
		api.send();
		LogUtils.logVerbose("****", "++++++++++ fetch push api called");
    }
}
