/*
 * Shows one news channel's feed, or a keyword search result or vertical list, inside a single
 * activity; `sourceType` picks which. Static `launch` methods pack a `Channel` and flags into the
 * intent. `onCreate` reads them back, or reads the saved state, checks the channel id and builds
 * the argument bundle for a `ChannelFeedFragment`. It also sets up the share, book and subscribe
 * controls for that source type. `onResume` and `ChannelUpdateEvent` then swap `channel` for the
 * instance held by `ChannelManager` and refresh the title and the book state. Booking, deleting
 * and sharing start `ChannelManager` calls or `ShareTask`s and hand the results to callback
 * objects built with `this`.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.view.FloatView;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserInfoManager;
import unnamed.Channel;
import unnamed.ChannelExtraInfo;
import unnamed.ChannelUpdateEvent;
import unnamed.ChannelSubscribeEvent;
import unnamed.AudioPlayerController;
import unnamed.AudioItem;
import unnamed.VideoPlayerConfig;
import unnamed.ChannelStatistics;
import unnamed.EventLogger;
import unnamed.AppSettings;
import unnamed.ChannelPagePresenter;
import unnamed.ArticleLoadCallback;
import unnamed.ChannelFetchCallback;
import unnamed.ChannelStateListener;
import unnamed.ShareDialogListener;
import unnamed.WeiboShareListener;
import unnamed.ChannelDeleteCallback;
import unnamed.SubscribeClickListener;
import unnamed.ShareClickListener;
import unnamed.KeywordShareClickListener;
import unnamed.BookButtonClickListener;
import unnamed.FeedListListener;
import unnamed.SwipeListener;
import unnamed.AudioPlayerListener;
import unnamed.ShareResultCallback;
import unnamed.ChannelManager;
import unnamed.ChannelFeedFragment;
import unnamed.FeedListBaseFragment;
import unnamed.ShareType;
import unnamed.ShareContent;
import unnamed.ShareTextUtil;
import unnamed.ShareTask;
import unnamed.SocialShareUtil;
import unnamed.DisplayUtil;
import unnamed.TipManager;
import unnamed.PrefUtil;
import unnamed.ChannelShareChecker;
import unnamed.VideoSourceProvider;
import unnamed.VideoAttachHelper;
import unnamed.VideoPlayerManager;
import unnamed.VideoPlayer;

/**
 * Declares this activity as a feed-list activity for the activity-type annotation; the lifecycle
 * code that reads the annotation is elsewhere.
 */
@ActivityType(value = ActivityType.ActivityContentType.FEED_LIST_ACTIVITY)
public class ChannelPageActivity extends HipuBaseAppCompatActivity implements ChannelFeedFragment.ContentFetchListener {
    /**
     * Public request code; this class itself never passes it to `startActivityForResult`.
     */
    public static final int REQUEST_BOOK_CHANNEL_SHARE = 1001;
    private ImageView shareButton;
    private RelativeLayout naviBar;
    private TextView titleView;
    private ImageView refreshImage;
    /**
     * Endless spin played on the refresh icon while the feed fragment fetches content, started in
     * `beforeFetchContent` and cleared in `afterFetchContent`.
     */
    private RotateAnimation refreshAnimation;
    /**
     * Selects the page mode. `onCreate` handles 1, 4, 24, 25 and 29 explicitly, and
     * `subscribeChannel` also checks 26. It defaults to 1 when the extra is missing.
     */
    private int sourceType;
    /**
     * Only read from the intent. A restored instance keeps the constructor default of true.
     */
    private boolean canRefresh;
    private boolean bookable;
    /**
     * Current channel. `onResume` and update events may replace this object with the
     * `ChannelManager` copy, so other code must not keep a reference to an older instance.
     */
    private Channel channel;

