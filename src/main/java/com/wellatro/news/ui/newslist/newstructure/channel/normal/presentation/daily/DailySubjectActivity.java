/*
 * Hosts one daily theme's page: a collapsing header with background, title, summary, author,
 * follower count and two subscribe buttons, above a DailyThemeFragment news list. Callers start it
 * with a theme id or a whole theme bean serialized to JSON; onCreate binds the views, reads those
 * extras, fills the header from a bean and adds the list fragment. The fragment then calls
 * setThemeInfo or dailyThemeDelete to refresh the header or show the error panel. On back, it
 * returns resCode with flags saying whether night mode or the subscription changed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.daily.SubscribeTextView;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.xiaomi.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.GlideManager;
import unnamed.ImageRequestOptions;
import unnamed.NightModeListener;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class DailySubjectActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, NightModeListener {
    /**
     * Request code used by launch when the context is an Activity; the caller's onActivityResult
     * can match it together with resCode.
     */
    public static final int reqCode = 987;
    public static final int resCode = 654;
    /**
     * Result extra keys set by onBackEvent; both carry booleans.
     */
    public static final String SubscribeStatusChangedKey = "subscribeStatusChanged";
    public static final String NightModeStatusChangedKey = "nightModeStatusChanged";
    private CoordinatorLayout mRootView;
    /**
     * oldNightStatus is the night-mode state when the views were bound; newNightStatus is
     * refreshed by the receiver and again on exit, and the two are compared to build the result.
     */
    private boolean newNightStatus;
    private boolean oldNightStatus;
    private String themeId;
    private YdNetworkImageView headImg;
    private YdTextView nickname;
    private YdImageView backImageView;
    private YdImageView moreImage1;
    private YdImageView moreImage2;
    private AppBarLayout appBarLayout;
    private YdImageView toolbarBack;
    private Toolbar toolbar;
    private YdRelativeLayout outToolBar;
    private YdTextView count;
    private YdTextView themeName;
    private SubscribeTextView dailySubscribe;
    private SubscribeTextView dailySubscribeTitle;
    private YdImageView subjectBg;
    private YdTextView subjectName;
    private YdTextView description;
    private YdRelativeLayout rlyError;
    private YdImageView ivErrorBack;
    private YdLinearLayout llyFragment;
    /**
     * Subscription state from the last theme bean shown; onBackEvent compares the button's current
     * state against it, and it stays false when no bean ever arrived.
     */
    private boolean originalSubscribe = false;

    /**
     * Last header state seen by the offset listener; it starts null, so the first callback always
     * takes its branch's state change.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * Only an Activity can receive a result, so any other context starts the page in a new task
     * without one.
     */
    public static void launch(@NotNull Context activity, @Nullable String themeId) {
        Intent intent = new Intent(activity, DailySubjectActivity.class);
        intent.putExtra("dailyThemeId", themeId);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, reqCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * A null bean still launches the page, leaving it with no theme id and an unfilled header.
     */
    public static void launch(@NotNull Context activity, @Nullable DailyThemeInfoBean themeBean) {
        Gson gson = new Gson();
        String themeJson = gson.toJson(themeBean);
        Intent intent = new Intent(activity, DailySubjectActivity.class);
        intent.putExtra("dailyThemeInfo", themeJson);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, reqCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return super.getCustomToolbarLayoutId();
    }

    /**
     * When both extras are present, the id from the JSON bean wins because it is read second. The
     * fragment is added only when the container holds none, so recreation keeps the restored one.
     */
    private void initData() {
        final Intent mIntent = getIntent();
        final String dailyThemeId = mIntent.getStringExtra("dailyThemeId");
        if (dailyThemeId != null) {
            themeId = dailyThemeId;
        }
        final String dailyThemeInfo = mIntent.getStringExtra("dailyThemeInfo");
        if (dailyThemeInfo != null) {
            Gson gson = new Gson();

            DailyThemeInfoBean dailyThemeInfoBean = gson.fromJson(dailyThemeInfo, new TypeToken<DailyThemeInfoBean>() {
            }.getType());
            // A "dailyThemeInfo" extra parsing to null, for example the JSON text "null", is
            // skipped here.
            if (dailyThemeInfoBean != null) {
                themeId = dailyThemeInfoBean.getDaily_theme_id();
                setThemeInfoData(dailyThemeInfoBean);
            }
        }
        // If neither extra yields an id, themeId stays null and the list channel is built with a
        // null id.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Channel channel = new Channel();
        // The fromId and the NEWHEAT group values are the same for every theme; only the channel
        // id varies.
        channel.fromId = "e2721317";
        channel.id = themeId;
        ChannelData channelData = ChannelData.newBuilder().channel(channel).groupFromId(Group.FROMID_NEWHEAT).groupId(Group.FROMID_NEWHEAT).sourceType(1).build();
        // The fragment is built and its channel endpoint set on every call, but it is attached
        // only when the container is empty, so after recreation this new instance is discarded.
        DailyThemeFragment fragment = DailyThemeFragment.newInstance(channelData);
        if (fragmentManager.findFragmentById(R.id.lly_fragment) == null) {
            FragmentTransaction btc = fragmentManager.beginTransaction();
            btc.add(R.id.lly_fragment, fragment);
            btc.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowSetStatusBar = false;
        setContentView(R.layout.activity_daily_subject);
        // Views must be bound before initAppBar and before the initData call inside initViews,
        // since both dereference the fields set there.
        initViews();
        initAppBar();
        // The night receiver registered next is unregistered in onDestroy; the night-mode listener
        // is added weakly and is not removed here.
        NightModeObservable.getInstance().addWeakListener(this);
        //注册全局或者自已管理
        ReceiverRegistrar.register(this, nightReceiver);
    }

    /**
     * Header states tracked by the app-bar offset listener, used to skip repeated visibility
     * changes while the offset stays in one range.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private void initAppBar() {
        // Example with a total scroll range of 300: offset 0 is EXPANDED, showing the outer bar
        // and hiding the toolbar; offset -100 is intermediate, hiding both (100 > 80, 100 < 126);
        // offset -200 keeps the outer bar hidden and shows the toolbar (200 >= 126); offset -300
        // is COLLAPSED and only forces the toolbar visible, leaving the outer bar as the
        // intermediate branch last set it.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                    toolbar.setVisibility(View.GONE);
                    outToolBar.setVisibility(View.VISIBLE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                    toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    toolbar.setVisibility(View.GONE);
                }
                // These two lines run on every intermediate callback, not only on a state change,
                // so within that range they override the toolbar setting made just above.
                outToolBar.setVisibility(Math.abs(verticalOffset) > 80 ? View.GONE : View.VISIBLE);
                toolbar.setVisibility(Math.abs(verticalOffset) < 126 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Each view is null-checked because findViewById returns null when the layout lacks that id.
     */
    private void initListener() {
        if (moreImage2 != null) {
            moreImage2.setOnClickListener(this);
        }
        if (moreImage1 != null) {
            moreImage1.setOnClickListener(this);
        }
        if (toolbarBack != null) {
            toolbarBack.setOnClickListener(this);
        }
        if (backImageView != null) {
            backImageView.setOnClickListener(this);
        }
        if (ivErrorBack != null) {
            ivErrorBack.setOnClickListener(this);
        }
    }

    private void initViews() {
        toolbarBack = (YdImageView) findViewById(R.id.toolbar_back);
        backImageView = (YdImageView) findViewById(R.id.back_image);
        moreImage1 = (YdImageView) findViewById(R.id.more_image1);
        moreImage2 = (YdImageView) findViewById(R.id.more_image2);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        outToolBar = (YdRelativeLayout) findViewById(R.id.out_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        subjectBg = (YdImageView) findViewById(R.id.iv_sibject_bg);
        subjectName = (YdTextView) findViewById(R.id.tv_subject_name);
        description = (YdTextView) findViewById(R.id.tv_description);
        headImg = (YdNetworkImageView) findViewById(R.id.head_img);
        nickname = (YdTextView) findViewById(R.id.tv_author_nick);
        count = (YdTextView) findViewById(R.id.tv_follow_count);
        themeName = (YdTextView) findViewById(R.id.theme_name);
        mRootView = (CoordinatorLayout) findViewById(R.id.root_view);
        dailySubscribe = (SubscribeTextView) findViewById(R.id.daily_subscribe);
        dailySubscribeTitle = (SubscribeTextView) findViewById(R.id.daily_subscribe_title);
        rlyError = (YdRelativeLayout) findViewById(R.id.rly_error);
        ivErrorBack = (YdImageView) findViewById(R.id.iv_error_back);
        llyFragment = (YdLinearLayout) findViewById(R.id.lly_fragment);
        // Both statuses start equal, so the result reports a night-mode change only if the mode
        // differs when the page is left.
        oldNightStatus = ThemeManager.getInstance().isNightMode();
        newNightStatus = ThemeManager.getInstance().isNightMode();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Both back buttons return a result through onBackEvent, while the error panel's back
        // button finishes with no result set.
        if ((v.getId() == R.id.toolbar_back) || (v.getId() == R.id.back_image)) {
            onBackEvent();
        } else if ((v.getId() == R.id.more_image1) || (v.getId() == R.id.more_image2)) {
            ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setScenario(17));
            shareFragment.show(getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.iv_error_back) {
            finish();
        }
    }

    /**
     * Called by DailyThemeFragment once theme data arrives; it refreshes the header and submits a
     * report event with the theme's title and id. The bean must be non-null, since its getters are
     * called directly.
     */
    public void setThemeInfo(DailyThemeInfoBean dailyThemeInfoBean) {
        setThemeInfoData(dailyThemeInfoBean);
        new ReportEvent.Builder(2301)
                .setPageId(6064)
                .addParam("theme_name", dailyThemeInfoBean.getDaily_theme_title())
                .addParam("theme_id", dailyThemeInfoBean.getDaily_theme_id())
                .submit();
    }

    /**
     * Called by DailyThemeFragment when the theme no longer exists; it hides the header, outer bar
     * and list, leaving only the error panel.
     */
    public void dailyThemeDelete() {
        appBarLayout.setVisibility(View.GONE);
        outToolBar.setVisibility(View.GONE);
        llyFragment.setVisibility(View.GONE);
        rlyError.setVisibility(View.VISIBLE);
    }

    /**
     * The same default drawable serves as placeholder, error and fallback, so a missing or failing
     * background URL still shows it.
     */
    private void setThemeInfoData(DailyThemeInfoBean dailyThemeInfoBean) {
        ImageRequestOptions mRequestOption = new ImageRequestOptions()
                .placeholder(R.drawable.default_daily_bg)
                .error(R.drawable.default_daily_bg)
                .fallback(R.drawable.default_daily_bg);
        GlideManager.with(this)
                .load(dailyThemeInfoBean.getBg_image())
                .apply(mRequestOption)
                .into(subjectBg);
        subjectName.setText(dailyThemeInfoBean.getDaily_theme_title());
        description.setText(dailyThemeInfoBean.getDaily_theme_summary());
        // The author info object is dereferenced here and below, so the bean must carry one.
        headImg.withImageUrl_2(dailyThemeInfoBean.getAuthor_info().getProfile())
                .withPlaceHolderImage_2(R.drawable.avatar_placeholder)
                .build();
        nickname.setText(dailyThemeInfoBean.getAuthor_info().getNickname());
        count.setText(String.valueOf(dailyThemeInfoBean.getFollower_count()));
        themeName.setText(dailyThemeInfoBean.getDaily_theme_title());
        // Resets the subscription baseline each time info is applied, so a later setThemeInfo from
        // the fragment replaces the value taken from the launch bean.
        originalSubscribe = dailyThemeInfoBean.is_subscribed();
        // Both subscribe buttons get the same theme id, title and status; only dailySubscribe is
        // read back in onBackEvent.
        dailySubscribe.setData(dailyThemeInfoBean.getDaily_theme_id(), dailyThemeInfoBean.getDaily_theme_title(), dailyThemeInfoBean.is_subscribed(), "dailyThemePage", "");
        dailySubscribeTitle.setData(dailyThemeInfoBean.getDaily_theme_id(), dailyThemeInfoBean.getDaily_theme_title(), dailyThemeInfoBean.is_subscribed(), "dailyThemePage", "");

    }

    @Override
    public void onNightModeChange(boolean isNight) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(isNight ? ResourceUtils.getColor(R.color.colorPrimaryDark) : ResourceUtils.getColor(R.color.white));
        }
        if (mRootView != null) {
            mRootView.setBackgroundColor(isNight ? ResourceUtils.getColor(R.color.colorPrimaryDark) : ResourceUtils.getColor(R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        // onBackEvent sets the result and calls finish before the default back handling runs.
        onBackEvent();
        super.onBackPressed();
    }

    private void onBackEvent() {
        // Rereads the mode rather than relying on the receiver's last value; opened in day mode
        // and switched to night gives nightStatusChanged true, and switching back again gives
        // false.
        newNightStatus = ThemeManager.getInstance().isNightMode();
        boolean nightStatusChanged = (newNightStatus != oldNightStatus);
        boolean subscribeStatusChanged = (dailySubscribe.getCurrentSubscribeStatus() != originalSubscribe);
        // The launching intent is reused as the result, so the returned intent also carries the
        // dailyThemeId or dailyThemeInfo extra it was started with.
        Intent resultIntent = getIntent();
        resultIntent.putExtra(NightModeStatusChangedKey, nightStatusChanged);
        resultIntent.putExtra(SubscribeStatusChangedKey, subscribeStatusChanged);
        setResult(resCode, resultIntent);
        finish();
    }

    /**
     * Keeps newNightStatus current while the page is open.
     */
    private final BroadcastReceiver nightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            newNightStatus = ThemeManager.getInstance().isNightMode();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverRegistrar.unregister(this, nightReceiver);
    }
}
