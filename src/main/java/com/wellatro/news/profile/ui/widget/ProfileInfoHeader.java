/*
 * Builds a profile page header: it inflates its layout, fills the views from a ProfileUserItem,
 * and slides and fades the title bar as the page scrolls. Every constructor runs initView, which
 * inflates the layout, reads the action bar height and calls bindViews; bindViews registers with
 * the default EventBus, so the owner must call onDestroy to unregister. Call setHost and, for
 * visitors, setPresenter before setUserItem, because bindUserItem reads isHost and the presenter's
 * blacklist state. The fan-count and follow-state handlers act only on events whose key matches
 * this user or the presenter's profile id. Subclasses hook in through the empty onMoreClick,
 * onFollowingListClick, onUserBound and onHostBound methods.
 */
package com.wellatro.news.profile.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.NestedScrollingChild;

import com.bun.miitmdid.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.MedalDetailActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.data.NormalUserInfo;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.textview.ExpandableTextView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UrlUtils;
import unnamed.DurationFormatter;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.FollowStateEvent;
import unnamed.ObjectEqualsUtil;
import unnamed.DrawableUtils;
import unnamed.ChannelStatusEvent;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.ClickUtil2;
import unnamed.StatusBarUtil;
import unnamed.DensityUtils;

/**
 * 个人主页头部
 */
public class ProfileInfoHeader extends YdConstraintLayout implements View.OnClickListener, NestedScrollingChild {
    public View titleBarLayout; // 标题部分容器
    public ImageView backButton; // 回退按钮
    public ImageView moreButton; // 更多按钮
    public ImageView licenseButton; // 营业执照按钮
    public YdNetworkImageView avatarView; // 头像
    public View headerContent; // 头部内容
    public TextView nicknameLarge; // 昵称
    public TextView nicknameSmall; // 下滑隐藏的昵称
    public YdProgressButton followButtonBottom; // 关注按钮
    public TextView followHint; // 隐藏的关注提示
    public YdProgressButton followButtonTop; // 关注按钮
    public TextView messageButton; // 发消息按钮
    public YdProgressButton blacklistButton; // 取消拉黑按钮
    public TextView introText; // 简介
    public View followingRow;
    public TextView followingCountView;
    public View fansRow;
    public TextView fansCountView;
    public View introContainer;
    public TextView ipLocationView;
    public TextView qualificationView;
    public TextView domainView;
    public TextView banMessageView;

    // Fans count is hidden when it is below this.
    public int getFansThreshold() {
        // Zero keeps the fans row visible for every count that onUpdateFansCountEvent can produce,
        // because that handler floors the count at 0.
        return 0;
    }

    public View divider;
    public ProfilePagePresenter presenter;
    public ProfileUserItem userItem;
    public boolean isHost;
    public Activity hostActivity;
    public int fadeStart; // 开始渐现
    public int fadeEnd; // 渐现结束
    public int maxScrollOffset; // 标题部分滚动最大的距离
    public int actionBarHeight;
    /**
     * This class never assigns it, so it stays 0 unless set from outside; at 0 the intro fade
     * starts and ends at the same offset, and the alpha jumps from 1 to 0.
     */
    public int introFadeOffset; // 简介部分渐隐偏移
    /**
     * Last offset passed to onScrollChanged; a repeated value is ignored.
     */
    public int scrollY;
    /**
     * bindUserItem sets it from followerCount, or to -1 when there is no count, and
     * onUpdateFansCountEvent then adds or removes one fan at a time.
     */
    public int fansCountValue;

    public ValueAnimator scrollAnimator;

    /**
     * Remembers which status bar style was last applied, so applyScrollOffset calls StatusBarUtil
     * only when the offset crosses 97dp.
     */
    public boolean statusBarDark;

    /**
     * 以下为勋章展示数据
     */
    public YdNetworkImageView medalIcon;
    public TextView medalTitle;
    public TextView medalCount;