    private String verticalId = null;
    private String verticalName = null;
    private boolean fromHot = false;
    /**
     * Cleared when source type 1 sees `unshareFlag`, which then keeps the share button hidden in
     * the shared case-29 code.
     */
    private boolean showShare = true;
    private int feedType = 0;
    /**
     * Keyword shown as the title in keyword mode (source type 4) when the channel has no name.
     */
    private String keyword;
    private FeedListBaseFragment feedFragment = null;
    /**
     * Created in the constructor, so it is non-null unless replaced. The null checks in
     * `playAudio` and `onWindowFocusChanged` only guard later reassignment.
     */
    private AudioPlayerController audioPlayerListener;
    /**
     * Full-window dim layer added to the decor view while a share sheet is open. At most one
     * exists, because `showBgMask` removes the previous one first.
     */
    private View bgMask;
    /**
     * Set false once the book-share tip dialog has been shown from `bookChannelIfNeeded`.
     */
    private boolean showBookShare;
    private FloatView floatVideoView;
    /**
     * Public so helper listeners outside this class can read it; it also chooses the `actionSrc`
     * logged in `createChannel`.
     */
    public boolean mbFromWebView = false;
    public ChannelManager.ChannelChangeListener channelStateListener = new ChannelStateListener(this);
    private YdProgressButton bookButton;
    private ProgressBar progressBar;
    private TextView subscribeView;
    private TextView subscribedView;

