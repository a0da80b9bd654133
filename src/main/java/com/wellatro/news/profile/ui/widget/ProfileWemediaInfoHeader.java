/*
 * Builds the profile header for a we-media (channel) account on top of the base ProfileInfoHeader.
 * It shows badges, authentication and MCN lines, a tag row and publish/read counters from the
 * bound item's WemediaUserInfo. It also runs a lazily built recommendation panel: bindUserItem
 * prefetches recommended channels through the presenter, a subscribe click opens the panel (0 to
 * 261dp, animated or instant), and unsubscribing or tapping the panel header closes it. The more
 * button opens a share sheet whose dismissal leads to a report dialog. Nested classes wrap
 * recommended channels as cards and route their subscribe actions and analytics back to the
 * presenter.
 */
package com.wellatro.news.profile.ui.widget;

import com.wellatro.news.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccuseCallback;
import unnamed.AccuseDialog;
import unnamed.AccuseOptions;
import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.FocusCardSwitch;
import unnamed.FollowStateEvent;
import unnamed.NormalLoginDialog;
import unnamed.RecommendAdapterBase;
import unnamed.RecommendedWemediaTask;
import unnamed.ReportEvent;
import unnamed.ShareDismissListener;
import unnamed.ToastUtil;
import unnamed.WeMediaCardActions;
import unnamed.WeMediaRecommendRouter;
import unnamed.WeMediaViewHolder;
import unnamed.ChannelManager;

/**
 * The recommendation panel state below is shared by the load callback, the follow-button handlers
 * and the panel's own click listeners, all on the UI thread.
 */
public class ProfileWemediaInfoHeader extends ProfileInfoHeader {

    public ImageView vipIcon;
    public View introContainer2;
    public View authContainer;
    public View changFengTag;
    public View copyrightTag;
    public TextView authenticationText;
    public TextView mcnText;
    public View publishCountContainer;
    public TextView postCountText;
    public View readCountContainer;
    public TextView readCountText;
    public View recommendContainer;
    public RecommendWeMediaRecyclerView recommendRecyclerView;
    public WeMediaRecommendAdapter recommendAdapter;

    public final List<WeMediaItem> wemediaItems = new ArrayList<>();
    /**
     * Holds the target state of the panel, not the settled one: animateRecommendHeight flips it as
     * soon as an animation starts.
     */
    public boolean recommendExpanded;
    public final int collapsedHeight = 0;
    /**
     * Converted to pixels once, when the view is constructed; with a density of 3 this is 783px.
     */
    public final int expandedHeight = DensityUtils.dpToPx(261);
    /**
     * Last height written to the container. Animations start from it, so reversing halfway
     * continues from the visible height instead of jumping.
     */
    public int currentHeight;
    public ImageView loadingIcon;
    /**
     * Set when a subscribe click asks for the panel before any recommendations are loaded. The
     * load callback opens the panel only while this is still set, and collapseRecommend clears it
     * so a late result cannot pop the panel open.
     */
    public boolean recommendPending;
    /**
     * Created only by initHeightAnimator, on the first showRecommendPanel call; stays null until
     * then.
     */
    public ValueAnimator heightAnimator;
    /**
     * Filled by loadRecommendedWemedia and handed to each adapter built in showRecommendPanel.
     */
    public final List<WeMediaItem> recommendedItems = new LinkedList<>();

