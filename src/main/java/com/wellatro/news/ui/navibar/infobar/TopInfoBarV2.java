/*
 * Builds the home screen's top bar. It inflates a layout with a search box, a logo, a play icon, a
 * frame-animated search background, a firecracker icon, and either a red-envelope float view or an
 * animated box icon, plus a reward web view hosted in a bottom container. The constructor runs
 * init once to find and configure every view. onAttachedToWindow then registers with EventBus, and
 * the handlers reuse those views. refreshBoxState decides what should show and records it in the
 * shared flags boxGifShown, bottomShown and bottomVisible; setBottomContainerVisibility applies
 * the bottom part.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lovereward.presentation.rewardview.LoveRewardWebHomeView;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarLeftLogo;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarPlayIcon;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarSearchContainer;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExcitationManager;
import unnamed.OlympicPlugin;
import unnamed.FirecrackerManager;
import unnamed.LoveRewardManager;
import unnamed.RewardVisibilityEvent;
import unnamed.ImageLoadListener2;
import unnamed.JsToNativeEvent;
import unnamed.ChannelChangeEvent;
import unnamed.BottomHideEvent;
import unnamed.AppConfig2;
import unnamed.ThemeChangedEvent;
import unnamed.RedEnvelopeStateEvent;
import unnamed.AnimatableImage;
import unnamed.GroupBgListener;
import unnamed.TopBarHost;
import unnamed.ReportEvent;
import unnamed.SkinManager2;
import unnamed.ImageTarget;
import unnamed.DensityUtils;
import unnamed.PluginManager;

public class TopInfoBarV2 extends YdConstraintLayout implements TopBarHost {

    public FrameLayout leftLogoContainer;
    public FrameLayout playIconContainer;
    public FrameLayout bottomContainer;
    public TopInfoBarSearchContainer searchContainer;
    public TopInfoBarPlayIcon playIcon;
    public LoveRewardWebHomeView loveRewardView;
    public SearchBarFrameAnimationView searchBarAnimation;
    public YdNetworkImageView boxGifView, firecrackersView;
    public SuspensionFloatView floatView;
    /**
     * Target visibility for the bottom container: refreshBoxState computes it and the
     * RewardVisibilityEvent handler applies it.
     */
    public boolean bottomVisible;
    /**
     * Guards the card 6534 exposure report so it is sent once per stretch in which the box stays
     * visible; it is cleared only when the box is hidden with excitation off.
     */
    public boolean boxGifShown;
    /**
     * Set once the bottom container has been shown, and nothing in this class clears it. From then
     * on bottomVisible follows isRewardAvailable instead of shouldShowReward.
     */
    public boolean bottomShown;

    /**
     * Non-null only while registered as an observer on the host's lifecycle, so setBoxGif can add
     * it once and remove it once across repeated calls.
     */
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeLifeCycle;

    public View marginView;
    public View extraView;

    public TopInfoBarV2(Context context) {
        super(context);
        init();
    }

    public TopInfoBarV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. The order matters because later steps use views and objects set
     * up by earlier ones.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_v2, this);
        marginView = findViewById(R.id.view_margin);
        extraView = findViewById(R.id.view_extra_bar);
        leftLogoContainer = (FrameLayout) findViewById(R.id.left_logo_container);
        playIconContainer = (FrameLayout) findViewById(R.id.play_icon_container);
        bottomContainer = (FrameLayout) findViewById(R.id.bottom_top_info_bar_container);
        searchContainer = (TopInfoBarSearchContainer) findViewById(R.id.search_container);
        searchBarAnimation = (SearchBarFrameAnimationView) findViewById(R.id.search_bar_animation_view);
        boxGifView = (YdNetworkImageView) findViewById(R.id.iv_box);
        firecrackersView = (YdNetworkImageView) findViewById(R.id.iv_firecrackers);
        floatView = (SuspensionFloatView) findViewById(R.id.box_float_view);
        // floatView must already be assigned, because setBoxGif shows or hides it and attaches it
        // to the red-envelope manager.
        setBoxGif(boxGifView);
        floatView.hideCloseButton();
        floatView.setTreatType(BottomTabType.HOME_PAGE.getValue());
        floatView.setMaxTime(5*60*1000);//300s
        floatView.setDotPage(17);
        setFirecrackersGif(firecrackersView);
        // Created before setupViews, which loads a URL into it, and before setupContainers, which
        // adds it to bottomContainer; creating it later would leave both calls with a null view.
        loveRewardView = new LoveRewardWebHomeView(getContext());
        setupViews();
        setupSearchAnimation();
        // During construction no groupTopbarBgListener is set yet, so this call only updates the
        // margins.
        refreshTopbarBg();
        setupContainers();
        setupFirecrackers();
        reportSxjExposure();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration on detach. On registration, any sticky events
        // already posted are delivered at once to the sticky handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void applyBarStyle(TopInfoBar.BarStyle barStyle) {
    }

    public boolean isVisibleToUser;

    @Override
    public void setHidden(boolean hidden) {
        // Stored as given, with no inversion.
        isVisibleToUser = hidden;
        // The frame animation runs only when the argument is true, a skin is applied and the
        // Olympic plugin is enabled; every other combination stops it.
        if (hidden && ((SkinManager2.getInstance().isSkinApplied()) && PluginManager.getInstance().getPlugin(OlympicPlugin.class).isEnabled())) {
            searchBarAnimation.startAnimation();//开启冬奥会动画播放
        } else {
            searchBarAnimation.stopAnimation();//关闭冬奥会动画播放
        }
        // The 6608 exposure is reported at most once per view instance, through firstShow, and
        // only while the red envelope is enabled.
        if(hidden && AppConfig2.getInstance().isRedEnvelopeEnabled()){
            if(firstShow){
                new ReportEvent.Builder(2501).page(17)
                        .card(6608).eventCode("YD_O_1636614877683").send();
                firstShow = false;
            }
        }
    }
    /**
     * Starts true and is cleared after the first report in setHidden.
     */
    public boolean firstShow = true;

    @Override
    public void setGroup(Group group) {
        // An equal non-null group returns early. A null group always passes, even when the current
        // group is also null.
        if (group != null && group.equals(this.group)) {
            return;
        }
        this.group = group;
        // groupUpdating blocks re-entry: if searchContainer.setGroup calls back into setGroup, the
        // inner call only stores the group and does not forward it again.
        if (!groupUpdating) {
            groupUpdating = true;
            searchContainer.setGroup(group);
            groupUpdating = false;
        }
    }

    @Override
    public void onFontScaleChanged() {
        searchContainer.updateHintTextSize();
    }

    private Drawable getBGDrawable() {
        return SkinManager2.getInstance().getTopBarDrawable();
    }

    /**
     * 刷新topbarBg差异和margin
     */
    public final void refreshTopbarBg() {
        // The skin drawable is passed on only if a listener exists, but the margins are updated in
        // every case.
        Drawable topBarBgDrawable = getBGDrawable();
        if (groupTopbarBgListener != null) {
            groupTopbarBgListener.requestChangeGroupTopbarBg(topBarBgDrawable);
        }
        updateTopMargins();
    }

    public final void reportSxjExposure() {
        new ReportEvent.Builder(2501).page(17).card(6569).extra("activity_code", "SXJ").send();
    }

    /**
     * Takes one of three paths. With the red envelope enabled under the "advertise" skin type it
     * returns and changes nothing. With it enabled otherwise, it shows floatView, adds the
     * lifecycle observer once and attaches the manager. With it disabled, it removes the observer,
     * hides floatView and loads the box icon. It runs from init and again on each
     * RedEnvelopeStateEvent.
     */
    private void setBoxGif(YdNetworkImageView boxGifView) {
        if (AppConfig2.getInstance().isRedEnvelopeEnabled()) {
            if ("advertise".equals(SkinManager2.getInstance().getType())) {
                return;
            }
            floatView.setVisibility(VISIBLE);
            // The observer can only be added when the context is a LifecycleOwner; otherwise
            // redEnvelopeLifeCycle stays null.
            if (getContext() instanceof LifecycleOwner) {
                if (redEnvelopeLifeCycle == null) {
                    redEnvelopeLifeCycle = new RedEnvelopeResumeAndPauseLifeCycle(getContext());
                    ((LifecycleOwner) getContext()).getLifecycle().addObserver(redEnvelopeLifeCycle);
                }
            }

            RedEnvelopeManager.Companion.getInstance().attach(getContext(), floatView);
        } else {
            if (getContext() instanceof LifecycleOwner) {
                if (redEnvelopeLifeCycle != null) {
                    ((LifecycleOwner) getContext()).getLifecycle().removeObserver(redEnvelopeLifeCycle);
                    redEnvelopeLifeCycle = null;
                }
            }
            floatView.setVisibility(GONE);
            // The icon URL is the excitation icon when excitation is enabled, otherwise the reward
            // box icon.
            boxGifView.withImageUrl(AppConfig2.getInstance().isExcitationEnabled() ? AppConfig2.getInstance().getExcitationIconUrl() : LoveRewardManager.getBoxIconUrl())
                    .withDirectUrl(true)
                    .withStrokeWidth(0)
                    .addListener(new ImageLoadListener2() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, ImageTarget imageTarget, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o1, ImageTarget imageTarget, DataSource dataSource, boolean b) {
                            // The loop count is set only when the loaded result is an
                            // AnimatableImage; any other result is left as it is.
                            if (o instanceof AnimatableImage) {
                                AnimatableImage animatable = (AnimatableImage) o;
                                animatable.setLoopCount(0);
                                return false;
                            }
                            return false;
                        }
                    })
                    .build();
        }
    }

    /**
     * Loads the icon unconditionally; whether it is visible is decided separately in
     * setupFirecrackers.
     */
    private void setFirecrackersGif(YdNetworkImageView firecrackersView) {
        firecrackersView.withImageUrl(FirecrackerManager.getIconUrl())
                .withDirectUrl(true)
                .withStrokeWidth(0)
                .addListener(new ImageLoadListener2() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, ImageTarget imageTarget, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o1, ImageTarget imageTarget, DataSource dataSource, boolean b) {
                        if (o instanceof AnimatableImage) {
                            AnimatableImage animatable = (AnimatableImage) o;
                            animatable.setLoopCount(0);
                            return false;
                        }
                        return false;
                    }
                })
                .build();
    }

    /**
     * Clearing all three containers first keeps repeated calls from stacking children, and it
     * detaches the single loveRewardView before it is added again, since a view that already has a
     * parent cannot be added.
     */
    public void setupContainers() {
        leftLogoContainer.removeAllViews();
        playIconContainer.removeAllViews();
        bottomContainer.removeAllViews();
        leftLogoContainer.addView(new TopInfoBarLeftLogo(getContext()));
        TopInfoBarPlayIcon playIcon = new TopInfoBarPlayIcon(getContext());
        // Kept in a field so setChannel reaches the icon that is currently attached.
        this.playIcon = playIcon;
        playIconContainer.addView(playIcon);
        bottomContainer.addView(loveRewardView);
    }

    public final void setupFirecrackers() {
        // The icon is shown and its 6559 exposure reported only when both the switch and the
        // active flag are on. The click listener is bound in either case.
        if (FirecrackerManager.isSwitchOn() && FirecrackerManager.isActive()) {
            firecrackersView.setVisibility(VISIBLE);
            new ReportEvent.Builder(2501).card(6559).page(17).send();
        } else {
            firecrackersView.setVisibility(GONE);
        }
        firecrackersView.setOnClickListener(this::launchFirecrackerPage);
    }

    private void launchFirecrackerPage(View v) {
        // Opens the firecracker page with an empty title and a "top" source, then reports the
        // click.
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(FirecrackerManager.getPageUrl())
                .from("top")
                .title(""));
        new ReportEvent.Builder(2502).card(6559).page(17).extra("button", "firecracker").send();
    }


    public final void setupSearchAnimation() {
        // The frames come from a resource array and are shown 60 ms apart.
        searchBarAnimation.setLoadingImageResources(getResources().obtainTypedArray(R.array.olympic_anim_array));
        searchBarAnimation.setFrameInterval(60L);
        searchBarAnimation.setLimitTimes(2);
    }

    public final void setupViews() {
        bindBoxClick();
        setupLoveRewardListener();
    }

    public final void bindBoxClick() {
        // Preloads the reward page while the bottom container may still be hidden.
        loveRewardView.loadUrl(LoveRewardManager.getRewardUrl());
        boxGifView.setOnClickListener(this::onBoxClick);
    }

    /**
     * With excitation enabled, the click clears the "has new" flag, opens the excitation page and
     * reports card 6569. Otherwise, if a reward is available, it toggles the bottom container and
     * reports card 6534. If neither holds, the click does nothing.
     */
    private void onBoxClick(View v) {
        if (AppConfig2.getInstance().isExcitationEnabled()) {
            ExcitationManager.getInstance().setHasNew(false);
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                    .url(AppConfig2.getInstance().getExcitationUrl(false))
                    .from("excitation")
                    .excitationMode(true)
                    .title(""));

            new ReportEvent.Builder(2502)
                    .page(17)
                    .card(6569)
                    .extra("activity_code", "SXJ")
                    .send();
        } else {
            if (LoveRewardManager.isRewardAvailable()) {
                // This is the inverse of the current state: VISIBLE gives false and hides the
                // container, while GONE or INVISIBLE gives true, which shows it and reloads its
                // URL.
                boolean visible = bottomContainer.getVisibility() != View.VISIBLE;
                setBottomContainerVisibility(visible);
                new ReportEvent.Builder(2502)
                        .card(6534)
                        .page(17)
                        .send();
            }
        }
    }

    public final void setupLoveRewardListener() {
        loveRewardView.setCloseLoveRewardViewListener(new LoveRewardWebHomeView.WebHomeCloseListener() {
            @Override
            public void onClose() {
                // Hides the container and raises the stored close count by one, for example from 2
                // to 3.
                getBottomContainer(TopInfoBarV2.this).setVisibility(View.GONE);
                LoveRewardManager.setCloseCount(LoveRewardManager.getCloseCount() + 1);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // One handler serves three event types; any other IBaseEvent is ignored.
        if (event instanceof ThemeChangedEvent) {
            refreshTopbarBg();
            searchContainer.setTheme(getContext().getTheme());
        } else if (event instanceof BottomHideEvent) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                bottomContainer.setVisibility(View.GONE);
            }
        } else if (event instanceof ChannelChangeEvent) {
            ChannelChangeEvent channelChangeEvent = (ChannelChangeEvent) event;
            // Only selection changes act: a Winter Olympic channel hides the left logo and
            // switches the search box theme on, and any other channel reverts both.
            if (channelChangeEvent.selected) {
                if (Channel.isWinterOlympic(channelChangeEvent.channel)) {
                    leftLogoContainer.setVisibility(View.GONE);
                    searchContainer.setReBangTheme(true);
                } else {
                    searchContainer.setReBangTheme(false);
                    leftLogoContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedEnvelopeStateEvent event) {
        // Recomputes the box visibility before setBoxGif rebuilds the float view or box icon. The
        // sticky event is then removed so a later registration does not replay it.
        refreshBoxState();
        setBoxGif(boxGifView);
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardVisibilityEvent rewardVisibilityEvent) {
        // refreshBoxState must run first, because it recomputes the bottomVisible value applied on
        // the next line.
        refreshBoxState();
        setBottomContainerVisibility(bottomVisible);
        EventBus.getDefault().removeStickyEvent(rewardVisibilityEvent);
    }

    /**
     * 按JS传过来的高度设置bottomContainer的高度
     *
     * @param event JS传过来的高度
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventJsToNative(JsToNativeEvent event) {
        // Only action 3 resizes the container, but the sticky event is removed whatever the
        // action.
        if (event.action == 3) {
            //获取屏幕宽度
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            //获取高度
            int bottomHeight = event.value.intValue();
            ConstraintLayout.LayoutParams params = (LayoutParams) bottomContainer.getLayoutParams();
            // The JS value is scaled by the display density; for example, 60 at density 3.0
            // becomes a height of 180 px.
            params.height = (int) (bottomHeight * DensityUtils.getDensity());
            bottomContainer.setLayoutParams(params);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * The box is shown when a reward is available, reporting its exposure only on the first time
     * since it was last hidden. It is also shown when excitation is enabled, and hidden otherwise.
     * The rule for bottomVisible depends on whether the container has ever been shown.
     */
    public final void refreshBoxState() {
        if (LoveRewardManager.isRewardAvailable()) {
            boxGifView.setVisibility(View.VISIBLE);
            loveRewardView.refreshProgress();
            if (!boxGifShown) {
                new ReportEvent.Builder(2501).card(6534).page(17).send();
            }
            boxGifShown = true;
        } else {
            if (AppConfig2.getInstance().isExcitationEnabled()) {
                boxGifView.setVisibility(View.VISIBLE);
            } else {
                boxGifShown = false;
                boxGifView.setVisibility(View.GONE);
            }
        }
        if (!bottomShown) {
            bottomVisible = LoveRewardManager.shouldShowReward();
        } else {
            bottomVisible = LoveRewardManager.isRewardAvailable();
        }
    }

    /**
     * Static accessor used by the anonymous close listener to reach bottomContainer.
     */
    public static FrameLayout getBottomContainer(TopInfoBarV2 topInfoBar) {
        return topInfoBar.bottomContainer;
    }

    /**
     * Showing the container reloads the page every time, using the excitation URL when excitation
     * is enabled and the reward URL otherwise. Hiding it leaves bottomShown untouched.
     */
    private void setBottomContainerVisibility(boolean visible) {
        if (visible) {
            bottomContainer.setVisibility(View.VISIBLE);
            loveRewardView.loadUrl(AppConfig2.getInstance().isExcitationEnabled() ? AppConfig2.getInstance().getExcitationUrl(false) : LoveRewardManager.getRewardUrl());
            bottomShown = true;
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }


    public boolean groupUpdating;

    public Group group;

    public Channel channel;

    public void setChannel(Channel channel) {
        // The channel is stored even when null, but it is forwarded only when it is non-null and
        // the play icon from setupContainers exists.
        this.channel = channel;
        if (playIcon != null && channel != null) {
            playIcon.setChannel(channel);
        }
    }

    public GroupBgListener groupTopbarBgListener;


    @Override
    public void setGroupTopbarBgChangeListener(GroupBgListener listener) {
        // The listener takes effect on the next refreshTopbarBg, for example after a theme change;
        // it is not called here.
        this.groupTopbarBgListener = listener;
    }

    public final void updateTopMargins() {
        // The top margin is always 12 dp; the bottom margin is 0 when a skin is applied and 8 dp
        // otherwise.
        int bottomMargin = SkinManager2.getInstance().isSkinApplied() ? 0 : DensityUtils.dp2px(8);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) marginView.getLayoutParams();
        marginView.getLayoutParams();
        params.setMargins(0, DensityUtils.dp2px(12), 0, bottomMargin);
        marginView.setLayoutParams(params);
    }

    public void setFloatViewVisibility(int visibility) {
        // The float view is shown only when VISIBLE is requested and the red envelope is enabled;
        // any other request, including INVISIBLE, results in GONE.
        if (visibility == VISIBLE && AppConfig2.getInstance().isRedEnvelopeEnabled()) {
            floatView.setVisibility(VISIBLE);
        } else {
            floatView.setVisibility(GONE);
        }
    }
}