    /**
     * Defaults apply when intent or saved-state extras are absent: refresh allowed, source type 1,
     * bookable, and book-share tip still pending.
     */
    public ChannelPageActivity() {
        canRefresh = true;
        sourceType = 1;
        bookable = true;
        audioPlayerListener = new AudioPlayerListener(this);
        showBookShare = true;
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.toolbar_channel_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page name and enum id are assigned before `super.onCreate`, so they are already set
        // while the base activity creates itself. `pageEnumId` also feeds the video source
        // providers below.
        pageName = "uiBookedChannelContent";
        pageEnumId = 40;
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check. Registration is
        // undone in `onDestroy`.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_channel_page);
        new ChannelPagePresenter(this);

        naviBar = (RelativeLayout) findViewById(R.id.naviBar);
        titleView = (TextView) findViewById(R.id.txtTitle);
        refreshImage = (ImageView) findViewById(R.id.imgRefresh);
        shareButton = (ImageView) findViewById(R.id.share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        subscribeView = (TextView) findViewById(R.id.subscribe_stock);
        subscribedView= (TextView) findViewById(R.id.stock_subscribed);
        progressBar= (ProgressBar) findViewById(R.id.subscribe_progress_bar);
        // The subscribe and subscribed labels, progress bar and refresh icon all start hidden.
        // Only the mode-specific code below may reveal the subscribe labels.
        progressBar.setVisibility(View.GONE);
        subscribeView.setVisibility(View.GONE);
        subscribedView.setVisibility(View.GONE);
        refreshImage.setVisibility(View.GONE);

        // Pivot type 1 is `Animation.RELATIVE_TO_SELF`, so the icon turns around its own centre
        // (0.5, 0.5). A repeat count of -1 repeats forever, with one full turn per 1000 ms.
        refreshAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatCount(-1);
        refreshAnimation.setDuration(1000L);
        mbFromWebView = getIntent().getBooleanExtra("fromWebView", false);

        // A saved state only holds id, name, vertical info, source type, bookable and the unshare
        // flag. The channel rebuilt here has none of the other fields until `reloadChannel` in
        // `onResume` finds the stored channel.
        if (savedInstanceState != null) {
            this.channel = new Channel();
            this.channel.id = savedInstanceState.getString("channelid");
            this.channel.name = savedInstanceState.getString("channelname");
            this.verticalId = savedInstanceState.getString("verticalId");
            this.verticalName = savedInstanceState.getString("verticalName");
            this.sourceType = savedInstanceState.getInt("source_type", 1);
            this.bookable = savedInstanceState.getBoolean("bookable", true);
            this.channel.unshareFlag = savedInstanceState.getBoolean("channel_unshare_flag", false);
        } else {
            Intent intent = getIntent();

            this.channel = (Channel) intent.getSerializableExtra("channel");
            this.verticalId = intent.getStringExtra("verticalId");
            this.verticalName = intent.getStringExtra("verticalName");
            this.sourceType = intent.getIntExtra("source_type", 1);
            this.canRefresh = intent.getBooleanExtra("can_refresh", true);
            this.bookable = intent.getBooleanExtra("bookable", true);
            this.fromHot = intent.getBooleanExtra("fromhot", false);
            // Fallback for callers that pass a bare id and name instead of a serialized `Channel`.
            if (this.channel == null) {
                this.channel = new Channel();
                this.channel.id = intent.getStringExtra("channelid");
                this.channel.name = intent.getStringExtra("channelname");
            }
        }

        // A channel without `fromId` borrows its `id` as `fromId`, but only when the id is present
        // and not all digits. For example, id "12345" closes the activity at once, while id "abc"
        // becomes `fromId` "abc". The early `return` skips all remaining setup, including the
        // fragment.
        if (TextUtils.isEmpty(this.channel.fromId)) {
            Pattern lvPattern = Pattern.compile("^\\d+$");

            if ((this.channel.id == null) || (lvPattern.matcher(this.channel.id).matches())) {
                finish();
                return;
            }
            this.channel.fromId = this.channel.id;
        }
        this.feedFragment = new ChannelFeedFragment();
        this.floatVideoView = (FloatView) findViewById(R.id.float_video_view);
        // Both VR and normal players are configured with a video source bound to this page's enum
        // id. Both are attached to the activity, but only the normal player goes through
        // `VideoAttachHelper.register`.
        VideoPlayerManager.getInstance().attachNaviBar(this, this.naviBar);
        VideoPlayerManager.getInstance().initPlayers(this, this.floatVideoView,
                VideoPlayerConfig.create(VideoPlayerConfig.VideoType.VR_VIDEO, VideoSourceProvider.forPage(this.pageEnumId), VideoAttachHelper.create()),
                VideoPlayerConfig.create(VideoPlayerConfig.VideoType.NORMAL_VIDEO, VideoSourceProvider.forPage(this.pageEnumId), VideoAttachHelper.create()));
        VideoPlayer normalPlayer = VideoPlayerManager.getInstance().getPlayer(VideoPlayerConfig.VideoType.NORMAL_VIDEO);
        VideoAttachHelper.attach(this, normalPlayer);
        VideoPlayer vrPlayer = VideoPlayerManager.getInstance().getPlayer(VideoPlayerConfig.VideoType.VR_VIDEO);
        VideoAttachHelper.attach(this, vrPlayer);
        VideoAttachHelper.register(this, normalPlayer);

        // `commit()` only schedules the transaction, so the arguments and listener set on
        // `feedFragment` further down are in place before the fragment runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.feedFragment).commit();
        Bundle localBundle = new Bundle();
        // The group ids are fields inherited from the base activity. They are forwarded so the
        // fragment sees the same group context.
        localBundle.putString("group_from_id", this.currentGroupFromId);
        localBundle.putString("group_id", this.currentGroupId);
        localBundle.putBoolean("fromhot", this.fromHot);
        String channerlname;
        switch (this.sourceType) {
            // Source type 1 has no `break` and deliberately falls through into case 29. It only
            // adds the unshare check, which can hide the share button before the common channel
            // setup runs.
            case 1:
                if ((this.channel.unshareFlag) && (shareButton != null)) {
                    this.showShare = false;
                    shareButton.setVisibility(View.INVISIBLE);
                }
            case 29:
                String str1 = this.channel.fromId;
                channerlname = this.channel.name;
                localBundle.putString("channelid", str1);
                localBundle.putString("channelname", channerlname);
                localBundle.putString("channeltype", this.channel.type);
                localBundle.putString("from_id", this.channel.fromId);
                // Ordinary channels outside source 29 get the share button, which stays hidden
                // when id or name is empty. Stock channels and source 29 instead hide sharing and
                // get the subscribe labels through `updateSubscribeButtons`.
                if (!Channel.isStockChannel(this.channel) && sourceType != 29) {
                    if ((this.shareButton != null) && (this.showShare) && (ChannelShareChecker.canShare(this.channel.shareStatus))) {
                        this.shareButton.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
                            this.shareButton.setVisibility(View.INVISIBLE);
                        }
                        this.shareButton.setOnClickListener(new ShareClickListener(this));
                    } else {
                        this.shareButton.setVisibility(View.INVISIBLE);
                        this.shareButton.setOnClickListener(null);
                    }
                } else {
                    updateSubscribeButtons(this.channel);
                    subscribeView.setOnClickListener(new SubscribeClickListener(this));
                }
                // A pending forced document id on the application object is passed on so the
                // fragment can refresh towards it.
                if (!TextUtils.isEmpty(HipuApplication.getInstance().forceDocId)) {
                    localBundle.putString("force_refresh", HipuApplication.getInstance().forceDocId);
                }
                break;
            // Vertical mode only forwards the vertical id and name, and turns off refreshing and
            // sharing entirely.
            case 24:
                localBundle.putString("verticalId", verticalId);
                localBundle.putString("verticalName", verticalName);
                this.refreshImage.setVisibility(View.GONE);
                shareButton.setVisibility(View.INVISIBLE);
                this.feedFragment.setRefreshDisabled(true);
                break;
            case 4:
                // Keyword mode prefers the structured `KeywordExtra` built by `launch`. Without
                // it, the plain "keywords" string extra is used and the share button is hidden.
                KeywordExtra keywordExtra = (KeywordExtra) getIntent().getSerializableExtra(KeywordExtra.keywordBundleKey);
                if (keywordExtra != null) {
                    localBundle.putString("keywords", keywordExtra.keywords);
                    localBundle.putString("keywordtype", keywordExtra.keywordType);
                    localBundle.putString("ctype", keywordExtra.contentType);
                    localBundle.putBoolean("isInArticle", keywordExtra.inArticle);
                    localBundle.putString("actionSource", keywordExtra.actionSource);
                    this.keyword = keywordExtra.keywords;
                    this.feedFragment.setRefreshDisabled(true);
                    // Sharing a keyword page needs all of these: the caller allowed it, the
                    // keyword type is not "tag", and the channel's share status permits it. For
                    // example, a launch with `isTokenType` true sets the type to "tag", so the
                    // button stays invisible.
                    if (shareButton != null && (keywordExtra.canShare) && !KeywordExtra.tagType.equals(keywordExtra.keywordType) && ChannelShareChecker.canShare(this.channel.shareStatus)) {
                        shareButton.setVisibility(View.VISIBLE);
                        shareButton.setOnClickListener(new KeywordShareClickListener(this, keywordExtra));
                    } else {
                        shareButton.setVisibility(View.INVISIBLE);
                    }
                    refreshImage.setVisibility(View.GONE);
                } else {
                    this.keyword = getIntent().getStringExtra("keywords");
                    if (!TextUtils.isEmpty(this.keyword)) {
                        shareButton.setVisibility(View.INVISIBLE);
                        localBundle.putString("keywords", this.keyword);
                    }
                }
                break;
            // Source 25 passes the raw `channel.id` rather than `fromId` as the fragment's channel
            // id.
            case 25:
                channerlname = this.channel.id;
                String channerlName = this.channel.name;
                localBundle.putString("channelid", channerlname);
                localBundle.putString("channelname", channerlName);
                break;
            default:
                break;
        }
        // Source 29 never shows the book button. Otherwise the button reflects whether
        // `ChannelManager` already has the channel booked, unless the channel disables booking.
        if(sourceType == 29){
            bookButton.setVisibility(View.GONE);
        }else if (!channel.bookDisabled) {
            bookButton.setVisibility(View.VISIBLE);
            if(ChannelManager.getInstance().isBooked(channel)){
                bookButton.setSelected(true);
            }else{
                bookButton.setSelected(false);
            }
            bookButton.setOnButtonClickListener(new BookButtonClickListener(this));
        } else {
            bookButton.setVisibility(View.GONE);
            // With the book button gone, a visible share button is re-anchored to the parent's
            // right edge with a 3 dp right margin so it does not leave a gap.
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, DisplayUtil.dipToPixel(3.0F), 0);
            }
        }

        localBundle.putInt("source_type", this.sourceType);
        localBundle.putBoolean("extra_info", true);
        this.feedFragment.setArguments(localBundle);
        this.feedFragment.setFeedListener(new FeedListListener(this));
        // A caller's `can_refresh` of false overrides any mode, disabling pull refresh and hiding
        // the icon.
        if (!this.canRefresh) {
            this.feedFragment.setRefreshDisabled(true);
            this.refreshImage.setVisibility(View.GONE);
        }

        SwipableVerticalLinearLayout swipableVerticalLinearLayout = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);

        swipableVerticalLinearLayout.setOnSwipingListener(new SwipeListener(this));
    }

    /**
     * Used for stock channels and source 29. Sharing and the refresh icon are always hidden. When
     * bookable, exactly one of subscribe/subscribed is visible, based on the booked state. An
     * unbooked channel also gets refreshing disabled on the fragment, while `bookable` false hides
     * both labels.
     */
    private void updateSubscribeButtons(Channel channel) {
        shareButton.setVisibility(View.INVISIBLE);
        if (this.refreshImage != null) {
            this.refreshImage.setVisibility(View.GONE);
        }
        if (this.bookable) {
            boolean b = ChannelManager.getInstance().isBooked(channel);
            if (b) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
                if(feedFragment != null){
                    feedFragment.setRefreshDisabled(true);
                }
            }
        } else {
            subscribeView.setVisibility(View.GONE);
            subscribedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        // Writes the keys that `onCreate` reads back. Vertical info is only saved when there is no
        // channel, so a restored vertical page with a channel loses `verticalId` and
        // `verticalName`.
        paramBundle.putInt("source_type", this.sourceType);
        paramBundle.putBoolean("bookable", this.bookable);
        if (this.channel == null) {
            paramBundle.putString("verticalId", this.verticalId);
            paramBundle.putString("verticalName", this.verticalName);
        } else {
            paramBundle.putString("channelid", this.channel.id);
            paramBundle.putString("channelname", this.channel.name);
            paramBundle.putBoolean("channel_unshare_flag", this.channel.unshareFlag);
        }
        super.onSaveInstanceState(paramBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().onActivityResume(this);
        // The channel is reloaded before the title is built, so the title uses the manager's
        // latest fields.
        reloadChannel();
        if ((this.sourceType == 1) || (this.sourceType == 25) || this.sourceType == 29) {
            if (Channel.isStockChannel(this.channel)) {
                String str = this.channel.name;
                // Stock titles append market and code, with the market upper-cased. For example,
                // name "Foo", market "sh" and code "600000" give "Foo(SH600000)". With only a
                // code, the title becomes "Foo(600000)".
                if ((!TextUtils.isEmpty(this.channel.stockMarket)) && (!TextUtils.isEmpty(this.channel.stockCode)))
                    str = str + "(" + this.channel.stockMarket.toUpperCase() + this.channel.stockCode + ")";
                else if (!TextUtils.isEmpty(this.channel.stockCode))
                    str = str + "(" + this.channel.stockCode + ")";
                this.titleView.setText(str);
            } else if (!TextUtils.isEmpty(this.channel.name))
                this.titleView.setText(this.channel.name);
        } else if (this.sourceType == 4) {
            if (!TextUtils.isEmpty(this.channel.name))
                this.titleView.setText(this.channel.name);
            else
                this.titleView.setText(this.keyword);
        } else {
            // Covers vertical mode and any other source type. The title may be null when no
            // vertical name was supplied.
            this.titleView.setText(this.verticalName);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
        // Applies the slide-out-right exit after the back handling, the reverse of the slide-in
        // used by `launch`. It is applied even when back only left full-screen video.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void afterFetchContent() {
        // Clears the endless spin started in `beforeFetchContent`; the two are called around each
        // feed fetch.
        this.refreshImage.setAnimation(null);
    }

    @Override
    public void beforeFetchContent() {
        this.refreshImage.startAnimation(this.refreshAnimation);
    }

    public void playAudio(AudioItem audioItem) {
        if (this.audioPlayerListener != null) {
            this.audioPlayerListener.play(audioItem);
        }
    }

    /**
     * Audio follows window focus: it pauses when a dialog or another window takes focus and
     * resumes when focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (this.audioPlayerListener != null) {
            if (hasFocus) {
                this.audioPlayerListener.resume();
            } else {
                this.audioPlayerListener.pause();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Stock entry point: keywords default to the channel name, sharing is allowed, and the
     * caller's `bookable` flag is passed through. The channel must be non-null because
     * `channel.name` is read here.
     */
    public static void launchStockActivity(Activity activity, Channel channel, int paramInt, boolean bookable) {
        ChannelPageActivity.launch(activity, channel, channel.name, paramInt, false, null, false, true, bookable, null, false);
    }

    /**
     * Needs a non-null channel for the same reason; `bookable` defaults to true through the
     * overload below.
     */
    public static void launch(Activity activity, Channel channel, int paramInt) {
        ChannelPageActivity.launch(activity, channel, channel.name, paramInt, false, null, false, true);
    }

    /**
     * Starts `BookedChannelContentActivity`, not this activity, with source type 24 and the
     * vertical id and name as extras.
     */
    public static void launchVertical(Context ctx, String verticalId, String verticalName) {
        Intent intent = new Intent(ctx, BookedChannelContentActivity.class);
        intent.putExtra("verticalId", verticalId);
        intent.putExtra("verticalName", verticalName);
        intent.putExtra("source_type", 24);
        ctx.startActivity(intent);
    }

    public static void launch(Activity activity, Channel channel, String keywords, int paramInt, boolean isTokenType, String contentType, boolean inArticle, boolean canShare) {
        ChannelPageActivity.launch(activity, channel, keywords, paramInt, isTokenType, contentType, inArticle, canShare, true, null, false);
    }

    /**
     * Hot-list entry: source type 1, no keywords, with the `fromHot` flag forwarded so the
     * fragment receives it.
     */
    public static void launch(Activity activity, Channel channel, boolean fromHot) {
        ChannelPageActivity.launch(activity, channel, null, 1, false, null, false, true, true, null, fromHot);
    }

    /**
     * Every overload ends here. The `Channel` is passed as a serializable extra. A `KeywordExtra`
     * is added only for source type 4, where `isTokenType` true switches the keyword type from
     * "token" to "tag". Any exception from `startActivity` is printed and swallowed, and the
     * slide-in transition is only applied after a successful start.
     */
    public static void launch(Activity activity, Channel channel, String keywords, int paramInt, boolean isTokenType, String contentType, boolean inArticle, boolean canShare, boolean bookable, String actionSource, boolean fromHot) {
        Intent intent = new Intent(activity, ChannelPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", paramInt);
        intent.putExtra("bookable", bookable);
        intent.putExtra("fromhot", fromHot);

        switch (paramInt) {
            case 4:
                KeywordExtra keywordExtra = new KeywordExtra();
                keywordExtra.keywords = keywords;
                keywordExtra.contentType = contentType;
                keywordExtra.inArticle = inArticle;
                keywordExtra.canShare = canShare;
                keywordExtra.actionSource = actionSource;
                if (isTokenType) {
                    keywordExtra.keywordType = KeywordExtra.tagType;
                }
                intent.putExtra(KeywordExtra.keywordBundleKey, keywordExtra);
                break;
            default:
                break;
        }

        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBgMask() {
        removeBgMask();
        bgMask = new View(this);
        // The mask is added without explicit layout params, so it takes the decor view's defaults;
        // it is removed again by `removeBgMask`.
        bgMask.setBackgroundColor(getResources().getColor(R.color.share_background));
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.addView(bgMask);
    }

    public void removeBgMask() {
        if (bgMask != null) {
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            viewGroup.removeView(bgMask);
            bgMask = null;
        }
    }

    /**
     * Shares a plain text search result. Empty text or a finishing activity does nothing, so no
     * mask is left behind. Otherwise the mask goes up before the share sheet opens, and
     * `ShareResultCallback` gets this activity for the follow-up.
     */
    private void shareSearchResult(String paramString) {
        if ((TextUtils.isEmpty(paramString)) || (isFinishing())) {
            return;
        }
        showBgMask();
        ShareContent shareContent = new ShareContent(paramString, null);
        ShareResultCallback callback = new ShareResultCallback(this);
        ShareTask localShareTask = new ShareTask(this, shareContent, -1, callback,null,false,false);

        localShareTask.show();
    }

    /**
     * Builds a share sheet for the current channel. It needs a non-empty id and name and an
     * activity that is not finishing; otherwise it returns before the mask is added.
     */
    private void subscribeChannel() {
        if ((this.channel == null) || (TextUtils.isEmpty(this.channel.id)) || (TextUtils.isEmpty(this.channel.name)) || (isFinishing()))
            return;
        showBgMask();

        ShareContent shareContent = new ShareContent(this.channel);
        // The source flag on the share content is true only for source type 26.
        if (this.sourceType == 26) {
            shareContent.setSourceFlag(true);
        } else {
            shareContent.setSourceFlag(false);
        }
        ArticleLoadCallback articleLoadCallback = new ArticleLoadCallback(this);
        ShareTask shareTask = new ShareTask(this, shareContent, -1, articleLoadCallback,null, false, false);
        if ((this.channel != null) && (!TextUtils.isEmpty(channel.id))) {
            // Passed to `addContent` as true when the channel has neither a share image nor a
            // share summary. For example, both fields empty gives true, and either one set gives
            // false.
            boolean isAutoSubscribed = (TextUtils.isEmpty(this.channel.shareImage)) && (TextUtils.isEmpty(this.channel.shareSummary));
            shareTask.addContent(1, shareContent, isAutoSubscribed);
        }

        shareTask.show();
    }

    @Override
    @TargetApi(11)
    public void onBackPressed() {
        // While video is full screen, back only leaves full screen and keeps the activity open.
        if (VideoPlayerManager.getInstance().isFullScreen()) {
            VideoPlayerManager.getInstance().exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().onActivityPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Players are released before unsubscribing from EventBus and before the base class tears
        // down.
        VideoPlayerManager.getInstance().onActivityDestroy(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Books the channel only if it is not yet booked. The tip check reads as `(!pref || (!settings
     * && !weibo)) && tipAllowed`, because `&&` binds tighter than `||`. For example, with the pref
     * set, settings unavailable and Weibo not installed, the middle part is true, so the dialog
     * shows if the tip manager allows it. The tip is then marked shown so it does not repeat.
     */
    private void bookChannelIfNeeded(){
        if(channel != null && !ChannelManager.getInstance().isBooked(channel)){
            createChannel(channel);
            if((!PrefUtil.getBoolean("book_channel_share") || !AppSettings.isAvailable() && !SocialShareUtil.isWeiboInstalled())
                    && TipManager.getInstance().shouldShow("book_share")) {
                showBookShareDialog();
                TipManager.getInstance().markShown("book_share");
                showBookShare = false;
            }
        }
    }

    /**
     * Puts the book button into its progress state and asks `ChannelManager` to book the given
     * channel. The mode argument is 2 when the group-from id is "g181" and 3 otherwise, with
     * `ChannelFetchCallback` receiving the result.
     */
    private void createChannel(Channel channel){
        if(this.channel != null){
            bookButton.start();
            ChannelManager.getInstance().bookChannel(currentGroupId, channel, "channel_news_list", "g181".equals(currentGroupFromId)?2:3, new ChannelFetchCallback(this));

            ChannelExtraInfo extraInfo = new ChannelExtraInfo();
            extraInfo.groupFromId = currentGroupFromId;
            extraInfo.groupId = currentGroupId;
            ContentValues values = new ContentValues();
            // The action code and `actionSrc` depend on `mbFromWebView`: 300 with
            // "webViewDiscover" from a web view, 302 with "searchResultView" otherwise. They are
            // logged to `EventLogger` and the channel statistics.
            int x = 0;
            if(mbFromWebView){
                x = 300;
                values.put("actionSrc", "webViewDiscover");
                EventLogger.onEvent(this,"createChannel","actionSrc","webViewDiscover");
            }else{
                x = 302;
                values.put("actionSrc", "searchResultView");
                EventLogger.onEvent(this,"createChannel","actionSrc","searchResultView");
            }
            ChannelStatistics.reportChannelAction(getPageEnumid(),x,channel,extraInfo,null,null,values);
        }
    }

    /**
     * Copies the server id onto the current channel and fills the image only if it was missing. It
     * then posts `ChannelUpdateEvent`, which this activity also receives, triggering
     * `reloadChannel` and a book-button refresh. `newChannel` must be non-null.
     */
    public void updateChannel(Channel newChannel) {
        if(this.channel == null || TextUtils.isEmpty(newChannel.id))
            return;
        this.channel.id = newChannel.id;
        if((this.channel.image == null) && (newChannel.image != null)) {
            this.channel.image = newChannel.image;
        }
        EventBus.getDefault().post(new ChannelUpdateEvent(newChannel.id, newChannel.name, true));
    }

    public void showBookShareDialog() {
        ChannelStatistics.reportEvent(3057, channel);
        EventLogger.onEvent(HipuApplication.getInstanceApplication(),"book_channel_share_dialog_popup");
        new SimpleDialog.Builder()
                .setMessage(getString(R.string.tip_favorite_share))
                .setCancelText(getString(R.string.tip_favorite_share_cancel))
                .setConfirmText(getString(R.string.tip_favorite_share_confirm))
                .setListener(new ShareDialogListener(this))
                .build(this).show();
    }

    /**
     * Share to Weibo with the generated text and a fixed image URL. The share event is logged only
     * when `shareToWeibo` returns true.
     */
    public static void shareToSocial(Context ctx, String titleText, boolean isStockChannel) {
        WeiboShareListener weiboShareListener = new WeiboShareListener();
        if(SocialShareUtil.shareToWeibo(buildWeiboContent(titleText, 0), "http://static.news.example/img/app_share.jpg", weiboShareListener)){
           EventLogger.onShareEvent(ctx, ShareType.WEIBO.statName, isStockChannel);
        }
    }

    /**
     * The `bookedCount` parameter is not used; the text is the `share_channel_message` string
     * filled with the title and a channel URL built from the title.
     */
    public static String buildWeiboContent(String titleText, int bookedCount) {
        String channelUrl = ShareTextUtil.buildChannelUrl(titleText);
        String text = HipuApplication.getInstanceApplication().getString(R.string.share_channel_message, titleText, channelUrl);
        return text;
    }

    /**
     * Deletes only when the channel is currently booked; unbooked channels leave the button
     * untouched.
     */
    public void onDeleteChannel() {
        if(this.channel != null) {
            boolean isBooked = ChannelManager.getInstance().isBooked(this.channel);
            if(isBooked)
               deleteChannel(this.channel);
        }
    }

    private void deleteChannel(Channel channel) {
        // The button enters its progress state before the request. `ChannelDeleteCallback` gets
        // both the activity and the channel for the result.
        bookButton.start();
        ChannelManager.getInstance().deleteChannel(currentGroupId,channel, new ChannelDeleteCallback(this,channel));
    }

    /**
     * Posts a subscribe event carrying the channel id and name, with its flag false.
     */
    public void postSubscribeEvent(Channel channel) {
        EventBus.getDefault().post(new ChannelSubscribeEvent(channel.id, channel.name, false));
    }

    /**
     * Picks the lookup by `fromId`: with none it matches by name in the user's channel list,
     * otherwise it asks the manager by `fromId`. A null channel is left alone.
     */
    private void reloadChannel() {
        if(this.channel != null){
            if(TextUtils.isEmpty(this.channel.fromId)) {
                reloadChannelFromList();
            }else{
                reloadChannelById();
            }
        }
    }

    /**
     * Uses the first channel whose name equals the current name. The page-local `unshareFlag` and
     * `bookDisabled` are copied onto it before it replaces `this.channel`, so those intent-driven
     * flags survive the swap. No match, or a null list, keeps the current object.
     */
    private void reloadChannelFromList() {
        String userId = UserInfoManager.getInstance().userId;
        List<Channel> list = ChannelManager.getInstance().getChannels(userId);

        if(list != null) {
            for (Channel channel : list) {
                if (TextUtils.equals(channel.name, this.channel.name)) {
                    channel.unshareFlag = this.channel.unshareFlag;
                    channel.bookDisabled = this.channel.bookDisabled;
                    this.channel = channel;
                    break;
                }
            }

        }
    }

    /**
     * Copies the same two page-local flags onto the manager's channel before adopting it; a null
     * result keeps the current object.
     */
    private void reloadChannelById() {
        String userId = UserInfoManager.getInstance().userId;
        Channel channel = ChannelManager.getInstance().getChannelByFromId(this.channel.fromId);
        if(channel != null) {
            channel.unshareFlag = this.channel.unshareFlag;
            channel.bookDisabled = this.channel.bookDisabled;
            this.channel = channel;
        }
    }

    /**
     * Runs on the main thread, so the view can be updated directly. It reloads the channel first
     * so the booked check uses the manager's current instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelUpdateEvent event) {
        if(event != null) {
            reloadChannel();
            boolean isBooked = ChannelManager.getInstance().isBooked(channel);
            if(isBooked) bookButton.setSelected(true);
            else bookButton.setSelected(false);
        }
    }

    /**
     * Serializable so it can travel as an intent extra under `keywordBundleKey`. The private
     * constructor means only this activity creates instances, and only `launch` does so for source
     * type 4. Defaults are type "token", sharing allowed, not in article and no action source.
     */
    public static class KeywordExtra implements Serializable {
        static String keywordBundleKey = "keywordBundle";
        static String tokenType = "token";
        static String tagType = "tag";
        public String keywords;
        String contentType;
        String keywordType = tokenType;
        boolean inArticle = false;
        boolean canShare = true;
        String actionSource = null;

        private KeywordExtra() {}
    }
}
