/*
 * Shows one news list (channel, keyword search or vertical) in a hosted NewsListFragment, with a
 * title bar whose refresh, share and stock-subscribe controls depend on the source type. The
 * static launch helpers pack a ChannelItem, a source type, a bookable flag and, for source type 3,
 * a KeywordBundle into an Intent. onCreate reads these back, or reads a saved Bundle, then builds
 * the fragment arguments per source type and wires the title listener and buttons. onResume sets
 * the title from the same source type, and the fragment's refresh callbacks spin the refresh icon.
 * Video playback goes through the PlayerManager singleton: it is set up in onCreate and onResume,
 * paused and released in onPause, and given first chance at back presses.
 */
package com.wellatro.news.ui.lists;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.video.FloatVideoView;

import java.io.Serializable;

import unnamed.Channel;
import unnamed.ChannelItem;
import unnamed.ChannelChangeEvent;
import unnamed.FragmentHost;
import unnamed.FragmentListener;
import unnamed.ChannelManager;
import unnamed.NewsListFragment;
import unnamed.BaseNewsListFragment;
import unnamed.ShareContent;
import unnamed.SharePopup;
import unnamed.PlayerManager;
import unnamed.ToastUtil;
import unnamed.AppEventBus;

/**
 * Receives onBeforeRefresh and onFetchComplete from the fragment as its ListEventListener, which
 * start and clear the refresh icon's spin.
 */
public class BookedChannelContentActivity extends HipuBaseAppCompatActivity implements NewsListFragment.ListEventListener {
    /**
     * Dim view laid over the whole window while a share popup is open; null when none is shown.
     */
    private View shareOverlay;
    /**
     * Channel being listed; onCreate always leaves it non-null, building one from id and name
     * extras or saved state when no serialized item arrived.
     */
    private ChannelItem channel;
    private String verticalId = null;
    private String verticalName = null;
    /**
     * Search text for keyword lists, used by onResume and the title listener as a fallback title.
     */
    private String keywords;
    private String extraText = null;
    /**
     * Only the launch intent can turn this off; when false the list runs in search mode and the
     * refresh icon is hidden.
     */
    private boolean canRefresh = true;
    /**
     * When false, the subscribe and subscribed labels both stay hidden.
     */
    private boolean bookable = true;

    /**
     * Selects how onCreate builds the fragment and how onResume titles the page: 3 is keyword, 0,
     * 24 and 28 are channel, 23 is vertical, and 25 marks a video channel when sharing; other
     * values get only the common arguments.
     */
    private int sourceType = 0;

    private RotateAnimation refreshAnimation;
    private BaseNewsListFragment contentFragment = null;

    private TextView shareView = null;
    private TextView subscribeView = null;
    private TextView subscribedView = null;
    private ProgressBar subscribeProgressBar;

    private RelativeLayout naviBar;
    private TextView titleView;
    private ImageView refreshImage;

    private FloatVideoView floatVideoView;

