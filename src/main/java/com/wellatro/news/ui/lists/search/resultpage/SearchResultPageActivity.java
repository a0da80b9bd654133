/*
 * Shows a list of results for a channel, keyword, group or push-opened topic, and lets the user
 * subscribe to what is shown. onCreate builds the views and video hooks first, then reads the
 * launch intent (or the saved state), fills one shared argument bundle by source type, and hands
 * it to a SearchResultPageFragment placed in the page's container. mSourceType selects the branch
 * at each step (parsing, fragment arguments, title, booking and back handling), and booking, title
 * and fragment setup all read the same mChannel. Booking results pass through one listener that
 * updates mChannel, posts a channel status event and opens the booked channel.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaAudioPlayerEntry;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AsyncTaskHelper;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.ClickUtil2;
import unnamed.ChannelSettings;
import unnamed.DeepLinkEvent;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.FragmentVisibilityHelper;
import unnamed.LoginError;
import unnamed.LoginRequest;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TaskStackHelper;
import unnamed.ToastUtil;
import unnamed.VideoPageListenerFactory;
import unnamed.DefaultResumablePresenter;
import unnamed.ResumablePresenter;
import unnamed.BrowserState;
import unnamed.ActivityHost;
import unnamed.PushMetaHost;
import unnamed.SearchPageHost;
import unnamed.ChannelStayElementBuilder;

@ActivityType(ActivityType.ActivityContentType.FEED_LIST_ACTIVITY)
public class SearchResultPageActivity extends HipuBaseAppCompatActivity implements ActivityHost, AppBaseFragment.BottomBarHost, ICreateGuestPresenter.CreateGuestView, PushMetaHost,SearchPageHost {

    /**
     * Request code checked in onActivityResult; when the returned intent reports an account
     * change, the booking is sent again.
     */
    public static final int REQUEST_BOOK_CHANNEL_SHARE = 1001;
    public Channel mChannel;
    public Group mGroup;
    /**
     * Source type code that drives every branch in the page; reset to 1 in onCreate and replaced
     * from the intent, saved state, a group extra (22) or the special channel id -998 (5).
     */
    public int mSourceType = 1;
    public boolean mbFromWebView;
    private String mSourceName;
    /**
     * Default keyword type; parseNormalOpenedTopic overwrites it with the "keywordtype" extra,
     * which is null when the extra is absent.
     */
    private String mKeywordType = "token";
    private String mWordId;
    public String mKeyword;
    public boolean mbFromExternal;
    private boolean mbIsFromBrowser;
    public boolean mbBookable = true;
    public PushMeta mPushMeta; //source==26 of message
    private View mBtnBack;
    public boolean mShouldShowBookSuccess = true;
    public boolean mShowBookShareDialogDone;
    private TextView mTvTitle;
    private View mTitleBar;
    public FrameLayout mFragmentParent;
    private SearchResultPageFragment mSearchResultFragment;
    private Runnable mBindAudioRunnable;
    private String mActionSource;
    private ResumablePresenter mVideoPresenter;
    private FloatView floatView;
    /**
     * One argument bundle shared by initSearchResultFragment and the two initArgs methods; it is
     * filled in place and then given to the fragment.
     */
    private final Bundle mArgs = new Bundle();

    /**
     * Shared handler for every booking result. A result of 0 is success; any code above 699 shows
     * an error toast for that code, and any other failure shows a fixed message. For example, 701
     * calls showErrorToast(701) and 500 shows the fixed text.
     */
    private final ChannelManager.BookResultListener mBookListener = new ChannelManager.BookResultListener() {
        @Override
        public void onChannelBookResult(int result, Channel channel) {
            if (result == 0) {
                // A success with no channel does nothing more: no id copy, no event and no jump.
                if (channel == null) {
                    return;
                }
                // Push-opened pages (type 26) report the subscription with the push metadata
                // before mSourceType is changed below.
                if (mSourceType == 26) {
                    AnalyticsReporter.reportSubscribe(getPageEnumId(), mChannel, mPushMeta, ClickUtil2.getClickId());
                    EventTracker.track(SearchResultPageActivity.this, "SubscribePushChannel");
                }
                // The server id is copied onto mChannel and the type becomes 1, so a later
                // actionBook books by id rather than by keyword.
                if (!TextUtils.isEmpty(channel.id)) {
                    mChannel.id = channel.id;
                    // Keeps an existing shareId; the returned one fills it only when none is set.
                    if (mChannel.shareId == null && channel.shareId != null) {
                        mChannel.shareId = channel.shareId;
                    }
                    mSourceType = 1;
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, true));
                }
                // Runs for every successful result with a channel, even when the returned id is
                // empty.
                ChannelJumpHelper.jumpToChannel(SearchResultPageActivity.this, channel, null);
            } else if (result > 699) {
                ToastUtil.showErrorToast(result);
            } else {
                ToastUtil.show(2131820940, false);
            }
        }
    };
    /**
     * Hooks the audio player into this activity; the returned frame layout id is the same
     * container that initSearchResultFragment fills with the fragment.
     */
    private final XimaAudioPlayerEntry audioPlayerEntry = new XimaAudioPlayerEntry() {
        @Override
        public Activity getAudioRunActivity() {
            return SearchResultPageActivity.this;
        }

        @Override
        public int getInsertedFrameLayoutResourceId() {
            return 2131363428;
        }

        @Override
        public Context getContext() {
            return SearchResultPageActivity.this;
        }
    };
    /**
     * Set only by setChannel and read through hasUpdateChannel.
     */
    private boolean mbHasUpdateChannel;

    private boolean mbCreate;

    /**
     * Set when the page was opened from a browser link; onResume then calls onRefresh on every
     * resume.
     */
    private boolean mbShouldRefresh;

    /**
     * Shortest form: bookable defaults to true and the action source to null.
     */
    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String sourceId) {
        launchForSearch(activity, channel, sourceType, sourceId, true);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String sourceId, boolean bookable) {
        launchForSearch(activity, channel, sourceType, sourceId, bookable, null);
    }

    /**
     * The search keyword travels in the "search_keyword" extra, while parseNormalOpenedTopic reads
     * "keywords" or the channel name. A null channel returns before any tracking; if startActivity
     * throws, the error is only printed and the tracking event is still sent.
     */
    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String sourceId, boolean bookable, String actionSource) {
        if (channel == null) return;
        Intent intent = new Intent(activity, SearchResultPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("search_keyword", sourceId);
        intent.putExtra("bookable", bookable);
        intent.putExtra("launchForSearch", true);
        intent.putExtra("actionSource", actionSource);
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(2130772038, 2130772050);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.track(activity.getApplicationContext(), "navi_search_in_channel");
    }

    /**
     * Builds a bare Channel that carries only what the server needs. Types 26 and 1 book by id and
     * type 4 by keyword as name. Type 22 only calls the callback and returns without a booking
     * request or report; every other type sends a channel with neither field set.
     */
    private void actionBook(boolean isFromFloatingBar, final BookDoneCallback callback) {
        Channel channel = new Channel();
        if (mSourceType == 26 || mSourceType == 1) {
            channel.id = mChannel.id;
        } else if (mSourceType == 4) {
            channel.name = mKeyword;
        } else if (mSourceType == 22) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        // The callback runs first so the caller learns the request is over before the shared
        // listener shows toasts or navigates.
        ChannelManager.getInstance().bookChannel(currentGroupId, channel, "channel_news_list",
                ChannelManager.getInstance().getGroupByFromId(currentGroupFromId), new ChannelManager.BookResultListener() {
                    @Override
                    public void onChannelBookResult(int result, Channel channel) {
                        if (callback != null) {
                            callback.onDone();
                        }
                        mBookListener.onChannelBookResult(result, channel);
                    }
                });

        Card card = new Card();
        card.groupFromId = currentGroupFromId;
        card.groupId = currentGroupId;
        int clickId;
        ContentValues values = new ContentValues();
        // Click id and action source follow a fixed priority: the web-view origin (300) beats the
        // floating bar (301), and anything else is 302.
        if (mbFromWebView) {
            clickId = 300;
            values.put("actionSrc", "webViewDiscover");
            EventTracker.trackWithParam(this, "createChannel", "actionSrc", "webViewDiscover");
        } else if (isFromFloatingBar) {
            clickId = 301;
            values.put("actionSrc", "subFloatingBar");
            EventTracker.trackWithParam(this, "createChannel", "actionSrc", "subFloatingBar");
        } else {
            clickId = 302;
            values.put("actionSrc", "searchResultView");
            EventTracker.trackWithParam(this, "createChannel", "actionSrc", "searchResultView");
        }
        AnalyticsReporter.reportCreateChannel(getPageEnumId(), clickId, channel, card, null, null, values);
    }

    /**
     * Returns -1 when the intent cannot identify a topic, which makes processIntent finish the
     * activity; 0 means mChannel and mSourceType are ready. There are three paths: a VIEW intent
     * from a browser link, a push (type 26), and every other launch.
     */
    private int handleInitIntent() {
        Intent intent = getIntent();
        if (intent == null) return -1;
        mbFromWebView = intent.getBooleanExtra("fromWebView", false);
        // Browser links need both id and name; the push path needs only the id, and the normal
        // path needs an id or a keyword.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            parseBrowserOpenedTopic(intent);
            if (TextUtils.isEmpty(mChannel.id) || TextUtils.isEmpty(mChannel.name))
                return -1;
        } else {
            mSourceType = intent.getIntExtra("source_type", 1);
            if (mSourceType == 26) {
                // Group ids fall back to "g181" only when ChannelState holds neither id; a partial
                // pair is left as is.
                if (ChannelState.getInstance().groupFromId == null && ChannelState.getInstance().groupId == null) {
                    ChannelState.getInstance().groupId = "g181";
                    ChannelState.getInstance().groupFromId = "g181";
                    currentGroupFromId = "g181";
                    currentGroupId = "g181";
                }
                parsePushOpenedTopic(intent);
                if (TextUtils.isEmpty(mChannel.id)) return -1;
            } else {
                parseNormalOpenedTopic(intent);
                if (TextUtils.isEmpty(mChannel.id) && TextUtils.isEmpty(mKeyword))
                    return -1;
            }
        }

        // The id -998 overrides any source type with 5 and takes its title from a string resource.
        if (!TextUtils.isEmpty(mChannel.id) && "-998".equals(mChannel.id)) {
            mSourceType = 5;
            mChannel.name = getString(2131821221);
        }

        return 0;
    }

    /**
     * Fills the shared bundle with the fields each non-push source type needs. Types without a
     * branch here get only the group ids and the two flags.
     */
    private void initArgsForNormal() {
        mArgs.putString("group_id", currentGroupId);
        mArgs.putString("group_from_id", currentGroupFromId);
        mArgs.putBoolean("should_read_cach", false);

        mArgs.putBoolean("extra_info", true);
        if (mSourceType == 1) {
            mArgs.putBoolean("bookable", mbBookable);
            mArgs.putString("channelid", mChannel.id);
            mArgs.putString("channelname", mChannel.name);
            mArgs.putString("channeltype", mChannel.type);
            mArgs.putString("from_id", mChannel.fromId);

            // When ChannelManager already holds this id, the incoming fields are copied onto that
            // instance and mChannel switches to it. Later changes to mChannel then reach the
            // managed instance, and ref_count counts this page as a user. Image, adImage and
            // fromId replace old values only when non-empty; name, type and summary always do.
            Channel c = ChannelManager.getInstance().getChannelById(mChannel.id);
            if (c != null) {
                c.name = mChannel.name;
                if (!TextUtils.isEmpty(mChannel.image)) {
                    c.image = mChannel.image;
                }
                if (!TextUtils.isEmpty(mChannel.adImage)) {
                    c.adImage = mChannel.adImage;
                }
                if (!TextUtils.isEmpty(mChannel.fromId)) {
                    c.fromId = mChannel.fromId;
                }
                c.type = mChannel.type;
                c.summary = mChannel.summary;
                mChannel = c;
                mChannel.ref_count++;
            }
            // The force-refresh setting is passed only when it is non-empty, and only for type 1.
            String forceRefresh = ChannelSettings.getForceRefresh();
            if (!TextUtils.isEmpty(forceRefresh)) {
                mArgs.putString("force_refresh", forceRefresh);
            }
        } else if (mSourceType == 4) {
            mArgs.putString("keywords", mKeyword);
            mArgs.putString("keywordtype", mKeywordType);
            mArgs.putString("wordId", mWordId);
            mArgs.putString("channelid", mChannel.id);
            mArgs.putBoolean("bookable", mbBookable);
            mArgs.putString("actionSource", mActionSource);

        } else if (mSourceType == 8) {
            mArgs.putString("sourcename", mSourceName);
            mArgs.putString("keywords", mKeyword);
        } else if (mSourceType == 22) {
            // Group pages use the group id and name as the channel id and name, and reuse a
            // managed channel with that id in the same way as type 1.
            if (mGroup != null) {
                mArgs.putString("channelid", mGroup.id);
                mArgs.putString("channelname", mGroup.name);
                mArgs.putSerializable("group", mGroup);
                Channel c = ChannelManager.getInstance().getChannelById(mGroup.id);
                if (c != null) {
                    c.name = mGroup.name;
                    c.image = mGroup.image;
                    c.type = mGroup.type;
                    c.summary = mGroup.summary;
                    mChannel = c;
                    mChannel.ref_count++;
                }
            }
        } else if (mSourceType == 27) {
            if (mChannel != null) {
                mArgs.putString("channelid", mChannel.id);
                mArgs.putString("channelname", mChannel.name);

                mArgs.putString("from_id", mChannel.fromId);
            }
        }
    }

    /**
     * The action name depends on mSourceType, but this method is only called for type 26, so it is
     * always "clickPushChannel" here. The report is sent only when push metadata came with the
     * intent.
     */
    private void initArgsForPush() {
        mArgs.putString("channelname", mChannel.name);
        mArgs.putString("channelid", mChannel.id);
        mArgs.putSerializable("push_meta", mPushMeta);

        String channelAction = mSourceType == 26 ? "clickPushChannel"
                : "clickPushListDoc";

        if (mChannel != null && mPushMeta != null) {
            AnalyticsReporter.reportPushClick(getPageEnumId(), mChannel.id, channelAction,
                    mPushMeta, null, null, ClickUtil2.getClickId());
            EventTracker.track(this, "clickPushDoc");
        }
    }

    /**
     * source_type is written before the branch so the fragment always receives it. The arguments
     * must be set before the transaction commits, and updateTitle runs last because it returns
     * early while the fragment field is still null.
     */
    private void initSearchResultFragment() {
        mSearchResultFragment = new SearchResultPageFragment();
        mArgs.putInt("source_type", mSourceType);
        if (mSourceType == 26) { // push message
            initArgsForPush();
        } else {
            initArgsForNormal();
        }

        mSearchResultFragment.setArguments(mArgs);

        // With no keyword, the channel name becomes the search keyword; for example, a type 1
        // channel named "Tech" searches "Tech".
        if (TextUtils.isEmpty(mKeyword) && mChannel != null) {
            mKeyword = mChannel.name;
        }
        mSearchResultFragment.setSearchKeyWord(mKeyword);
        getSupportFragmentManager().beginTransaction().replace(2131363428,
                mSearchResultFragment).commit();
        updateTitle();
        AnalyticsReporter.reportPageShow(19, null);
    }

    /**
     * Must run before processIntent: updateTitle needs mTvTitle, and the video manager needs the
     * float view and title bar in place before the fragment loads.
     */
    private void initUiComponents() {
        setContentView(2131558488);
        mTitleBar = findViewById(R.id.title_bar);
        mTvTitle = (TextView) findViewById(2131366223);

        mBtnBack = findViewById(2131362294);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This search entry passes the current channel's name and id, so the search screen opens
        // scoped to this channel.
        findViewById(2131365263).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = null;
                String id = null;
                if (mChannel != null) {
                    name = mChannel.name;
                    id = mChannel.id;
                }
                SearchChannelActivity.launchSearchActivity(SearchResultPageActivity.this, name, "keyword_search", id,
                        null, true, 1, mSourceType);

                new ReportEvent.Builder(1401)
                        .pageId(getPageEnumId())
                        .withSource("from_channel_list")
                        .withGroupFromId(ChannelState.getInstance().groupFromId)
                        .withGroupId(ChannelState.getInstance().groupId)
                        .withResult(0)
                        .report();

                EventTracker.track(SearchResultPageActivity.this, "triggleSearch");
            }
        });

        // search icon
        findViewById(2131363790).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens an unscoped search with no channel name or id.
                SearchChannelActivity.launchSearchActivity(SearchResultPageActivity.this, null, "search", null,
                        null, null, true, 1, 1);

                new ReportEvent.Builder(1401)
                        .pageId(getPageEnumId())
                        .withSource("from_channel_list")
                        .withGroupFromId(ChannelState.getInstance().groupFromId)
                        .withGroupId(ChannelState.getInstance().groupId)
                        .withResult(0)
                        .report();

                EventTracker.track(SearchResultPageActivity.this, "triggleSearch");
            }
        });
        mFragmentParent = (FrameLayout) findViewById(2131363436);
        floatView = (FloatView) findViewById(2131363377);
        mVideoPresenter = new DefaultResumablePresenter();
        VideoManager.getInstance().addView(this, mTitleBar);
        VideoManager.getInstance().addView(this, getBaseToolbarContainer());
        // Normal and VR video presenters are both created with this page's id and the value 13;
        // each then gets a visibility helper so playback follows fragment visibility.
        VideoManager.getInstance().onActivityCreate(this, floatView, VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, VideoPageListenerFactory.create(getPageEnumId(), 13), FragmentVisibilityHelper.create())
                , VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, VideoPageListenerFactory.create(getPageEnumId(), 13), FragmentVisibilityHelper.create()));
        IVideoPresenter videoPresenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        FragmentVisibilityHelper.attach(this, videoPresenter);
        IVideoPresenter vrVideoPresenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO);
        FragmentVisibilityHelper.attach(this, vrVideoPresenter);
    }

    /**
     * Handles a browser link. A logged-out user first starts a guest login with this activity as
     * the view, so success calls onRefresh and failure finishes the page. Only a link carrying
     * both a channel id and name goes further.
     */
    private void parseBrowserOpenedTopic(Intent intent) {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            ServiceLocator.get(AccountManager.class)
                    .login(new LoginRequest(true, "", 5, getEnterAppName()), this, null);
        }

        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        mChannel = new Channel();
        mChannel.id = data.getQueryParameter("channelid");
        mChannel.name = data.getQueryParameter("channelname");
        mChannel.url = data.getQueryParameter("url");
        if (mChannel.name != null) {
            try {
                // The name query parameter is URL-decoded again as UTF-8; on a decoding error the
                // name stays as read from the link.
                mChannel.name = URLDecoder.decode(mChannel.name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if ((mChannel.id == null) || (mChannel.name == null)) {
            return;
        }
        // A url with an http or https scheme and a host opens in the web view and closes this
        // page; anything else, including an empty url, is handled as a channel.
        Uri target = Uri.parse(TextUtils.isEmpty(mChannel.url) ? "" : mChannel.url);
        if (("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()))
                && !TextUtils.isEmpty(target.getHost())) {
            String url = mChannel.url;
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this)
                            .setUrl(url)
                            .setStatusBar("transparent")
                            .setShowTitle(false)
                            .setRequestCode(34)
            );
            this.finish();
        } else {
            // A we-media channel uses its id as fromId and opens the profile feed instead. Any
            // other channel stays here as type 1 and sets the refresh and browser flags that
            // onResume and onBackPressed read.
            if (Channel.isWeMediaChannel(mChannel)) {
                mChannel.fromId = mChannel.id;
                ProfileFeedActivityV2.launchActivity(this, mChannel.fromId);
                this.finish();
            } else {
                mSourceType = 1;
                mbShouldRefresh = true;
                mbIsFromBrowser = true;
                ChannelState.getInstance().setNeedRefresh(true);
                BrowserState.getInstance().setFromBrowser(true);
                BrowserState.setActive(false);
                EventTracker.track(this, "open_news_channel_from_browser");
            }
        }
    }

    /**
     * A serialized channel extra wins, and its name becomes the keyword. Without one, the channel
     * is built from separate extras and the keyword comes from "keywords".
     */
    private void parseNormalOpenedTopic(Intent intent) {
        mChannel = (Channel) intent.getSerializableExtra("channel");
        mGroup = (Group) intent.getSerializableExtra("group");
        if (mChannel == null) {
            mChannel = new Channel();
            mChannel.id = intent.getStringExtra("channelid");
            mChannel.name = intent.getStringExtra("channelname");
            mChannel.type = intent.getStringExtra("channeltype");
            mChannel.image = intent.getStringExtra("channelimage");
            mChannel.fromId = intent.getStringExtra("from_id");
            mKeyword = intent.getStringExtra("keywords");
        } else {
            mKeyword = mChannel.name;
        }
        mSourceName = intent.getStringExtra("sourcename");

        mWordId = intent.getStringExtra("wordId");
        mKeywordType = intent.getStringExtra("keywordtype");
        mbBookable = intent.getBooleanExtra("bookable", true);
        mbFromExternal = intent.getBooleanExtra("fromExternal", false);
        mActionSource = intent.getStringExtra("actionSource");

        // External launches post a sticky deep-link event so that a subscriber registered later
        // still receives the message.
        if (mbFromExternal) {
            String message = intent.getStringExtra("deepMeassage");
            EventBus.getDefault().postSticky(new DeepLinkEvent(message));
        }

        // A group extra forces type 22, whatever source_type the intent carried.
        if (mGroup != null) {
            mSourceType = 22;
        }
        mbCreate = intent.getBooleanExtra("create_channel", false);
    }

    /**
     * Push launches read only the channel id and name; handleInitIntent then requires the id.
     */
    private void parsePushOpenedTopic(Intent intent) {
        mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        mChannel = new Channel();
        mChannel.id = intent.getStringExtra("channelid");
        mChannel.name = intent.getStringExtra("channelname");

        new ReportEvent.Builder(3018).report();
        EventTracker.track(this, "openByPush");
    }

    /**
     * With saved state, the intent is not parsed again; onCreate has already restored the fields,
     * and the fragment is rebuilt from them.
     */
    private void processIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (handleInitIntent() < 0) {
                finish();
                return;
            }
        }
        initSearchResultFragment();
    }

    /**
     * Does nothing until the title view, channel and fragment all exist. The source type chooses
     * the text, and a group name, checked last, replaces it. Type 4 also writes the keyword back
     * as the channel name.
     */
    private void updateTitle() {
        if (mTvTitle == null || mChannel == null
                || mSearchResultFragment == null) {
            return;
        }
        UserDataCache userData = AccountManager2.getInstance().getUserData();
        if (mSourceType == 1 || mSourceType == 26) {
            if (mChannel.name != null) {
                mTvTitle.setText(mChannel.name);
            }
        } else if (mSourceType == 4) {
            mTvTitle.setText(mKeyword);
            mChannel.name = mKeyword;
        } else if (mSourceType == 8) {
            mTvTitle.setText(mSourceName);
        } else if (mSourceType == 5) {
            mTvTitle.setText(mChannel.name);
        } else if (mSourceType == 16) {
            // Type 16 hides the whole title bar but still sets the text.
            if (mTitleBar != null) {
                mTitleBar.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mChannel.name)) {
                mTvTitle.setText(mChannel.name);
            }
            mTvTitle.setText(mChannel.name);
        }
        if (mGroup != null) {
            mTvTitle.setText(mGroup.name);
            if (userData != null) {
                userData.isGroupExist(mGroup.name, mGroup.fromId);
            }
        }
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder report) {}

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    /**
     * Guest login started from parseBrowserOpenedTopic failed, so the page closes.
     */
    @Override
    public void createGuestFailedView(LoginError error) {
        finish();
    }

    @Override
    public void createGuestStartView() {
    }

    /**
     * A guest account was created, so the page runs its refresh hook.
     */
    @Override
    public void createGuestSuccessView(LoginError error) {
        onRefresh(null);
    }

    public Context context() {
        return this;
    }

    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560154;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.SEARCH_ACTIVITY.getPosition();
    }

    @Override
    public int getOnlineOpenFrom() {
        return 6;
    }

    @Override
    public int getPageEnumId() {
        return 38;
    }

    @Override
    public PushMeta getPushMeta() {
        return mPushMeta;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public boolean hasUpdateChannel() {
        return mbHasUpdateChannel;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    /**
     * Only the share request code is handled; a null result intent counts as no account change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BOOK_CHANNEL_SHARE) {
            boolean accountChanged = data != null ? data.getBooleanExtra("accountChanged", false) : false;
            if (accountChanged) {
                actionBook(false, null);
                // Set after actionBook starts, so it is already true when the asynchronous result
                // arrives.
                mShouldShowBookSuccess = true;
            }
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Back first leaves full-screen video and stops there. Browser, type 16 and push pages, when a
     * task handle exists, bring the running task to the front or, when there is none, open the
     * home screen. The normal back then runs in every case that reaches it.
     */
    @Override
    public void onBackPressed() {
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        if (mbIsFromBrowser || mSourceType == 16 || mSourceType == 26) {
            if (TaskStackHelper.getTaskHandle(this) != null) {
                ActivityManager.RunningTaskInfo runningTaskInfo = TaskStackHelper.getRunningTask(this);
                if (runningTaskInfo != null) {
                    TaskStackHelper.moveTaskToFront(this, runningTaskInfo);
                } else {
                    if (mSourceType == 26) {
                        new ReportEvent.Builder(3124).report();
                        EventTracker.track(this, "openByPushTopic");
                    } else if (mSourceType == 12) {
                        new ReportEvent.Builder(3125).report();
                        EventTracker.track(this, "openByBrowser");
                    }
                    NavibarHomeActivity.launchToGroup(this, null, null, false);
                }
            }
        }
        // If the default back handling throws, the activity is finished directly, so the user can
        // still leave.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
        overridePendingTransition(0, 2130772041);
    }

    /**
     * Starts a booking and clears the done flag of the share dialog, so the dialog can be shown
     * for this booking.
     */
    public void onBookChannel(View v, boolean fromFloatingBar, BookDoneCallback callback) {
        actionBook(fromFloatingBar, callback);
        mShowBookShareDialogDone = false;
    }

    /**
     * mSourceType is reset before super.onCreate. Saved state is restored by hand before
     * processIntent, because processIntent skips intent parsing whenever saved state exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSourceType = 1;
        super.onCreate(savedInstanceState);
        initUiComponents();
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        processIntent(savedInstanceState);

        XimaPlayerHelper.getInstance().addPlayerStatusListener(iXmPlayerStatusListener);
        stayElement = ChannelStayElementBuilder.forPage(13).withSource(8).build();
    }

    /**
     * Cancels any pending audio bind task, detaches the normal-video visibility helper,
     * unregisters the audio status listener and releases the float view and the back-button
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AsyncTaskHelper.cancel(mBindAudioRunnable);
        FragmentVisibilityHelper.detach(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO));
        VideoManager.getInstance().onActivityDestroy(this);
        XimaPlayerHelper.getInstance().removePlayerStatusListener(iXmPlayerStatusListener);
        if (floatView != null){
            floatView.removeAllViews();
        }
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(null);
        }
    }


    /**
     * When the activity is finishing, the presenter is also told about the destroy here in onPause
     * rather than waiting for onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        mVideoPresenter.onActivityPause(this);
        if (isFinishing()) {
            mVideoPresenter.onActivityDestroy(this);
        }
    }

    /**
     * Rebuilds a fresh Channel from the keys written by onSaveInstanceState. A missing bookable
     * flag becomes false here, while intents default it to true.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            mChannel = new Channel();
            mChannel.id = savedInstanceState.getString("channelid");
            mChannel.fromId = savedInstanceState.getString("from_id");
            mChannel.name = savedInstanceState.getString("channelname");
            mKeyword = savedInstanceState.getString("keywords");
            mKeywordType = savedInstanceState.getString("keywordtype");
            mbCreate = savedInstanceState.getBoolean("create_channel", false);
            mSourceType = savedInstanceState.getInt("source_type", 1);
            mSourceName = savedInstanceState.getString("sourcename");
            mWordId = savedInstanceState.getString("wordId");
            mbBookable = savedInstanceState.getBoolean("bookable", false);
            mChannel.wemediaHeaderBgImg = savedInstanceState.getString("wemedia_header_bg_img");
            mChannel.wemediaHeaderBgColor = savedInstanceState.getString("wemedia_header_bg_color");
            mActionSource = savedInstanceState.getString("actionSource");
        }
    }

    public void onRefresh(View v) {

    }

    /**
     * A changed login state only resets the title text from mChannel.name; browser-opened pages
     * refresh on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccountManager2.getInstance().loginStateChanged && mChannel != null) {
            mTvTitle.setText(mChannel.name);
        }
        if (mbShouldRefresh) {
            onRefresh(null);
        }
    }

    /**
     * The keys match those read in onRestoreInstanceState. mChannel must not be null here, because
     * its fields are read without a check.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("channelid", mChannel.id);
        savedInstanceState.putString("channelname", mChannel.name);

        savedInstanceState.putString("keywords", mKeyword);
        savedInstanceState.putString("keywordtype", mKeywordType);
        savedInstanceState.putString("display", mKeyword);
        savedInstanceState.putBoolean("create_channel", mbCreate);
        savedInstanceState.putInt("source_type", mSourceType);
        savedInstanceState.putString("sourcename", mSourceName);
        savedInstanceState.putString("wordId", mWordId);
        savedInstanceState.putBoolean("bookable", mbBookable);
        savedInstanceState.putString("from_id", mChannel.fromId);
        savedInstanceState.putString("wemedia_header_bg_img", mChannel.wemediaHeaderBgImg);
        savedInstanceState.putString("wemedia_header_bg_color", mChannel.wemediaHeaderBgColor);
        savedInstanceState.putString("actionSource", mActionSource);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void showBottomBar(boolean show) {

    }

    /**
     * Replaces the channel without updating the title or the fragment arguments; the flag lets
     * callers check hasUpdateChannel.
     */
    public void setChannel(Channel channel) {
        mChannel = channel;
        mbHasUpdateChannel = true;
    }

    /**
     * Registered in onCreate and removed in onDestroy. Every callback does nothing, and onError
     * returns false.
     */
    public IXmPlayerStatusListener iXmPlayerStatusListener = new IXmPlayerStatusListener() {

        @Override
        public void onBufferProgress(int percent) {

        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
        }

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {

        }
    };

    /**
     * Called once a booking request returns, before the shared result listener runs, or at once
     * when type 22 skips the booking.
     */
    public interface BookDoneCallback {
        void onDone();
    }
}
