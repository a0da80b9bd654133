/*
 * A profile-page toolbar that shows the nickname and, on other users' profiles, either a follow
 * button or a control to remove them from the blacklist. bindProfile must run first: it stores the
 * presenter, finds the child views and registers on the default EventBus. setUserInfo then fills
 * in the nickname and asks the presenter for the follow state. Follow-state and blacklist events
 * arrive on the main thread and switch or update those controls. setFullToolbarAlpha fades the
 * controls as the toolbar becomes opaque, and unregisterBus undoes the registration.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlackList;
import unnamed.BlacklistChangedEvent;
import unnamed.FollowStateChangedEvent;
import dagger.internal.Preconditions;
import unnamed.ProfileContract;
import unnamed.ProfileData;
import unnamed.StatisticsEvent;
import unnamed.ToolbarAlphaListener;
import unnamed.UserManager;

@NBSInstrumented
public class ProfileToolbar extends YdRelativeLayout
        implements View.OnClickListener, ToolbarAlphaListener {

    private ProfileContract.Presenter presenter;
    private boolean isMyProfile;
    private ProfileData profileData;
    private YdTextView nicknameView;
    private YdProgressButton followButton;
    private TextView removeFromBlacklistView;
    private View bottomDivider;

    public ProfileToolbar(Context context) {
        super(context);
    }

    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The presenter is checked because isBlacklisted, setUserInfo and onClick all call it. The
     * own-profile branch hides all three controls. For other users, the follow button starts
     * unselected and disabled until a non-loading FollowStateChangedEvent enables it.
     */
    public void bindProfile(boolean isMyProfile, ProfileContract.Presenter presenter){
        Preconditions.checkNotNull(presenter);
        this.presenter = presenter;
        this.isMyProfile = isMyProfile;
        ImageButton btnMore = (ImageButton) findViewById(R.id.toolbar_more);
        followButton = (YdProgressButton) findViewById(R.id.toolbar_follow_btn);
        removeFromBlacklistView = (TextView) findViewById(R.id.toolbar_remove_from_blacklist);

        if (isMyProfile){
            btnMore.setVisibility(GONE);
            followButton.setVisibility(GONE);
            removeFromBlacklistView.setVisibility(GONE);
        } else {
            if (isBlacklisted()) {
              removeFromBlacklistView.setVisibility(VISIBLE);
              followButton.setVisibility(GONE);
              removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }
        nicknameView = (YdTextView) findViewById(R.id.toolbar_nickname);
        bottomDivider = findViewById(R.id.bottomDivider);

        // Guarded because EventBus throws when the same subscriber registers twice, so bindProfile
        // can safely run more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Treated as not blacklisted when the manager has no list yet. Needs the presenter set, since
     * it supplies the user id.
     */
    private boolean isBlacklisted() {
        BlackList back = UserManager.getInstance().getBlacklistManager().getBlackList();
        return back != null && back.isBlacklisted(presenter.getUserId());
    }

    /**
     * Throws on null data. Storing profileData lets the event handlers match event user ids;
     * before this call they ignore every event. The button listener is replaced on each call: its
     * first callback forwards to onFollowClick and its second to onUnfollowClick.
     */
    public void setUserInfo(final ProfileData profileData) {
        Preconditions.checkNotNull(profileData);
        this.profileData = profileData;

        nicknameView.setText(profileData.nickname);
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
    }

    /**
     * Any input above 0.5 snaps to 1, so the controls vanish once the toolbar is more than half
     * opaque. For example, 0.3 gives the controls 0.7 and 0.6 gives them 0. bindProfile must have
     * run so the views are not null.
     */
    public void setFullToolbarAlpha(float alpha) {
        if (alpha > 0.5) {
            alpha = 1.0f;
        }

        followButton.setAlpha(1 - alpha);
        removeFromBlacklistView.setAlpha(1 - alpha);
        nicknameView.setAlpha(1 - alpha);
        bottomDivider.setAlpha(1 - alpha);
    }

    /**
     * Only the remove-from-blacklist control is routed here. It asks the presenter to unblock the
     * profile's user, then reports a statistics event.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.toolbar_remove_from_blacklist: {
                presenter.removeFromBlacklist(presenter.getUserId());
                new StatisticsEvent
                        .StatisticsBuilder(3265)
                        .setName("LiftBlack")
                        .report();
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The default bus holds a strong reference to registered subscribers, so this must be called
     * once the toolbar is done. The guard makes repeat calls harmless.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores events for other users and any event arriving before setUserInfo. While loading, the
     * button is disabled with progress started. Otherwise it is re-enabled and its selected state
     * mirrors isFollowing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(FollowStateChangedEvent event) {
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
     * Ignores the event's content and rechecks the current blacklist. It toggles the same two
     * controls as bindProfile; one's own profile is left untouched.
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
}
