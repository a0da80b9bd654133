/*
 * Shows a theme channel landing page, with a collapsing header and toolbar above the channel's
 * news list fragment. onCreate reads the channel from the intent and binds the views with their
 * status-bar and scroll behaviour. It then creates or reuses the list fragment and registers
 * itself as its channel-info listener. When a refresh returns channel info, onUpdate may replace
 * the stored channel and rebinds the header, the background, the toolbar and the creation button.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.R;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageHeader;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageToolBar;
import com.wellatro.video.VideoManager;

import unnamed.AppBarOffsetListener;
import unnamed.AnalyticsReporter;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ImageLoadCallback;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;
import unnamed.TaskStackUtil;
import unnamed.UgcPluginHelper;

public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity implements IThemeChannelPresenter.OnChannelInfoUpdateListener {

    /**
     * The fast-click check uses this as its interval, so repeated taps on the creation button
     * within it are dropped.
     */
    private static final int INDEX_BACK_REPEAT_DELAY = 1000;

    /**
     * Built from the intent in initIntent and left null when there is no intent. onUpdate swaps in
     * the server's channel when it has a name and fromId. Both places force its type to "theme".
     */
    private Channel mChannel;

    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ThemeKuaishouLandingPageHeader mHeader;
    private AppBarLayout mAppbarLayout;
    private ThemeKuaishouLandingPageToolBar mHeaderToolbar;
    private YdNetworkImageView mHeaderBg;

    private KuaishouThemeChannelFragment mKuaishouChannelFragment;

    /**
     * Read from the intent only when mSourceType is 26; otherwise it stays null. It goes into
     * ChannelData either way.
     */
    private PushMeta pushMeta;

    private View mUgcEntranceView;
    /**
     * Made visible once a background image finishes loading with a drawable, and never hidden
     * again here.
     */
    private ImageView mCoverMask;

    /**
     * The extra keys written here are the ones initIntent reads back; push_meta is not set, so
     * intents built here never carry push meta.
     */
    public static Intent generateIntent(@NonNull Context context, @NonNull Channel channel, int sourceType) {
        Intent intent = new Intent(context, KuaishouThemeLandingPageActivity.class);
        intent.putExtra("channelid", channel.id);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    private void initCoordiantor() {
        // Maps the bar's collapse to a 0..1 ratio that both the header alpha and the toolbar use.
        // With a scroll range of 200 and an offset of -50, the raw ratio is 150/200 = 0.75 and
        // becomes 2*0.75-1 = 0.5. Any offset past -100 gives 0, and an offset of 0 gives 1.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChange(AppBarLayout appBarLayout, int verticalOffset) {
                float scrollHeight = appBarLayout.getTotalScrollRange();
                float ratio = (scrollHeight + verticalOffset) / scrollHeight;
                if (ratio < 0.5) {
                    ratio = 0;
                } else {
                    ratio = 2 * ratio - 1;
                }

                // Header alpha is set only on API 11 and above, while the toolbar gets the ratio
                // on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mHeader.setAlphaOfHeader(ratio);
                }

                mHeaderToolbar.setRatio(ratio);
            }
        });
    }

    private void initFragment() {
        Channel channel = mChannel;
        ChannelData channelData = ChannelData.newBuilder().channel(channel)
                .groupId(currentGroupId).groupFromId(currentGroupFromId)
                .sourceType(mSourceType).pushMeta(pushMeta).build();
        // After recreation the fragment manager restores the fragment in its container, so it is
        // reused rather than added twice; only a new fragment is committed.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.fl_kuaishouchannel_container) instanceof KuaishouThemeChannelFragment;
        mKuaishouChannelFragment = restored
                ? (KuaishouThemeChannelFragment) getSupportFragmentManager().findFragmentById(R.id.fl_kuaishouchannel_container)
                : KuaishouThemeChannelFragment.newInstance(channelData);
        // The listener is registered in both cases, and the fragment forwards it to its presenter
        // at injection time.
        mKuaishouChannelFragment.setOnChannelInfoUpdateListener(this);

        if (!restored) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, but
            // that change is then not saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_kuaishouchannel_container, mKuaishouChannelFragment).commitAllowingStateLoss();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Cleared before the null check, so the status-bar flag is set even when there is no
        // intent.
        allowSetStatusBar = false;
        if (intent == null) {
            return;
        }
        mChannel = new Channel();
        mChannel.id = intent.getStringExtra("channelid");
        mChannel.name = intent.getStringExtra("channelname");
        mChannel.fromId = intent.getStringExtra("from_id");
        mChannel.type = "theme";

        // reportPushChannel reads mChannel, which is why the channel is filled in above first.
        if (mSourceType == 26) {
            pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            reportPushChannel();
        }
    }

    private void initSystemBar() {
        // With a translucent status bar the content draws under it. The collapsing area therefore
        // grows, and the toolbar and header move down by the bar's height. For example, a 60-pixel
        // bar turns a 300-pixel collapsing height into 360. Each call adds the height again, so
        // this must run only once per layout.
        if (StatusBarUtil.isTranslucentStatusBar()) {
            int stateBarHeight = StatusBarUtil.getStatusBarHeight();

            AppBarLayout.LayoutParams collpaseToolbarParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            collpaseToolbarParams.height += stateBarHeight;
            mCollapsingToolbarLayout.setLayoutParams(collpaseToolbarParams);

            FrameLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            toolbarParams.topMargin += stateBarHeight;
            mToolbar.setLayoutParams(toolbarParams);

            FrameLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) mHeader.getLayoutParams();
            headerParams.topMargin += stateBarHeight;
            mHeader.setLayoutParams(headerParams);

        }
    }

    private void initUgc() {
        // The view is looked up before the version check so onBindUgcEntranceView can still show
        // or hide it; below API 21 it gets no click listener.
        mUgcEntranceView = findViewById(R.id.bt_adduo);
        if (Build.VERSION.SDK_INT < 21 || TextUtils.equals("xiaomi", "yddk")) {
            return;
        }

        mUgcEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtil2.isFastClick(INDEX_BACK_REPEAT_DELAY)) return;
                // Opens the creation flow tagged with this channel's fromId and name, then sends a
                // report event carrying the same fromId.
                TopicInfo topicInfo = new TopicInfo(mChannel.fromId, mChannel.name);

                final UgcPluginHelper.UgcLauncherBuilder ugclauncherBuilder = new UgcPluginHelper
                        .UgcLauncherBuilder(KuaishouThemeLandingPageActivity.this, CommonUgcReceiverActivity.class)
                        .setTopicInfo(topicInfo);
                ugclauncherBuilder.launch();

                ReportEvent.Builder builder = new ReportEvent.Builder(4000).setEventId(152);
                builder.setFromId(mChannel.fromId);
                builder.send();
            }
        });
    }

    private void initWidget() {
        mCoverMask = findViewById(R.id.iv_head_cover_mask);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(R.id.collapse_appbar_layout);
        mAppbarLayout = findViewById(R.id.appbar_layout);
        mHeader = findViewById(R.id.header_app_bar);
        mHeaderToolbar = findViewById(R.id.header_tool_bar);
        // Bound now with the channel from the intent, and bound again in onUpdate once the
        // server's channel is known.
        mHeaderToolbar.setData(mChannel, this, mSourceType, false, "g181");

        mHeaderBg = (YdNetworkImageView) findViewById(R.id.iv_head_bg);
        initUgc();

        initSystemBar();
        initCoordiantor();
    }

    public static void launch(@NonNull Activity activity, @NonNull Channel channel) {
        activity.startActivity(generateIntent(activity, channel, 1));
        activity.overridePendingTransition(R.anim.fade_half_in, R.anim.hold);
    }

    private void onBindThemePageBg(FetchNewsListResponse.ChannelInfo channelInfo) {

        // The header background image takes priority over the cover image; when both are empty
        // nothing is loaded and the previous background stays.
        String headImage = "";
        if (channelInfo.getChannelThemeInfo()!=null && !TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderBgImage())) {
            headImage = channelInfo.getChannelThemeInfo().getHeaderBgImage();
        } else if (channelInfo.getChannelThemeInfo() != null && !TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderCoverImage())) {
            headImage = channelInfo.getChannelThemeInfo().getHeaderCoverImage();
        }

        if (!TextUtils.isEmpty(headImage)) {
            // Loaded with a blur of 20; the mask is shown only when the finished load delivers a
            // drawable.
            mHeaderBg.withImageUrl(headImage).withImageSize(0).withDirectUrl(true).withBlurEffect(20)
                    .withResponseStatusListener(new ImageLoadCallback() {
                        @Override
                        public void onFailed() {
                            super.onFailed();
                        }

                        @Override
                        public void onFinished(Drawable drawable) {
                            super.onFinished(drawable);
                            if (drawable != null) {
                                mCoverMask.setVisibility(View.VISIBLE);
                            }
                        }
                    }).build();
        }
    }

    private void onBindUgcEntranceView(FetchNewsListResponse.ChannelThemeInfo channelThemeInfo) {
        // Without theme info or the button view, visibility stays as it was.
        if (channelThemeInfo == null || mUgcEntranceView == null) {
            return;
        }

        // Shown only when the theme info enables it and on API 21 or higher, the same floor below
        // which initUgc adds no click listener.
        if (channelThemeInfo.getUgc() && Build.VERSION.SDK_INT >= 21) {
            mUgcEntranceView.setVisibility(View.VISIBLE);
        } else {
            mUgcEntranceView.setVisibility(View.GONE);
        }
    }


    private void reportPushChannel() {
        AnalyticsReporter.reportPush(getPageEnumId(), mChannel, pushMeta);
    }

    @Override
    public void onBackPressed() {
        // A full-screen video consumes the back press and only leaves full screen.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }

        // This branch runs only when TaskStackUtil finds a top activity. If it also reports a
        // running task, that task is moved to the front. Otherwise the home screen opens, preceded
        // by a report and a tracked event when mSourceType is 26. Either way, super then finishes
        // the activity.
        if (TaskStackUtil.getTopActivity(this) != null) {
            ActivityManager.RunningTaskInfo runningtaskinfo = TaskStackUtil.getRunningTaskInfo(this);
            if (runningtaskinfo != null) {
                TaskStackUtil.moveToFront(this, runningtaskinfo);
            } else {
                if (mSourceType == 26) {
                    new ReportEvent.Builder(3124).send();
                    EventTracker.trackEvent(this, "openByPushTopic");
                }
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
        super.onBackPressed();
        overridePendingTransition(0, 2130772041);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initIntent fills mChannel before initWidget binds it, and the views exist
        // before initFragment registers this activity for the callbacks that rebind them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kuaishou_theme_channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initIntent();
        initWidget();
        initFragment();
    }

    @Override
    public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
        // A null channelInfo changes nothing. A server channel missing its name or fromId leaves
        // mChannel as it is; an accepted one is stored as the same object, with its type set to
        // "theme".
        if (channelInfo == null) {
            return;
        }
        Channel channel = channelInfo.getChannel();
        if (channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.fromId)) {
            mChannel = channel;
            mChannel.type = "theme";
        }
        // Without theme info the channel may still have been replaced above, but no view is
        // rebound.
        if (channelInfo.getChannelThemeInfo() == null) {
            return;
        }
        
        mHeader.bindChannelInfo(channelInfo);
        onBindThemePageBg(channelInfo);
        mHeaderToolbar.setData(mChannel, this, mSourceType, false, "g181");
        onBindUgcEntranceView(channelInfo.getChannelThemeInfo());

    }

    /**
     * Both base-activity status-bar hooks return false, since this activity sets the translucent
     * flag in onCreate and pads its own views in initSystemBar.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }
}