    /**
     * Switches between two medal modes: true shows the title and count and hides the single icon,
     * while false shows only the icon.
     */
    private void setMedalCountVisibility(boolean isShowMedalCount) {
        medalTitle.setVisibility(isShowMedalCount ? VISIBLE : GONE);
        medalCount.setVisibility(isShowMedalCount ? VISIBLE : GONE);
        medalIcon.setVisibility(isShowMedalCount ? GONE : VISIBLE);
    }

    public int getHeaderOffset() {
        return 0;
    }

    /**
     * These empty methods are hooks for subclasses, called on a more-button click, a following-row
     * click, and at the end of bindUserItem for a visitor or the owner.
     */
    public void onMoreClick(ProfileUserItem userItem) {
    }

    public void onFollowingListClick() {
    }

    public void onUserBound(ProfileUserItem userItem) {
    }

    public void onHostBound(ProfileUserItem userItem) {
    }

    /**
     * Throws when userItem is null, so the event handlers check userItem before they call this.
     */
    public String getUserUtk() {
        return userItem.getUtk();
    }

    /**
     * Needs a presenter; onDestroy unregisters from the bus before it clears the presenter, so the
     * follow handlers stop receiving events before this could fail.
     */
    public String getProfileId() {
        return presenter.getProfileId();
    }