    public ProfileWemediaInfoHeader(Context context) {
        super(context);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getFansThreshold() {
        return 0;
    }

    @Override
    public int getHeaderOffset() {
        return 2;
    }

    /**
     * bindUserItem dereferences every field assigned here without null checks, so this lookup has
     * to happen before any item is bound.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        vipIcon = findViewById(R.id.user_vip_iv);
        introContainer2 = findViewById(R.id.user_intro_tag_container2);
        authContainer = findViewById(R.id.auth_intro_container);
        changFengTag = findViewById(R.id.like_tag);
        copyrightTag = findViewById(R.id.copyright_tag);
        authenticationText = findViewById(R.id.user_auth_tv);
        mcnText = findViewById(R.id.user_mcn_tv);

        // The font is loaded once and shared by both counter texts; Typeface.createFromAsset
        // throws a RuntimeException if the asset cannot be found.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        publishCountContainer = findViewById(R.id.publish_count_container);
        postCountText = findViewById(R.id.user_post_count_tv);
        postCountText.setTypeface(typeface);
        readCountContainer = findViewById(R.id.read_count_container);
        readCountText = findViewById(R.id.user_accout_click_count_tv);
        readCountText.setTypeface(typeface);
    }

    @Override
    public void onFollowingListClick() {
        // Only reports an event. Each field falls back to an empty string when wemediaUserInfo is
        // null, but userItem itself must be non-null.
        new ReportEvent.Builder(921)
                .setPageId(presenter.getPageId())
                .setSection(723)
                .setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "")
                .report();
    }

    @Override
    public void onMoreClick(final ProfileUserItem item) {
        // Guards both levels because showShareDialog reads item.wemediaUserInfo without checking
        // it.
        if (item == null || item.wemediaUserInfo == null) {
            return;
        }

        showShareDialog(item);
    }

    public final void animateRecommendHeight(boolean expanded) {
        // Returns early when the panel is already heading to the requested state, so repeated
        // clicks do not restart the animation.
        if (recommendExpanded == expanded) {
            return;
        }

        // Ends any gesture in progress on this header and its CoordinatorLayout before the height
        // starts to change.
        dispatchCancelTouch();
        // Both callers reach this only after showRecommendPanel has created the animator.
        // Cancelling first and starting from currentHeight lets a reversal resume mid-way, e.g.
        // collapsing at 150px animates 150 to 0.
        heightAnimator.cancel();
        if (recommendExpanded) {
            heightAnimator.setIntValues(currentHeight, collapsedHeight);
        } else {
            heightAnimator.setIntValues(currentHeight, expandedHeight);
        }
        heightAnimator.start();

        recommendExpanded = !recommendExpanded;
    }

    /**
     * Asks the presenter for channels recommended for channelId and rebuilds recommendedItems from
     * the result. The panel opens only if a subscribe click is waiting and at least one item
     * survived. The adapter, if present, is refreshed either way. Returns at once when isHost is
     * set.
     */
    public final void loadRecommendedWemedia(String channelId) {
        if (isHost) {
            return;
        }

        presenter.getRecommendedWemedia(channelId, new Consumer<RecommendedWemediaTask.Result>() {
            @Override
            public void accept(RecommendedWemediaTask.Result result) {
                // Clearing first makes a repeat load replace the list rather than append to it;
                // three channels with one null entry leave two items.
                recommendedItems.clear();
                for (int i = 0; i < result.getChannels().size(); i++) {
                    Channel channel = result.getChannels().get(i);
                    if (channel == null) {
                        continue;
                    }
                    WeMediaItem item = new WeMediaItem(channel);
                    recommendedItems.add(item);
                }
                // With an empty result nothing opens and recommendPending stays set.
                if (!recommendedItems.isEmpty() && recommendPending) {
                    showRecommendPanel();
                }
                if (recommendAdapter != null) {
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final boolean isAppBarCollapsed() {
        // Assumes the direct parent is an AppBarLayout; any other parent throws ClassCastException
        // here.
        AppBarLayout appBarLayout = (AppBarLayout) getParent();
        // True once the negated scrollY reaches the total scroll range. For example, a scrollY of
        // -300 with a range of 300 counts as collapsed.
        return -scrollY >= appBarLayout.getTotalScrollRange();
    }

    /**
     * Closes the panel. When the app bar is fully collapsed the panel is off screen, so its height
     * snaps to 0 and the flags are set directly; otherwise it animates down. Nothing happens to
     * the height unless the panel is expanded.
     */
    public final void collapseRecommend() {
        if (isHost) {
            return;
        }

        if (recommendExpanded) {
            if (isAppBarCollapsed()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendContainer.getLayoutParams();
                params.height = 0;
                recommendContainer.setLayoutParams(params);
                currentHeight = 0;
                recommendExpanded = false;
            } else {
                animateRecommendHeight(false);
            }
        }
        // Cleared in every non-host case, so a recommendation fetch still in flight will not
        // reopen the panel after an unsubscribe.
        recommendPending = false;
    }

    /**
     * Each frame writes the animated int to both currentHeight and the container's height, keeping
     * the two equal. No duration is set, so the ValueAnimator default applies.
     */
    public final void initHeightAnimator() {
        heightAnimator = new ValueAnimator();
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                currentHeight = height;
                ViewGroup.LayoutParams params = recommendContainer.getLayoutParams();
                params.height = height;
                recommendContainer.setLayoutParams(params);
            }
        });
    }

    /**
     * Reported each time the panel is shown. Unlike the other header reports, fromId comes from
     * the channel's fromId rather than from channelId.
     */
    public final void trackRecommendShow() {
        new ReportEvent.Builder(3278)
                .setPageId(presenter.getPageId())
                .setSection(731)
                .setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.getWeMediaChannel().fromId : "")
                .setId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "")
                .report();
    }

    /**
     * Subscribe and unsubscribe clicks on the header's follow buttons send the same fields as
     * onFollowingListClick, each under its own event code.
     */
    public final void trackSubscribeClick() {
        new ReportEvent.Builder(301)
                .setPageId(presenter.getPageId())
                .setSection(723)
                .setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "")
                .report();
    }

