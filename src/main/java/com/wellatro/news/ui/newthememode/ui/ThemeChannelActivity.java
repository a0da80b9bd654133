/*
 * Shows one theme channel as a collapsing-header page whose scrolling list is a
 * ThemeChannelFragment. launch packs a Channel's fields and a source type into intent extras, and
 * initData reads them back into mChannel under the same keys. onCreate must set the layout before
 * initData and initWidgets run, because initWidgets finds views and fills them from mChannel. The
 * app bar's collapse ratio drives both the toolbar container and the header container. The list
 * fragment sends channel info back into the header container through a listener.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hipu.wellatro.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeChannelHearInfoContainer;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeChannelToolBarContainer;

import unnamed.AppBarRatioListener;
import unnamed.StatusBarTranslucentHelper;
import unnamed.ImageLoadCallback;
import unnamed.StatusBarUtil;

/**
 * 主题频道 Activity
 *
 */
@Deprecated
@SuppressLint("Registered")
public class ThemeChannelActivity extends HipuBaseAppCompatActivity {
    /**
     * These extra keys are written by launch and read by initData, so renaming one on only one
     * side silently loses that field.
     */
    private static final String EXTRA_KEY_CHANNEL_ID = "channelid";
    private static final String EXTRA_KEY_CHANNEL_NAME = "channelname";
    private static final String EXTRA_KEY_CHANNEL_IMAGE = "channelimage";
    private static final String EXTRA_KEY_CHANNEL_FROM_ID = "from_id";
    private static final String EXTRA_KEY_CHANNEL_UNSUBSCRIBABLE_FLAG = "channel_unsubscribable_flag";
    private static final String EXTRA_KEY_CHANNEL_TYPE = "channeltype";
    private static final String EXTRA_KEY_CHANNEL_UNSHARE_FLAG = "channel_unshare_flag";
    private static final String EXTRA_KEY_SOURCE_TYPE = "source_type";
    private Channel mChannel;
    private AppBarLayout mAppBarLayout;
    private YdNetworkImageView mCollapsingToolbarBgImage;
    private ThemeChannelToolBarContainer mThemeChannelToolBarContainer;
    private ThemeChannelHearInfoContainer mThemeChannelHearInfoContainer;
    private Toolbar mToolbar;
    /**
     * Stays 1 when the activity is started without the source-type extra, matching the default
     * used in initData.
     */
    private int mSourceType = 1;

    /**
     * 初始化数据，从intent中获取
     */
    private void initData() {
        // allowSetStatusBar is cleared before the intent check, so it is off even when there is no
        // intent; a missing string extra comes back null, and missing boolean extras default to
        // false.
        Intent intent = getIntent();
        allowSetStatusBar = false;
        if (intent == null) {
            return;
        }
        mChannel = new Channel();
        mChannel.id = intent.getStringExtra(EXTRA_KEY_CHANNEL_ID);
        mChannel.name = intent.getStringExtra(EXTRA_KEY_CHANNEL_NAME);
        mChannel.image = intent.getStringExtra(EXTRA_KEY_CHANNEL_IMAGE);
        mChannel.fromId = intent.getStringExtra(EXTRA_KEY_CHANNEL_FROM_ID);
        mChannel.unSubscribable = intent.getBooleanExtra(EXTRA_KEY_CHANNEL_UNSUBSCRIBABLE_FLAG, false);
        mChannel.type = intent.getStringExtra(EXTRA_KEY_CHANNEL_TYPE);
        mChannel.unshareFlag = intent.getBooleanExtra(EXTRA_KEY_CHANNEL_UNSHARE_FLAG, false);
        mSourceType = intent.getIntExtra(EXTRA_KEY_SOURCE_TYPE, 1);
    }

    /**
     * Needs setContentView to have run first; the toolbar and header are set up before
     * loadRecycleView adds the list fragment.
     */
    private void initWidgets() {
        mAppBarLayout = findViewById(R.id.app_bar);
        mCollapsingToolbarBgImage = findViewById(R.id.toolbar_avatar);
        mToolbar = findViewById(R.id.toolbar);
        // Removes the toolbar's back arrow, so the toolbar containers supply their own controls.
        mToolbar.setNavigationIcon(null);
        mThemeChannelHearInfoContainer = findViewById(R.id.hear_info_container);
        mThemeChannelToolBarContainer = findViewById(R.id.tool_bar_container);
        setToolbarWidgetsInfo();
        loadRecycleView();
    }


    /******************************************************************************************
     *  Launch ThemeChannelActivity
     *****************************************************************************************/
    public static void launch(@NonNull Activity activity, @NonNull Channel channel, int sourceType) {
        // Each channel field goes into its own extra, so Channel fields not listed here do not
        // reach the new activity.
        Intent intent = new Intent(activity, ThemeChannelActivity.class);
        intent.putExtra(EXTRA_KEY_CHANNEL_ID, channel.id);
        intent.putExtra(EXTRA_KEY_CHANNEL_NAME, channel.name);
        intent.putExtra(EXTRA_KEY_CHANNEL_IMAGE, channel.image);
        intent.putExtra(EXTRA_KEY_CHANNEL_FROM_ID, channel.fromId);
        intent.putExtra(EXTRA_KEY_CHANNEL_UNSUBSCRIBABLE_FLAG, channel.unSubscribable);
        intent.putExtra(EXTRA_KEY_CHANNEL_TYPE, channel.type);
        intent.putExtra(EXTRA_KEY_CHANNEL_UNSHARE_FLAG, channel.unshareFlag);
        intent.putExtra(EXTRA_KEY_SOURCE_TYPE, sourceType);
        activity.startActivity(intent);
        // Overrides the transition right after startActivity, so the new page slides in from the
        // right while the caller slides out to the left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_to_left);
    }