    /**
     * Each constructor hands whatever attrs and default style it received to initView.
     */
    public ProfileInfoHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ProfileInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ProfileInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * An override must call super, because this inflates the layout that bindViews and the rest of
     * the class look up.
     */
    @CallSuper
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The host activity is known only when the view is created with an Activity context;
        // without it, the status bar style is never changed.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_profile_info_header_v7, this);
        // Reads the theme's actionBarSize and falls back to 45dp when the theme does not set it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.actionBarSize}, defStyleAttr, 0);
        actionBarHeight = a.getDimensionPixelSize(0, DensityUtils.dp2px(45f));
        a.recycle();
        // 标题部分滚动最大的距离
        maxScrollOffset = DensityUtils.dp2px(188f) - actionBarHeight;
        // The minimum height is the status bar plus the action bar, so the collapsed header can
        // still hold the title bar.
        setMinimumHeight(StatusBarUtil.getStatusBarHeight() + actionBarHeight);
        bindViews();
    }

    /**
     * Must run after the layout is inflated, because every lookup, listener and the EventBus
     * registration here assume the views from initView exist.
     */
    @CallSuper
    public void bindViews() {
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        moreButton = findViewById(R.id.more_button);
        moreButton.setOnClickListener(this);
        licenseButton = findViewById(R.id.sm_button);
        // Starts hidden; bindUserItem shows it only when the item has a non-empty licenseUrl.
        licenseButton.setVisibility(GONE);
        licenseButton.setOnClickListener(this);
        titleBarLayout = findViewById(R.id.title_bar_layout);
        avatarView = findViewById(R.id.avatar);
        headerContent = findViewById(R.id.headerContent);
        nicknameLarge = findViewById(R.id.nickname_large);
        // Screen width minus 80dp; updateMedal narrows this to 120dp or 145dp when a medal is
        // shown.
        nicknameLarge.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(80f));
        nicknameSmall = findViewById(R.id.nickname_small);
        nicknameSmall.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(233f));
        // Starts invisible; applyScrollOffset fades it in once the scroll passes fadeStart.
        nicknameSmall.setAlpha(0);
        followButtonBottom = findViewById(R.id.follow_button);
        // applyButtonTheme tints only the button's spinner, choosing the color from the button's
        // current selected state.
        applyButtonTheme(getContext().getTheme(), followButtonBottom);
        followHint = findViewById(R.id.follow_hint);
        followHint.setOnClickListener(this);
        followButtonTop = findViewById(R.id.follow_button_top);
        applyButtonTheme(getContext().getTheme(), followButtonTop);
        messageButton = findViewById(R.id.message_button);
        messageButton.setOnClickListener(this);
        blacklistButton = findViewById(R.id.blacklist_button);
        tintButtonSpinner(blacklistButton, ContextCompat.getColor(getContext(), R.color.ydf_subscribe_btn_binding_text));
        introText = findViewById(R.id.intro_textview);
        introText.setOnClickListener(this);
        followingRow = findViewById(R.id.following_row);
        followingRow.setOnClickListener(this);
        // Loads the number font from assets once and gives it to both the following and fans count
        // views.
        Typeface mNumberTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        followingCountView = findViewById(R.id.following_count);
        followingCountView.setTypeface(mNumberTypeFace);
        fansRow = findViewById(R.id.fans_row);
        fansCountView = findViewById(R.id.fans_count);
        fansCountView.setTypeface(mNumberTypeFace);
        introContainer = findViewById(R.id.intro_ll);
        ipLocationView = findViewById(R.id.ip_intro);
        qualificationView = findViewById(R.id.qualification_intro);
        domainView = findViewById(R.id.domain_intro);
        banMessageView = findViewById(R.id.ban_msg);
        divider = findViewById(R.id.divider_view);
        medalIcon = findViewById(R.id.profile_medal_icon);
        medalTitle = findViewById(R.id.profile_medal_way_click);
        medalCount = findViewById(R.id.profile_medal_count);
        medalTitle.setOnClickListener(this);
        medalCount.setOnClickListener(this);
        medalIcon.setOnClickListener(this);
        // Each call adds the status bar height again, so it must run once for each inflated
        // layout.
        adjustTopMargins();
        // The isRegistered check lets bindViews run again without registering twice, which the
        // default bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In day mode the icons start white, which matches progress 0 in applyScrollOffset, and
        // the status bar is set light; night mode uses the night back color and leaves the status
        // bar alone.
        if (!ThemeManager.getInstance().isNightMode()) {
            if (hostActivity != null) {
                StatusBarUtil.setStatusBarLight(hostActivity);
                statusBarDark = false;
            }
            backButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.profile_back_icon_v7, Color.WHITE));
            moreButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.v7_ic_common_more_blk, Color.WHITE));
        } else {
            backButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.profile_back_icon_v7, ResourceUtils.getColor(R.color.ydf_titlebar_back_night)));
            moreButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.v7_ic_common_more_blk, ResourceUtils.getColor(R.color.ydf_titlebar_back_night)));
        }

        // Posted so the measured height is read after layout; until then both fade values are 0,
        // so any upward scroll shows the small title fully.
        headerContent.post(new Runnable() {
            @Override
            public void run() {
                // For example, content measured at 300px with a 126px action bar gives fadeStart
                // 174, and 15dp at density 3 (45px) makes fadeEnd 219.
                fadeStart = headerContent.getMeasuredHeight() - actionBarHeight;
                fadeEnd = fadeStart + DensityUtils.dp2px(15f); // 渐现最长的滚动距离

            }
        });
    }

    /**
     * The code measures scroll distance as -scrollY, so scrolling up must arrive as negative
     * values; a value equal to the last one is ignored.
     */
    public void onScrollChanged(int scrollY) {
        if (this.scrollY == scrollY) {
            return;
        }

        this.scrollY = scrollY;

        // Fraction of maxScrollOffset travelled, capped at 1; for example, -70 with a
        // maxScrollOffset of 140 gives 0.5, and -200 gives 1.
        float progress = -scrollY <= maxScrollOffset ? -scrollY * 1.0f / maxScrollOffset : 1;

        applyScrollOffset(scrollY, progress);

        // The intro fade is skipped while the intro is hidden, which bindUserItem does when there
        // is no intro text.
        if (introContainer.getVisibility() != GONE) {
            updateIntroAlpha(scrollY);
        }
    }

    /**
     * Moves the top controls and title bar by the opposite of the offset so they stay in place on
     * screen, then updates the status bar style, the icon tint and the alpha of the small title
     * and bottom follow button.
     */
    public void applyScrollOffset(int verticalOffset, float progress) {
        backButton.setTranslationY(-verticalOffset);
        moreButton.setTranslationY(-verticalOffset);
        titleBarLayout.setTranslationY(-verticalOffset);
        nicknameSmall.setTranslationY(-verticalOffset);
        followButtonBottom.setTranslationY(-verticalOffset);
        followHint.setTranslationY(-verticalOffset);

        if (!ThemeManager.getInstance().isNightMode()) {
            if (hostActivity != null) {
                // The style changes only when the offset crosses 97dp in either direction;
                // statusBarDark prevents the same call on every scroll step.
                if (statusBarDark && Math.abs(verticalOffset) < DensityUtils.dp2px(97f)) {
                    StatusBarUtil.setStatusBarLight(hostActivity);
                    statusBarDark = false;
                } else if (!statusBarDark && Math.abs(verticalOffset) >= DensityUtils.dp2px(97f)) {
                    StatusBarUtil.setStatusBarDark(hostActivity);
                    statusBarDark = true;
                }
            }
            // Blends white into black by progress; every scroll change builds new tinted drawables
            // for both icons.
            int color = (int) new ArgbEvaluator().evaluate(progress, Color.WHITE, Color.BLACK);
            Drawable backIcon1 = DrawableUtils.getTintedDrawable(R.drawable.profile_back_icon_v7, color);
            backButton.setImageDrawable(backIcon1);
            moreButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.v7_ic_common_more_blk, color));
        }

        // Alpha stays 0 up to fadeStart, rises linearly across the 15dp up to fadeEnd, and then
        // stays 1; with fadeStart 174 and fadeEnd 219, an offset of -196 gives 22/45, about 0.49.
        float alpha = 0;
        if (-verticalOffset > fadeStart) {
            if (-verticalOffset <= fadeEnd) {
                alpha = ((-verticalOffset - fadeStart) / (float) (fadeEnd - fadeStart));
            } else {
                alpha = 1;
            }
        }
        nicknameSmall.setAlpha(alpha);
        followButtonBottom.setAlpha(alpha);
        followHint.setAlpha(alpha);
        titleBarLayout.setAlpha(alpha);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id; the intro text, follow hint and message button also send
        // clicks here, but they match no case and nothing happens.
        switch (v.getId()) {
            case R.id.backButton:
                // Acts only when the context is ProfileFeedActivityV2; any other host ignores the
                // back button.
                if (getContext() instanceof ProfileFeedActivityV2) {
                    ((ProfileFeedActivityV2) getContext()).onBackPressed();
                }
                break;
            case R.id.more_button:
                onMoreClick(userItem);
                break;

            case R.id.following_row:
                // Assumes both presenter and userItem are set.
                presenter.showFollowingList(userItem.getUtk());
                onFollowingListClick();
                break;

            // 勋章 bi
            case R.id.profile_medal_way_click:
            case R.id.profile_medal_count:
            case R.id.profile_medal_icon:
                // ClickUtil2.isFastClick filters taps that come too quickly; a medal tap sends
                // report 2502 and then opens the medal page for the user id.
                if (!ClickUtil2.isFastClick(200L) && userItem != null) {
                    NormalUserInfo normalUserInfo = userItem.normalUserInfo;
                    if (normalUserInfo != null) {
                        reportStat(userItem, 2502);
                        MedalDetailActivity.launchActivity(getContext(), String.valueOf(normalUserInfo.userId));
                    }
                }
                break;
            case R.id.sm_button:
                if (!ClickUtil2.isFastClick(200L)) {
                    if (userItem != null && !TextUtils.isEmpty(userItem.licenseUrl)) {
                        // Opens the license URL in the in-app web view with a fixed title.
                        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(hostActivity).style("top")
                                .url(userItem.licenseUrl).title("媒体账号信息"));
                    }
                }
                break;
        }
    }

    /**
     * The owner must call this, since detaching from the window does not unregister from the bus;
     * after it, no method that needs the presenter may run.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter = null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels any running scroll animation so it does not outlive the view.
        super.onDetachedFromWindow();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    /**
     * Runs on the main thread and ignores events for another user key; action 0 adds one fan, and
     * any other value removes one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(UpdateFansCountEvent event) {
        if (userItem == null
                || event == null
                || !TextUtils.equals(event.userUtk, getUserUtk())
                || fansCountView == null) {
            return;
        }

        // The previous count is kept so the text is rewritten only when its shown form changes.
        int old = fansCountValue;
        fansCountValue = event.action == 0 ? (fansCountValue + 1) : (fansCountValue - 1);
        // Floors the count at 0; for example, when bindUserItem left -1, an unfollow gives -2,
        // which becomes 0, and a follow gives 0 directly, so either way the row is shown.
        if (fansCountValue < 0) {
            fansCountValue = 0;
        }

        if (fansCountValue >= getFansThreshold()) {
            // This path formats with formatFansCount, while bindUserItem uses formatCount.
            if (DurationFormatter.isCountTextChanged(old, fansCountValue)) {
                fansCountView.setText(DurationFormatter.formatFansCount(fansCountValue));
            }

            fansRow.setVisibility(View.VISIBLE);
        } else {
            fansRow.setVisibility(View.GONE);
        }
    }

    /**
     * Matches on the presenter's profile id, not the user key. While a follow request is in
     * progress, both follow buttons are disabled and show spinners; once it ends they are enabled
     * again and, if the followed state changed, both are flipped and re-tinted. The return value
     * tells a direct caller whether the event applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(FollowStateEvent event) {
        if (userItem == null || event == null || !TextUtils.equals(event.id, getProfileId())) {
            return false;
        }

        if (event.inProgress) {
            followButtonTop.setEnabled(false);
            followButtonTop.showLoading();
            followButtonBottom.setEnabled(false);
            followButtonBottom.showLoading();
        } else {
            followButtonTop.setEnabled(true);
            followButtonTop.hideLoading();
            followButtonBottom.setEnabled(true);
            followButtonBottom.hideLoading();
            // Compares only the top button, on the rule that both buttons always share the same
            // selected state.
            if (followButtonTop.getSelectedState() != event.followed) {
                followButtonTop.setSelected(event.followed);
                applyButtonTheme(getContext().getTheme(), followButtonTop);
                followButtonBottom.setSelected(event.followed);
                applyButtonTheme(getContext().getTheme(), followButtonBottom);
                // Shows the toast only when the event asks for one and the new state is
                // unfollowed.
                if (event.shouldShowToast() && !event.followed) {
                    ToastUtil.showToast(getResources().getString(R.string.hide_success), true);
                }
            }
        }

        return true;
    }

    /**
     * Ignored while the top button is loading, so a follow request in progress is not overridden;
     * otherwise it syncs only selection and tint and leaves the enabled state and spinners alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(ChannelStatusEvent event) {
        if (userItem == null || event == null || !TextUtils.equals(event.getId(), getProfileId())
                || followButtonTop.isLoading()) {
            return false;
        }

        if (followButtonTop.getSelectedState() != event.isFollowed()) {
            followButtonTop.setSelected(event.isFollowed());
            applyButtonTheme(getContext().getTheme(), followButtonTop);
            followButtonBottom.setSelected(event.isFollowed());
            applyButtonTheme(getContext().getTheme(), followButtonBottom);
        }
        return true;
    }

    /**
     * Disables the button and shows its spinner before calling the presenter; setInBlackList later
     * enables it again and restores its content.
     */
    public final void removeFromBlacklist() {
        blacklistButton.setEnabled(false);
        blacklistButton.showLoading();
        presenter.removeFromBlacklist();
    }

    public void setDividerVisibility(int visibility) {
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    /**
     * Does nothing for the owner; for a visitor, the visibility follows presenter.isInBlackList(),
     * so the presenter must hold the new state before this is called.
     */
    public void setInBlackList(boolean isInBlacklist) {
        if (isHost) {
            return;
        }

        blacklistButton.showContent();
        if (presenter.isInBlackList()) {
            blacklistButton.setVisibility(VISIBLE);
            followButtonTop.setVisibility(GONE);
            followButtonBottom.setVisibility(GONE);
        } else {
            blacklistButton.setVisibility(GONE);
            followButtonTop.setVisibility(VISIBLE);
            followButtonBottom.setVisibility(VISIBLE);
            // The bottom follow button starts transparent, and applyScrollOffset raises its alpha
            // as the header collapses.
            followButtonBottom.setAlpha(0);
        }
        blacklistButton.setEnabled(true);
    }

    public void setPresenter(ProfilePagePresenter presenter) {
        if (presenter != this.presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Rebinds only when ObjectEqualsUtil.isEqual reports a change; bindUserItem accepts null and
     * shows empty or hidden fields.
     */
    public void setUserItem(ProfileUserItem userItem) {
        if (ObjectEqualsUtil.isEqual(this.userItem, userItem)) {
            return;
        }
        this.userItem = userItem;

        bindUserItem(userItem);
    }

    /**
     * Re-tints both follow spinners when the theme changes.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        applyButtonTheme(theme, followButtonTop);
        applyButtonTheme(theme, followButtonBottom);
    }

    /**
     * Fills every header view from the item, hides or empties a view when the item is null or
     * lacks its field, then sets up the owner or visitor buttons by isHost; an override must call
     * super.
     */
    @CallSuper
    public void bindUserItem(ProfileUserItem userItem) {
        if (userItem != null && !TextUtils.isEmpty(userItem.getProfile())) {
            // A non-empty avatar URL is loaded, and UrlUtils decides whether it is direct;
            // otherwise an empty direct URL is built with the same 3dp stroke.
            avatarView.withImageUrl_2(userItem.getProfile())
                    .withImageSize(8)
                    .withDirectUrl(UrlUtils.isDirectUrl(userItem.getProfile()))
                    .withStrokeWidth_2(DensityUtils.dp2px(3f))
                    .withStrokeColor_2(ResourceUtils.getColor(!ThemeManager.getInstance().isNightMode() ? R.color.ydf_avatar_stroke_color_day :
                            R.color.ydf_avatar_stroke_color_night)).build();
        } else {
            avatarView.withImageUrl_2("")
                    .withImageSize(3)
                    .withDirectUrl(true)
                    .withStrokeWidth_2(DensityUtils.dp2px(3f))
                    .withStrokeColor_2(ResourceUtils.getColor(!ThemeManager.getInstance().isNightMode() ? R.color.ydf_avatar_stroke_color_day :
                            R.color.ydf_avatar_stroke_color_night)).build();
        }
        if (userItem != null && !TextUtils.isEmpty(userItem.getNickName())) {
            nicknameLarge.setText(userItem.getNickName());
            nicknameSmall.setText(userItem.getNickName());
        } else {
            nicknameLarge.setText("");
            nicknameSmall.setText("");
        }
        // A zero count still shows the row; only a missing item or a negative count hides it.
        if (userItem != null && userItem.followingCount >= 0) {
            followingRow.setVisibility(View.VISIBLE);
            followingCountView.setText(DurationFormatter.formatCount(userItem.followingCount, false, false));
        } else {
            followingRow.setVisibility(View.GONE);
        }
        if (userItem != null && userItem.followerCount >= 0) {
            fansCountValue = userItem.followerCount;
            fansCountView.setText(DurationFormatter.formatCount(fansCountValue, false, false));
            fansRow.setVisibility(View.VISIBLE);
        } else {
            fansRow.setVisibility(View.GONE);
            // -1 marks the count as unknown; onUpdateFansCountEvent floors any result below zero
            // back to 0.
            fansCountValue = -1;
        }

        // The cast below needs intro_textview in the layout to be an ExpandableTextView.
        if (userItem != null && !TextUtils.isEmpty(userItem.getIntro())) {
            String intro = getResources().getString(R.string.profile_intro, userItem.getIntro());
            ((ExpandableTextView) introText).setContent(intro);
            if (introContainer.getVisibility() != View.VISIBLE) {
                introContainer.setVisibility(View.VISIBLE);
            }
        } else {
            introContainer.setVisibility(View.GONE);
        }

        if (userItem != null && !TextUtils.isEmpty(userItem.licenseUrl)) {
            licenseButton.setVisibility(VISIBLE);
        } else {
            licenseButton.setVisibility(GONE);
        }

        // Falls back to 未知 when no IP location is given, so this line is always filled.
        String ipLocation = "未知";
        if (userItem != null && !TextUtils.isEmpty(userItem.ipLocation)) {
            ipLocation = userItem.ipLocation;
        }
        ipLocationView.setText(String.format(getResources().getString(R.string.ip_intro), ipLocation));

        // The domain, qualification and ban message each show only when wemediaUserInfo holds
        // non-empty text for that field.
        if (userItem != null && userItem.wemediaUserInfo != null
                && !TextUtils.isEmpty(userItem.wemediaUserInfo.domain)) {
            domainView.setText("领域：" + userItem.wemediaUserInfo.domain);
            domainView.setVisibility(VISIBLE);
        } else {
            domainView.setVisibility(GONE);
        }

        if (userItem != null && userItem.wemediaUserInfo != null
                && !TextUtils.isEmpty(userItem.wemediaUserInfo.qualification)) {
            qualificationView.setText("资质：" + userItem.wemediaUserInfo.qualification);
            qualificationView.setVisibility(View.VISIBLE);
        } else {
            qualificationView.setVisibility(View.GONE);
        }

        if (userItem != null && userItem.wemediaUserInfo != null
                && !TextUtils.isEmpty(userItem.wemediaUserInfo.ban_msg)) {
            banMessageView.setText(" " + userItem.wemediaUserInfo.ban_msg);
            banMessageView.setVisibility(VISIBLE);
        } else {
            banMessageView.setVisibility(GONE);
        }
        // Owner view: the more, blacklist and follow buttons are hidden, while the message button
        // and follow hint are shown, the hint at alpha 0 until scrolling fades it in.
        if (isHost) {
            moreButton.setVisibility(GONE);
            blacklistButton.setVisibility(GONE);
            followButtonTop.setVisibility(GONE);
            followButtonBottom.setVisibility(GONE);
            messageButton.setVisibility(VISIBLE);
            followHint.setVisibility(VISIBLE);
            followHint.setAlpha(0);
            onHostBound(userItem);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            // A visitor who is blacklisted sees the blacklist button in place of both follow
            // buttons.
            if (presenter.isInBlackList()) {
                blacklistButton.setVisibility(VISIBLE);
                followButtonTop.setVisibility(GONE);
                followButtonBottom.setVisibility(GONE);
            } else {
                blacklistButton.setVisibility(GONE);
                followButtonTop.setVisibility(VISIBLE);
                followButtonBottom.setVisibility(VISIBLE);
                followButtonBottom.setAlpha(0);
            }
            messageButton.setVisibility(GONE);
            followHint.setVisibility(GONE);
            // Both click states lead to removeFromBlacklist; each bind replaces the listener.
            blacklistButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View v) {
                    removeFromBlacklist();
                }

                @Override
                public void onClickInUnSelectedState(View v) {
                    removeFromBlacklist();
                }
            });

            onUserBound(userItem);
        }
        // Medal display is refreshed for owners and visitors alike.
        updateMedal(userItem);
    }

    /**
     * First hides the title, count and icon together, then turns on one mode: a single medal with
     * an icon URL shows the icon, and two or more show the count text. Each mode shown sends
     * report 2501, and a single medal with no icon shows nothing. A non-null item must return
     * non-null medal info.
     */
    public final void updateMedal(ProfileUserItem userItem) {
        setMedalCountVisibility(true);
        medalTitle.setVisibility(GONE);
        medalCount.setVisibility(GONE);
        if (userItem != null && userItem.getMedalInfo().getCount() > 0) {
            if (userItem.getMedalInfo().getCount() == 1) {
                String iconSrc = userItem.getMedalInfo().getIconUrl();
                if (!TextUtils.isEmpty(iconSrc)) {
                    // 适配勋章后，nicknameLarge的宽度
                    nicknameLarge.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(120f));
                    setMedalCountVisibility(false);
                    medalIcon.withImageUrl_2(iconSrc)
                            .withStrokeWidth_2(DensityUtils.dp2px(0f))
                            .build();
                    reportStat(userItem, 2501);
                }
            } else {
                // 适配勋章后，nicknameLarge的宽度
                nicknameLarge.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(145f));
                medalCount.setText(String.format(ResourceUtils.getString(R.string.profile_my_medal_count), userItem.getMedalInfo().getCount()));
                setMedalCountVisibility(true);
                reportStat(userItem, 2501);
            }
        }

    }

    /**
     * Sends the stat with card type 6535 and page type 155 for the user's own profile or 156 for
     * another user's; userItem must not be null.
     */
    public final void reportStat(ProfileUserItem userItem, int actionId) {
        new ReportEvent.Builder(actionId).cardType(6535)
                .pageType(userItem.isSelf ? 155 : 156).send();
    }

    /**
     * The intro fades over introFadeOffset pixels, ending at the measured height minus the action
     * bar minus 35dp; for example, height 600, action bar 126 and 105px give totalOffset 369, an
     * introFadeOffset of 60 starts the fade at 309, and an offset of -339 gives alpha 1 - 30/60 =
     * 0.5.
     */
    public final void updateIntroAlpha(int verticalOffset) {
        final int totalOffset = getMeasuredHeight() - actionBarHeight - DensityUtils.dp2px(35f);
        final int startFadeOffset = totalOffset - introFadeOffset;
        if (-verticalOffset < startFadeOffset) { // 还没到渐现
            introText.setAlpha(1);
        } else if (-verticalOffset >= totalOffset) {
            introText.setAlpha(0);
        } else {
            float progress = (-verticalOffset - startFadeOffset) / (float) (totalOffset - startFadeOffset);
            introText.setAlpha(1 - progress);
        }
    }

    /**
     * Adds the status bar height to the title bar's height and to the top margins of the back, top
     * follow, message and blacklist buttons so they clear the status bar; the title bar starts
     * transparent until applyScrollOffset fades it in.
     */
    public final void adjustTopMargins() {
        ConstraintLayout.LayoutParams m = (LayoutParams) titleBarLayout.getLayoutParams();
        m.height += StatusBarUtil.getStatusBarHeight();
        titleBarLayout.setLayoutParams(m);
        titleBarLayout.setAlpha(0);
        m = (LayoutParams) backButton.getLayoutParams();
        m.topMargin += StatusBarUtil.getStatusBarHeight();
        backButton.setLayoutParams(m);
        m = (LayoutParams) followButtonTop.getLayoutParams();
        m.topMargin += StatusBarUtil.getStatusBarHeight();
        followButtonTop.setLayoutParams(m);
        m = (LayoutParams) messageButton.getLayoutParams();
        m.topMargin += StatusBarUtil.getStatusBarHeight();
        messageButton.setLayoutParams(m);
        m = (LayoutParams) blacklistButton.getLayoutParams();
        m.topMargin += StatusBarUtil.getStatusBarHeight();
        blacklistButton.setLayoutParams(m);
    }

    /**
     * The null checks cover calls made before bindViews has found the buttons.
     */
    public void hideButtons() {
        if (followButtonTop != null) {
            followButtonTop.setVisibility(View.GONE);
        }
        if (followButtonBottom != null) {
            followButtonBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Tints only the spinner: a selected button takes the theme's ydf_subscribe_button_font_color,
     * falling back to the day or night binding text color, and an unselected one takes the day
     * avatar stroke color in either mode.
     */
    public void applyButtonTheme(Resources.Theme theme, YdProgressButton ydProgressButton) {
        boolean selected = ydProgressButton.getSelectedState();
        if (selected) {
            TypedArray a = theme.obtainStyledAttributes(new int[]{R.attr.ydf_subscribe_button_font_color});
            int selectedTextColor = a.getColor(0, ContextCompat.getColor(
                    getContext(), !ThemeManager.getInstance().isNightMode() ? R.color.ydf_subscribe_btn_binding_text :
                            R.color.ydf_subscribe_btn_binding_text_night));
            tintButtonSpinner(ydProgressButton, selectedTextColor);
            a.recycle();
        } else {
            tintButtonSpinner(ydProgressButton, ContextCompat.getColor(getContext(), R.color.ydf_avatar_stroke_color_day));
        }
    }

    /**
     * mutate() gives this drawable its own state before tinting, so the tint does not reach other
     * progress bars that share the same drawable resource.
     */
    public final void tintButtonSpinner(YdProgressButton ydProgressButton, int color) {
        ProgressBar progressBar = ydProgressButton.findViewById(R.id.progress);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        progressDrawable.mutate();
        DrawableCompat.setTint(progressDrawable, color);
    }
}
