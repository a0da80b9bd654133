/*
 * Shows one news document inside a swipeable content container and runs everything around it:
 * reading the launching intent, finding the item in the shared news list or in local caches,
 * fetching full detail from the server, and wiring the like, up-vote, comment, share and video
 * controls. Intent parsing fills docId, sourceType2 and the list position. loadNewsContent then
 * picks the best local copy of the document, shows it, and when needed sends a NewsDetailRequest
 * whose reply comes back through dataCallback to handleDocResponse. The field doc is the shared
 * current item; cachedCard, when set, is the same document's entry in the list and receives like,
 * vote and comment-count changes so the list stays in step. After a fetch the next few list items
 * are prefetched with per-document retry counts, and back handling reports reading time and, for
 * pages opened from outside, brings the app's task forward or opens the home screen.
 */
package com.wellatro.news.ui.content;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.video.FloatVideoView;
import com.wellatro.news.widget.WidgetContentProvide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClearUnreadApi;
import unnamed.ChannelData;
import unnamed.ChannelItem;
import unnamed.AddCommentDialogBuilder;
import unnamed.Comment;
import unnamed.AppManager;
import unnamed.DocStore;
import unnamed.GroupInfo;
import unnamed.AccountStore;
import unnamed.ListItem;
import unnamed.PushMessage;
import unnamed.NewsItem;
import unnamed.CardParser;
import unnamed.ArticleItem;
import unnamed.AdNewsItem;
import unnamed.DocCache;
import unnamed.PushMeta;
import unnamed.FavoriteDao;
import unnamed.ArticleCache;
import unnamed.FileStorage;
import unnamed.BackEvent;
import unnamed.DeepLinkEvent;
import unnamed.DeleteDocEvent;
import unnamed.DataChangedEvent;
import unnamed.ItemAnnotationEvent;
import unnamed.CardStateEvent;
import unnamed.DownloadEvent;
import unnamed.DurationEvent;
import unnamed.CommentDoneEvent;
import unnamed.ImageLoader;
import unnamed.Analytics;
import unnamed.EntityBuilder;
import unnamed.Analytics2;
import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.StatusBarUtils;
import unnamed.NewsToolBar;
import unnamed.ArticleController;
import unnamed.WebViewCard;
import unnamed.EntranceType;
import unnamed.LoginState;
import unnamed.CardListBuilder;
import unnamed.BadFeedbackPopup;
import unnamed.AudioCard;
import unnamed.AudioGroupItem;
import unnamed.PkCard;
import unnamed.CardItem;
import unnamed.ShortVideoCard;
import unnamed.VideoItem;
import unnamed.ListDataSource;
import unnamed.ShareAction;
import unnamed.SharePopup;
import unnamed.WeiboShare;
import unnamed.PlayerManager;
import unnamed.ViewAnimator;
import unnamed.ToastUtil;
import unnamed.DeepShareUtil;
import unnamed.AppLaunchCounter;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PopupTipManager;
import unnamed.FetchScheduler;
import unnamed.Preferences;
import unnamed.FileNameUtil;
import unnamed.ArticleActions;
import unnamed.RenrenShareHelper;
import unnamed.ThemeManager;
import unnamed.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ActivityCallback;
import unnamed.AdClickTracker;
import unnamed.AppConfig;
import unnamed.ImageFormat;
import unnamed.SearchChannelsRequest;
import unnamed.DislikeNewsRequest;
import unnamed.NewsDetailRequest;
import unnamed.LikeNewsRequest;
import unnamed.LikeUrlRequest;
import unnamed.ActionLogger;

/**
 * As a NewsListListener it is registered with the shared list manager in parseIntent and removed
 * in onDestroy, so onFetchCompleted keeps cardList and index current. As a SwipeOutListener it
 * closes the page when the view switcher is swiped out.
 */
public class NewsActivity extends HipuBasedCommentActivity implements ListDataSource.NewsListListener,
		SwipableViewSwitcher.SwipeOutListener, ActivityCallback