    /******************************************************************************************
     *  LoadRecycleView
     *****************************************************************************************/
    private void loadRecycleView() {
        // Built on every call, but it only reaches the fragment when a new one is created; a
        // restored fragment keeps the arguments it was first created with.
        ChannelData channelData = ChannelData.newBuilder()
                .channel(mChannel)
                .groupId(currentGroupId)
                .groupFromId(currentGroupFromId)
                .sourceType(mSourceType)
                .build();
        // After recreation the fragment manager may already hold a ThemeChannelFragment in
        // R.id.content, and that one is reused instead of being replaced.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.content) instanceof ThemeChannelFragment;
        ThemeChannelFragment fragment = restored
                ? (ThemeChannelFragment) getSupportFragmentManager().findFragmentById(R.id.content)
                : ThemeChannelFragment.newInstance(channelData);
        // The listener is set on both new and restored fragments, so header owner info updates in
        // either case; null channel info is ignored.
        fragment.setOnChannelInfoUpdateListener(new IThemeChannelPresenter.OnChannelInfoUpdateListener() {
            @Override
            public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
                if (channelInfo != null && mThemeChannelHearInfoContainer != null) {
                    mThemeChannelHearInfoContainer.bindOwnerInfo(channelInfo);
                }
            }
        });
        // commitAllowingStateLoss lets the add go through even if state was already saved; a
        // fragment restored after recreation is reused instead of adding another.
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
        }
    }

    /******************************************************************************************
     *  AppBarLayout Listener
     *****************************************************************************************/
    private void setAppBarChangeListener() {
        // Collapse ratios below 0.5 map to 0, and from 0.5 to 1 they are stretched linearly over 0
        // to 1. For example, 0.5 gives 0, 0.75 gives 0.5 and 1 gives 1, so the containers only
        // start changing in the second half of the range.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarRatioListener() {
            @Override
            public void onRatioChanged(float ratio) {
                float r;
                if (ratio < 0.5) {
                    r = 0;
                } else {
                    r = ratio * 2 - 1;
                }

                if (mThemeChannelToolBarContainer != null) {
                    mThemeChannelToolBarContainer.setRatio(r);
                }
                if (mThemeChannelHearInfoContainer != null) {
                    mThemeChannelHearInfoContainer.setRatio(r);
                }
            }
        });
    }

    /**
     * Only installs the toolbar as the action bar once initWidgets has found it.
     */
    private void setToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    private void setToolbarWidgetsInfo() {
        // set bg image
        if (!TextUtils.isEmpty(mChannel.image)) {
            // Only runs when the channel has an image URL; the blurred result is shown at 0.7
            // alpha, and a null drawable leaves the view unchanged.
            mCollapsingToolbarBgImage.withImageUrl(mChannel.image).withImageSize(4).withDirectUrl(true).withBlurEffect(13)
                    .withResponseStatusListener(new ImageLoadCallback() {
                        @Override
                        public void onFinished(Drawable drawable) {
                            super.onFinished(drawable);
                            if (drawable != null && mCollapsingToolbarBgImage != null) {
                                mCollapsingToolbarBgImage.setImageDrawable(drawable);
                                mCollapsingToolbarBgImage.setAlpha(0.7f);
                            }
                        }
                    }).build();
        }
        // set status bar height top margin ，when need immersive status bar
        if (StatusBarUtil.isImmersiveStatusBar()) {
            // With an immersive status bar, the toolbar and the header both move down by the
            // status-bar height, added to their existing top margins. For example, a 24 px bar and
            // a 10 px margin give 34 px. Both casts require these views to sit directly inside a
            // CollapsingToolbarLayout.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();

            FrameLayout.LayoutParams mToolbarParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            mToolbarParams.setMargins(mToolbarParams.leftMargin, statusBarHeight + mToolbarParams.topMargin,
                    mToolbarParams.rightMargin, mToolbarParams.bottomMargin);
            mToolbar.setLayoutParams(mToolbarParams);

            FrameLayout.LayoutParams mThemeChannelHearParams = (CollapsingToolbarLayout.LayoutParams)
                    mThemeChannelHearInfoContainer.getLayoutParams();
            mThemeChannelHearParams.setMargins(mThemeChannelHearParams.leftMargin,
                    statusBarHeight + mThemeChannelHearParams.topMargin, mThemeChannelHearParams.rightMargin,
                    mThemeChannelHearParams.bottomMargin);
            mThemeChannelHearInfoContainer.setLayoutParams(mThemeChannelHearParams);
        }

        // The containers get the channel before the offset listener is attached, so the first
        // ratio callback finds them already filled.
        mThemeChannelToolBarContainer.setData(mChannel, this, mSourceType, false);
        mThemeChannelHearInfoContainer.setChannel(mChannel);

        setAppBarChangeListener();
        setToolbar();
    }

    /******************************************************************************************
     *  Activity LifeCycle <OnCreate /><OnDestroy /><OnResume /> ...
     *****************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added before the layout is inflated.
        if (StatusBarTranslucentHelper.isTranslucentStatusEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.layout_theme_channel);
        // initData must come first, because initWidgets reads mChannel.
        initData();
        initWidgets();
    }

    @Override
    public void onDestroy() {
        // Lets the toolbar container release its resources before the base activity tears down.
        mThemeChannelToolBarContainer.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar container is refreshed on every resume, including when the user returns from
        // another screen.
        mThemeChannelToolBarContainer.refresh();
    }


    /******************************************************************************************
     *  Other extra methods
     *****************************************************************************************/
    @Override
    public int getPageEnumId() {
        // A fixed page identifier reported to the base activity.
        return 131;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        // This hook and the other status-bar hooks here return false; status-bar spacing is
        // instead applied through the margins in setToolbarWidgetsInfo.
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }
}