    /**
     * Host handed to fragment events; it supplies this activity as context and the same container
     * that the fragment transaction below targets.
     */
    private FragmentHost activityHost = new FragmentHost() {
        @Override
        public Context getContext() {
            return BookedChannelContentActivity.this;
        }

        @Override
        public int getContainerId() {
            return R.id.fragment_container;
        }

        @Override
        public Activity getActivity() {
            return BookedChannelContentActivity.this;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they are in place when the base class's onCreate runs.
        pageName = "uiBookedChannelContent";
        pageType = 40;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booked_channel_content_layout_common);

        // Tapping the title and tapping the refresh icon both go through refreshFragment.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookedChannelContentActivity.this.refreshFragment();
            }
        };

        naviBar = (RelativeLayout) findViewById(R.id.naviBar);
        titleView = (TextView) findViewById(R.id.txtTitle);
        refreshImage = (ImageView) findViewById(R.id.imgRefresh);
        shareView = (TextView) findViewById(R.id.share);
        subscribeView = (TextView) findViewById(R.id.subscribe_stock);
        subscribedView = (TextView) findViewById(R.id.stock_subscribed);
        subscribeProgressBar = (ProgressBar) findViewById(R.id.subscribe_progress_bar);
        // All subscribe controls start hidden; only the stock branch below, through
        // updateBookingState, reveals one of them.
        subscribeProgressBar.setVisibility(View.GONE);
        subscribeView.setVisibility(View.GONE);
        subscribedView.setVisibility(View.GONE);

        titleView.setOnClickListener(onClick);
        refreshImage.setOnClickListener(onClick);

        // Spins the icon a full turn about its own centre once per second, linearly and without
        // end (repeat count -1), until onFetchComplete clears it.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatCount(-1);
        refreshAnimation.setDuration(1000);

        // A restored instance rebuilds the channel from id and name only; its type, fromId and
        // stock fields are not restored.
        if (savedInstanceState != null) {
            channel = new ChannelItem();
            channel.id = savedInstanceState.getString("channelid");
            channel.name = savedInstanceState.getString("channelname");
            verticalId = savedInstanceState.getString("verticalId");
            verticalName = savedInstanceState.getString("verticalName");
            sourceType = savedInstanceState.getInt("source_type", 0);
            bookable = savedInstanceState.getBoolean("bookable", true);
        } else {
            Intent t = getIntent();
            // A serialized ChannelItem takes priority; the plain id and name extras are used only
            // when it is missing, as with startVerticalContent, which sends no channel.
            channel = (ChannelItem) t.getSerializableExtra("channel");
            verticalId = t.getStringExtra("verticalId");
            verticalName = t.getStringExtra("verticalName");
            sourceType = t.getIntExtra("source_type", 0);
            canRefresh = t.getBooleanExtra("can_refresh", true);
            bookable = t.getBooleanExtra("bookable", true);
            if (channel == null) {
                channel = new ChannelItem();
                channel.id = t.getStringExtra("channelid");
                channel.name = t.getStringExtra("channelname");
            }
        }

        contentFragment = new NewsListFragment();
        floatVideoView = (FloatVideoView) findViewById(R.id.float_video_view);
        setupVideoPlayer();

        // commit() is asynchronous, so the arguments and listener set further down are in place
        // before the fragment is attached.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, contentFragment)
                .commit();

        Bundle arguments = new Bundle();
        // The inherited group ids are passed to every list type.
        arguments.putString("group_from_id", groupFromId);
        arguments.putString("group_id", groupId);
        switch (sourceType) {
            case 3: {

                // The keyword bundle is read from the launch intent in both creation branches,
                // since the saved Bundle does not hold it.
                final KeywordBundle keywordBundle = (KeywordBundle) getIntent().getSerializableExtra(KeywordBundle.keywordBundleKey);
                if (keywordBundle != null) {
                    arguments.putString("keywords", keywordBundle.keywords);
                    arguments.putString("keywordtype", keywordBundle.keywordType);
                    arguments.putString("ctype", keywordBundle.ctype);
                    arguments.putBoolean("isInArticle", keywordBundle.isInArticle);
                    arguments.putString("actionSource", keywordBundle.actionSource);

                    keywords = keywordBundle.keywords;
                    contentFragment.setSearchMode(true);

                    // The share button appears only if the bundle asks for it and the keyword is
                    // not a tag; launchChannelContent marks the keyword a tag whenever hasQuery is
                    // true, so launches with hasQuery never show it.
                    if (shareView != null && keywordBundle.showShareButton && !KeywordBundle.tagValue.equals(keywordBundle.keywordType)) {
                        shareView.setVisibility(View.VISIBLE);
                        shareView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                showKeywordPopup(keywordBundle.keywords);
                            }
                        });
                    }
                    refreshImage.setVisibility(View.GONE);
                } else {
                    // Without a bundle, a plain keywords extra is passed on if it is non-empty.
                    keywords = getIntent().getStringExtra("keywords");
                    if (!TextUtils.isEmpty(keywords))
                        arguments.putString("keywords", keywords);
                }
            }
            break;
            // Case 0 has no body and falls through to case 28, so both get the full channel
            // arguments and the stock handling.
            case 0: {
            }
            case 28: {
                arguments.putString("channelid", channel.id);
                arguments.putString("channelname", channel.name);
                arguments.putString("channeltype", channel.type);
                arguments.putString("from_id", channel.fromId);

                if (ChannelItem.isStockChannel(channel) || sourceType == 28) {//股票支持订阅功能, card类型直接显示股票子频道因而也支持
                    // updateBookingState hides share and refresh and shows subscribe or
                    // subscribed, so a stock page never gets the share button set up in the else
                    // branch.
                    updateBookingState(channel);
                    subscribeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the subscription for this channel; the callback below hides
                            // the progress bar again and redraws the buttons from the returned
                            // item.
                            ChannelManager.getInstance().subscribeChannel(groupId,
                                    channel,
                                    "bookedChannelContentActivity",
                                    0, new ChannelManager.ChannelSubscribeCallback() {

                                        @Override
                                        public void onSubscribed(int errCode, Channel updateItemOrNull) {
                                            // The views are touched only while the activity is
                                            // alive. The change event and the toast still happen
                                            // after finishing. The event and the toast happen only
                                            // when errCode is 0.
                                            if (!isFinishing()) {
                                                subscribeProgressBar.setVisibility(View.GONE);
                                                updateBookingState(updateItemOrNull);
                                            }
                                            if (errCode == 0) {
                                                AppEventBus.getInstance().post(new ChannelChangeEvent(channel.fromId, channel.name, true));
                                                ToastUtil.showToast(R.string.has_optional_stock_added, true);
                                            }
                                        }
                                    });
                            // After the request is sent, the button turns INVISIBLE, keeping its
                            // layout space, while the progress bar shows in its place.
                            subscribeView.setVisibility(View.INVISIBLE);
                            subscribeProgressBar.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (shareView != null) {
                    shareView.setVisibility(View.VISIBLE);
                    // A channel without both an id and a name cannot be shared, matching the guard
                    // in showSharePopup.
                    if (TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
                        shareView.setVisibility(View.GONE);
                    }
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            showSharePopup();
                        }
                    });
                }
            }
            break;
            // Vertical lists, as started by startVerticalContent, carry the vertical id and name
            // instead of a channel and cannot be refreshed from the icon.
            case 23: {
                arguments.putString("verticalId", verticalId);
                arguments.putString("verticalName", verticalName);
                refreshImage.setVisibility(View.GONE);
                contentFragment.setSearchMode(true);
                // Vertical list
            }
            break;
            // Source 24 gets only the id and name, without type, fromId or the stock and share
            // handling.
            case 24: {
                arguments.putString("channelid", channel.id);
                arguments.putString("channelname", channel.name);
            }
            break;
            default:
                break;
        }
        // Every source type, including unhandled ones, passes its type to the fragment.
        arguments.putInt("source_type", sourceType);
        contentFragment.setArguments(arguments);
        // Decides the title when the list reports a channel. With no item, the keywords become the
        // title if they are non-empty. With an item whose name is empty, the channel's own name is
        // used unless it is a stock channel; if that name is empty too, keywords are read back
        // from the fragment arguments. Otherwise the item's name is shown unless either side is a
        // stock channel, whose title onResume builds with its code.
        contentFragment.setKeywordChannelNameListener(new NewsListView.ChannelUpdateListener() {
            @Override
            public void onChannelUpdate(ChannelItem actionBarItem) {
                if (channel == null)
                    return;
                if (actionBarItem != null) {
                    if (TextUtils.isEmpty(actionBarItem.name)
                            || titleView == null) {
                        if (!TextUtils.isEmpty(channel.name)) {
                            if (!ChannelItem.isStockChannel(channel))//不更新股票频道标题
                                titleView.setText(channel.name);
                        } else {
                            if (contentFragment.getArguments() != null) {
                                Bundle args = contentFragment.getArguments();
                                keywords = args.getString("keywords");
                                if (!TextUtils.isEmpty(keywords)) {
                                    titleView.setText(keywords);
                                }
                            }
                        }

                        return;
                    }
                    if (!ChannelItem.isStockChannel(actionBarItem) && !ChannelItem.isStockChannel(channel))//不更新股票频道标题
                        titleView.setText(actionBarItem.name);
                } else {
                    if (!TextUtils.isEmpty(keywords)) {
                        titleView.setText(keywords);
                    }
                }
            }
        });

        // Applied after the switch so it overrides any branch that left the refresh icon visible.
        if (!canRefresh) {
            contentFragment.setSearchMode(true);
            refreshImage.setVisibility(View.GONE);
        }
        SwipableVerticalLinearLayout outerContainer = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);
        // Swiping the root layout fully out closes the page the same way as the back button, with
        // the slide-out transition.
        outerContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
            @Override
            public void onSwipeCanceled() {
            }

            @Override
            public void onSwipedOut() {
                onBack(null);
            }

            @Override
            public void onSwipeStarted() {
            }
        });
    }

    /**
     * Redraws the title-bar buttons for a subscribable channel. Share and refresh are always
     * hidden. If booking is allowed, exactly one of subscribe or subscribed shows, chosen by
     * ChannelManager, and an unsubscribed channel also puts the list into search mode. If booking
     * is not allowed, neither label shows.
     */
    private void updateBookingState(ChannelItem channelItem) {
        shareView.setVisibility(View.GONE);
        if (refreshImage != null) {
            refreshImage.setVisibility(View.GONE);
        }
        if (bookable) {
            if (ChannelManager.getInstance().isSubscribed(channelItem)) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
                if (contentFragment != null) {
                    contentFragment.setSearchMode(true);
                }
            }
        } else {
            subscribeView.setVisibility(View.GONE);
            subscribedView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.toolbar_booked_channel_content_layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The channel id and name are saved when a channel exists, and the vertical pair is always
        // saved. bookable and canRefresh are not written here, so onCreate falls back to true for
        // both.
        outState.putInt("source_type", sourceType);
        // These keys match the ones onCreate reads when savedInstanceState is non-null.
        if (channel != null) {
            outState.putString("channelid", channel.id);
            outState.putString("channelname", channel.name);
        }
        outState.putString("verticalId", verticalId);
        outState.putString("verticalName", verticalName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setupVideoPlayer();
        // Sets the title each time the page returns. Channel sources show the channel name, and a
        // stock channel appends its uppercased market and its code when both are present: name
        // Acme, market ab and code 123 give Acme(AB123).
        if (sourceType == 0
                || sourceType == 24
                || sourceType == 28) {
            if (ChannelItem.isStockChannel(channel)) {
                String titleString = channel.name;
                if (channel.market != null && channel.stockCode != null)
                    titleString += ("(" + channel.market.toUpperCase()
                            + channel.stockCode + ")");
                titleView.setText(titleString);
            } else if (!TextUtils.isEmpty(channel.name)) {
                titleView.setText(channel.name);
            }
        } else if (sourceType == 3) {
            if (!TextUtils.isEmpty(channel.name)) {
                titleView.setText(channel.name);
            } else {
                titleView.setText(keywords);
            }
        } else {
            // Every other source type, including 23, shows the vertical name.
            titleView.setText(verticalName);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
        // Called after onBackPressed so the page slides out to the right instead of using the
        // default transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onFetchComplete() {
        // Clears the animation started in onBeforeRefresh, which would otherwise repeat forever.
        refreshImage.setAnimation(null);
    }

    @Override
    public void onBeforeRefresh() {
        refreshImage.startAnimation(refreshAnimation);
    }

    /**
     * Triggered by tapping the title or the refresh icon; it only calls setPullEnabled(false) on
     * the fragment.
     */
    private void refreshFragment() {
        if (contentFragment != null)
            contentFragment.setPullEnabled(false);
    }

    public void dispatchEvent(FragmentListener event) {
        if (activityHost == null)
            return;
        activityHost.dispatch(event);
    }

    /**
     * Passes focus changes to the fragment host before the platform handling runs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityHost != null) {
            if (hasFocus) {
                activityHost.onFocusGained();
            } else {
                activityHost.onFocusLost();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Launches a channel using its name as the keywords, with the given bookable flag; item must
     * be non-null because its name is read here.
     */
    public static void startChannel(Activity activity, ChannelItem item,
                                    int sourceType, boolean bookable) {
        launchChannelContent(activity, item, item.name, sourceType, false, null, false, true, bookable, null);
    }

    /**
     * Same launch with bookable true, through startChannelWithKeywords: no query, no ctype, not in
     * an article, and share button allowed.
     */
    public static void startChannel(Activity activity, ChannelItem item,
                                    int sourceType) {
        startChannelWithKeywords(activity, item, item.name, sourceType,
                false, null, false, true);
    }

    /** The launch names the callers use for startChannel / launchChannelContent. */
    public static void launch(Activity activity, ChannelItem item, int sourceType) {
        startChannel(activity, item, sourceType);
    }

    /**
     * The zero transition is set after launchChannelContent's slide-in, so it replaces that
     * slide-in when noAnimation is true.
     */
    public static void launch(Activity activity, ChannelItem item, int sourceType, boolean noAnimation) {
        startChannel(activity, item, sourceType);
        if (noAnimation) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void launchFromSource(Activity activity, ChannelItem item, String keywords,
                                        int sourceType, boolean hasQuery, String ctype,
                                        boolean isInArticle, boolean showShareButton, boolean bookable, String actionSource) {
        launchChannelContent(activity, item, keywords, sourceType, hasQuery, ctype, isInArticle, showShareButton, bookable, actionSource);
    }

    /**
     * Opens a vertical list (source 23) with no channel extra, so onCreate builds an empty
     * ChannelItem from the absent id and name extras. It takes a plain Context and sets no
     * transition.
     */
    public static void startVerticalContent(Context context, String verticalId, String verticalName) {
        Intent intent = new Intent(context, BookedChannelContentActivity.class);
        intent.putExtra("verticalId", verticalId);
        intent.putExtra("verticalName", verticalName);
        intent.putExtra("source_type", 23);
        context.startActivity(intent);
    }

    public static void startChannelWithKeywords(Activity activity, ChannelItem item, String keywords,
                                                int sourceType, boolean hasQuery, String ctype, boolean isInArticle, boolean showShareButton) {
        launchChannelContent(activity, item, keywords, sourceType, hasQuery, ctype, isInArticle, showShareButton, true, null);
    }

    /**
     * Central launcher that the other start helpers reach. Only source type 3 adds a
     * KeywordBundle, whose keywordType is tag when hasQuery is true and token otherwise.
     * Exceptions from starting the activity are caught and printed, so the caller carries on and
     * no transition is set.
     */
    public static void launchChannelContent(Activity activity, ChannelItem item, String keywords,
                                            int sourceType, boolean hasQuery, String ctype,
                                            boolean isInArticle, boolean showShareButton, boolean bookable, String actionSource) {
        Intent it = new Intent(activity, BookedChannelContentActivity.class);
        it.putExtra("channel", item);
        it.putExtra("source_type", sourceType);
        it.putExtra("bookable", bookable);
        switch (sourceType) {
            case 3:
                KeywordBundle keywordBundle = new KeywordBundle();
                keywordBundle.keywords = keywords;
                keywordBundle.ctype = ctype;
                keywordBundle.isInArticle = isInArticle;
                keywordBundle.showShareButton = showShareButton;
                keywordBundle.actionSource = actionSource;
                if (hasQuery) {
                    keywordBundle.keywordType = KeywordBundle.tagValue;
                }
                it.putExtra(KeywordBundle.keywordBundleKey, keywordBundle);
                break;
        }
        try {
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any previous overlay first so at most one dim layer covers the window, then adds a
     * fresh one to the decor view; the popups' dismiss listeners remove it.
     */
    public void showShareOverlay() {
        hideShareOverlay();
        shareOverlay = new View(this);
        shareOverlay.setBackgroundColor(getResources().getColor(
                R.color.share_background));
        ((ViewGroup) getWindow().getDecorView()).addView(shareOverlay);
    }

    public void hideShareOverlay() {
        if (shareOverlay != null) {
            ((ViewGroup) getWindow().getDecorView())
                    .removeView(shareOverlay);
            shareOverlay = null;
        }
    }

    /**
     * Serializable so it can travel in the launch intent under keywordBundleKey; its constructor
     * is private, so only this activity creates one.
     */
    static class KeywordBundle implements Serializable {
        static String keywordBundleKey = "keywordBundle";
        static String tokenValue = "token";
        static String tagValue = "tag";
        String keywords;
        String ctype;
        /**
         * Defaults to token; only a launch with hasQuery switches it to tag.
         */
        String keywordType = tokenValue;
        boolean pendingFlag = false;
        boolean isInArticle = false;
        boolean showShareButton = true;
        String actionSource = null;

        private KeywordBundle() {
        }
    }

    /**
     * Shares the search keywords; it returns before adding the overlay when the keywords are empty
     * or the activity is finishing.
     */
    private void showKeywordPopup(String keywords) {
        if (TextUtils.isEmpty(keywords) || this.isFinishing()) {
            return;
        }
        showShareOverlay();
        new SharePopup(this,
                new ShareContent(keywords, null),
                -1,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hideShareOverlay();
                    }
                },
                null, false, false).show();
    }

    /**
     * Shares the current channel, with the same rule as the share button's visibility: id and name
     * must both be non-empty.
     */
    private void showSharePopup() {
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name) || this.isFinishing()) {
            return;
        }
        showShareOverlay();
        ShareContent shareContent = new ShareContent(channel);
        // Source type 25 marks the shared channel as a video channel.
        final boolean isVideoTab = (sourceType == 25);
        shareContent.setVideoChannel(isVideoTab);
        SharePopup sharePopup = new SharePopup(this,
                shareContent,
                -1,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hideShareOverlay();
                    }
                },
                null, false, false);
        if (channel != null && !TextUtils.isEmpty(channel.id)) {
            // The last argument is true only when the channel has neither an ad image nor extra
            // info.
            sharePopup.configure(1, shareContent, TextUtils.isEmpty(channel.adImage) && TextUtils.isEmpty(channel.extraInfo));
        }
        sharePopup.show();
    }

    @Override
    @TargetApi(11)
    public void onBackPressed() {
        // While the application's video-player flag is set, back goes to the player manager
        // instead of closing the page.
        if (HipuApplication.getInstance().videoPlayerActive) {
            PlayerManager.getInstance().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Hands the float view to the player before pausing playback and releasing views; onResume
        // sets the player up again through setupVideoPlayer.
        super.onPause();
        PlayerManager playerManager = PlayerManager.getInstance();
        if (floatVideoView != null) {
            playerManager.setFloatVideoView(floatVideoView);
        }
        playerManager.pausePlayback();
        playerManager.releaseViews();
    }

    /**
     * Prepares the shared player and points it at this page's title bar and float video view;
     * called from onCreate and again on every onResume.
     */
    private void setupVideoPlayer() {
        PlayerManager playerManager = PlayerManager.getInstance();
        playerManager.prepare();
        playerManager.setTitleBar(naviBar);
        playerManager.setFloatVideoView(floatVideoView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the title bar hides only while the player is full screen; any other
        // orientation shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (PlayerManager.getInstance().isFullScreen()) {
                naviBar.setVisibility(View.GONE);
            }
        } else {
            naviBar.setVisibility(View.VISIBLE);
        }
    }
}