{

	String channelId;
	String sourceFrom;
	String keywords;
	String sourceName;
	/**
	 * The current view of viewSwitcher, taken once in initViews; loading, comments, scrolling and
	 * lifecycle calls for the article all go through this one container.
	 */
	ContentContainer contentContainer2;
	private ArticleController readTracker;
	private boolean toolBarFlag;
	private boolean smartBarEnabled;
	private LinearLayout bottomBar;
	private ImageView upIcon;
	private TextView upCountView;
	private TextView commentCountView;
	private View addressBar;
	private View addressBarContainer;

	/**
	 * Push details from the push intent; also written to and read back from the saved instance
	 * state so a recreated page keeps them.
	 */
	private PushMeta pushMeta = null;
	private String fromId = null;
	private JSONObject deepData = null;
	private JSONObject deepShareObj;

	private boolean ackPending = false;

	View tipSwipeView = null;
	View tipOverlayView = null;
	WindowManager windowManager = null;
	TextView commentTextView = null;
	ImageView likeButton = null;
	View forwardButton = null;
	View toolbarContainer2 = null;
	SwipableViewSwitcher viewSwitcher = null;
	PopupWindow sharePopup2 = null;
	ProgressBar progressBar = null;
	NewsToolBar toolBar = null;
	PopupWindow loginTipPopup = null;
	PopupWindow overlayPopup = null;
	/**
	 * Reading time is summed across pause and resume: onPause adds the span since readStartTime,
	 * and reportPageStay adds the last span, reports the total and resets it to zero.
	 */
	long totalReadTime = 0L;
	long readStartTime = 0L;
	ListDataSource newsListManager = null;
	/**
	 * Flattened list built from the list manager's news list with containers expanded; index
	 * points into it and collectPrefetchIds walks forward from that position.
	 */
	private ArrayList<ListItem> cardList = new ArrayList<ListItem>();
	private boolean usingSmartBar = false;
	BroadcastReceiver fontSizeReceiver = null;
	private NewsItem.ContentType pageType = NewsItem.ContentType.News;
	private boolean scrollToComment = false;
	private String impId = null;
	private String logMeta = null;
	private boolean useTestData = false;
	/**
	 * One-shot flag set for push-style entries so the next video setup skips autoplay;
	 * setupVideoLiveView clears it after skipping once.
	 */
	private boolean skipVideoRender = false;
	private boolean testInternalServer = false;
	/**
	 * The list's own copy of the open document when one was found in cardList; like, vote and
	 * comment-count changes are mirrored onto it.
	 */
	private NewsItem cachedCard = null;
	/**
	 * Set when doc came from the list; handleDocResponse then merges the fetched document with the
	 * list copy instead of replacing it outright.
	 */
	private boolean restoredFromList = false;
	/**
	 * Start of the current timed span on Beauty pages; -1 until onResume sets it, and
	 * reportBeautyDuration moves it forward after each report.
	 */
	private long beautyStartTime = -1L;
	String actionSrc = null;
	// group the page was opened from (the app's current group at that time)
	public String groupId = HipuApplication.getInstance().currentGroupId;
	public String groupFromId = HipuApplication.getInstance().currentGroupFromId;
	public String groupName = null;
	public View maskView = null;

	/**
	 * Single callback for every request this page sends; each request is added as a lifecycle
	 * listener before sending and removed here once it finishes, then routed by its concrete type.
	 */
	ApiResponseListener dataCallback = new ApiResponseListener(){
		@Override
		public void onFinished(ApiResponse response){
			removeLifecycleListener(response);
			// Any exception thrown while handling a reply is caught and dropped, so one bad reply
			// does not propagate out of the callback.
			try{
				if(response instanceof NewsDetailRequest){
					handleDocResponse((NewsDetailRequest) response);
				}else if(response instanceof LikeNewsRequest){
					onLikeResponse(response);
				}else if(response instanceof DislikeNewsRequest){
					onUnlikeResponse(response);
				}else if(response instanceof SearchChannelsRequest){
					onCommentListResponse(response);
				}
			}catch(Exception e){
			}
		}

		@Override
		public void onCancel(){
		}
	};

	private boolean pictureModeApplied = false;
	private boolean resourcesReleased = false;

	/**
	 * Lets the picture gallery close the page when the user swipes an image away; a restore needs
	 * no action.
	 */
	private PictureGalleryView.OnSwipeOffListener swipeOffListener = new PictureGalleryView.OnSwipeOffListener(){
		@Override
		public void onSwipeOff(){
			NewsActivity.this.onBackPressed();
		}

		@Override
		public void onSwipeRestore(){
		}
	};

	/**
	 * Passes the page name to the comment base activity.
	 */
	public NewsActivity(){
		super("uiNewsContentView");
	}

	public interface ArticleBottomListener {

	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		Logger.logVerbose("NewsActivity", "** news activity onNewIntent called");
		setIntent(intent);
		initContent(null);
	}

	/**
	 * Shared start-up for onCreate and onNewIntent. With no saved state it parses the intent and
	 * closes the page if no document id was found; then it loads the content and shows the swipe
	 * tip, font receiver and push bookkeeping.
	 */
	private void initContent(Bundle savedInstanceState){

		// The launch count only climbs to 2 and stops, so it separates the first launch from later
		// ones without growing further.
		if(HipuApplication.getInstance().launchCount < 2){
			HipuApplication.getInstance().launchCount++;
		}
		// With saved state the intent is not parsed again; docId, doc and the other restored
		// fields from onRestoreInstanceState are used as they are.
		if(savedInstanceState == null){
			doc = null;
			if(parseIntent(getIntent()) < 0){
                finish();
				return;
			}
		}
		Logger.logDebug("NewsActivity", "docid=" + docId);

		pictureModeApplied = false;
		// Source type 10 is the push entry built by buildPushIntent; its content was already shown
		// by handlePushNews during intent parsing, so it is not loaded a second time here.
		if(sourceType2!=10){
			loadNewsContent();
		}

		showSwipeBackTip();
		// initContent can run again on onNewIntent; registerFontSizeReceiver unregisters any
		// previous receiver first so only one stays registered.
		registerFontSizeReceiver();
		checkPushAndService();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){

		// pageName, sourceType and readTracker are set before super.onCreate, so anything the base
		// class does during creation already sees them, and parseBrowserIntent can use
		// readTracker.
		pageName = "uiNewsContent";
		sourceType = 34;

		readTracker = new ArticleController();

		super.onCreate(savedInstanceState);

		initViews();

		// Restoring here, before initContent, puts docId, doc and sourceType2 back from the bundle
		// so initContent skips intent parsing and loads the saved document.
		if(savedInstanceState != null){
			onRestoreInstanceState(savedInstanceState);
		}
		initContent(savedInstanceState);

		// register event bus
		EventBus.getDefault().register(this);
	}

	@Override
	protected int getToolbarLayoutId(){
		return R.layout.toolbar_layout;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);

		// Runs after the views exist; with the display type from the intent it switches a
		// picture-gallery document to its gallery layout, then refreshes counts and icons.
		buildShareMessage(displayType);
		refreshCardViews();
	}

	/**
	 * Returns 0 when a document id was obtained and -1 otherwise, which makes initContent finish
	 * the page. A VIEW intent always returns 0, even if the URI carried no docid.
	 */
	private int parseIntent(Intent intent){
		if(intent != null){
			if(Intent.ACTION_VIEW.equals(intent.getAction())){
				parseBrowserIntent(intent);
				return 0;
			}else{
				docId = intent.getStringExtra("docid");
				actionSrc = intent.getStringExtra("actionSrc");
				useTestData = intent.getBooleanExtra("test", false);
				displayType = intent.getIntExtra("displayType", -1);
				testInternalServer = intent.getBooleanExtra("testOpenDocWithInternalServer", false);

				// The deep-share object arrives as a JSON string, written by
				// startNewsFromDeepLink; a malformed string leaves deepShareObj unchanged.
				String deepSharedObjStr = intent.getStringExtra("deepshare_obj");
				if(!TextUtils.isEmpty(deepSharedObjStr)){
					try{
						deepShareObj = new JSONObject(deepSharedObjStr);
					}catch(JSONException e){
						e.printStackTrace();
					}
				}

				if(!TextUtils.isEmpty(docId)){
					sourceType2 = intent.getIntExtra("source_type", -1);
					// Source types 10, 16, 25 and 15 take the push path; 10 and 16 are the types
					// set by buildPushIntent and buildH5PushIntent. Every other type is treated as
					// opening from inside the app.
					if(sourceType2 != 10 && sourceType2 != 16 && sourceType2 != 25 && sourceType2 != 15){
						parseOpenIntent(intent);
					}
					else{
						// skip the next auto play
						skipVideoRender = true;
						parsePushIntent(intent);
					}

					// When the list manager exists, its news list is rebuilt into cardList so the
					// page can find its own position and prefetch neighbours; the listener keeps
					// this list current after later fetches.
					newsListManager = AppManager.getInstance().listManager;
					if(newsListManager != null){
						cardList = CardListBuilder.buildCardList(newsListManager.getNewsList(), false);
						if(cardList != null){
							CardListBuilder.expandContainers(cardList);

							// For source type 14 the position comes from the intent's index extra
							// instead of a search by id; findCardIndex may return a negative value
							// when the id is not in the list, which later disables list lookup in
							// loadCardFromList.
							if(sourceType2 != 14){
								index = CardListBuilder.findCardIndex(cardList, docId);
							}
							else{
								index = intent.getIntExtra("index", -1);
							}
						}
						newsListManager.addListener(this);
					}
					return 0;
				}
			}
		}
		return -1;
	}

	/**
	 * Handles a link opened from a browser: the document id and deep data come from URI query
	 * parameters, source type is forced to 11, and a detail request is sent at once because
	 * nothing local is known about the document.
	 */
	private void parseBrowserIntent(Intent intent){
		Uri uri = intent.getData();
		if(uri != null){
			Logger.logDebug("NewsActivity", "browser open app, deep_uri = " + uri.toString());
			docId = uri.getQueryParameter("docid");
			Logger.logDebug("NewsActivity", "browser open app, docid = " + docId);
			Logger.logDebug("NewsActivity", "browser open app, deep_scheme = " + uri.getQueryParameter("deep_data"));
			deepData = DeepShareUtil.buildDeepShareJson(uri.getQueryParameter("deep_data"));
			Logger.logDebug("NewsActivity", "browser open app, deep_data = " + deepData);

			sourceType2 = 11;

			// The fetch-start mark is taken just before the detail request is sent, so readTracker
			// can measure the load time when handleDocResponse calls markFetchEnd.
			readTracker.markFetchStart();
			applyToolbarPadding();

			isFirstRun = true;
			Preferences.setBoolean("Network_Connection_Warning", true);

			String s = intent.getStringExtra("s");
			Analytics2.reportEventSingle(this, "co_open_news", "from", TextUtils.isEmpty(s) ? "browser"
					: s);


			HipuApplication.getInstance().refreshSession();
			// A minimal item carrying only ids and tags is built just for the analytics report; it
			// is not shown.
			NewsItem card = new NewsItem();
			card.docId = docId;
			card.logMeta = logMeta;
			card.impId = impId;
			card.fromTag = HipuApplication.getInstance().fromTag;
			card.fromSubTag = HipuApplication.getInstance().fromSubTag;
			Analytics.reportAbrWithValues(getPageId(), card, sourceType2, null);
			Analytics2.reportEventWithAction(this, "clickDoc", "browser");
		}
	}

	/**
	 * Common start for push entries: reads the title and push details, then dispatches on source
	 * type 16 (web push), 10 (normal push) or the list-style push types 15 and 25.
	 */
	private void parsePushIntent(Intent intent){
		title = intent.getStringExtra("title");
		pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
		NewsItem card = new NewsItem();
		card.docId = docId;
		card.logMeta = logMeta;
		card.impId = impId;
		card.fromTag = HipuApplication.getInstance().fromTag;
		card.fromSubTag = HipuApplication.getInstance().fromSubTag;

		if(pushMeta != null){
			sourceTag = pushMeta.sourceTag;
		}

		if(sourceType2 == 16){
			handleH5PushNews();
		}
		else if(sourceType2 == 10){
            fromId = intent.getStringExtra("from_id");

			handlePushNews();
		}
		else{
			handleListPushNews();
		}
        // When neither source tag is set, both are filled with the same fixed tag, and the ad
        // fields get it too, so later reports never go out with empty tags.
        if(HipuApplication.getInstance().fromTag == null && HipuApplication.getInstance().fromSubTag == null){
            //避免fromSubTag 为空
            HipuApplication.getInstance().fromSubTag = "g181";
            HipuApplication.getInstance().fromTag = "g181";
            adExtra = "g181";
            adInfo = "g181";
        }
        HipuApplication.getInstance().refreshSession();

		// Opening from a push counts as a push receipt: a fetch is scheduled and the time stored,
		// which checkPushAndService uses for its ten-minute throttle.
		FetchScheduler.schedule(FetchScheduler.Task.RECV_PUSH);
		HipuApplication.getInstance().lastPushTime = System.currentTimeMillis();

	}

	/**
	 * Source type 19 reads the document from the widget content provider; all other in-app types
	 * take channel, keywords, source name, scroll-to-comment and logging ids from the intent.
	 */
	private void parseOpenIntent(Intent intent){
		if(sourceType2 == 19){
			doc = queryCardByDocId(docId);
		}
		else {
			channelId = intent.getStringExtra("channelid");
			keywords = intent.getStringExtra("keywords");
			sourceName = intent.getStringExtra("sourcename");
			scrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
			impId = intent.getStringExtra("impid");
			logMeta = intent.getStringExtra("logmeta");
		}
	}

	/**
	 * Builds the fixed part of the screen: layout, analytics for entering the page, the toolbar,
	 * the video views and the view switcher whose factory creates the content containers.
	 */
	private void initViews(){

		setContentView(R.layout.news_view_layout);

		isFirstRun = HipuApplication.getInstance().firstRun;

		AccountStore accountStore = AppManager.getInstance().getAccountStore();
		// With no account store, or no recorded login, the activity is attached to the
		// application.
		if(accountStore == null || accountStore.lastLoginTime < 0){
			HipuApplication.attachActivity(this);
		}

		ContentValues cv = new ContentValues();
		cv.put("page", "news");
		Analytics.reportEvent3001(getPageId(), cv);

		Analytics2.reportEventSingle(this, "enterPage", "page", "news");

		if(AppConfig.analyticsEnabled){
			TalkingDataAppCpa.onCustEvent2();
		}

		addressBar = findViewById(R.id.addressBar);
		addressBarContainer = findViewById(R.id.addressBar_container);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		viewSwitcher = (SwipableViewSwitcher) findViewById(R.id.viewSwitcher);

		Intent intent = getIntent();
		if(intent != null){
			NewsItem.ContentType type = (NewsItem.ContentType) intent.getSerializableExtra("pageType");
			if(type != null){
                pageType = type;
            }
		}

		// An external launch may carry a deep message; it is forwarded on the event bus as a
		// DeepLinkEvent for any subscriber.
		if((intent.getBooleanExtra("fromExternal", false))){
			String remsg = intent.getStringExtra("deepMeassage");
			EventBus.getDefault().post(new DeepLinkEvent(remsg));
		}

		commentTextView = (TextView) findViewById(R.id.text_comment);
		likeButton = (ImageView) findViewById(R.id.button_like);
		toolbarContainer2 = findViewById(R.id.toolbar_container);
		forwardButton = findViewById(R.id.button_forward);
		// The mask view doubles as rootView; onResume hides it.
		maskView = rootView = findViewById(R.id.mask);
		toolBar = new NewsToolBar(this, toolBarFlag);
		toolBar.init();


		videoBackButton = (ImageView) findViewById(R.id.video_back);
		videoImageView = (ImageView) findViewById(R.id.video_image_view);

		// Every view the switcher creates is a ContentContainer wired back to this activity with
		// the shared progress bar, toolbar, test flag, scroll flag and gallery swipe listener.
		viewSwitcher.setFactory(new ViewSwitcher.ViewFactory(){
			@Override
			public View makeView(){
				View view = LayoutInflater.from(NewsActivity.this).inflate(
						R.layout.news_view_content_layout,
						viewSwitcher,
						false
				);

				ContentContainer container = (ContentContainer) view;
				container.setActivity(NewsActivity.this);
				container.setProgressBar(progressBar);
				container.setToolBar(toolBar);
				container.setUseTestData(useTestData);
				container.setShouldScrollToComment(scrollToComment);
				container.setOnSwipeOffListener(swipeOffListener);
				container.setArticleBottomListener(new ArticleBottomListener(){
				});
				return view;
			}
		});

		viewSwitcher.setOnSwipingListener(this);
		// The switcher creates its views when the factory is set, so getCurrentView already
		// returns a container here; it also serves as the comment listener for the base activity.
		contentContainer2 = (ContentContainer) viewSwitcher.getCurrentView();
		setCommentListener((CommentListener) contentContainer2);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && smartBarEnabled){
			setupSmartBar();
		}
	}

	/**
	 * Looks the document up in the widget provider and parses its stored "more" JSON into an item.
	 * If the row exists but the JSON cannot be parsed, a bare item holding only the id is returned
	 * instead.
	 */
	private NewsItem queryCardByDocId(String docId){

		NewsItem card = null;
		ContentResolver cr = getContentResolver();
		String where;
		where = "docId = " + "\"" + docId.replace("\"", "\"\"") + "\"";
		Cursor cursor = cr.query(WidgetContentProvide.CONTENT_URI, null, where, null, null);
		// On an empty or null cursor this returns null, and loadNewsContent then creates a bare
		// NewsItem. The cursor is closed on both the empty and the non-empty path.
		if(cursor != null && cursor.getCount() != 0){
			cursor.moveToFirst();
			String moreStr = cursor.getString(cursor.getColumnIndex("more"));
			cursor.close();

			try{
				card = CardParser.parse(new JSONObject(moreStr));
			}catch (JSONException e){
			}

			if(card == null){
				card = new NewsItem();
				card.docId = docId;
			}

		}else if(cursor != null){
			cursor.close();
		}
		return card;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setupSmartBar(){
		View toolbarContainerFrame = findViewById(R.id.toolbar_container_frame);
		View contentContainer = findViewById(R.id.content_container);
		if(toolbarContainerFrame == null || contentContainer == null){
			return;
		}
		final ActionBar actionBar = this.getActionBar();
		if(actionBar == null){
			Logger.logError("NewsActivity", "Smartbar not found.");
			return;
		}

		toolbarContainerFrame.setVisibility(View.GONE);
		contentContainer.setPadding(0, 0, 0, 0);

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		ActionBar.TabListener tabListener = new ActionBar.TabListener(){

			// The first selection of position 0 is swallowed, so the tab being selected while the
			// tabs are set up does not open the comment editor.
			private boolean ignoreFirst = true;

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction){
				int index = tab.getPosition();
				View customView = tab.getCustomView();
				handleTab(customView, index);
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction){
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction){
				int index = tab.getPosition();
				View customView = tab.getCustomView();
				handleTab(customView, index);
			}

			// Positions at 2 and above are shifted by one, so the five tabs 0, 1, 2, 3, 4 map to
			// cases 0, 1, 3, 4, 5; for example the like tab at position 2 reaches case 3. Case 2
			// is never used.
			private void handleTab(View customView, int index){
				if(index >= 2){
					index++;
				}
				switch(index){
					case 0:
						if(ignoreFirst){
							ignoreFirst = false;
						}else{
							onWriteComment(customView);
						}
						break;
					case 1:
						onCommentClicked(customView);
						break;
					case 3:
						onLikeClicked(customView);
						break;
					case 4:
						// The share handler is given a placeholder view when the tab has no custom
						// view, so it always receives a non-null view.
						if(customView != null){
							onShareClicked(customView);
						}else{
							onShareClicked(new View(NewsActivity.this));
						}
						break;
					case 5:
						onMoreClicked(customView);
						break;
				}
			}
		};
		actionBar.addTab(
				actionBar.newTab()
						.setIcon(R.drawable.article_comment_write_mz)
						.setTabListener(tabListener)
		);
		actionBar.addTab(
				actionBar.newTab()
						.setIcon(R.drawable.article_comment_mz)
						.setTabListener(tabListener)
		);
		// The like tab starts with the highlighted icon when the current document is already
		// liked; updateLikeIcon later swaps this icon as the state changes.
		if(doc != null && doc.liked){
			likeTab = actionBar.newTab()
					.setIcon(R.drawable.article_like_h)
					.setTabListener(tabListener);
		}else{
			likeTab = actionBar.newTab()
					.setIcon(R.drawable.article_like)
					.setTabListener(tabListener);
		}
		actionBar.addTab(likeTab);
		actionBar.addTab(
				actionBar.newTab()
						.setIcon(R.drawable.article_share_mz)
						.setTabListener(tabListener)
		);
		actionBar.addTab(
				actionBar.newTab()
						.setIcon(R.drawable.article_more_mz)
						.setTabListener(tabListener)
		);


		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putString("docid", docId);
		outState.putString("sourcename", sourceName);
		outState.putString("channelid", channelId);
		outState.putString("keywords", keywords);
		outState.putInt("source_type", sourceType2);
		outState.putInt("index", index);
		outState.putSerializable("card", doc);
		if(pushMeta != null){
			outState.putSerializable("push_meta", pushMeta);
		}
	}

	/**
	 * Applies the picture-gallery layout at most once per initContent run. It does nothing without
	 * a document or when neither the page type nor the layout type marks a gallery; otherwise it
	 * turns off swiping and picks the gallery bottom bar for display or subtype 56 and the normal
	 * bar for others.
	 */
	private void buildShareMessage(int display){
		if(pictureModeApplied){
			return;
		}

		if(doc == null){
			return;
		}

		if(pageType != NewsItem.ContentType.PictureGallery && !(doc != null && "picture_gallery".equals(doc.layoutType))){
			return;
		}

		setSwipeEnabled(false);
		setupPictureGalleryLayout();

		if(display == 56 || (doc != null && (doc instanceof ArticleItem && ((ArticleItem) doc).subType == 56))){
			setupPictureGalleryBottomBar();
		}
		else{
			setupNormalBottomBar();
		}

		pictureModeApplied = true;
	}

	/**
	 * Hides the normal toolbar frame and sets up the gallery bottom bar with comment, up-vote,
	 * download, share and more buttons; download is only announced as a DownloadEvent on the event
	 * bus.
	 */
	private void setupPictureGalleryBottomBar(){
		findViewById(R.id.toolbar_container_frame).setVisibility(View.GONE);
		contentContainer2.setTopBar(findViewById(R.id.addressBar), true);
		toolBar.resetLayout();
		toolBar.setTitle(getString(R.string.picture_gallery_title));
		toolBar.setTitleColor(getResources().getColor(R.color.text_white));

		// The stub is found only before its first inflation, because inflating replaces it in the
		// view tree; a second call finds null and reuses the bar already inflated.
		ViewStub v = (ViewStub) findViewById(R.id.homeboy_bottom_bar_stub);
		if(v != null){
			v.inflate();
		}

		bottomBar = (LinearLayout) findViewById(R.id.homeboy_bottom_bar);
		contentContainer2.setBottomBar(bottomBar);

		commentCountView = (TextView) findViewById(R.id.comment_count);
		upIcon = (ImageView) findViewById(R.id.up_image);
		upCountView = (TextView) findViewById(R.id.up_count);

		findViewById(R.id.comment_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				NewsActivity.this.onCommentClicked(v);
			}
		});

		findViewById(R.id.up_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				NewsActivity.this.onUpClicked(v);
			}
		});

		findViewById(R.id.download_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				EventBus.getDefault().post(new DownloadEvent());
			}
		});

		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				NewsActivity.this.onShareClicked(v);
			}
		});

		findViewById(R.id.more_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				NewsActivity.this.onMoreClicked(v);
			}
		});
	}

	/**
	 * Keeps the normal toolbar frame as the bottom bar but gives it gallery colours and icons; the
	 * recolouring happens only in day mode, and the liked state picks the like icon.
	 */
	private void setupNormalBottomBar(){
		contentContainer2.setBottomBar(findViewById(R.id.toolbar_container_frame));
		contentContainer2.setTopBar(findViewById(R.id.addressBar), false);

		if(!ThemeManager.getInstance().isNightMode()){
			findViewById(R.id.toolbar_container_frame).setBackgroundColor(getResources().getColor(R.color.picture_gallery_bottombar_background));
			((ImageView) findViewById(R.id.button_more)).setImageResource(R.drawable.selector_picture_gallery_more);
			((ImageView) forwardButton).setImageResource(R.drawable.selector_picture_gallery_share);

			if(doc.liked){
				likeButton.setImageResource(R.drawable.selector_news_like_nt);
			}
			else{
				likeButton.setImageResource(R.drawable.selector_picture_gallery_unlike);
			}

			((ImageView) findViewById(R.id.imgComment)).setImageResource(R.drawable.selector_picute_gallery_comment);
			findViewById(R.id.article_comment_box).setBackgroundResource(R.drawable.article_comment_box_nt);
			((TextView) findViewById(R.id.article_comment)).setTextColor(getResources().getColor(R.color.picture_gallery_txt_white));
			((TextView) findViewById(R.id.article_comment)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_picture_gallery_comment_icon, 0, 0, 0);
			findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.picture_gallery_bottombar_background));
			toolBar.applyPictureTheme();
		}
	}

	/**
	 * Gives the gallery a full-bleed dark look: the light status bar is cleared, switcher margins
	 * are removed and the content, switcher and address bar get the gallery background colours.
	 */
	private void setupPictureGalleryLayout(){
		StatusBarUtils.clearLightStatusBar(this);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewSwitcher.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		viewSwitcher.setLayoutParams(params);
		int backcolor = getResources().getColor(R.color.picture_gallery_background);
		findViewById(R.id.content_container).setBackgroundColor(backcolor);
		viewSwitcher.setBackgroundColor(backcolor);
		int titleBackColor = getResources().getColor(R.color.picture_gallery_title_background);
		addressBarContainer.setBackgroundColor(titleBackColor);
		addressBar.setBackgroundColor(titleBackColor);
	}

	/**
	 * commentCountView exists only after the gallery bottom bar was inflated, so outside gallery
	 * mode this does nothing; a count of zero or less hides the view.
	 */
	private void updateCommentCount(){
		if(commentCountView != null){
			if(doc != null && doc.commentCount > 0){
				ArticleActions.setCount(commentCountView, doc.commentCount);
				commentCountView.setVisibility(View.VISIBLE);
			}
			else{
				commentCountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Toggles the up-vote locally without a server request: flag and count change together, the
	 * matching analytics are sent, and the result is mirrored to the list copy and broadcast as a
	 * CardStateEvent.
	 */
	private void onUpClicked(View view){
		if(doc == null || doc.docId == null){
			return;
		}

		if(doc.upVoted){
			doc.upVoted = false;
			doc.upCount--;
			Analytics.reportActionWithEntity(3080, null, doc);
			Analytics2.cancelThumbUp(view.getContext());
		}
		else{
			doc.upVoted = true;
			doc.upCount++;
			Analytics.reportGroupEvent(sourceType, HipuApplication.getInstance().fromTag, HipuApplication.getInstance().fromSubTag, doc.docId, channelId, doc.logMeta, doc.impId, doc.groupId);
		}

		// Clamps after the decrement so an un-vote on a count already at 0 gives 0 rather than -1.
		if(doc.upCount < 0){
			doc.upCount = 0;
		}
		if(cachedCard != null){
			cachedCard.upVoted = doc.upVoted;
			cachedCard.upCount = doc.upCount;
		}

		CardStateEvent event = new CardStateEvent(doc.docId, doc.upVoted, false, doc.upCount, doc.downCount);
		EventBus.getDefault().post(event);
		updateUpIcon(upIcon, doc.upVoted);
	}

	/**
	 * Shows the up-vote count only when above zero and swaps the icon by vote state; does nothing
	 * before the gallery bottom bar provides upIcon.
	 */
	private void updateUpIcon(ImageView upIcon, boolean upVoted){
		if(upIcon != null){
			if(upCountView != null){
				if(doc.upCount > 0){
					upCountView.setVisibility(View.VISIBLE);
					ArticleActions.setCount(upCountView, doc.upCount);
				}
				else{
					upCountView.setVisibility(View.GONE);
				}
			}

			boolean isNightMode = ThemeManager.getInstance().isNightMode();
			if(upVoted){
				if(isNightMode){
					upIcon.setImageResource(R.drawable.girl_detailpage_up_h);
				}
				else{
					upIcon.setImageResource(R.drawable.girl_detailpage_up_h);
				}
			}
			else{
				if(isNightMode){
					upIcon.setImageResource(R.drawable.girl_detailpage_up);
				}else{
					upIcon.setImageResource(R.drawable.girl_detailpage_up);
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);

		if(savedInstanceState != null){
			docId = savedInstanceState.getString("docid");
			sourceName = savedInstanceState.getString("sourcename");
			channelId = savedInstanceState.getString("channelid");
			keywords = savedInstanceState.getString("keywords");
			sourceType2 = savedInstanceState.getInt("source_type", -1);
			index = savedInstanceState.getInt("index", 0);
			doc = (NewsItem) savedInstanceState.getSerializable("card");
			pushMeta = (PushMeta) savedInstanceState.getSerializable("push_meta");
		}
	}

	@Override
	protected void onDestroy(){
		readTracker.recordLoadMetrics(contentContainer2, doc);
		releaseArticleResources();
		super.onDestroy();

		if(newsListManager != null){
			newsListManager.removeListener(this);
		}

		// Removing a window view that is no longer attached can throw, so the error is ignored and
		// the reference cleared either way.
		if(tipSwipeView != null){
			try{
				windowManager.removeView(tipSwipeView);
			}catch(Exception localException1){
			}
			tipSwipeView = null;
		}

		if(tipOverlayView != null){
			try{
				windowManager.removeView(tipOverlayView);
			}catch(Exception localException2){
			}
			tipOverlayView = null;
		}

		if(doc != null && contentContainer2 != null){
			contentContainer2.releaseViews();
		}

		toolBar.release();
		unregisterFontSizeReceiver();
		dismissLoginTip();
		dismissSharePopup();
		dismissOverlayPopup();
		releaseViews();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Tries to use the list's copy of the document at index. Errors from a stale or negative index
	 * are caught and leave doc unchanged; a matching item becomes doc and, for an article with no
	 * channel given, supplies channelId.
	 */
	private void loadCardFromList(){
		NewsItem card = null;
		cachedCard = null;
		try{
			if(cardList != null && index >= 0){
				card = cardList.get(index).card;
				// An audio group holds several tracks; the track whose id matches is used, and if
				// none matches nothing from this list entry is used.
				if(card instanceof  AudioGroupItem){
					AudioGroupItem group = (AudioGroupItem) card;
					boolean find = false;
					if(group != null){
						for(AudioCard item:group.items){
							if(TextUtils.equals(item.docId,docId)){
								card = item;
								find = true;
								break;
							}
						}
					}

					if(!find){
						card = null;
					}
				}
				// cachedCard is kept only when the list item really has the open document's id, so
				// updates are never mirrored onto a different item.
				cachedCard = (card != null && TextUtils.equals(card.docId, docId)) ? card : null;
			}
		}catch(Exception localException){
		}

		if(card != null && TextUtils.equals(card.docId, docId)){
			restoredFromList = true;
			doc = card;
			if(TextUtils.isEmpty(channelId) && card instanceof ArticleItem){
				channelId = ((ArticleItem)card).channelId;
			}
		}
	}

	/**
	 * Skips the cache when the document already has full content. Otherwise a cached detail entry
	 * replaces the document for source types -1 and 6, and for other types is merged with the list
	 * copy to keep list-side fields.
	 */
	private void loadDetailCard(){
		if(doc.isFullContent()){
			return;
		}

		DocCache cache = ArticleCache.getDocContent(docId);
		if(cache != null){
			AdNewsItem cachedCard = cache.toAdNewsItem();
			if(cachedCard != null){
				cachedCard.extraInfo = cache.extraInfo;
				if(sourceType2 == -1 || sourceType2 == 6){
					doc = cachedCard;
				}
				else{
					doc = mergeCardFields(cachedCard, doc, sourceType2);
				}
			}
		}
	}

	/**
	 * Copies list-side fields onto the fetched item and returns it. Tracking and display fields
	 * are always copied; the user-state fields (votes, like, counts) are skipped for source type
	 * 14, so that type keeps the fetched values.
	 */
	private NewsItem mergeCardFields(NewsItem card, NewsItem list, int toSourceType){
		if(toSourceType != 14){
			card.upVoted = list.upVoted;
			card.downVoted = list.downVoted;
			card.likeCount = list.likeCount;
			card.liked = list.liked;
			card.commentCount = list.commentCount;
		}

		card.impId = list.impId;
		card.logMeta = list.logMeta;
		card.statTag = list.statTag;
		card.fromSubTag = list.fromSubTag;
		card.fromTag = list.fromTag;
		card.groupId = list.groupId;
		card.channelId = list.channelId;
		card.extraFlag = list.extraFlag;
		card.imageUrl = list.imageUrl;
		card.isPlayable = list.isPlayable;
		// For two articles a subtype of -1 on the list copy means unknown and leaves the fetched
		// subtype as it is.
		if (list instanceof ArticleItem && card instanceof ArticleItem){
			ArticleItem listArticle = (ArticleItem) list;
			int subType = listArticle.subType;
			if(subType != -1){
				((ArticleItem) card).subType = subType;
			}
			ArticleItem cardArticle = (ArticleItem) card;
			cardArticle.sourceName = listArticle.sourceName;
			cardArticle.sourceLogo = listArticle.sourceLogo;
			cardArticle.displayStyle = listArticle.displayStyle;
			cardArticle.sourceChannel = listArticle.sourceChannel;
			cardArticle.extraJson = listArticle.extraJson;
		}else if (card instanceof PkCard || card instanceof ShortVideoCard){
			card.cardType = 2;
			card.url = "http://news.example/n/" + docId + "/?s=android";
		}

		if(list instanceof VideoItem && card instanceof VideoItem){
			((VideoItem) card).playUrl = ((VideoItem)list).playUrl;
		}

		return card;
	}

	/**
	 * Adjusts the fetched counts to the local vote state before mergeCardFields copies the local
	 * flags over. Example: server says upVoted with upCount 10 while the local copy is not voted,
	 * so the count becomes 9; if only the local copy is voted, 10 becomes 11. Decrements are
	 * clamped at 0.
	 */
	private void mergeLikeState(NewsItem newC, NewsItem oldC){
		if(newC.upVoted && !oldC.upVoted){
			newC.upCount--;
			if(newC.upCount < 0){
				newC.upCount = 0;
			}
		}

		if(oldC.upVoted && !newC.upVoted){
			newC.upCount++;
		}

		if(newC.downVoted && !oldC.downVoted){
			newC.downCount--;
			if(newC.downCount < 0){
				newC.downCount = 0;
			}
		}

		if(oldC.downVoted && !newC.downVoted){
			newC.downCount++;
		}
	}

	/**
	 * Main loading path for an id: start from doc or a new bare item, prefer the list copy, then
	 * the cached detail, then either redirect to the web page or show the item and fetch what is
	 * missing. Does nothing when docId is null.
	 */
	private void loadNewsContent(){
		if(docId != null){
			if(doc == null){
				doc = new NewsItem();
			}
			doc.docId = docId;
			if(pageType == NewsItem.ContentType.PictureGallery){
				doc.layoutType = "picture_gallery";
			}

			if(newsListManager != null){
				loadCardFromList();
			}

			loadDetailCard();

			// A web-type document is opened in the web view page instead; the rest of the loading
			// is skipped and onResume later closes this page.
			if (openExternalUrl(doc)) {
                return;
            }
			refreshCardViews();

			// Scroll-to-comment is applied once, to the first document shown, and then cleared so
			// switching to related articles does not jump again.
			if(scrollToComment){
				contentContainer2.setShouldScrollToComment(true);
				scrollToComment = false;
			}
			contentContainer2.showNewsItem(doc);
			// Cleared so setupVideoLiveView sets the video area up again for the newly shown
			// document.
			videoLiveRendered = false;
			setupVideoLiveView();

			// A detail request is sent when testing the internal server or when the document lacks
			// full content; otherwise the local content is complete and the page moves on to ad
			// tracking and prefetching.
			if(testInternalServer || getDocShareUrl(doc)){
				// mark processing time
				readTracker.markFetchStart();
				applyToolbarPadding();
			}
			else{
				if(newsListManager == null){
					newsListManager = AppManager.getInstance().listManager;
				}
				contentContainer2.setNewsData(doc, channelId, this, sourceType2);

				if(doc instanceof AdNewsItem){
					prefetchImage();
				}
				AdClickTracker.track(this, doc);
				prefetchNextDocs();
			}

			// A redirect document whose id matches is recorded by its own resolved id; otherwise
			// the requested id is recorded.
			if((doc != null) && doc.isRedirect() && docId.equalsIgnoreCase(doc.docId)){
				AppManager.getInstance().recordViewedDoc(doc.getDocId(), sourceFrom);
			}else{
				AppManager.getInstance().recordViewedDoc(docId, sourceFrom);
			}
			DocStore.addHistoryDoc(doc);

			if(doc != null && doc.loadState != -1 && sourceType2 != 14){
				doc.refreshStatus();
			}

			// For an article with a source channel, a channel search is sent; its reply in
			// onCommentListResponse may show a channel banner in the toolbar.
			if(doc instanceof ArticleItem && !TextUtils.isEmpty(((ArticleItem)doc).sourceChannel)){
				SearchChannelsRequest request = new SearchChannelsRequest(dataCallback);
				request.setSearchParams(((ArticleItem)doc).sourceChannel,
                        HipuApplication.getInstance().fromTag, HipuApplication.getInstance().fromSubTag);
				addLifecycleListener(request);
				request.send();
			}
		}
	}

	/**
	 * The related-click report is built before doc is replaced, so it names the current document
	 * as the source and the card as the target; then the new card is loaded and the live video
	 * hidden if the new card is not a video.
	 */
	public void switchToCard(ArticleItem card){
		sendRelatedRequest(card);

		logClickDoc();

		contentContainer2.resumeWebContent();
		this.doc = card;
		docId = doc.docId;
		impId = doc.impId;

		loadNewsContent();
		hideVideoLive();
	}

	/**
	 * Sends click analytics for the current id with a throwaway item; source types 15 and 25 are
	 * reported as push clicks, all others as in-content clicks with keywords.
	 */
	private void logClickDoc(){
		NewsItem card = new NewsItem();
		card.docId = docId;
		card.logMeta = logMeta;
		card.impId = impId;
		card.statTag = doc != null ? doc.statTag : null;
		card.channelId = channelId;
		card.groupId = doc != null ? doc.groupId : null;
		card.fromTag = HipuApplication.getInstance().fromTag;
		card.fromSubTag = HipuApplication.getInstance().fromSubTag;

		if (sourceType2 != 15 && sourceType2 != 25) {
			Analytics.reportAbrWithWord(getPageId(), card, sourceType2, keywords, null);
			Analytics2.reportEventWithAction(this, "clickDoc", "newContentView");
		} else {
			Analytics.reportAbrWithValues(getPageId(), card, sourceType2, null);
			Analytics2.reportEventWithAction(this, "clickDoc", "push");
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume(){
		if(Logger.getLogLevel() <= 2){
			Log.d("NewsActivity", "onResume: ");
		}
		super.onResume();

		readTracker.markPageStarted();

		PlayerManager.getInstance().attachVideoView(floatVideoView);

		shareInProgress = false;

		if(redirectedToWeb){
			onBackPressed();
			return;
		}

		if(rootView != null){
			rootView.setVisibility(View.GONE);
		}

		readStartTime = System.currentTimeMillis();

		if(contentContainer2 != null){
			contentContainer2.onResume();
		}

		if(pageType == NewsItem.ContentType.Beauty){
			beautyStartTime = System.currentTimeMillis();
		}

		PlayerManager.getInstance().attachActivity(this);

		// A video paused in onPause for background play is resumed once here and the flag cleared.
		if(HipuApplication.getInstance().videoResumePending){
			PlayerManager.getInstance().resume();
			HipuApplication.getInstance().videoResumePending = false;
		}
	}

	@Override
	protected void onPause(){
		if(Logger.getLogLevel() <= 2){
			Log.d("NewsActivity", "onPause: ");
		}
		super.onPause();

		totalReadTime += (System.currentTimeMillis() - readStartTime);
		if(contentContainer2 != null){
			contentContainer2.onPause();
		}

		PlayerManager.getInstance().pause();

		if(HipuApplication.getInstance().videoPlayingInBackground){
			PlayerManager.getInstance().pauseForReturn();
			HipuApplication.getInstance().videoResumePending = true;
		}
	}

	/**
	 * Reports whole seconds on Beauty pages, rounded to nearest by adding 500 ms first: 2600 ms
	 * gives 3100 / 1000 = 3 and 2400 ms gives 2900 / 1000 = 2. The start is then moved to now so
	 * the next report covers only the new span.
	 */
	private void reportBeautyDuration(){
		if(pageType == NewsItem.ContentType.Beauty){
			long now = System.currentTimeMillis();
			int timeSpan = (int) (now - beautyStartTime + 500) / 1000;
			Logger.logVerbose("PictureLog", "" + (now - beautyStartTime) + ", page duration = " + timeSpan);
			ContentValues cv = new ContentValues();
			cv.put("count", String.valueOf(timeSpan));
			Analytics.reportWithValues(3023, cv);
			beautyStartTime = now;
		}
	}

	@Override
	protected void reportStayTime(long time){
		String channelId = this.channelId;
		// The report takes an int, so a time at or above Integer.MAX_VALUE is dropped rather than
		// cast into a wrong value.
		if((time < Integer.MAX_VALUE)){
			Analytics.reportLikeCount(getPageId(), (int) time, docId, channelId);
		}
	}

	/**
	 * Normal push entry: the document starts as a bare item, possibly filled from the detail
	 * cache, the unread push state is cleared, and the click is logged by push type, topic or
	 * normal.
	 */
	private void handlePushNews(){
		Logger.logError("NewsActivity", "handlePushNews");

		doc = new NewsItem();
		doc.docId = docId;

		loadDetailCard();


		new ClearUnreadApi(null).send();

		ActionLogger al = new ActionLogger(null);
        if (pushMeta != null){
            if ("topic".equals(pushMeta.pushType)) {
                al.reportPushDoc(docId, pushMeta, "clickPushTopicDoc", null);
                al.send();
                Analytics.reportPushChannel(sourceType, docId, "clickPushTopicDoc", pushMeta, null, null);
            }
            else if ("normal".equals(pushMeta.pushType)) {
                al.reportPushDoc(docId, pushMeta, "clickPushNormalDoc", fromId);
                al.send();
                Analytics.reportPushChannel(sourceType, docId, "clickPushNormalDoc", pushMeta, fromId,null);
            }
            Analytics2.reportEvent(this, "clickPushDoc");
        }

		contentContainer2.showNewsItem(doc);

		// Without full content the detail request is sent; with cached full content the container
		// is given the data directly.
		boolean ret = getDocShareUrl(doc);
		if (ret) {
			Logger.logVerbose("NewsActivity", "going to call set news data");
			readTracker.markFetchStart();
			applyToolbarPadding();
		} else {

            Logger.logVerbose("NewsActivity", "push news not prefetched");
			Logger.logVerbose("NewsActivity", "going to prefetch push news");
			contentContainer2.setNewsData(doc, channelId, this, sourceType2);
		}
	}


	/**
	 * Web push entry: no cache lookup or detail request; the document is built as card type 2 with
	 * a URL from the id and handed to the container to load.
	 */
	private void handleH5PushNews(){
		Logger.logError("NewsActivity", "handlePushNews");

		new ClearUnreadApi(null).send();

		ActionLogger al = new ActionLogger(null);
		if (pushMeta != null){
			if ("h5".equals(pushMeta.pushType)) {
				al.reportPushDocClick(docId, pushMeta, "clickPushNormalDoc", fromId, null);
				al.send();
				Analytics.reportPushChannel(sourceType, docId, "clickPushNormalDoc", pushMeta, fromId,null);
			}
			Analytics2.reportEvent(this, "clickPushDoc");
		}

		doc = new NewsItem();
		doc.docId = docId;
		doc.title = title;
		doc.cardType = 2;
		doc.url = "http://news.example/n/" + docId + "/?s=android";

        Logger.logError("NewsActivity", "push news not prefetched");
        contentContainer2.showNewsItem(doc);
        contentContainer2.setNewsData(doc, channelId, this, sourceType2);
        Logger.logError("NewsActivity", "going to prefetch push news");
	}

	/**
	 * List-style push entries only log the click; source type 25 is logged as a channel push,
	 * others as list pushes carrying the push's extra field. Loading happens later in
	 * loadNewsContent.
	 */
	private void handleListPushNews(){

		if(pushMeta != null){
			String actionName = "clickPushListSubDoc";

			if(sourceType2 == 25){
				actionName = "clickPushChannelSubDoc";
			}
			ActionLogger al = new ActionLogger(null);
			if(sourceType2 == 25){
				al.reportPushDoc(docId, pushMeta, actionName, null);
				Analytics.reportPushChannel(sourceType, docId, actionName, pushMeta, null, null);
			}
			else{
				al.reportPushDocClick(docId, pushMeta, actionName, null, pushMeta.extra);
				Analytics.reportPushChannel(sourceType, docId, actionName, pushMeta, null, pushMeta.extra);
			}


			Analytics2.reportEvent(this, "clickPushDoc");
			al.send();

		}
	}

	@Override
	public void onFetchCompleted(int id, boolean changed, int fetchState){
		if(changed && newsListManager != null){
			cardList = CardListBuilder.buildCardList(newsListManager.getNewsList(),false);
			CardListBuilder.expandContainers(cardList);
			if(sourceType2 != 9 && sourceType2 != 14){
				index = CardListBuilder.findCardIndex(cardList, docId);
				if(index < 0){
					index = 0;
				}
			}
		}else if(changed){
			cardList = new ArrayList<ListItem>();
			index = 0;
		}
	}

	/**
	 * When false, collectPrefetchIds gathers nothing, so no neighbours are prefetched.
	 */
	boolean prefetchEnabled = true;
	/**
	 * Position of the open document in cardList; a negative value means it is not in the list and
	 * list lookup is skipped.
	 */
	int index = 0;

	/**
	 * Handles a detail reply for the open document or for prefetched neighbours. A failed status
	 * may toast and scroll the container; a result code of 0 applies the documents, 102 marks the
	 * document as deleted. Prefetching of further neighbours runs at the end in each case.
	 */
	private void handleDocResponse(NewsDetailRequest yx1){
		if (testInternalServer) {
			yx1.restoreServer();
		}
		// A toast is shown only for status codes 3 and 4 and only when the first id in the request
		// is the open document, so failures of prefetch-only requests stay silent.
		if (!yx1.getStatus().isOk()){
			int i =yx1.getStatus().getCode();
			if(i==4 || i==3){
				String docIds[] = yx1.getDocIds();
				if(docIds!=null && docIds.length>0 && docIds[0].equalsIgnoreCase(docId)){
					if(yx1.getStatus().getCode()>699){
						ToastUtil.showErrorToast(i);
					}else{
						ToastUtil.showNetworkDisconnectedToast();
					}
				}
			}

			String docIds[] = yx1.getDocIds();
			if(docIds!=null){
				for ( int j=0; j < docIds.length; ++j) {
					if (docIds[j]!=null && docIds[j].equals(docId) ) {
						if (contentContainer2 != null) {
							contentContainer2.scrollToPosition(i);
						}
						break;
					}
				}
			}
		}

		if(yx1.getResult().getCode() == 0){
			// Ids in this reply are removed from the prefetch list before the documents are
			// applied.
			removePrefetched(yx1.getDocIds());
			ArrayList<NewsItem> p = yx1.getDocuments();
			if(p==null){
				return;
			}
			for(int i = 0; i < p.size(); i++){
				NewsItem f = p.get(i);
				if(f.docId.equals(docId)){
					// A list-origin document first has its counts aligned with the local vote
					// state, then gets the list fields copied over; otherwise the fetched item
					// simply replaces doc.
					if (restoredFromList) {
						mergeLikeState(f, doc);
						doc = mergeCardFields(f, doc, sourceType2);
					}
					else {
						doc = f;
					}
					doc.setLoaded(true);

					// The full document may turn out to be a web-type card; then the web page is
					// opened and nothing else in this reply is applied.
					if (openExternalUrl(doc)) {
						return;
					}

                    contentContainer2.setNewsData(doc, channelId, this, sourceType2);
                    setupVideoLiveView();
					// Passing 56 means a gallery document reaching this point gets the gallery
					// bottom bar; buildShareMessage still does nothing if the layout was applied
					// already.
					buildShareMessage(56);

					refreshCardViews();
					DocStore.addHistoryDoc(doc);

                    if (doc != null && doc.loadState != -1 && sourceType2 != 14) {
                        doc.refreshStatus();

                    }

					// set processing time
					readTracker.markFetchEnd();
				}
				else{
					if(newsListManager != null){
						List<NewsItem> cache = newsListManager.getNewsList();
						if (cache != null) {
							for (NewsItem cachedDoc : cache) {
								if(cachedDoc.docId.equals(f.docId)){
									cachedDoc.mergeFrom(f, false);
									cachedDoc.setLoaded(true);
									if(!TextUtils.isEmpty(f.url)){
										cachedDoc.url = f.url;
									}
									break;
								}
							}
						}
					}
				}
			}

			AdClickTracker.track(this, doc);
		}else{
			// Result code 102 for a non-empty request announces the first id as deleted, remembers
			// the open id as last loaded, and shows an empty ad item holding only the id in place
			// of the content.
			String docIds[] = yx1.getDocIds();
			if(yx1.getResult().getCode()==102 && docIds.length>0){
				EventBus.getDefault().post(new DeleteDocEvent(docIds[0]));
				HipuApplication.getInstance().lastLoadedDocId=this.docId;
				AdNewsItem adItem = new AdNewsItem();
				adItem.docId = doc.docId;
				contentContainer2.setNewsData(adItem, channelId, this, sourceType2);
				doc.setLoaded(true);
			}

			if(docIds!=null){
				for ( String s:docIds) {
					if (s!=null && s.equals(docId) ) {
						if (contentContainer2 != null) {
							contentContainer2.scrollToPosition(yx1.getResult().getCode());
						}
						break;
					}
				}
			}
		}
		prefetchNextDocs();
	}
	private boolean redirectedToWeb=false;
	/**
	 * Redirects card type 3 with a non-empty URL to the web view page and sets redirectedToWeb,
	 * which onResume reads to close this page; returns whether the redirect happened.
	 */
	private boolean openExternalUrl(NewsItem doc) {
		if (doc != null && doc.cardType == 3 && !TextUtils.isEmpty(doc.url)) {
			Intent intent = new Intent(this, HipuWebViewActivity.class);
			intent.putExtra("url", doc.url);
			startActivity(intent);
			redirectedToWeb = true;
			return true;
		}
		return false;
	}

	/**
	 * Handles the channel-search reply: among non-media channels it finds the one named like the
	 * article's source channel and shows it in the toolbar banner, marked selected with the user's
	 * own id when the user already follows it.
	 */
	private void onCommentListResponse(ApiResponse apiResp){
		SearchChannelsRequest parse = (SearchChannelsRequest) apiResp;
		String channelName=null;
		try{
			// A null document reaches this catch and leaves the name empty, so the method returns
			// below.
			channelName = ((ArticleItem)doc).sourceChannel;
		}catch(NullPointerException e1){}

		if(TextUtils.isEmpty(channelName))
			return;

		if(parse.getStatus().isOk() && parse.getResult().isOk()){
			LinkedList<? extends ChannelItem> channels = parse.getChannels();
			if(channels != null && channels.size()>0){
				for(ChannelItem channel:channels){
					if(ChannelItem.isMediaChannel(channel))
						continue;
					if(TextUtils.equals(channel.name,channelName)){
						ChannelData channelData = new ChannelData();
						channelData.bookCount = channel.bookCount;
						channelData.name = channelName;
						channelData.image = channel.image;
						ChannelItem group = AppManager.getInstance().getGroupInfo().findChannel(channelName);
						if(group==null){
							channelData.selected = false;
							channelData.fromId = channel.fromId;
						}else{
							channelData.selected = true;
							channelData.id = group.id;
							channelData.fromId = group.fromId;
						}
						toolBar.showBanner(channelData,doc.docId);
						break;
					}
				}
			}
		}
	}
	/**
	 * A successful unlike clears the flag only when the reply is for the document still open; a
	 * reply for an earlier document is ignored.
	 */
	private void onUnlikeResponse(ApiResponse apiResp){
		DislikeNewsRequest parse = (DislikeNewsRequest) apiResp;
		String docId = parse.getDocId();
		if(parse.getStatus().isOk() && parse.getResult().isOk()){
			if(doc != null && TextUtils.equals(doc.docId, docId)){
				doc.liked = false;
				if(cachedCard != null){
					cachedCard.liked = doc.liked;
				}
			}
		}
	}

	/**
	 * The server's like count replaces the local count for the open document; a reply for another
	 * document updates that document in the list manager instead.
	 */
	private void onLikeResponse(ApiResponse apiResp){

		LikeNewsRequest parse = (LikeNewsRequest) apiResp;
		String docId = parse.getDocId();
		if(parse.getStatus().isOk() && parse.getResult().isOk()){
			if(doc != null && TextUtils.equals(doc.docId, docId)){
				doc.likeCount = parse.getLikeCount();
			}else{
				if(newsListManager != null){
					newsListManager.updateLikeState(docId, parse.getLikeCount(), true);
				}
			}
		}
	}

	@Override
	public void onSwipeOut(){
		if(pageType != NewsItem.ContentType.Audio){
			onBackPressed();
		}
	}

	@Override
	public void onSwipeStart(){
	}

	/**
	 * Logs a related-news click from the open document to the chosen card; source types 15 and 25
	 * send the logger without the related click.
	 */
	private void sendRelatedRequest(NewsItem card){
		ActionLogger al = new ActionLogger(null);
		if(contentContainer2 != null){
			contentContainer2.getWebPageLoadData();
		}
		if(sourceType2 != 15 && sourceType2 != 25){
			al.reportRelatedClick(doc.docId, card, sourceType2, "relatedNews", "video_live");
		}
		al.send();
	}

	/**
	 * Closes the reading span and reports it. Card items post a DurationEvent instead of the
	 * logger report; other items report content view with load result and time, except for source
	 * types 15 and 25, and ads shown as type 1 also report their list position.
	 */
	private void reportPageStay(){
		long now = System.currentTimeMillis();
		totalReadTime += now - readStartTime;
		ActionLogger al = new ActionLogger(null);
		boolean loadSuccess = true;
		long loadStart = 0L;
		long loadEnd = 0L;
		if(contentContainer2 != null){
			WebViewCard.LoadTimes loadData = contentContainer2.getWebPageLoadData();
			if(loadData != null){
				loadSuccess = loadData.loaded;
				loadEnd = loadData.totalMillis;
			}
		}
		if(doc instanceof CardItem){
			EventBus.getDefault().post(new DurationEvent(docId, sourceType2, "contentView", totalReadTime));
		}else{
			if(sourceType2 != 15 && sourceType2 != 25){
				al.reportContentView(docId, doc, sourceType2, "contentView", totalReadTime, loadSuccess, loadStart, loadEnd, deepData);
				if(!TextUtils.equals(impId, doc.impId)){
					al.setImpId(impId);
				}
			}
			if(doc instanceof AdNewsItem){
				AdNewsItem adItem = (AdNewsItem) doc;
				if(adItem.showType == 1){
					al.reportPosition(adItem.showType, index);
				}
			}
			al.send();
			reportStayTime(getStayTime());
		}
		// Both counters are reset after reporting, so a later report covers only time read since
		// this one.
		readStartTime = now;
		reportBeautyDuration();
		totalReadTime = 0L;
	}

	public NewsItem.ContentType getContentPageType(){
		return pageType;
	}

	/**
	 * Stops playback and hides the video area only when the new document is not a video.
	 */
	private void hideVideoLive(){
		if(!(doc instanceof VideoItem)){
			PlayerManager.getInstance().stop();
			if(videoLiveView != null){
				videoLiveView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends one detail request for the prefetch ids when at least one is non-empty; source type 6
	 * asks with the third flag false, every other type with true.
	 */
	private void prefetchNextDocs(){
		String ids[] = collectPrefetchIds();
		if (ids != null) {
            boolean hasData = false;
            for(String id : ids) {
                if(!TextUtils.isEmpty(id)) {
                    hasData = true;
                    break;
                }
            }
            if(hasData) {
                NewsDetailRequest request = new NewsDetailRequest(dataCallback);
                if(sourceType2 == 6) {
                    request.setDocIds(ids, true, false);
                }else {
                    request.setDocIds(ids, true, true);
                }
                addLifecycleListener(request);
                request.send();
            }
        }
	}

	/**
	 * Picks up to three following list items starting at index + 1 and ending before min(index +
	 * 4, size). With index 2 and 10 items it checks positions 3, 4 and 5; with index 8 only
	 * position 9. Items with a cached body are filled and marked loaded instead of fetched.
	 */
	private String[] collectPrefetchIds(){

		if (cardList == null) {
            return null;
        }
		// Four slots are allocated while at most three are filled, so the array keeps trailing
		// nulls, which prefetchNextDocs and the request have to accept.
		String cacheDocIdArray[] = new String[4];
		int requestCount = 0;
		int total = cardList.size();

        if(prefetchEnabled)
        for (int i = index + 1; i < Math.min(index + 4, total); i++) {
            ListItem lItem = cardList.get(i);

            if(lItem == null) {
                continue;
            }

            NewsItem card = lItem.card;
            if (card.loadState == 0 && !TextUtils.isEmpty(card.docId)
                    && !card.hasDetail()
                    ) {
                DocCache doc = ArticleCache.getDocContent(card.docId);
                if (doc != null && !TextUtils.isEmpty(doc.body) && card instanceof ArticleItem) {
                    ArticleItem articleItem = (ArticleItem) card;
                    articleItem.body = doc.body;
                    if(card instanceof  AdNewsItem){
                        ((AdNewsItem)articleItem).extraInfo = doc.extraInfo;
                    }
                    articleItem.setLoaded(true);
                } else if (shouldLoadDoc(card.docId)) {
                    cacheDocIdArray[requestCount++] = card.docId;
                    prefetchedCards.add(card);
                }
            }
        }

		if(requestCount == 0){
			return null;
		}

		return cacheDocIdArray;
	}
	ArrayList<NewsItem> prefetchedCards = new ArrayList<NewsItem>();

	/**
	 * Drops the first tracked item per replied id. The loop breaks right after removing, since
	 * continuing a for-each after a removal would throw a concurrent modification error.
	 */
	private void removePrefetched(String docIds[]){
		if(docIds==null){
			return;
		}
		for(String dId:docIds) {
			if (dId == null) continue;
			for (NewsItem card : prefetchedCards) {
				if (card.docId.equals(dId)) {
					prefetchedCards.remove(card);
					break;
				}
			}
		}
	}

	private boolean shareInProgress=false;
	private boolean videoLiveRendered = false;


	/**
	 * Shows the comment count on the toolbar text when above zero and hides it otherwise.
	 */
	private void updateCommentBadge(){
		if(doc != null && doc.commentCount > 0){
			ArticleActions.setCount(commentTextView, doc.commentCount);
			commentTextView.setVisibility(View.VISIBLE);
		}else{
			commentTextView.setVisibility(View.GONE);
		}
	}


	/**
	 * Redraws comment counts, like and up-vote icons from doc. Source type 9 forces liked on;
	 * otherwise a liked flag is checked against the favourites store, so this step can only turn
	 * liked off.
	 */
	private void refreshCardViews(){
		if(doc != null){
			updateCommentBadge();

			if (sourceType2 == 9) {
				doc.liked = true;
			}
            else if(doc.liked){
                 doc.liked = FavoriteDao.isFavorite(doc);
            }


			updateLikeIcon(likeButton, doc.liked);
			updateUpIcon(upIcon, doc.upVoted);
			updateCommentCount();
		}
	}

	/**
	 * Inverted-looking name: true means the swipe-back tip is not shown; showSwipeBackTip sets it
	 * once the tip has been shown.
	 */
	boolean isFirstRun = true;

	/**
	 * Per-document count of detail requests, read by shouldLoadDoc and reset by
	 * applyToolbarPadding.
	 */
	HashMap<String , Integer> loadCounts = new HashMap<String, Integer>(10);

	/**
	 * Sends the detail request for the open document and resets its retry count to 1. Audio
	 * documents ask for audio recommendations; video articles, subtype 20 articles and non-article
	 * video pages ask for video recommendations.
	 */
	public void applyToolbarPadding(){
		resetLoadCount(docId);

		NewsDetailRequest request = new NewsDetailRequest(dataCallback);
		if (testInternalServer){
			request.switchToDebugServer();
		}
        request.setDocIds(new String[]{docId}, true, true);
		if(doc instanceof  AudioCard){
			request.setParam("recommend_audio","true");
		}
        if(doc instanceof  ArticleItem){
            if(((ArticleItem)doc).subType==20 || doc instanceof VideoItem){
                request.setParam("recommend_video","true");
            }
        }else if(pageType == NewsItem.ContentType.Video){
			request.setParam("recommend_video","true");
        }
		addLifecycleListener(request);
		request.send();
	}

    /**
     * True when the document still lacks full content, which is the case in which callers send a
     * detail request.
     */
    private boolean getDocShareUrl(NewsItem doc) {
        return !doc.isFullContent();
    }

	public void onBackClicked(View view){
		onBackPressed();
	}

	public String getDocId(){
		return docId;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBackPressed(){
		if(HipuApplication.getInstance().videoPlayingInBackground){
			PlayerManager.getInstance().pauseForReturn();
			return;
		}

		if(contentContainer2!=null && pageType == NewsItem.ContentType.Audio) {
			contentContainer2.onStop();
		}

		if(shareInProgress){
			return;
		}

		hideSwipeBackTip();

		// Source types 10, 11, 19 and 22 open the page from outside the app, so closing it could
		// leave the user outside the app; the running tasks are checked for one belonging to the
		// app's hard-coded package.
		if(	(sourceType2 == 10 ||
				sourceType2 == 11 ||
                sourceType2 == 19 ||
				sourceType2 == 22)
                && Build.VERSION.SDK_INT > 10){
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
			if (tasks != null) {
				ActivityManager.RunningTaskInfo appTask = null;
				for ( ActivityManager.RunningTaskInfo task:tasks) {
					String pn = task.baseActivity.getPackageName();
					String cn = task.baseActivity.getClassName();
					if (pn != null && pn.equals("com.wellatro.xiaomi") ) {
						if (sourceType2 == 10 && cn.endsWith("NavibarHomeActivity")) {
							// For a push return onto the home task, the group index of fromId is
							// reduced to 0 when it is -1 or above 1; a found group id replaces
							// fromId and clears appTask, so the home screen is launched with that
							// group.
							int i = AppManager.getInstance().getGroupInfo().indexOf(fromId);
							if(i>1 || i==-1) i=0;

							GroupInfo groupInfo = AppManager.getInstance().getGroupInfo().getGroup(i);
							if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupId)) {
								fromId = groupInfo.groupId;
								appTask = null;
								break;
							}
						}
						// A task whose base is this page with no other activity is skipped, since
						// moving it forward would only show this page again.
						if (cn.endsWith("NewsActivity") && task.numActivities <=1) {
							continue;
						}
						appTask = task;
						break;
					}
				}

				// A found task is brought to the front; with none, entry analytics are reported
				// and the home activity is started.
				if (appTask != null) {
					am.moveTaskToFront(appTask.id, 0);
				} else {
					if (sourceType2 == 10) {
						Analytics.reportAction(3018);
						Analytics2.reportEvent(this, "openByPush");
					} else if (sourceType2 == 11) {
						Analytics2.reportEvent(this, "openByBrowser");
					}

					Analytics.reportAction(1602);
					Analytics2.reportEvent(HipuApplication.getInstance(), "openApp");
					// no task of the app found, so start the home activity
					NavibarHomeActivity.launch(this, fromId, null, false);
				}
			}
		}


		setResult(RESULT_OK);

		// If the default back handling throws, the page is finished directly so it still closes.
		try{
			super.onBackPressed();
		}catch(Exception e){
			finish();
		}

		overridePendingTransition(0, R.anim.slide_out_right);

		Analytics.reportAction(3003);

		Analytics2.reportEventSingle(this, "closeNewsContentUI", "action", "backKey");
		// Reading time is reported after the page has started closing; the final lines record the
		// last document and push return for other screens.
		reportPageStay();

		AppManager.getInstance().lastDocId = docId;
		if(sourceType2==10) {
			AppManager.getInstance().returnFromPush = true;
		}
		if(ackPending){
			EventBus.getDefault().post(new BackEvent(channelId, docId, sourceType2));
		}

		BadFeedbackPopup.showFeedbackGuide(docId);

        releaseArticleResources();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == 109 && data != null){
				String name = data.getStringExtra("name");
				if(name != null
						&& (name.equals(ShareAction.SHARE_LIKE.channelKey) || name.equals(ShareAction.SHARE_UNLIKE.channelKey))){
					// A like or unlike chosen inside the share sheet toggles the like state
					// through the same path as the like button.
					onLikeClicked(null);
				}
			}else if(requestCode == 203){
				if(data != null){
					if(data.getBooleanExtra("delete", false)){
						// A deleted document is removed from lists by event for in-app entries;
						// for source types 10, 19 and 6 the page simply closes.
						if(sourceType2 != 10 && sourceType2 != 19 && sourceType2 != 6){
							EventBus.getDefault().post(new DeleteDocEvent(docId));
						}else{
							onBackPressed();
						}
					}else if(data.getIntExtra("fontSizeChanged", 0) == 1){
						contentContainer2.destroyViews();
					}
				}
			}else if(requestCode == 1001){
				if(doc != null){
					// After an account change the like is sent again under the new account and
					// applied locally, including the list copy and the icons.
					if(data != null ? data.getBooleanExtra("accountChanged", false) : false){
						LikeNewsRequest request = new LikeNewsRequest(dataCallback);
						request.setLikeParamsFromDoc(doc, channelId, sourceType2, true, null);
						addLifecycleListener(request);
						request.send();
						doc.liked = true;
						if(cachedCard != null){
							cachedCard.liked = doc.liked;
						}
						doc.likeCount++;
						updateLikeIcon(likeButton, true);
						updateUpIcon(upIcon, doc.upVoted);
						if(doc.likeCount < 0){
							doc.likeCount = 0;
						}
					}
					// With favourite sharing on, the favourite is shared once the bind page
					// returns.
					if(Preferences.getBoolean("favorite_share", Boolean.valueOf(false))){
						shareFavorite(-1);
					}
				}
			}else if(requestCode == 111 && data != null){
				Comment comment = (Comment) data.getSerializableExtra("comment");
				// A comment written in the native editor raises the count here. A negative count
				// is moved by 2, so -1 becomes 1; a web comment with a request id leaves the count
				// alone. In both cases the comment is added to the container.
				if(data.getStringExtra("web_requestId") == null){
					if(doc != null){
						if(doc.commentCount < 0){
							doc.commentCount += 2;
						}else{
							doc.commentCount++;
						}
						refreshCardViews();
					}
				}else{
					viewSwitcher.getCurrentView();
				}
				contentContainer2.addComment(comment);
			}else if(requestCode == 1010){
				if(doc != null){
					if(cachedCard != null){
						doc.commentCount = cachedCard.commentCount;
					}
					refreshCardViews();
				}
			}else if(requestCode == 102){
				EventBus.getDefault().post(new CommentDoneEvent());
			}
		}
	}

	@Override
	protected void onCommentPosted(Intent intent){
		super.onCommentPosted(intent);
		// the editor's callback has already added the comment to the list (commentListener.onCommentAdded)
		if(cachedCard != null){
			cachedCard.commentCount = doc.commentCount;
		}
		refreshCardViews();
	}

	/**
	 * Toggles the like optimistically: a request goes out, and the flag, count, list copy and
	 * favourites store change at once without waiting for the reply. Any swipe tip overlay on
	 * screen is removed first.
	 */
	public void onLikeClicked(View view){
		if(tipOverlayView != null){
			try{
				windowManager.removeView(tipOverlayView);
			}catch(Exception e){
			}
			tipOverlayView = null;
		}
		if(doc != null && doc.docId != null){
			// Ids starting with "http" are web pages and are liked by URL and title with no
			// callback; other ids use LikeNewsRequest, whose reply updates likeCount in
			// onLikeResponse.
			if(!doc.docId.startsWith("http")){
				LikeNewsRequest request = new LikeNewsRequest(dataCallback);
				request.setLikeParamsFromDoc(doc, channelId, sourceType2, true, null);
				addLifecycleListener(request);
				request.send();
			}else{
				LikeUrlRequest request = new LikeUrlRequest(null);
				request.setUrlParams(doc.url, doc.title);
				addLifecycleListener(request);
				request.send();
			}
			if(doc.liked){
				int pageId = getPageId();
				ContentValues cv = new ContentValues();
				cv.put("channelid", channelId);
				cv.put("actionSrc", actionSrc);
				Analytics.reportDislike(pageId, doc, cv);
				Analytics2.reportEvent(this, "disLikeNews");
				doc.liked = false;
				doc.likeCount--;
				if(cachedCard != null){
					cachedCard.liked = doc.liked;
					cachedCard.likeCount = doc.likeCount;
				}
				FavoriteDao.removeFavorite(doc);
			}else{
				int pageId = getPageId();
				ContentValues cv = new ContentValues();
				cv.put("channelid", channelId);
				cv.put("actionSrc", actionSrc);
				Analytics.reportLike(pageId, doc, cv);
				Analytics2.reportEvent(this, "likeNews");
				doc.liked = true;
				doc.likeCount++;
				if(cachedCard != null){
					cachedCard.liked = doc.liked;
					cachedCard.likeCount = doc.likeCount;
				}
				FavoriteDao.addFavorite(doc);
				AccountStore accountStore = AppManager.getInstance().getAccountStore();
				accountStore.addFavorite();
				if(Logger.getLogLevel() <= 2){
					Log.d("NewsActivityCollection", String.valueOf(accountStore.getFavoriteCount()));
				}
				// A login tip or the favourite-share dialog replaces the plain toast, so at most
				// one of the three is shown per like, with the dialog winning over the toast.
				boolean showToast;
				if(AppLaunchCounter.getInstance().shouldShowLoginTip()){
					showLoginTip();
					AppLaunchCounter.getInstance().markLoginTipShown();
					showToast = false;
				}else{
					showToast = true;
				}
				// By Java precedence this reads: (no favourite-share choice stored yet, or no
				// social account bound) and the dialog is still allowed to show.
				if((!Preferences.hasKey("favorite_share") || !LoginState.isBound() && !WeiboShare.isBound())
						&& PopupTipManager.getInstance().shouldShow("favorite_share")){
					showFavoriteShareDialog();
					PopupTipManager.getInstance().markShown("favorite_share");
					showToast = false;
				}
				if(showToast){
					ToastUtil.showToast(R.string.feedback_like_tip, true);
				}
				if(Preferences.getBoolean("favorite_share", Boolean.valueOf(false))){
					shareFavorite(-1);
				}
			}
			ItemAnnotationEvent event = new ItemAnnotationEvent(doc.docId, doc.liked);
			EventBus.getDefault().post(event);
			updateLikeIcon(likeButton, doc.liked);
			// The clamp runs after the event is posted, so a unlike on a count of 0 leaves 0 for
			// later reads.
			if(doc.likeCount < 0){
				doc.likeCount = 0;
			}
		}
	}

	/**
	 * Shows a tappable strip under the toolbar that opens login for favourites, 50 dp tall (150 px
	 * at density 3), and dismisses it after three seconds. With the action bar tabs in use it is
	 * created but not shown.
	 */
	private void showLoginTip(){
		dismissLoginTip();
		Analytics.reportWithEntity(3045, 34, EntityBuilder.build(doc));
		Analytics2.reportEvent(this, "ShowLoginTips");
		float density = HipuApplication.getInstance().getDisplayMetrics().density;
		View view = LayoutInflater.from(this).inflate(R.layout.tip_favorite_login_layout, null);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				NormalLoginActivity.launch(NewsActivity.this, EntranceType.REQUEST_POSITION_COLLECT, false);
				Analytics2.reportEvent(v.getContext(), "LoginTipsUserClick");
			}
		});
		loginTipPopup = new PopupWindow(view, getWindow().getDecorView().getWidth(), (int) (density * 50.0F));
		loginTipPopup.setOutsideTouchable(true);
		if(!usingSmartBar){
			loginTipPopup.showAsDropDown(toolbarContainer2, 0, 0);
		}
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run(){
				NewsActivity.this.dismissLoginTip();
			}
		}, 3000L);
	}

	private void dismissLoginTip(){
		if(loginTipPopup != null){
			loginTipPopup.dismiss();
			loginTipPopup = null;
		}
	}

	/**
	 * The confirm button stores the favourite-share choice; without a bound social account it
	 * opens the bind page with request 1001, whose result is handled in onActivityResult,
	 * otherwise it shares at once.
	 */
	private void showFavoriteShareDialog(){
		Analytics.reportAction(3064);
		Analytics2.reportEvent(this, "favorite_share_dialog_popup");
		new SimpleDialog.Builder().setMessage(getString(R.string.tip_favorite_share))
				.setLeftText(getString(R.string.tip_favorite_share_cancel))
				.setRightText(getString(R.string.tip_favorite_share_confirm)).setListener(new SimpleDialog.DialogListener(){
			@Override
			public void onBtnLeftClick(Dialog dialog){
				dialog.dismiss();
			}

			@Override
			public void onBtnRightClick(Dialog dialog){
				Preferences.setBoolean("favorite_share", true);
				if(!LoginState.isBound() && !WeiboShare.isBound()){
					Intent intent = new Intent(NewsActivity.this, BindSocialActivity.class);
					NewsActivity.this.startActivityForResult(intent, 1001);
				}else{
					NewsActivity.this.shareFavorite(-1);
				}
				Analytics2.reportEvent(dialog.getContext(), "favorite_share_agree");
				dialog.dismiss();
			}
		}).build(this).show();
	}

	/**
	 * Opens the comment list in the container and reports the read-comment event.
	 */
	public void onCommentClicked(View view){
		if(contentContainer2 != null){
			contentContainer2.showComments();
		}
		Analytics2.reportEvent(this, "readComment");
		Analytics.reportCommentEvent(904, sourceType, doc, null, 0, null);
	}

	/**
	 * Sets up the video header for video documents once per loaded document, guarded by
	 * videoLiveRendered. For other documents it removes the video area and restores the address
	 * bar.
	 */
	private void setupVideoLiveView(){
		if(this.doc instanceof VideoItem){
			if(!videoLiveRendered){
				if(videoBackButton != null){
					videoBackButton.setVisibility(View.VISIBLE);
				}
				// The video views come from stubs and are inflated the first time only;
				// floatVideoView stays set afterwards, so later videos reuse the same views.
				if(floatVideoView == null){
					ViewStub stub = (ViewStub) findViewById(R.id.video_live_view_stub);
					if(stub != null){
						stub.inflate();
					}
					videoLiveView = (FrameLayout) findViewById(R.id.video_live_view);
					videoLiveView.findViewById(R.id.title_background).setVisibility(View.GONE);
					videoLiveView.findViewById(R.id.video_title).setVisibility(View.GONE);
					videoPlayButton = (ImageView) findViewById(R.id.video_play_button);
					largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);
					videoLoadProgress = (ProgressBar) findViewById(R.id.video_load_progress);
					videoLoadProgress.setVisibility(View.GONE);
					videoDuration = (TextView) findViewById(R.id.video_duration);
					videoDuration.setVisibility(View.GONE);
					ViewStub videoStub = (ViewStub) findViewById(R.id.video_stub);
					if(videoStub != null){
						videoStub.inflate();
					}
					floatVideoView = (FloatVideoView) findViewById(R.id.float_video_view);
					floatVideoView.setOnFullScreenListener(new FloatVideoView.FullScreenListener(){
						@Override
						public void onEnterFullScreen(){
							setBackButtonVisible(false);
						}

						@Override
						public void onExitFullScreen(){
							setBackButtonVisible(true);
						}

						private void setBackButtonVisible(boolean visible){
							if(NewsActivity.this.videoBackButton != null){
								NewsActivity.this.videoBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
							}
						}
					});
				}
				addressBarContainer.setBackgroundColor(getResources().getColor(R.color.picture_gallery_background));
				addressBar.setVisibility(View.GONE);
				StatusBarUtils.clearLightStatusBar(this);
				VideoItem videoItem = (VideoItem) this.doc;
				int width = getScreenWidth();
				// The video area height is 0.5636 of the screen width, truncated: a 1080 px wide
				// screen gives 608 px. The content below is pushed down by the same height.
				int height = (int) (width * 0.5636);
				resizeView(videoImageView, height);
				resizeView(largeImageView, height);
				setContentTopMargin(height);
				PlayerManager.getInstance().attachVideoView(floatVideoView);
				largeImageView.setImageUrl(this.doc.imageUrl, 7, false);
				videoPlayButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						PlayerManager.getInstance().playVideo(NewsActivity.this, NewsActivity.this.largeImageView,
								NewsActivity.this.videoPlayButton, NewsActivity.this.videoLoadProgress,
								NewsActivity.this.doc, false);
					}
				});
				// Autoplay needs a stream URL; for push entries the first render skips it once.
				// Without a stream URL videoLiveRendered stays false, so set-up runs again on the
				// next call.
				if(!TextUtils.isEmpty(videoItem.streamUrl)){
					if(!skipVideoRender){
						PlayerManager.getInstance().autoPlay(this, largeImageView, width, height, videoItem, videoPlayButton, videoLoadProgress);
					}else{
						skipVideoRender = false;
					}
					videoLiveRendered = true;
				}
			}
		}else{
			if(pageType != NewsItem.ContentType.PictureGallery && this.doc != null && !"picture_gallery".equals(this.doc.layoutType)){
			}
			resizeView(videoImageView, 0);
			setContentTopMargin(0);
			addressBar.setVisibility(View.VISIBLE);
			if(videoBackButton != null){
				videoBackButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Moves the current content view below the video area; negative margins are raised to 0.
	 */
	private void setContentTopMargin(int margin){
		View currentView = viewSwitcher.getCurrentView();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) currentView.getLayoutParams();
		params.topMargin = Math.max(margin, 0);
		currentView.setLayoutParams(params);
	}

	/**
	 * Width comes from the application's stored screen width, while the caller passes the height.
	 */
	private void resizeView(View view, int height){
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.height = height;
		params.width = HipuApplication.getInstance().screenWidth;
		view.setLayoutParams(params);
	}

	public int getScreenWidth(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	@Override
	public void onFavoriteChanged(int id, boolean liked, int count){
	}

	public int getSourceType(){
		return sourceType2;
	}

	public void setSourceInfo(String name, String logo, String desc){
		if(toolBar != null){
			toolBar.setSourceInfo(name, logo, desc);
		}
	}

	public void setArticleHeader(String title, String icon, String fontType){
		if(toolBar != null){
			toolBar.setTitle(title);
		}
	}

	public void showAdBanner(ChannelItem item){
		if(toolBar != null){
			toolBar.bindSource(item, sourceTag);
		}
	}

	/**
	 * Opens the comment dialog for the open document and routes its result through
	 * onActivityResult, so the comment handling there also runs for dialog comments.
	 */
	public void showCommentDialog(String requestId, String source){
		AddCommentDialogBuilder builder = new AddCommentDialogBuilder(this, docId, null, null, from, requestId, source, true);
		builder.setResultListener(new AddCommentDialogBuilder.ResultListener(){
			@Override
			public void onResult(int requestCode, int resultCode, Intent data){
				onActivityResult(requestCode, resultCode, data);
			}
		});
		builder.showDialog();
	}

	public void applyNightMode(boolean isNightMode){
		onNightModeChanged(isNightMode);
	}

	public long getStayTime(){
		return computeStayDuration();
	}

	public void shareFavorite(int type){
		inflateContent(type);
	}

	/**
	 * Shows a channel banner and, when the channel is not among the user's channels, flags the
	 * channel list for refresh.
	 */
	public void showChannelBanner(ChannelData channelData){
		if(toolBar != null){
			toolBar.showBanner(channelData, getDocId());
			if(AppManager.getInstance().getGroupInfo().findChannel(channelData.name) == null){
				AppLaunchCounter.getInstance().setNeedRefreshChannels(true);
			}
		}
	}

	private void dismissSharePopup(){
		if(sharePopup2 != null){
			sharePopup2.dismiss();
			sharePopup2 = null;
		}
	}

	private void dismissOverlayPopup(){
		if(overlayPopup != null){
			overlayPopup.dismiss();
			overlayPopup = null;
		}
	}

	/**
	 * Listens for the font-size broadcast; FontSizeReceiver tears down the content views when it
	 * arrives.
	 */
	private void registerFontSizeReceiver(){
		unregisterFontSizeReceiver();
		fontSizeReceiver = new FontSizeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hipu.wellatro.news_activity.font_size_changed");
		registerReceiver(fontSizeReceiver, filter);
	}

	private void unregisterFontSizeReceiver(){
		if(fontSizeReceiver != null){
			unregisterReceiver(fontSizeReceiver);
			fontSizeReceiver = null;
		}
	}

	public void setSwipeEnabled(boolean enabled){
		if(viewSwitcher != null){
			viewSwitcher.setSwipeEnabled(enabled);
		}
	}

	public PushMeta getPushMeta(){
		return pushMeta;
	}

	/**
	 * Schedules a push fetch at most once per 600000 ms, ten minutes, measured from the last push
	 * time; a pending push for the document being opened is cleared from the service.
	 */
	private void checkPushAndService(){
		if(System.currentTimeMillis() - HipuApplication.getInstance().lastPushTime > 600000L){
			FetchScheduler.schedule(FetchScheduler.Task.RECV_PUSH);
			HipuApplication.getInstance().lastPushTime = System.currentTimeMillis();
		}
		if(!TextUtils.isEmpty(docId)){
			PushMessage pushMessage = HipuService.getCurrentPush();
			if(pushMessage != null && docId.equals(pushMessage.docId)){
				HipuService.clearCurrentPush();
			}
		}
	}

	private void releaseViews(){
		removeOverlayView();
		if(tipPopup != null){
			tipPopup.dismiss();
			tipPopup = null;
		}
	}

	private void removeOverlayView(){
		if(overlayView2 != null){
			((ViewGroup) getWindow().getDecorView()).removeView(overlayView2);
			overlayView2 = null;
		}
	}

	/**
	 * Shows a full-screen swipe-back tip as its own window, once: the launch counter, isFirstRun,
	 * the application flag and a preference all record that it was shown. Tapping it removes it.
	 */
	private void showSwipeBackTip(){
		if(!isFirstRun && AppLaunchCounter.getInstance().shouldShowSwipeTip()){
			AppLaunchCounter.getInstance().markSwipeTipShown();
			isFirstRun = true;
			HipuApplication.getInstance().firstRun = true;
			Preferences.setBoolean("tip_swipeback", true);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.gravity = Gravity.TOP;
			params.x = 0;
			params.y = 0;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.flags = 264;
			params.format = PixelFormat.TRANSLUCENT;
			params.windowAnimations = 0;
			tipSwipeView = LayoutInflater.from(this).inflate(R.layout.tip_swipeback, null);
			tipSwipeView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try{
						NewsActivity.this.windowManager.removeView(NewsActivity.this.tipSwipeView);
					}catch(Exception e){
					}
					NewsActivity.this.tipSwipeView = null;
				}
			});
			windowManager = (WindowManager) getSystemService("window");
			// Adding the window can fail with a bad token when the activity's window is not ready;
			// then the tip is dropped.
			try{
				windowManager.addView(tipSwipeView, params);
			}catch(WindowManager.BadTokenException e){
				tipSwipeView = null;
			}
		}
	}

	/**
	 * Called from onBackPressed to take the tip down before the page closes.
	 */
	private void hideSwipeBackTip(){
		if(tipSwipeView != null){
			windowManager.removeView(tipSwipeView);
			tipSwipeView = null;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateLikeIcon(ImageView view, boolean liked){
		if(view != null){
			boolean isNightMode = ThemeManager.getInstance().isNightMode();
			if(liked){
				if(isNightMode){
					likeButton.setImageResource(R.drawable.article_like_h_nt);
				}else{
					likeButton.setImageResource(R.drawable.article_like_h);
				}
				if(usingSmartBar && likeTab != null){
					likeTab.setIcon(R.drawable.like_mz_hl);
				}
			}else if(doc instanceof ArticleItem && "picture_gallery".equals(doc.layoutType) && ((ArticleItem) doc).subType != 56){
				if(isNightMode){
					likeButton.setImageResource(R.drawable.article_like_nt);
				}else{
					likeButton.setImageResource(R.drawable.article_like);
				}
			}else{
				if(isNightMode){
					likeButton.setImageResource(R.drawable.article_like_nt);
				}else{
					likeButton.setImageResource(R.drawable.article_like);
				}
				if(usingSmartBar && likeTab != null){
					likeTab.setIcon(R.drawable.like_mz);
				}
			}
		}
	}

	/**
	 * Prefetches the ad image on Wi-Fi only, and only when no stored file exists for that URL.
	 */
	private void prefetchImage(){
		if(doc != null && !TextUtils.isEmpty(doc.imageUrl) && NetworkUtil.isWifi()
				&& !FileStorage.exists(FileNameUtil.getImagePath(doc.imageUrl, 3))){
			ImageLoader.getInstance().prefetch(doc.imageUrl, ImageFormat.Type.JPEG, 3, false);
		}
	}

	@Override
	public void onMoreClicked(View view){
		super.onMoreClicked(view);
	}

	@Override
	public void onShareClicked(View view){
		if(doc instanceof VideoItem && RenrenShareHelper.isUnsupported((VideoItem) doc)){
			ToastUtil.showToast(R.string.renren_sdk_provider_unsupport_share, false);
		}else{
			if((view == null || view.getId() != R.id.shareBtn) && view != null){
				view.setTag(new SharePopup.OnLikeListener(){
					@Override
					public void onLike(){
						NewsActivity.this.onLikeClicked(null);
					}
				});
			}
			super.onShareClicked(view);
			shareInProgress = false;
		}
	}

	/**
	 * Opens the page from inside the app; the extra keys match what parseIntent and
	 * parseOpenIntent read back. A null context does nothing.
	 */
	public static void startNews(Activity context, String docId, int index, int sourceType
            , String sourceName, String channelId, String keywords, String logMeta, String impId, NewsItem.ContentType type, int displayType){
		if(context == null){
			return;
		}
		Intent intent = new Intent(context, NewsActivity.class);
		intent.putExtra("docid", docId);
		intent.putExtra("index", index);
		intent.putExtra("pageType", type);
		intent.putExtra("source_type", sourceType);
		intent.putExtra("channelid", channelId);
		intent.putExtra("keywords", keywords);
		intent.putExtra("sourcename", sourceName);
		intent.putExtra("logmeta", logMeta);
		intent.putExtra("impid", impId);
		intent.putExtra("displayType", displayType);

		context.startActivity(intent);
	}

	/**
	 * Builds the push intent with source type 10, which parsePushIntent routes to handlePushNews.
	 */
	public static Intent buildPushIntent(Context context, String docId, String title,String fromId){
		Intent intent = new Intent(context, NewsActivity.class);
		intent.putExtra("source_type", 10);
		intent.putExtra("docid", docId);
		intent.putExtra("title", title);
        intent.putExtra("from_id", fromId);
		return intent;
	}

	/**
	 * Builds the web push intent with source type 16, which parsePushIntent routes to
	 * handleH5PushNews.
	 */
	public static Intent buildH5PushIntent(Context context, String docId, String title){
		Intent intent = new Intent(context, NewsActivity.class);
		intent.putExtra("source_type", 16);
		intent.putExtra("docid", docId);
		intent.putExtra("title", title);
		return intent;
	}

    public static boolean launch(Activity ctx, String docId, int sourceType, JSONObject deepData){
        return startNewsFromDeepLink(ctx, docId, sourceType, deepData);
    }

    /**
     * Starts the page for a deep link, passing the deep data as a JSON string that parseIntent
     * turns back into an object, and logs the open. Returns false only for a null context.
     */
    public static boolean startNewsFromDeepLink(Activity ctx, final String docId, final int sourceType, final JSONObject deepData){
        if (ctx == null) {
            return false;
        }

        Intent intent = new Intent(ctx, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("source_type", sourceType);
        if (deepData != null) {
            intent.putExtra("deepshare_obj", deepData.toString());
        }
        ctx.startActivity(intent);

        ActionLogger al = new ActionLogger(null);
        al.reportOpenByDeep(docId, deepData);
        al.send();

        return true;
    }

	/**
	 * Allows up to five loads of one id. The first call stores 1 and returns true; calls at 1, 2,
	 * 3 and 4 raise the count and return true; at 5 it returns false. resetLoadCount puts it back
	 * to 1, leaving four more prefetches.
	 */
	private boolean shouldLoadDoc(String docId){
		Integer loadCount = loadCounts.get(docId);
		if(loadCount == null){
			loadCounts.put(docId, 1);
			return true;
		}else{
			if(loadCount < 5){
				loadCounts.put(docId, loadCount + 1);
				return true;
			}

			return false;
		}

	}

	private void resetLoadCount(String docId){
		loadCounts.put(docId, 1);
	}

	/**
	 * Stops and releases the shared player once; onBackPressed and onDestroy both call this and
	 * the flag makes the second call do nothing.
	 */
	private void releaseArticleResources(){
		if(!resourcesReleased){
			PlayerManager playerManager = PlayerManager.getInstance();
			playerManager.stop();
			playerManager.release();
			resourcesReleased = true;
		}
	}

	@Override
	protected void onNightModeChanged(boolean isNightMode){
		super.onNightModeChanged(isNightMode);

		if(doc instanceof VideoItem){
			addressBarContainer.setBackgroundColor(getResources().getColor(R.color.picture_gallery_background));
			StatusBarUtils.clearLightStatusBar(this);
		}

		if(!isNightMode && doc instanceof CardItem){
			setupPictureGalleryLayout();
			if(((CardItem) doc).subType == 56){
				setupPictureGalleryBottomBar();
			}
			else{
				setupNormalBottomBar();
			}
		}

		updateLikeIcon(likeButton, doc.liked);
	}

	/**
	 * On the font-size broadcast the container's views are destroyed so they are built again with
	 * the new size.
	 */
	class FontSizeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent){

			if(intent != null && contentContainer2 != null){
				contentContainer2.destroyViews();
			}
		}

	}

	public ArticleController getReadTracker(){
		return readTracker;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			addressBarContainer.setVisibility(View.GONE);
			if(sharePopup2 != null){
				sharePopup2.dismiss();
			}
			if(loginTipPopup != null){
				loginTipPopup.dismiss();
			}
			if(overlayPopup != null){
				overlayPopup.dismiss();
			}
			if(morePopup != null){
				morePopup.dismiss();
			}
			if(sharePopup != null){
				sharePopup.dismiss();
			}
		}
		else{
			addressBarContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean shouldSendAssistSwitch(){
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
	public void onEventMainThread(DataChangedEvent event){
		if(event == null){
			return;
		}

		if(doc == null){
			return;
		}

		if(commentTextView == null){
			return;
		}

		if(TextUtils.equals(doc.docId, event.getDocId())){
			int originCount = doc.commentCount;
			int count = event.getCount();
			if(count > 0){
				commentTextView.setVisibility(View.VISIBLE);
				animateCommentCount(commentTextView,originCount,count);
			}else{
				ViewAnimator.resetCount(commentTextView,-1,null);
			}
			doc.commentCount=count;
			if(cachedCard!=null){
				cachedCard.commentCount=count;
			}
		}
	}

	/**
	 * Counts the text from the old to the new value over 500 ms.
	 */
	private void animateCommentCount(final TextView view, int from, int to){
		if(view != null){
			final ValueAnimator animator = ValueAnimator.ofInt(from, to);
			animator.setDuration(500);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
				@Override
				public void onAnimationUpdate(ValueAnimator animation){
					ArticleActions.setCount(commentTextView, ((Integer) animator.getAnimatedValue()).intValue());
				}
			});
			animator.start();
		}
	}

	private PopupWindow tipPopup;

	private View overlayView2;

	/**
	 * Stays null until the first video document is set up, which is what makes setupVideoLiveView
	 * inflate the video stubs only once.
	 */
	FloatVideoView floatVideoView;

	ImageView videoBackButton;

	ImageView videoImageView;

	FrameLayout videoLiveView;

	YdNetworkImageView largeImageView;

	ImageView videoPlayButton;

	ProgressBar videoLoadProgress;

	TextView videoDuration;

	private int displayType;
	ActionBar.Tab likeTab;
	String title = null;
}