    public final void trackUnsubscribeClick() {
        new ReportEvent.Builder(304)
                .setPageId(presenter.getPageId())
                .setSection(723)
                .setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                .setName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "")
                .report();
    }

    /**
     * Walks up the parents to the nearest CoordinatorLayout. It builds one ACTION_CANCEL event at
     * (0,0), stamped with the current uptime, and feeds it to this view's onTouchEvent and then to
     * the coordinator's dispatchTouchEvent. If no CoordinatorLayout is found, nothing is sent, not
     * even to this view.
     */
    public final void dispatchCancelTouch() {
        ViewParent coordinatorView = getParent();
        while (coordinatorView != null) {
            if (coordinatorView instanceof CoordinatorLayout) {
                // Stopping here leaves coordinatorView on the CoordinatorLayout; climbing past the
                // root leaves it null.
                break;
            }
            coordinatorView = coordinatorView.getParent();
        }
        if (coordinatorView != null) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouchEvent(cancelEvent);
            ((View) coordinatorView).dispatchTouchEvent(cancelEvent);
        }
    }

    /**
     * Requires item.wemediaUserInfo to be non-null, which onMoreClick checks. Builds a share sheet
     * for the account's channel, passing scenario 14 and the current fans count. Every dismissal
     * opens the report dialog, whatever platform value the listener receives.
     */
    public final void showShareDialog(ProfileUserItem item) {
        Channel channel = item.wemediaUserInfo.getWeMediaChannel();
        final BaseBottomSheetDialogFragment shareDialog = ShareFragment.newInstance(
                new ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(new ChannelShareDataAdapter(channel))
                        .setScenario(14).setProfileInfo(item).setProfileInfoFans(fansCountValue),
                null, new ShareDismissListener() {
                    @Override
                    public void onShareDismiss(int platform) {
                        showAccuseDialog();
                    }
                });

        // Stores the item's utk in the presenter before the sheet is shown.
        presenter.setUtkId(item.getUtk());
        if (!shareDialog.isShowing()) {
            // The context must be a FragmentActivity; any other context type throws
            // ClassCastException here.
            shareDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    /**
     * Each option the user picks is sent, as its option string, to presenter.accuseUser. A toast
     * then reports either success or an error.
     */
    public final void showAccuseDialog() {

        AccuseDialog dialog = new AccuseDialog(getContext());
        dialog.setOnOptionClickListener(new AccuseOptions.OptionClickListener() {
            @Override
            public void onOptionClick(int type, String option) {
                presenter.accuseUser(option, new AccuseCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(R.string.blocked_success, false);
                    }

                    @Override
                    public void onFailure(Object data) {
                        ToastUtil.showToast(R.string.tip_error, false);
                    }
                });
            }
        });

        String title = getResources().getString(R.string.report_reason_title);
        dialog.setTitle(title);

        dialog.show();
    }

    /**
     * Despite its name, this only opens the panel: it returns at once for a host or when the panel
     * is already expanded. If nothing is loaded yet, it marks the request pending and fetches, and
     * the load callback opens the panel when items arrive. If the prefetch from bindUserItem has
     * already filled the list, the panel opens immediately.
     */
    public final void toggleRecommend(String fromId) {
        if (isHost || recommendExpanded) {
            return;
        }

        if (recommendedItems.isEmpty()) {
            recommendPending = true;
            loadRecommendedWemedia(fromId);
        } else {
            showRecommendPanel();
        }
    }

    public final void showRecommendPanel() {
        // Cleared first, so a later load result does not try to open the panel a second time.
        recommendPending = false;

        // The panel views are built only once, on the first call. Later calls reuse the container
        // and only rebind the adapter.
        if (recommendContainer == null) {
            initHeightAnimator();

            // Inflating with this as the parent but attachToRoot false gives the views layout
            // params without attaching them; the wrapper is added by hand below.
            View wrapper = LayoutInflater.from(getContext()).inflate(R.layout.layout_wemedia_recommend_wrapper, this, false);
            recommendContainer = wrapper.findViewById(R.id.recommend_container);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendContainer.getLayoutParams();
            params.height = 0;
            recommendContainer.setLayoutParams(params);

            View recommendHeader = recommendContainer.findViewById(R.id.recommend_header);
            recommendHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseRecommend();
                }
            });

            recommendRecyclerView = recommendContainer.findViewById(R.id.recommend_recycler_view);

            View morePanel = recommendContainer.findViewById(R.id.panel_more);
            morePanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeMediaRecommendRouter.open(getContext());
                    new ReportEvent.Builder(801)
                            .setPageId(156)
                            .setSection(731)
                            .setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                            .setId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "")
                            .setName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "")
                            .setTag("more")
                            .report();
                }
            });

            loadingIcon = recommendContainer.findViewById(R.id.loading_icon);

            // Inserted as this header's first child.
            addView(wrapper, 0);

            startLoadingAnimation();
        }

        // A fresh adapter over recommendedItems is created and bound on every show, and
        // recommendAdapter is repointed to it.
        recommendAdapter = new WeMediaRecommendAdapter(recommendedItems);
        recommendRecyclerView.bindAdapter(recommendAdapter);

        AppBarLayout appBarLayout = (AppBarLayout) getParent();
        // When the app bar is fully collapsed, the full height is applied at once, and the
        // AppBarLayout behavior offset is moved up by the same amount so the new height stays
        // above the visible area. For example, an offset of -300 with 783px added becomes -1083.
        if (isAppBarCollapsed()) {
            // header已经collapse
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendContainer.getLayoutParams();
            params.height = expandedHeight;
            recommendContainer.setLayoutParams(params);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // Requires the AppBarLayout to sit in a CoordinatorLayout with an
            // AppBarLayout.Behavior; a null or different behavior fails here.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            behavior.setTopAndBottomOffset(behavior.getTopAndBottomOffset() - expandedHeight);
            currentHeight = expandedHeight;
            recommendExpanded = true;
        } else {
            animateRecommendHeight(true);
        }
        trackRecommendShow();
    }

    /**
     * The rotation resource is loaded, then its duration is set to 700ms with a linear
     * interpolator, so the icon spins at a constant speed. It runs only once, right after the
     * panel is inflated.
     */
    public final void startLoadingAnimation() {
        if (loadingIcon != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animator_timeliness_icon_rotate);
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            loadingIcon.startAnimation(animation);
        }
    }

    /**
     * The base cleanup runs first. The adapter and recycler view exist only if the panel was ever
     * built, hence the null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendAdapter != null) {
            recommendAdapter.release();
        }
        if (recommendRecyclerView != null) {
            recommendRecyclerView.onDestory();
        }
    }

    /**
     * Cancelling stops the update listener from writing layout params to a detached view; the
     * animator is null if the panel was never shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
    }

    /**
     * recommendRecyclerView and recommendAdapter are both assigned in the first showRecommendPanel
     * call, so a non-null recycler view implies the adapter is set. The refresh rebinds the cards
     * under the new theme.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (recommendRecyclerView != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null item hides every we-media-specific view. Otherwise each piece decides its own
     * visibility from wemediaUserInfo, and a null info hides each of them except the more button,
     * which is left as it was.
     */
    @Override
    public void bindUserItem(final ProfileUserItem item) {
        super.bindUserItem(item);

        if (item == null) {
            vipIcon.setVisibility(GONE);
            authContainer.setVisibility(GONE);
            authenticationText.setVisibility(GONE);
            mcnText.setVisibility(GONE);
            changFengTag.setVisibility(GONE);
            copyrightTag.setVisibility(GONE);
            introContainer2.setVisibility(GONE);
            publishCountContainer.setVisibility(GONE);
            readCountContainer.setVisibility(GONE);
        } else {
            final WemediaUserInfo data = item.wemediaUserInfo;
            if (data != null) {
                // A value of 1 hides the more button; any other value shows it.
                if (data.mPuppet == 1) {
                    moreButton.setVisibility(View.GONE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                }
            }

            // vip icon
            if (data != null && (data.plusV > 0)) {
                // Any positive plusV shows the badge; FocusCardSwitch picks the icon for that
                // value.
                vipIcon.setImageResource(FocusCardSwitch.getIconResource(data.plusV));
                vipIcon.setVisibility(VISIBLE);
            } else {
                vipIcon.setVisibility(GONE);
            }

            // auth container
            if (data == null) {
                authContainer.setVisibility(GONE);
            } else {
                authContainer.setVisibility(VISIBLE);
            }

            // auth
            if (data != null && !TextUtils.isEmpty(data.authentication)) {
                authenticationText.setText(getResources().getString(R.string.authentication_wemedia_tip, data.authentication));
                authenticationText.setVisibility(VISIBLE);
            } else {
                authenticationText.setVisibility(GONE);
            }

            // mcn
            if (data != null && !TextUtils.isEmpty(data.mcn)) {
                mcnText.setText(getResources().getString(R.string.mcn_text, data.mcn));
                mcnText.setVisibility(VISIBLE);
            } else {
                mcnText.setVisibility(GONE);
            }

            // second row
            introContainer2.setVisibility(GONE);

            // chang feng tag
            if (data != null && data.hasChangFengTag()) {
                changFengTag.setVisibility(VISIBLE);
                introContainer2.setVisibility(VISIBLE);
            } else {
                changFengTag.setVisibility(GONE);
            }

            // copyright
            if (data != null && data.copyRightMark != 0) {
                copyrightTag.setVisibility(VISIBLE);
                introContainer2.setVisibility(VISIBLE);
            } else {
                copyrightTag.setVisibility(GONE);
            }

            // recommend wemedia
            if (data != null) {
                // Prefetches on every bind, so the panel usually has content by the time a
                // subscribe click arrives; hosts return early inside loadRecommendedWemedia.
                loadRecommendedWemedia(data.getWeMediaChannel().fromId);
            }

            if (data != null && data.hasPublishCount()) {
                publishCountContainer.setVisibility(VISIBLE);
                postCountText.setText(DurationFormatter.formatCount(data.postCount, true, false));
            } else {
                publishCountContainer.setVisibility(GONE);
            }

            if (data != null && data.hasReadCount()) {
                readCountContainer.setVisibility(VISIBLE);
                readCountText.setText(DurationFormatter.formatCount(data.getAccountClickCount(), true, false));
            } else {
                readCountContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Requests the current subscribe state, then installs one listener on both follow buttons. In
     * the selected state a click unsubscribes, reports and closes the panel. In the unselected
     * state it subscribes, reports and opens the panel. The item captured at bind time is used for
     * every later click, and the subscribe path reads item.wemediaUserInfo without a null check.
     */
    @Override
    public void onUserBound(final ProfileUserItem item) {
        if (item == null) {
            return;
        }

        presenter.requestSubscribeState(item.wemediaUserInfo, getProfileId());
        YdProgressButton.OnButtonClickListener onButtonClickListener = new YdProgressButton.OnButtonClickListener() {

            @Override
            public void onClickInSelectedState(View v) {
                presenter.unsubscribe(item.wemediaUserInfo, getProfileId(), getUserUtk());
                trackUnsubscribeClick();
                collapseRecommend();
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                presenter.subscribe(item.wemediaUserInfo, getProfileId(), getUserUtk());
                trackSubscribeClick();
                toggleRecommend(item.wemediaUserInfo.getWeMediaChannel().fromId);
            }
        };

        followButtonTop.setOnButtonClickListener(onButtonClickListener);
        followButtonBottom.setOnButtonClickListener(onButtonClickListener);
    }

    /**
     * For the host, the hint and the message button both show the host message text. Each click
     * opens a login dialog at the MINE_WEMEDIA position and reports an event built from the
     * captured item, which must be non-null by then.
     */
    @Override
    public void onHostBound(final ProfileUserItem item) {
        followHint.setText(R.string.profile_host_message);
        messageButton.setText(R.string.profile_host_message);
        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                new NormalLoginDialog(getContext()).show(NormalLoginPosition.MINE_WEMEDIA);

                new ReportEvent.Builder(3275)
                        .setSection(722)
                        .setPageId(presenter.getPageId())
                        .setFromId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "")
                        .setId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "")
                        .setName(item.wemediaUserInfo != null ? item.wemediaUserInfo.name : "")
                        .report();
            }
        };

        followHint.setOnClickListener(onClickListener);
        messageButton.setOnClickListener(onClickListener);
    }

    /**
     * Measures the large nickname with its width capped at the screen width minus 233dp and an
     * unconstrained height. On a 1080px screen at density 3, the cap is 1080 - 699 = 381px.
     */
    private int getUserNameWidth() {
        nicknameLarge.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth() - DensityUtils.dpToPx(233), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return nicknameLarge.getMeasuredWidth();
    }

    /**
     * Sums the measured height plus the bottom margin of each visible row among the tag row,
     * authentication and MCN lines. It relies on a measure pass having already run, and each row
     * must sit in a LinearLayout. If only the authentication line is visible, at 48px with a 12px
     * margin, it returns 60.
     */
    private int getBottomInfoExcludingIntroHeight() {
        int heightExcludingIntroHeight = 0;

        if (introContainer2.getVisibility() == VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) introContainer2.getLayoutParams();
            heightExcludingIntroHeight += introContainer2.getMeasuredHeight() + params.bottomMargin;
        }

        if (authenticationText.getVisibility() == VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) authenticationText.getLayoutParams();
            heightExcludingIntroHeight += authenticationText.getMeasuredHeight() + params.bottomMargin;
        }

        if (mcnText.getVisibility() == VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mcnText.getLayoutParams();
            heightExcludingIntroHeight += mcnText.getMeasuredHeight() + params.bottomMargin;
        }

        return heightExcludingIntroHeight;
    }

    /**
     * Static and holding only the presenter, so the cards hold no reference to the header. It maps
     * card actions to presenter calls and reports them with the card channel's own fields.
     */
    public static class WeMediaCardCallback implements WeMediaCardActions<WeMediaItem> {
        public ProfilePagePresenter presenter;

        public WeMediaCardCallback(ProfilePagePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Channel getChannel(WeMediaItem data) {
            return data.getWeMediaChannel();
        }

        @Override
        public void onClick(Context context, WeMediaItem data) {
            ProfileFeedActivityV2.launchActivity(context, data.getWeMediaChannel().fromId);
            trackOpenProfile(data.getWeMediaChannel());
        }

        /**
         * Decides the follow state locally: the card counts as subscribed when ChannelManager
         * holds a channel with the card's fromId. The answer is posted as a FollowStateEvent on
         * the default EventBus.
         */
        @Override
        public void onStateRequest(WeMediaItem data) {
            String weMediaId = data.getWeMediaChannel().fromId;
            Channel realSubscribedChannel = ChannelManager.getInstance().getChannelById(weMediaId);
            FollowStateEvent event = new FollowStateEvent(weMediaId, false, realSubscribedChannel != null);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onSubscribe(WeMediaItem data) {
            // Where the header passes a profile id and a user utk, a card passes its channel
            // fromId in both positions; unsubscribe below does the same.
            presenter.subscribe(data, data.getWeMediaChannel().fromId, data.getWeMediaChannel().fromId);
            trackSubscribeTracked(data.getWeMediaChannel());
        }

        @Override
        public void onUnsubscribe(WeMediaItem data) {
            presenter.unsubscribe(data, data.getWeMediaChannel().fromId, data.getWeMediaChannel().fromId);
            trackUnsubscribeTracked(data.getWeMediaChannel());
        }

        /**
         * These three reports identify the recommended channel by its own fromId, id and name, not
         * the profile being viewed.
         */
        public final void trackOpenProfile(Channel channel) {
            new ReportEvent.Builder(300)
                    .setPageId(presenter.getPageId())
                    .setSection(731)
                    .setFromId(channel.fromId)
                    .setId(channel.id)
                    .setName(channel.name)
                    .report();
        }

        public final void trackSubscribeTracked(Channel channel) {
            new ReportEvent.Builder(301)
                    .setPageId(presenter.getPageId())
                    .setSection(731)
                    .setFromId(channel.fromId)
                    .setId(channel.id)
                    .setName(channel.name)
                    .report();
        }

        public final void trackUnsubscribeTracked(Channel channel) {
            new ReportEvent.Builder(304)
                    .setPageId(presenter.getPageId())
                    .setSection(731)
                    .setFromId(channel.fromId)
                    .setId(channel.id)
                    .setName(channel.name)
                    .report();
        }
    }

    /**
     * Wraps a Channel as IWeMediaInfo so presenter calls and the adapter can accept it. Items
     * built in loadRecommendedWemedia never hold a null channel, because nulls are skipped there.
     */
    public static class WeMediaItem implements IWeMediaInfo {
        public final Channel channel;

        public WeMediaItem(Channel channel) {
            this.channel = channel;
        }

        @Override
        public Channel getWeMediaChannel() {
            return channel;
        }
    }

    /**
     * Inner rather than static so that new holders can reach the header's presenter.
     */
    public class WeMediaRecommendAdapter extends RecommendAdapterBase<WeMediaItem> {

        public WeMediaRecommendAdapter(List<WeMediaItem> items) {
            super(items);
        }

        @Override
        public boolean matches(WeMediaItem item, String utk) {
            // An item matches when its channel's fromId equals the given utk. An item with no
            // channel never matches, and TextUtils.equals treats two nulls as equal.
            return item.getWeMediaChannel() != null
                    && TextUtils.equals(item.getWeMediaChannel().fromId, utk);
        }

        @NonNull
        @Override
        public WeMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder gets its own WeMediaCardCallback over the same presenter.
            return new WeMediaViewHolder(parent, new WeMediaCardCallback(presenter));
        }

        @Override
        public void onBindItemHolder(@NonNull WeMediaViewHolder holder, int position) {
        }

    }

}
