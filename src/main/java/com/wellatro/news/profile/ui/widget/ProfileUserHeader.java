/*
 * A profile header showing portrait, name, bio, following and fan counts, plus a control that
 * depends on whose profile it is. One's own profile gets a profile button; other users get either
 * follow or remove-from-blacklist. bindHeader must run before setUserInfo: it finds the child
 * views, sets their starting visibility and enabled state, and registers on the default EventBus.
 * setUserInfo fills the views from ProfileData and enables the count views, and bus events then
 * keep the follow button, fan count and blacklist control current. unregisterBus detaches from the
 * bus and drops the presenter.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlackList;
import unnamed.BlacklistChangedEvent;
import unnamed.FansCountChangedEvent;
import unnamed.FollowStateChangedEvent;
import dagger.internal.Preconditions;
import unnamed.ProfileContract;
import unnamed.ProfileData;
import unnamed.StatisticsEvent;
import unnamed.UserManager;

@NBSInstrumented
public class ProfileUserHeader extends YdLinearLayout implements View.OnClickListener {

    private ProfileContract.Presenter presenter;
    private boolean isMyProfile;

    private YdRoundedImageView portraitView;
    private YdTextView usernameView;
    private YdTextView profileButton;
    private YdProgressButton followButton;
    private YdTextView followingView;
    private YdTextView followingCountView;
    private YdTextView fansCountView;
    private YdTextView fansView;
    private View middleDivider;
    private YdTextView infoView;
    private TextView removeFromBlacklistView;

    private ProfileData profileData;

    private YdTextView expendView;

    public ProfileUserHeader(Context context) {
        super(context);
    }

    public ProfileUserHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * On one's own profile the profile button is shown and the username is laid out to its left so
     * the two don't overlap. For other users the follow button starts unselected and disabled
     * until a follow-state event arrives.
     */
    public void bindHeader(boolean isMyProfile, ProfileContract.Presenter presenter, AppBarLayout appBarLayout) {
        Preconditions.checkNotNull(presenter);
        this.presenter = presenter;
        this.isMyProfile = isMyProfile;

        usernameView = (YdTextView) findViewById(R.id.username);
        followButton = (YdProgressButton) findViewById(R.id.follow_btn);
        removeFromBlacklistView = (TextView) findViewById(R.id.remove_from_blacklist);
        profileButton = (YdTextView) findViewById(R.id.profile_btn);

        if (isMyProfile) {
            removeFromBlacklistView.setVisibility(GONE);
            followButton.setVisibility(GONE);
            profileButton.setVisibility(VISIBLE);
            profileButton.setOnClickListener(this);
            ((RelativeLayout.LayoutParams)usernameView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.profile_btn);
        } else {
            if (isBlacklisted()) {
                removeFromBlacklistView.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
                removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
            profileButton.setVisibility(GONE);
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }

        // The count labels and numbers start disabled so taps before setUserInfo do not reach the
        // presenter.
        followingView = (YdTextView) findViewById(R.id.following);
        followingView.setEnabled(false);
        followingView.setOnClickListener(this);
        followingCountView = (YdTextView) findViewById(R.id.following_count);
        followingCountView.setEnabled(false);
        followingCountView.setOnClickListener(this);

        fansView = (YdTextView) findViewById(R.id.fans);
        fansView.setEnabled(false);
        fansView.setOnClickListener(this);

        fansCountView = (YdTextView) findViewById(R.id.fans_count);
        fansCountView.setEnabled(false);
        fansCountView.setOnClickListener(this);

        infoView = (YdTextView) findViewById(R.id.info);

        expendView = (YdTextView) findViewById(R.id.expend);
        expendView.setOnClickListener(this);

        portraitView = (YdRoundedImageView) findViewById(R.id.portrait);
        portraitView.setOval(true);

        middleDivider = findViewById(R.id.middleDivider);
        // This view is always hidden, whichever profile is shown.
        findViewById(R.id.profile_ch_go).setVisibility(GONE);

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Each count and its label lead to the same presenter call, so either can be tapped. The
     * expend case shows up to three bio lines and hides itself with INVISIBLE, which keeps its
     * layout space.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.remove_from_blacklist: {
                presenter.removeFromBlacklist(presenter.getUserId());
                new StatisticsEvent
                        .StatisticsBuilder(3265)
                        .setName("LiftBlack")
                        .report();
            }
            break;
            case R.id.profile_btn: {
                presenter.onProfileClick();
            }
            break;
            case R.id.following: {
                presenter.onFollowingClick();
            }
            break;
            case R.id.following_count: {
                presenter.onFollowingClick();
            }
            break;
            case R.id.fans: {
                presenter.onFansClick();
            }
            break;
            case R.id.fans_count: {
                presenter.onFansClick();
            }
            break;

            case R.id.expend: {
                expendView.setVisibility(INVISIBLE);
                infoView.setMaxLines(3);
            }
            break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Treated as not blacklisted when the manager has no list yet. The user id comes from the
     * presenter, so bindHeader must have run.
     */
    private boolean isBlacklisted() {
        BlackList back = UserManager.getInstance().getBlacklistManager().getBlackList();
        return back != null && back.isBlacklisted(presenter.getUserId());
    }

    /**
     * There is no null check, so null data throws at the first read. Negative counts are shown as
     * 0; for example, -1 becomes "0". The portrait loads only when a URL is present, and the
     * follow listener is set only for other users.
     */
    public void setUserInfo(final ProfileData profileData) {
        this.profileData = profileData;

        usernameView.setText(this.profileData.nickname);
        int followingCount = this.profileData.followingCount;
        followingCountView.setText(String.valueOf(followingCount >= 0 ? followingCount : 0));
        followingCountView.setEnabled(true);
        followingView.setEnabled(true);

        int fansCount = this.profileData.fansCount;
        fansCountView.setText(String.valueOf(fansCount >= 0 ? fansCount : 0));
        fansCountView.setEnabled(true);
        fansView.setEnabled(true);

        if (!TextUtils.isEmpty(this.profileData.portraitUrl))
            portraitView.setImageUrl(this.profileData.portraitUrl, 3, true);
        if (!isMyProfile) {
            presenter.fetchFollowState();

            followButton.setOnButtonClickListener(new YdProgressButton.a() {
                @Override
                public void a(View v) {
                    presenter.onFollowClick();
                }

                @Override
                public void b(View v) {
                    presenter.onUnfollowClick();
                }
            });
        }
        infoView.setText(this.profileData.bio);
        // Registered after the bio text is set, so the line count is measured on the next layout
        // pass.
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Maps input so the header stays invisible up to 0.5 and fades in linearly above it: 0.5 gives
     * 0, 0.75 gives 0.5 and 1 gives 1. Inputs below 0.5 are clamped to 0.
     */
    public void setHeaderAlpha(float alpha) {
        alpha = (alpha - 0.5f) * 2;
        alpha = alpha < 0f ? 0f : alpha;
        infoView.setAlpha(alpha);
        followingCountView.setAlpha(alpha);
        fansCountView.setAlpha(alpha);
        usernameView.setAlpha(alpha);
        portraitView.setAlpha(alpha);
        profileButton.setAlpha(alpha);
        followButton.setAlpha(alpha);
        removeFromBlacklistView.setAlpha(alpha);
        followingView.setAlpha(alpha);
        fansView.setAlpha(alpha);
        middleDivider.setAlpha(alpha);
        expendView.setAlpha(alpha);

    }

    /**
     * Unregisters only when registered, so repeat calls are harmless, and also clears the
     * presenter reference.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        presenter = null;
    }

    /**
     * Ignores events for other users and any event arriving before setUserInfo. While loading, the
     * button is disabled with progress started. Otherwise it is re-enabled and its selected state
     * mirrors isFollowing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(FollowStateChangedEvent event) {
        if (profileData != null && event != null
                && TextUtils.equals(event.userId, profileData.userId)) {
            if (event.isLoading) {
                followButton.setEnabled(false);
                followButton.start();
            } else {
                followButton.setEnabled(true);
                followButton.b();
                followButton.setSelected(event.isFollowing);
            }
        }
    }

    /**
     * Adjusts the displayed number in place instead of refetching it. For example, "5" becomes "6"
     * on a new follower, and "0" stays "0" on a lost one. It relies on the text being the plain
     * integer written by setUserInfo or by an earlier event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(FansCountChangedEvent event) {
        if (profileData != null && event != null
                && TextUtils.equals(event.userId, profileData.userId)) {
            if (fansCountView != null) {
                int count = Integer.valueOf(fansCountView.getText().toString());
                // change type 0 means a new follower, anything else a lost one
                if (event.changeType == 0) {
                    count++;
                } else {
                    count--;
                }
                count = count >= 0 ? count : 0;
                fansCountView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Ignores the event's content and rechecks the current blacklist. It toggles the same two
     * controls as bindHeader; one's own profile is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistChange(BlacklistChangedEvent event) {
        if (!isMyProfile) {
            if (isBlacklisted()) {
                removeFromBlacklistView.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
                removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Runs once, since it removes itself on the first global layout; the older method name is used
     * below API 16. If the bio wraps past one line, it is collapsed to one line and the expend
     * view is shown, and tapping that allows up to three lines.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                infoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            if (infoView.getLineCount() > 1) {
                expendView.setVisibility(VISIBLE);
                infoView.setMaxLines(1);
            }
        }
    };
}
