/*
 * Shows the page for one radio channel: a collapsing header with a blurred cover background and
 * two subscribe buttons, with the content list hosted in a child FMContentListFragment. launch
 * packs three extras: from_id, channel_bg and channelname. initWidget builds a local Channel from
 * those extras and passes the same bundle to the fragment, which reads from_id itself. Taps on
 * either subscribe button go through bookOrCancelBookChannel, which runs a subscribe or
 * unsubscribe command whose callback drives both buttons together. onResume re-syncs the buttons'
 * selected state from ChannelManager, so changes made elsewhere show up when the page returns.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.widgets.button.YdSubscribeButtonWithSolidBackground;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AppBarRatioListener;
import unnamed.BitmapUtils;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.CommandRunner;
import unnamed.DensityUtils;
import unnamed.FollowCommand;
import unnamed.ImageLoadListener;
import unnamed.LoginStateChecker;
import unnamed.AsyncTaskHelper;
import unnamed.StatusBarTranslucentHelper;
import unnamed.StatusBarUtil;
import unnamed.SubscribeCommand;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UnsubscribeCommand;

/**
 * 单个电台的页面
 */
public class FMContentListActivity extends BaseRefreshPageActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private YdImageView btnBack;
    private YdImageView share;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Starts as a local Channel built from the intent extras with type "fm".
     * bookOrCancelBookChannel replaces it with ChannelManager's stored instance when one exists.
     * It is used for sharing and for the subscription state.
     */
    private Channel mChannel;
    /**
     * bookButton is the header button (id book) and book is the toolbar button (id book_top). Both
     * share one click listener and always get the same progress, success, failure and selected
     * updates.
     */
    private YdSubscribeButtonWithSolidBackground bookButton,book;
    private YdRoundedImageView imageCover;
    private YdRoundedImageView imageShadow;
    private YdRoundedImageView imageBackground;
    private YdRelativeLayout head_container;
    private FMContentListFragment fragment;
    /**
     * Holds the most recently shown share dialog, so a later click can see whether a dialog is
     * still open.
     */
    private BaseBottomSheetDialogFragment shareFragment;

    /**
     * The extra keys must match the ones read in initWidget and in
     * FMContentListFragment.onCreateView, because the whole bundle is forwarded to the fragment.
     */
    public static void launch(Context context, String fromId, String channelBg, String channelName) {
        Intent intent = new Intent(context, FMContentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from_id", fromId);
        bundle.putString("channel_bg", channelBg);
        bundle.putString("channelname", channelName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getPageEnumId() {
        return 0;
    }

    /**
     * The activity sets the translucent status flag itself in onCreate and offsets its own views
     * in supportTranslucentStatusBar, so these base-activity status bar hooks all return false.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is added before setContentView, and initWidget runs after it because every view
        // lookup needs the inflated layout.
        super.onCreate(savedInstanceState);
        if (StatusBarTranslucentHelper.supportTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.fm_content_list_activity);
        initWidget();
    }

    private void initWidget() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own navigation icon is cleared because the layout supplies a separate
        // btnBack view with its own click handling.
        mToolbar.setNavigationIcon(null);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        btnBack = (YdImageView) findViewById(R.id.btnBack);
        share = (YdImageView) findViewById(R.id.share);
        imageCover = (YdRoundedImageView) findViewById(R.id.image_cover);
        imageShadow = (YdRoundedImageView) findViewById(R.id.image_shadow);
        imageBackground = (YdRoundedImageView) findViewById(R.id.image_bg);
        head_container = (YdRelativeLayout) findViewById(R.id.head_container);
        bookButton = (YdSubscribeButtonWithSolidBackground) this.findViewById(R.id.book);
        book = (YdSubscribeButtonWithSolidBackground) this.findViewById(R.id.book_top);
        // The shadow stays hidden until the blurred background has been applied on the main thread
        // further down.
        imageShadow.setVisibility(View.INVISIBLE);
        bookButton.setUnSelectedText(
                getString(R.string.channel_detail_subscribe));
        bookButton.setSelectedText(
                getString(R.string.channel_detail_subscribed));
        book.setUnSelectedText(
                getString(R.string.channel_detail_subscribe));
        book.setSelectedText(
                getString(R.string.channel_detail_subscribed));
        btnBack.setOnClickListener(this);
        share.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        share.setOnClickListener(this);

        // This must run after the view lookups above, since it rewrites those views' layout
        // params.
        supportTranslucentStatusBar();
        Bundle args =getIntent().getExtras();
        // After the activity is recreated, the fragment manager has already restored the fragment
        // in frame_layout. Reusing it avoids adding a second list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof FMContentListFragment) {
            fragment = (FMContentListFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        } else {
            fragment = FMContentListFragment.newInstance(args);
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved, at the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commitAllowingStateLoss();
        }

        mChannel = new Channel();
        if (args != null) {
            mChannel.fromId = args.getString("from_id");
            mChannel.name=args.getString("channelname");
        }
        mChannel.type = "fm";
        // The cover is requested at 100dp by 100dp, so the bitmap handed to onFinished is sized
        // for that square rather than the full source.
        imageCover.setCustomizedImageSize(DensityUtils.dp2px(100.0F), DensityUtils.dp2px(100.0F));
        if(args!=null){
            // The cover image URL comes from the channel_bg extra. Its load result is reused to
            // build the blurred header background, so without extras neither the cover nor the
            // blur is loaded.
            imageCover.withResponseStatusListener(new ImageLoadListener() {
                @Override
                public void onProgress(int progress, long downloadBytes, long totalBytes) {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onFinished(Drawable result) {
                    final Bitmap bitmap = BitmapUtils.drawableToBitmap(result);
                    // If the drawable cannot be turned into a bitmap, the header keeps its default
                    // background and the shadow stays invisible.
                    if (bitmap != null) {
                        AsyncTaskHelper.runInBackground(new Runnable() {

                            @Override
                            public void run() {

                                // Scaling to a fixed 150x150 before blurring keeps the blur work
                                // the same whatever the cover's source size, and the blur result
                                // is then stretched as the header background.
                                Bitmap bt = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                final Bitmap cs = BitmapUtils.blurBitmap(FMContentListActivity.this, bt, 13);
                                // View changes must happen on the main thread, so only the blur
                                // runs in the background.
                                AsyncTaskHelper.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // These null checks guard the views used in the callback
                                        // that runs after the background work finishes.
                                        if (collapsingToolbarLayout != null) {
                                            collapsingToolbarLayout.setBackground(new BitmapDrawable(cs));
                                        }
                                        if(imageShadow!=null){
                                            imageShadow.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            }).setImageUrl(args.getString("channel_bg"), 5, false, false);
        }
        // The header's alpha tracks ratio directly. bookButton is visible only when ratio is
        // exactly 0.0f and invisible for any other value, so the toolbar's book button is the one
        // left to use.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarRatioListener() {
            @Override
            public void onRatioChanged(float ratio) {
                head_container.setAlpha(ratio);
                if(ratio==0.0f){
                    bookButton.setVisibility(View.VISIBLE);
                }else {
                    bookButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A click on a button that is already selected means unsubscribe, and a click on an
        // unselected button means subscribe.
        onButtonClickListener = new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                bookOrCancelBookChannel(false);
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                bookOrCancelBookChannel(true);
            }
        };
        bookButton.setOnButtonClickListener(onButtonClickListener);
        book.setOnButtonClickListener(onButtonClickListener);
    }
    /**
     * Assigned once in initWidget and shared by both subscribe buttons.
     */
    @Nullable
    private YdProgressButton.OnButtonClickListener onButtonClickListener;
    /**
     * 订阅/取消订阅操作
     *
     * @param isSubscribe:是订阅操作还是取消订阅操作
     */
    private void bookOrCancelBookChannel(boolean isSubscribe) {
        boolean isLogin = LoginStateChecker.isLoggedIn();
        // Without a login, only a toast is shown and no command runs, so neither button enters its
        // progress state.
        if (!isLogin) {
            String loginString = HipuApplication.getInstance().getContext().getResources().getString(
                    R.string.login_message_userinfo);
            ToastUtil.showToast(loginString, false);
            return;
        }
        // The stored channel from ChannelManager is preferred, so the command acts on the same
        // instance the manager tracks. If no channel is stored for this fromId, the local one
        // built from the extras is used.
        @Nullable Channel ch = ChannelManager.getInstance().getChannelByFromId(mChannel.fromId);
        if (null != ch) {
            mChannel = ch;
        }
        // Both buttons get every state change, so the header and toolbar copies never disagree.
        FollowCommand.FollowCallback callback = new FollowCommand.FollowCallback() {
            @Override
            public void onCommandStart() {
                bookButton.showProgress();
                book.showProgress();
            }

            @Override
            public void onCommandSuccess(@NonNull Channel channel) {
                bookButton.showSuccess();
                book.showSuccess();
            }

            @Override
            public void onCommandFail() {
                bookButton.showFailure();
                book.showFailure();
            }
        };
        FollowCommand cmd = isSubscribe
                ? new SubscribeCommand(this, mChannel, callback) : new UnsubscribeCommand(this, mChannel, callback);
        new CommandRunner(cmd).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.share: {
                // A new share fragment is built on every click, but it is only kept and shown when
                // no earlier dialog is still showing.
                BaseBottomSheetDialogFragment bottomSheetDialogFragment = ShareFragment.newInstance(
                        new ShareFragment.ShareArgsBuilder()
                                .setShareDataAdapter(new ChannelShareDataAdapter(mChannel)));
                // The check applies to the last shown fragment, so a second dialog is not stacked
                // on top.
                if (shareFragment == null || !shareFragment.isShowing()) {
                    shareFragment = bottomSheetDialogFragment;
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), null);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is re-read on each resume, so a subscription changed on another page is
        // reflected when the user returns.
        bookButton.setSelected(ChannelManager.getInstance().isSubscribed(mChannel));
        book.setSelected(ChannelManager.getInstance().isSubscribed(mChannel));
        // The header image is chosen on each resume from the current night mode setting.
        if (ThemeManager.getInstance().isNightMode()) {
            imageBackground.setImageResource(R.drawable.channel_header_background_yeji);
        } else {
            imageBackground.setImageResource(R.drawable.channel_header_background);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears ChannelSettings' current channel id each time this page stops.
        ChannelSettings.setCurrentChannelId("");
    }

    /**
     * 开启状态栏沉浸
     */
    private void supportTranslucentStatusBar() {
        // With a translucent status bar, the collapsing toolbar and toolbar grow by the status bar
        // height, and the back, subscribe, share and header views get an equal extra top margin.
        // For example, a 24px status bar turns a 56px toolbar into 80px and adds 24px to each
        // margin, so nothing sits under the status bar.
        if (StatusBarUtil.isTranslucentStatusBarEnabled()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            AppBarLayout.LayoutParams params  = (AppBarLayout.LayoutParams) this.collapsingToolbarLayout.getLayoutParams();
            params.height += statusBarHeight;
            this.collapsingToolbarLayout.setLayoutParams(params);

            // setLLay casts to CollapsingToolbarLayout.LayoutParams, so every view passed to it
            // must be a direct child of the collapsing toolbar, or the cast throws.
            this.btnBack.setLayoutParams(setLLay(this.btnBack.getLayoutParams(), statusBarHeight));
            bookButton.setLayoutParams(setLLay(this.bookButton.getLayoutParams(), statusBarHeight));
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) this.mToolbar.getLayoutParams();
            toolbarParams.height += statusBarHeight;
            this.mToolbar.setLayoutParams(toolbarParams);
            share.setLayoutParams(setLLay(this.share.getLayoutParams(), statusBarHeight));

            head_container.setLayoutParams(setLLay(head_container.getLayoutParams(), statusBarHeight));
        }
    }

    // Pushes a child of the collapsing toolbar down by the status bar height
    private ViewGroup.LayoutParams setLLay(@NonNull ViewGroup.LayoutParams params, int statusBarHeight) {
        ((CollapsingToolbarLayout.LayoutParams) params).topMargin += statusBarHeight;
        // The same params object is changed in place and returned so the caller can hand it back
        // to setLayoutParams, which makes the new margin take effect.
        return params;
    }
}
