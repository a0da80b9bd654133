/*
 * Shows the current user's profile header: avatar, nickname, following and follower counts, and a
 * sign-in area. It routes taps to a profile presenter, the login flow or a sign-in task. init
 * inflates the views and fills them from the current account. After setProfilePresenter wires a
 * presenter, its showUserInfoData callback replaces that data with a ProfileUserItem.
 * SignInCallback reports sign-in results back through updateCheckInState. The view keeps itself
 * registered on the default EventBus while attached, so an UpdateFansCountEvent for the shown user
 * changes the follower count in place.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DurationFormatter;
import unnamed.TaskResult;
import unnamed.ResourceUtils;
import unnamed.AccountManager;
import unnamed.CheckInManager;
import unnamed.AccountManager2;
import unnamed.ImmersiveUtils;
import unnamed.FollowedConfig;
import unnamed.ServiceLocator;
import unnamed.ApiResult;
import unnamed.ThemeManager;
import unnamed.SignInTask;
import unnamed.NightModeListener;
import unnamed.DrawableUtils;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.LoginRequest;
import unnamed.DensityUtils;
import unnamed.TaskListener;

public class ProfileUserInfoItemLayout extends YdLinearLayout implements IProfilePagePresenter.ProfileView, View.OnClickListener, NightModeListener {
    public IProfilePagePresenter presenter;
    public YdNetworkImageView avatarImage;
    public YdTextView nickNameView;
    public YdTextView followingCountView;
    public YdTextView followerCountView;
    public View followingEntry;
    public View fansEntry;
    public View wemediaTag;
    public View profileFeedEntry;
    public TextView headerSpacer;
    public LottieAnimationView signInAnimation;
    public View checkInContainer;
    public TextView checkInButton;
    public ImageView settingsIcon;
    public View loginButton;

    /**
     * Receives the SignInTask outcome. The layout is held weakly, so a task that finishes after
     * the view is gone still updates CheckInManager and shows toasts, but skips the UI.
     */
    public final class SignInCallback implements TaskListener {
        public final WeakReference<ProfileUserInfoItemLayout> layoutRef;

        public SignInCallback(ProfileUserInfoItemLayout profileUserInfoItemLayout) {
            this.layoutRef = new WeakReference<>(profileUserInfoItemLayout);
        }

        @Override
        public void onAllFinish(BaseTask baseTask) {
            String message;
            boolean success;
            SignInTask signInTask = (SignInTask) baseTask;
            TaskResult result = signInTask.getResult();
            ApiResult apiResult = signInTask.getAPIResult();
            // Three outcomes are possible. If the task itself fails, its exception message is
            // used. If the API succeeds, there is no message. If the API fails, the API message is
            // used. For example, a request that reaches the server but gets an error message back
            // ends with success false and that server message.
            if (!result.isSuccess()) {
                String exceptionMessage = null;
                TaskException exception = result.getException();
                if (exception != null) {
                    exceptionMessage = exception.getMessage();
                }
                message = exceptionMessage;
                success = false;
            } else if (apiResult.isSuccess()) {
                success = true;
                message = null;
            } else {
                message = apiResult.getMessage();
                success = false;
            }
            ProfileUserInfoItemLayout profileUserInfoItemLayout = this.layoutRef.get();
            // This is computed from the API code for every outcome, including a task failure.
            boolean alreadySignedIn = SignInTask.isAlreadySignedIn(apiResult.getCode());
            // Only a failure with no message gets a fixed fallback text, chosen by
            // alreadySignedIn. Only in that case is the UI updated here. Failures that carry a
            // message skip this step.
            if (!success && TextUtils.isEmpty(message)) {
                if (alreadySignedIn) {
                    message = "今日已签到";
                } else {
                    message = "签到失败，请稍后重试";
                }
                if (profileUserInfoItemLayout != null) {
                    ProfileUserInfoItemLayout.updateCheckInState(profileUserInfoItemLayout, alreadySignedIn);
                }
            }
            // Plain failures toast and stop. Already-signed-in failures never toast, whether or
            // not they carry a message.
            if (!success && !alreadySignedIn) {
                ToastUtil.showToast(message, false);
                return;
            }
            // A failed request that reports an earlier sign-in today still counts as signed in
            CheckInManager.markCheckedIn();
            if (profileUserInfoItemLayout != null) {
                ProfileUserInfoItemLayout.updateCheckInState(profileUserInfoItemLayout, true);
            }
            // The success toast appends the point count reported by the task.
            if (success) {
                ToastUtil.showToast("今日签到成功，积分+" + signInTask.getPoints(), true);
            }
        }

        /**
         * Cancelling sets the sign-in UI to not checked in and leaves CheckInManager unchanged.
         */
        @Override
        public void onCancel() {
            ProfileUserInfoItemLayout profileUserInfoItemLayout = this.layoutRef.get();
            if (profileUserInfoItemLayout != null) {
                ProfileUserInfoItemLayout.updateCheckInState(profileUserInfoItemLayout, false);
            }
        }
    }

    public ProfileUserItem userItem;

    /**
     * Requires a current account. Among the account reads in this class, only onClick checks for
     * null.
     */
    private String getUtk() {
        return AccountManager2.getInstance().getCurrentAccount().utk;
    }

    public ProfileUserInfoItemLayout(Context context) {
        super(context);
        init();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Fills the header from the locally stored account. Both counts show "0" until the presenter
     * delivers a ProfileUserItem. The avatar loads only when a profile URL exists; otherwise the
     * image is left unchanged.
     */
    public final void bindAccountInfo() {
        HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
        this.nickNameView.setText(account.nickName);
        this.followingCountView.setText("0");
        this.followerCountView.setText("0");
        if (!TextUtils.isEmpty(account.profileUrl)) {
            this.avatarImage.withImageUrl(account.profileUrl).withDirectUrl(true).withImageSize(3).withResponseScaleType(ImageView.ScaleType.CENTER_CROP).build();
        }
    }

    /**
     * Keeps the item for later use by showDefaultAvatar and follower-count events. Negative counts
     * display as "0", and other counts go through DurationFormatter.format.
     */
    public final void bindUserItem(ProfileUserItem profileUserItem) {
        this.userItem = profileUserItem;
        this.nickNameView.setText(this.userItem.getNickName());
        TextView textView = this.followingCountView;
        int i = this.userItem.followingCount;
        textView.setText(i >= 0 ? DurationFormatter.format(i) : "0");
        TextView textView2 = this.followerCountView;
        int i3 = this.userItem.followerCount;
        textView2.setText(i3 >= 0 ? DurationFormatter.format(i3) : "0");
        // Wemedia users get the tag, and the fans entry stops responding to taps. Other users get
        // the tag hidden, and the fans entry is routed to onClick. This runs only if the layout
        // contains the tag view.
        if (this.wemediaTag != null) {
            if (this.userItem.isWemediaUser()) {
                this.wemediaTag.setVisibility(View.VISIBLE);
                this.fansEntry.setOnClickListener(null);
            } else {
                this.wemediaTag.setVisibility(View.GONE);
                this.fansEntry.setOnClickListener(this);
            }
        }
        if (!TextUtils.isEmpty(profileUserItem.getProfile())) {
            this.avatarImage.withImageUrl(profileUserItem.getProfile()).withDirectUrl(true).withImageSize(3).withResponseScaleType(ImageView.ScaleType.CENTER_CROP).build();
        }
        // Besides adjusting the spacer, this call also makes sure the view is registered on
        // EventBus.
        updateHeaderLayout();
    }

    /**
     * Inflates the layout into this view and adds a night-mode listener. It runs once, from the
     * constructors.
     */
    public final void init() {
        View.inflate(getContext(), 2131559796, this);
        this.profileFeedEntry = findViewById(2131364933);
        this.profileFeedEntry.setOnClickListener(this);
        this.avatarImage = (YdNetworkImageView) findViewById(2131364794);
        this.nickNameView = (YdTextView) findViewById(2131366278);
        this.wemediaTag = findViewById(2131366449);
        this.followingEntry = findViewById(2131366271);
        this.followingCountView = (YdTextView) findViewById(2131363410);
        this.followingEntry.setOnClickListener(this);
        // One typeface instance, loaded from assets, is shared by both count views.
        Typeface createFromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        this.followingCountView.setTypeface(createFromAsset);
        this.fansEntry = findViewById(2131366270);
        this.followerCountView = (YdTextView) findViewById(2131363271);
        this.fansEntry.setOnClickListener(this);
        this.followerCountView.setTypeface(createFromAsset);
        this.checkInContainer = findViewById(2131362610);
        this.signInAnimation = (LottieAnimationView) findViewById(2131362608);
        this.signInAnimation.t();
        this.checkInButton = (TextView) findViewById(2131362611);
        this.checkInButton.setOnClickListener(this);
        this.loginButton = findViewById(2131362609);
        this.loginButton.setOnClickListener(this);
        // The sign-in area starts from CheckInManager's stored state, before any account or
        // presenter is bound.
        updateSignInUi(CheckInManager.isCheckedInToday());
        this.headerSpacer = (TextView) findViewById(2131364682);
        // This must come after headerSpacer is found, because it reads the spacer's layout params.
        updateHeaderLayout();
        this.settingsIcon = (ImageView) findViewById(2131364874);
        // The tint colour depends on the night-mode state at inflation. onNightModeChange applies
        // it again later.
        this.settingsIcon.setImageDrawable(DrawableUtils.tintDrawable(2131231604, ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? 2131100786 : 2131099801)));
        NightModeObservable.getInstance().addWeakListener(this);
        // Runs last, so every view it touches already exists.
        bindAccountInfo();
    }

    /**
     * Falls back to a bundled avatar only when no item or no profile URL is known, so a loaded
     * network avatar is never replaced. The drawable depends on night mode.
     */
    public final void showDefaultAvatar() {
        if (this.userItem == null || TextUtils.isEmpty(this.userItem.getProfile())) {
            if (this.avatarImage != null) {
                this.avatarImage.setImageDrawable(ResourceUtils.getDrawable(ThemeManager.getInstance().isNightMode() ? 2131232876 : 2131232875));
            }
        }
    }

    /**
     * When checked in, the login button is hidden and checkInButton is shown. Otherwise the login
     * button is shown; in onClick, that button starts either login or the sign-in task.
     */
    public final void updateSignInUi(boolean checkedIn) {
        if (checkedIn) {
            this.loginButton.setVisibility(View.GONE);
            this.signInAnimation.i();
            this.checkInButton.setVisibility(View.VISIBLE);
            return;
        }
        this.loginButton.setVisibility(View.VISIBLE);
        this.signInAnimation.t();
        this.checkInButton.setVisibility(View.GONE);
    }

    /**
     * In immersive mode the spacer wraps its content and is visible. Otherwise it gets zero
     * height, a 10dp top margin and INVISIBLE.
     */
    public final void updateHeaderLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.headerSpacer.getLayoutParams();
        if (ImmersiveUtils.isImmersive()) {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            this.headerSpacer.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = DensityUtils.dp2px(0.0f);
            layoutParams.topMargin = DensityUtils.dp2px(10.0f);
            layoutParams.bottomMargin = DensityUtils.dp2px(0.0f);
            this.headerSpacer.setVisibility(View.INVISIBLE);
        }
        this.headerSpacer.setLayoutParams(layoutParams);
        // The guard is needed because EventBus throws when a subscriber registers twice. Both this
        // method and onAttachedToWindow may register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach. onAttachedToWindow registers again if the view returns.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAccountDeleted() {
    }

    @Override
    public void onApiException() {
        showDefaultAvatar();
    }

    @Override
    public void onChannelNotExist() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362609:
                HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
                // With no account, or an account whose isHgUser is true, this starts the login
                // flow instead. That path requires the context to be an Activity because of the
                // cast.
                if (account == null || account.isHgUser()) {
                    LoginRequest loginRequest = new LoginRequest.Builder((Activity) getContext(), NormalLoginPosition.UNKNOW).setListener(null).setAutoFinish(false).build();
                    ServiceLocator.get(AccountManager.class).login(loginRequest);
                } else {
                    new SignInTask(new SignInCallback(this)).dispatch();
                }
                // The report event is sent in both branches, whether login or sign-in was started.
                new ReportEvent.Builder(801).setPageId(136).setCardId(831).send();
                return;
            case 2131366270:
                // This is reached only for non-wemedia users, since bindUserItem removes the
                // listener for wemedia ones. It needs setProfilePresenter to have run first.
                this.presenter.showFansList();
                return;
            case 2131366271:
                this.presenter.showFollowingList(FollowedConfig.getProfileId());
                return;
            case 2131364933:
                openProfileFeed();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNightModeChange(boolean nightMode) {
        if (this.settingsIcon != null) {
            // Reads the mode from ThemeManager rather than from the parameter.
            this.settingsIcon.setImageDrawable(DrawableUtils.tintDrawable(2131231604, ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? 2131100786 : 2131099801)));
        }
        showDefaultAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(UpdateFansCountEvent updateFansCountEvent) {
        // All four conditions must hold. The event's utk must match the displayed user's utk, so
        // events for other users are ignored.
        if (this.userItem != null && updateFansCountEvent != null && TextUtils.equals(updateFansCountEvent.userUtk, this.userItem.normalUserInfo.utk) && this.followerCountView != null) {
            // Starts from the stored count, since the displayed text may be formatted by
            // DurationFormatter.format.
            int intValue = Math.max(this.userItem.followerCount, 0);
            // Action 0 adds one follower, and any other action removes one; the result is clamped
            // at 0. For example, a stored count of -1 becomes 0, and action 1 gives -1, which
            // clamps to 0.
            int i = updateFansCountEvent.action == 0 ? intValue + 1 : intValue - 1;
            if (i < 0) {
                i = 0;
            }
            this.userItem.followerCount = i;
            this.followerCountView.setText(DurationFormatter.format(i));
        }
    }

    /**
     * Accounts with an empty utk are ignored. The profile id comes from the current account, not
     * from the account passed in.
     */
    public void reloadAccount(@NonNull HipuAccount hipuAccount) {
        if (!TextUtils.isEmpty(hipuAccount.utk)) {
            this.presenter.setProfileId(getUtk());
            bindAccountInfo();
            updateSignInUi(CheckInManager.isCheckedInToday());
        }
    }

    @Override
    public void reportPageEnter() {
    }

    /**
     * INVISIBLE keeps the area's space in the layout, so hiding it does not shift the header.
     */
    public void setCheckInAreaVisible(boolean visible) {
        this.checkInContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setIsInBlackList(boolean inBlackList) {
    }

    @Override
    public void setMyProfile(boolean myProfile) {
    }

    /**
     * Sets the profile id before setView, so the presenter knows which profile it serves before it
     * has a view to call back.
     */
    public void setProfilePresenter(IProfilePagePresenter iProfilePagePresenter) {
        this.presenter = iProfilePagePresenter;
        this.presenter.setProfileId(getUtk());
        this.presenter.setView(this);
    }

    @Override
    public void setProfileTabs(List<FullContentNaviItem> list, boolean first, boolean second, String str, ProfileUserItem profileUserItem, int i) {
    }

    @Override
    public void showUserInfoData(ProfileUserItem profileUserItem) {
        bindUserItem(profileUserItem);
    }

    public void playSignInAnimation() {
        this.signInAnimation.t();
    }

    public void stopSignInAnimation() {
        this.signInAnimation.s();
    }

    /**
     * The report is sent even when the context is null and nothing is launched.
     */
    public void openProfileFeed() {
        new ReportEvent.Builder(910).setPageId(17).send();
        if (getContext() != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), FollowedConfig.getProfileId());
        }
    }

    /**
     * Works without a presenter; the sign-in UI is refreshed either way.
     */
    public void refreshUserInfo() {
        if (this.presenter != null) {
            this.presenter.requestUserInfo(false);
        }
        updateSignInUi(CheckInManager.isCheckedInToday());
    }

    /**
     * Static entry point used by SignInCallback to update a layout it holds only weakly.
     */
    public static void updateCheckInState(ProfileUserInfoItemLayout profileUserInfoItemLayout, boolean isChcekin) {
        profileUserInfoItemLayout.updateSignInUi(isChcekin);
    }
}
