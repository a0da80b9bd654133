/*
 * Drives a search header for a news channel group: it picks a title image and background for the
 * current group and rotates recommended channel names as the search hint. setStyle must run first,
 * since it looks up the child views and the hint preferences that most other methods use. setGroup
 * feeds setChannel, which shows the stored hint and calls requestRecommend. The response lands in
 * handleRecommendResponse, which restarts HintHandler's five-second hint cycle. Theme and
 * preference events arrive through EventBus only while the view is attached, and clicks open
 * search, a QR scanner or a fixed channel.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.search.SearchChannelActivity;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.AppContext;
import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.GroupBgListener;
import unnamed.HintCyclePrefs;
import unnamed.PageEnumProvider;
import unnamed.PaddingUtils;
import unnamed.PreferenceChangedEvent;
import unnamed.QrScanLauncher;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.RxTransformers;
import unnamed.SearchBarTheme;
import unnamed.SkinManager;
import unnamed.SkinManager2;
import unnamed.StringUtils;
import unnamed.TextLengthUtils;
import unnamed.ThemeChangedEvent;
import unnamed.ThemeManager;
import unnamed.ThemeableView;
import unnamed.TopBarHost;
import unnamed.WeakHandler;

/**
 * Header bar whose look and behaviour come from a BarStyle; when the current style's isEnabled()
 * is false, most setters do nothing.
 */
@Deprecated
public class TopInfoBar extends LinearLayout implements ThemeableView, TopBarHost {
    /**
     * Static, so the shimmer timing is shared by every bar in the process; zero means
     * shouldShimmer has not yet been called.
     */
    public static volatile long lastShimmerTime;
    /**
     * Shimmers started so far across all bars; shouldShimmer stops allowing them once this reaches
     * two.
     */
    public static int shimmerCount;
    /**
     * Non-final and mutable, unlike plainStyle; BLACK_BAR copies whatever this holds when the
     * class is initialised.
     */
    public static BarStyle themeStyle = new BarStyle() {
        public boolean isImageVisible() {
            return false;
        }

        public boolean showsMenu() {
            return false;
        }

        public boolean showsFmIcon() {
            return false;
        }

        public boolean showsActionIcon() {
            return false;
        }

        public boolean isEnabled() {
            return false;
        }

        public boolean isSearchBoxVisible() {
            return false;
        }

        public boolean usesColorBackground() {
            return false;
        }

        @Override
        public Drawable getBackgroundDrawable() {
            // Night mode and day mode use different background resources.
            int i;
            if (ThemeManager.getInstance().isNightMode()) {
                i = 2131100396;
            } else {
                i = 2131100448;
            }
            return ResourceUtils.getDrawable(i);
        }
    };
    /**
     * Default style of a new bar: enabled, with the title image, the search box and a colour
     * background taken from the group.
     */
    public static final BarStyle plainStyle = new BarStyle() {
        public boolean isImageVisible() {
            return true;
        }

        public boolean showsMenu() {
            return false;
        }

        public boolean showsFmIcon() {
            return false;
        }

        public boolean showsActionIcon() {
            return false;
        }

        public boolean isEnabled() {
            return true;
        }

        public boolean isSearchBoxVisible() {
            return true;
        }

        public boolean usesColorBackground() {
            return true;
        }

        @Override
        public Drawable getBackgroundDrawable() {
            return ResourceUtils.getDrawable(2131100730);
        }
    };
    /** The hot-news tab's bar: the theme's bar, with no image, search box or menu. */
    public static final BarStyle BLACK_BAR = themeStyle;
    /**
     * Per-channel saved search hints keyed by channel id; assigned in setStyle, and not in the
     * layout editor.
     */
    public SharedPreferences searchHintPrefs;
    public YdNetworkImageView titleImage;
    public TextSwitcher textSwitcher;
    public ShimmerFrameLayout shimmerLayout;
    public ImageView actionIcon;
    public View searchBox;
    public ImageView qrScanIcon;
    public ImageView fmIcon;
    public Group group;
    public String channelId;
    /**
     * Null until the first recommendation response, so the hint cycle shows nothing until then;
     * the response's own list is kept, with unnamed entries removed.
     */
    public List<Channel> channels;
    /**
     * Guards refreshTopImage in setGroup so a nested setGroup call cannot start a second refresh.
     */
    public boolean groupRefreshing;
    public String currentHint;
    public GroupBgListener bgChangeListener;
    /**
     * Bit mask checked by isAttrStable; with its default of zero no attribute is reported stable.
     */
    public long stableAttrs;
    /**
     * Text put between channel names in a multi-name hint; the server's value replaces this
     * default.
     */
    public String separator;
    /**
     * Number of channel names shown per hint and how far the hint index moves each cycle; values
     * below 2 mean one name per hint.
     */
    public int stepLength;
    /**
     * Re-entrancy guard for refreshTopImage.
     */
    public boolean topImageRefreshEnabled;
    public BarStyle style;
    /**
     * Runs the hint cycle; messages 0, 1 and 2 are described on HintHandler.
     */
    public final Handler handler;
    public final boolean created;

    /**
     * Allows the shimmer at most twice, at least ten minutes apart; the very first call
     * only arms the timer so that the first shimmer can come five minutes later.
     */
    public static boolean shouldShimmer() {
        if (shimmerCount >= 2) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Worked timing: a first call at time T stores T minus 300000, so the next call succeeds
        // only after T plus 300000 ms, when more than 600000 ms have passed since the stored time.
        if (lastShimmerTime < 100) {
            lastShimmerTime = currentTimeMillis - 300000;
            return false;
        } else if (currentTimeMillis - lastShimmerTime <= 600000) {
            return false;
        } else {
            lastShimmerTime = currentTimeMillis;
            shimmerCount++;
            return true;
        }
    }

    /**
     * Switches that setStyle reads to decide which header parts are visible and wired.
     */
    public interface BarStyle {
        Drawable getBackgroundDrawable();

        boolean isEnabled();

        boolean isImageVisible();

        boolean isSearchBoxVisible();

        boolean showsActionIcon();

        boolean showsFmIcon();

        boolean showsMenu();

        boolean usesColorBackground();
    }

    /**
     * A hint saved for the current channel wins; without a channel id, or with nothing saved, the
     * default string resource is used. Needs searchHintPrefs, so it must run after setStyle.
     */
    private String getSearchHint() {
        String defaultHint = ResourceUtils.getString(2131821983);
        if (TextUtils.isEmpty(this.channelId)) {
            return defaultHint;
        }
        return this.searchHintPrefs.getString(this.channelId, defaultHint);
    }

    /**
     * Caps the hint cycle at ten channels, e.g. 14 recommendations give 10; needs channels to be
     * non-null.
     */
    public int getMaxChannelCount() {
        return this.channels.size() <= 10 ? this.channels.size() : 10;
    }

    /**
     * Each of the three constructors sets the same defaults; the child views stay null until
     * setStyle.
     */
    public TopInfoBar(Context context) {
        super(context);
        this.stableAttrs = 0;
        this.separator = " | ";
        this.stepLength = 1;
        this.topImageRefreshEnabled = true;
        this.groupRefreshing = false;
        this.style = plainStyle;
        this.handler = new HintHandler(this);
        this.created = true;
    }

    public TopInfoBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.stableAttrs = 0;
        this.separator = " | ";
        this.stepLength = 1;
        this.topImageRefreshEnabled = true;
        this.groupRefreshing = false;
        this.style = plainStyle;
        this.handler = new HintHandler(this);
        this.created = true;
    }

    public TopInfoBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.stableAttrs = 0;
        this.separator = " | ";
        this.stepLength = 1;
        this.topImageRefreshEnabled = true;
        this.groupRefreshing = false;
        this.style = plainStyle;
        this.handler = new HintHandler(this);
        this.created = true;
    }

    @Override
    public void onFontScaleChanged() {
        if (this.style.isEnabled()) {
            ((TextView) this.textSwitcher.getCurrentView()).setTextSize(FontSizeManager.getScaledSize(15.0f));
            ((TextView) this.textSwitcher.getNextView()).setTextSize(FontSizeManager.getScaledSize(15.0f));
        }
    }

    @Override
    public boolean isAttrStable(long attrs) {
        return (attrs & this.stableAttrs) != 0;
    }

    /**
     * Resizes the title image to fit the group name and loads the group's icon, then passes a
     * fresh background to the listener. Group id "g181" and any null on the way (no group, name or
     * layout params) fall back to the skin's default icon.
     */
    public final void refreshTopImage() {
        if (this.topImageRefreshEnabled) {
            this.topImageRefreshEnabled = false;
            this.titleImage.setBackgroundResource(0);
            try {
                if ("g181".equals(this.group.fromId)) {
                    applyDefaultIcon();
                } else {
                    // Worked sizes: names up to four characters get (length minus 1) times 20dp
                    // plus 20dp, e.g. 3 characters give 60dp; longer names get 80dp; an empty name
                    // gives 0 and is raised to the 20dp minimum.
                    int width = (int) (DensityUtils.getDensity() * 80.0f);
                    int minWidth = (int) (DensityUtils.getDensity() * 20.0f);
                    int charWidth = (int) (DensityUtils.getDensity() * 20.0f);
                    if (this.group.name.length() <= 4) {
                        width = ((this.group.name.length() - 1) * charWidth) + minWidth;
                    }
                    ViewGroup.LayoutParams layoutParams = this.titleImage.getLayoutParams();
                    layoutParams.width = width;
                    if (width < minWidth) {
                        layoutParams.width = minWidth;
                    }
                    this.titleImage.setLayoutParams(layoutParams);
                    // Without a title icon the group is reloaded from the account's group data by
                    // id, and that copy replaces the current group.
                    if (TextUtils.isEmpty(this.group.titleIcon)) {
                        this.group = AccountManager2.getInstance().getGroupData().getGroupById(this.group.id);
                    }
                    this.titleImage.setImageUrl(this.group.titleIcon, 0, false);
                }
            } catch (NullPointerException e) {
                applyDefaultIcon();
            }
            Drawable background = buildBackground();
            GroupBgListener listener = this.bgChangeListener;
            if (listener != null) {
                listener.requestChangeGroupTopbarBg(background);
            }
        }
        // Reset even when the refresh was skipped, so the flag only blocks calls made while a
        // refresh is running.
        this.topImageRefreshEnabled = true;
    }

    public final void setupTouchArea(View view) {
        // Density is truncated before scaling, e.g. 2.75 gives 2 times 15, so 30 px on each side.
        int padding = ((int) DensityUtils.getDensity()) * 15;
        PaddingUtils.expandTouchArea(view, padding, padding, padding, padding);
        // The listener returns false, so touches are not consumed and still reach the view's click
        // handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    /**
     * Asks the channel API for recommendations for the "feed_head" position of the current group
     * and channel; nothing is sent until both are known.
     */
    public final void requestRecommend() {
        if (!TextUtils.isEmpty(this.channelId) && this.group != null) {
            // The call is composed with RxTransformers.bindToContext on the view's context, the
            // JSON reply is parsed into a RecommendChannelResponse, and only onSuccess is handled
            // here.
            ApiFactory.create(ChannelApi.class).queryRecommendChannels(RecommendChannelQueryRequest.newInstance().position("feed_head").group_id(this.group.id).group_fromid(this.group.fromId).channel_id(this.channelId)).compose(RxTransformers.bindToContext(getContext())).map(new Function<JSONObject, RecommendChannelResponse>() {
                public RecommendChannelResponse apply(JSONObject jSONObject) throws Exception {
                    return new RecommendChannelResponse().parseFromJson_2(jSONObject);
                }
            }).subscribe(new ApiCallback<RecommendChannelResponse>() {
                public void onSuccess(RecommendChannelResponse recommendChannelResponse) {
                    TopInfoBar.this.handleRecommendResponse(recommendChannelResponse);
                }
            });
        }
    }

    /**
     * Builds one hint from the list starting at index. With stepLength below 2 or above the list
     * size it returns that single name, or the default string for a null or unnamed entry.
     */
    public String buildHintText(List<Channel> list, int index) {
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            if (this.stepLength < 2 || this.stepLength > list.size()) {
                if (list.get(index) == null || TextUtils.isEmpty(list.get(index).name)) {
                    return getContext().getString(2131821983);
                }
                return list.get(index).name;
            }
            int separatorCount = 0;
            // Appends stepLength names, wrapping past the capped count, e.g. channels A, B, C with
            // stepLength 2 and index 2 give "C | A"; the loop stops early at a null or unnamed
            // entry.
            for (int step = 0; step < this.stepLength && list.get(index) != null && !TextUtils.isEmpty(list.get(index).name); step++) {
                sb.append(list.get(index).name);
                index = (index + 1) % getMaxChannelCount();
                // The separator goes between names only, not after the last of the step.
                if (!(step == this.stepLength - 1 || separatorCount > this.stepLength)) {
                    sb.append(this.separator);
                    separatorCount++;
                }
                if (separatorCount > this.stepLength) {
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // The hint cycle stopped on detach starts again once recommendations have been loaded.
        if (this.channels != null) {
            this.handler.sendEmptyMessage(1);
            this.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Message 1 drops any queued hint change so the cycle does not run while the bar is
        // detached.
        this.handler.sendEmptyMessage(1);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, and only while attached, because registration follows
     * onAttachedToWindow and onDetachedFromWindow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        if (this.style.isEnabled()) {
            if (iBaseEvent instanceof PreferenceChangedEvent) {
                PreferenceChangedEvent preferenceChangedEvent = (PreferenceChangedEvent) iBaseEvent;
                // A pushed hint is saved only for the bar's current channel and only when both the
                // hint and the channel id are non-empty; getSearchHint reads it back later.
                if (TextUtils.equals(this.channelId, preferenceChangedEvent.channelId) && !TextUtils.isEmpty(preferenceChangedEvent.hint) && !TextUtils.isEmpty(preferenceChangedEvent.channelId)) {
                    SharedPreferences.Editor edit = this.searchHintPrefs.edit();
                    edit.putString(preferenceChangedEvent.channelId, preferenceChangedEvent.hint);
                    edit.apply();
                }
            }
            // A theme change redraws the group image and background and the search box background.
            if (iBaseEvent instanceof ThemeChangedEvent && this.group != null) {
                refreshTopImage();
                setSearchBoxBg(this.searchBox);
            }
        }
    }

    /**
     * The FM icon is tinted with the skin's icon colour only when a skin is enabled and has a
     * name; otherwise the plain resource is shown.
     */
    public final void refreshFmIcon() {
        if (SkinManager2.getInstance().isSkinEnabled()) {
            if (StringUtils.isNotEmpty(SkinManager.getInstance().getSkinName())) {
                this.fmIcon.setImageDrawable(DrawableUtils.tint(2131231945, SkinManager2.getInstance().getIconColor()));
                return;
            }
        }
        this.fmIcon.setImageResource(2131231945);
    }

    /**
     * Chooses a night or day background only when a named skin is enabled; every other case gets
     * one fixed background. A null view is ignored.
     */
    private static void setSearchBoxBg(View view) {
        int resId;
        if (view != null) {
            if (StringUtils.isNotEmpty(SkinManager.getInstance().getSkinName())) {
                if (SkinManager2.getInstance().isSkinEnabled()) {
                    if (ThemeManager.getInstance().isNightMode()) {
                        resId = 2131231274;
                    } else {
                        resId = 2131231279;
                    }
                    view.setBackgroundResource(resId);
                    return;
                }
                view.setBackgroundResource(2131231286);
                return;
            }
            view.setBackgroundResource(2131231286);
        }
    }

    /**
     * Opens channel "t19189", using the cached channel when there is one, otherwise a bare Channel
     * with only that id and fromId. The context must be an Activity.
     */
    public final void openTopChannel() {
        Channel channel = new Channel();
        Channel cachedChannel = ChannelManager.getInstance().getChannelById("t19189");
        if (cachedChannel != null) {
            channel = cachedChannel;
        } else {
            channel.id = "t19189";
            channel.fromId = "t19189";
        }
        ChannelRouter.launchNormalChannelWithSourceFrom((Activity) getContext(), channel, "", "TopIcon");
    }

    public void setCurrentHintString(String str) {
        this.currentHint = str;
    }

    /**
     * Colour styles parse the group's bgColor. An empty value, the literal "null", a value
     * Color.parseColor rejects or a null group falls back to one fixed colour resource. Other
     * styles use their own drawable, and a null result gets the same fixed resource.
     */
    public final Drawable buildBackground() {
        Drawable drawable;
        if (this.style.usesColorBackground()) {
            int color;
            try {
                if (TextUtils.isEmpty(this.group.bgColor) || "null".equalsIgnoreCase(this.group.bgColor)) {
                    color = getResources().getColor(2131100730);
                } else {
                    color = Color.parseColor(this.group.bgColor);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                color = getResources().getColor(2131100730);
            }
            drawable = new ColorDrawable(color);
        } else {
            drawable = this.style.getBackgroundDrawable();
        }
        if (drawable == null) {
            return ResourceUtils.getDrawable(2131100730);
        }
        return drawable;
    }

    /**
     * Takes size, left margin and drawable from the skin's search-bar theme; when the theme is not
     * tinted the colour filter is cleared so an earlier tint does not remain.
     */
    public final void applyDefaultIcon() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleImage.getLayoutParams();
        SearchBarTheme theme = SkinManager2.getInstance().getSearchBarTheme();
        layoutParams.width = theme.getIconWidth();
        layoutParams.height = theme.getIconHeight();
        layoutParams.leftMargin = theme.getIconLeftMargin();
        this.titleImage.setLayoutParams(layoutParams);
        this.titleImage.setLocalImageDrawable(theme.getIconDrawable());
        if (theme.isIconTinted()) {
            this.titleImage.setColorFilter(SkinManager2.getInstance().getIconColor());
        } else {
            this.titleImage.clearColorFilter();
        }
    }

    @Override
    public void setHidden(boolean hidden) {
    }

    /**
     * Does nothing without a channel id. The hint on screen wins over the stored one, and the
     * report source is "from_recommendation" for the group's own channel or "-999", "from_hot" for
     * "-998", else "search_from_channel".
     */
    public final void launchSearch(String actionSrc) {
        HashMap<String, String> contentValues;
        if (!TextUtils.isEmpty(this.channelId)) {
            String hint = getSearchHint();
            if (!TextUtils.isEmpty(this.currentHint)) {
                hint = this.currentHint;
            }
            int pageEnumId = 0;
            // The page id is read only when the context is a HipuBaseAppCompatActivity, which is
            // then cast to PageEnumProvider; otherwise 0 is reported.
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
            }
            String from = "search_from_channel";
            if ((this.group != null && this.channelId.equals(this.group.id)) || "-999".equals(this.channelId)) {
                from = "from_recommendation";
            } else if ("-998".equals(this.channelId)) {
                from = "from_hot";
            }
            ReportEvent.Builder builder = new ReportEvent.Builder(1401).setPageId(pageEnumId).setSource(from).setChannelId(this.channelId).setCard(0);
            if (this.group != null) {
                builder.setGroupId(this.group.id).setGroupFromId(this.group.fromId);
            }
            builder.submit();
            // The separator goes along with the hint so the search screen gets the hint and its
            // separator together; the context must be an Activity.
            SearchChannelActivity.launchSearchActivity((Activity) getContext(), null, "search", this.channelId, hint, this.separator, false, 1, 1);
            contentValues = new HashMap<>();
            contentValues.put("actionSrc", actionSrc);
            contentValues.put("srcChnId", this.channelId);
            if (this.group != null) {
                contentValues.put("groupId", this.group.id);
                contentValues.put("groupFromId", this.group.fromId);
            }
            EventTracker.onEvent(getContext(), "triggleSearch", contentValues);
        }
    }

    /**
     * A new channel stops the cycle, shows the stored hint at once and requests recommendations,
     * whose response restarts the cycle. The same id again, or an empty one, changes nothing.
     */
    public void setChannel(String str) {
        if (this.style.isEnabled() && !TextUtils.isEmpty(str)) {
            if (!str.equals(this.channelId)) {
                this.channelId = str;
                this.handler.sendEmptyMessage(1);
                this.textSwitcher.setText(getSearchHint());
                requestRecommend();
            }
        }
    }

    @Override
    public void setGroupTopbarBgChangeListener(GroupBgListener groupBgListener) {
        if (this.style.isEnabled()) {
            this.bgChangeListener = groupBgListener;
        }
    }

    /**
     * Mutates the response's own list in place, dropping null and unnamed channels, so the hint
     * builder never sees them. Server values replace the separator and step length before the
     * cycle restarts.
     */
    public final void handleRecommendResponse(RecommendChannelResponse recommendChannelResponse) {
        this.channels = recommendChannelResponse.channels;
        Iterator<Channel> iterator = this.channels.iterator();
        while (iterator.hasNext()) {
            Channel channel = iterator.next();
            if (channel == null || TextUtils.isEmpty(channel.name)) {
                iterator.remove();
            }
        }
        this.separator = recommendChannelResponse.separator;
        this.stepLength = recommendChannelResponse.step_length;
        // Message 1 then message 2 clears pending hint changes before scheduling one from index 0,
        // so only one five-second chain runs.
        this.handler.sendEmptyMessage(1);
        this.handler.sendEmptyMessage(2);
        // A copy is handed to the background task so it does not share the list the hint cycle
        // reads.
        final List<Channel> savedChannels = new LinkedList<>(this.channels);
        AsyncTaskHelper.execute(new Runnable() {
            public void run() {
                // Cycle mode 1 resets the saved channels, mode 2 saves this list, and any other
                // mode leaves them as they are.
                int mode = HintCyclePrefs.getCycleMode(TopInfoBar.this.getContext());
                if (mode != 1) {
                    if (mode == 2) {
                        HintCyclePrefs.saveChannels(TopInfoBar.this.getContext(), savedChannels);
                    }
                } else {
                    HintCyclePrefs.resetChannels(TopInfoBar.this.getContext());
                }
            }
        });
    }

    @Override
    public void setGroup(Group group) {
        if (this.style.isEnabled()) {
            // A null group is always applied; a non-null group is applied only when it differs
            // from the current one. A group with an id also becomes the current channel.
            if (group == null || !group.equals(this.group)) {
                this.group = group;
                if (!this.groupRefreshing) {
                    this.groupRefreshing = true;
                    refreshTopImage();
                    this.groupRefreshing = false;
                }
                if (this.group != null && !TextUtils.isEmpty(this.group.id)) {
                    setChannel(this.group.id);
                }
            }
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Rebuilds the background, search box and FM icon for the new theme; does nothing for a
        // disabled style.
        if (this.style.isEnabled()) {
            Drawable background = buildBackground();
            if (this.bgChangeListener != null) {
                this.bgChangeListener.requestChangeGroupTopbarBg(background);
            }
            if (this.searchBox != null) {
                setSearchBoxBg(this.searchBox);
            }
            refreshFmIcon();
        }
    }

    @Override
    public void setStyle(BarStyle barStyle) {
        // Checks the style already held, not the new one. A new bar holds plainStyle and goes on,
        // but once a disabled style has been set, later calls only hide the bar.
        if (!this.style.isEnabled()) {
            setVisibility(View.GONE);
            return;
        }
        if (barStyle != null) {
            this.style = barStyle;
        }
        // Every child view is looked up here, so other methods that use titleImage, textSwitcher
        // or the preferences need this to run first.
        this.titleImage = (YdNetworkImageView) findViewById(R.id.title_image);
        this.titleImage.setDefaultImageResId(2131232374);
        this.titleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.actionIcon = (ImageView) findViewById(R.id.header_search_action_icon);
        setupTouchArea(this.actionIcon);
        if (!this.style.showsActionIcon() || this.actionIcon == null) {
            ImageView imageView = this.actionIcon;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            this.actionIcon.setVisibility(View.VISIBLE);
            this.actionIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The action icon opens search only while the current group's fromId is the
                    // video group's.
                    if (Group.FROMID_VIDEO.equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId)) {
                        TopInfoBar.this.launchSearch("newsListTop");
                    }
                }
            });
        }
        this.qrScanIcon = (ImageView) findViewById(R.id.header_qr_scan_icon);
        this.fmIcon = (ImageView) findViewById(R.id.header_fm_icon);
        this.fmIcon.setVisibility(this.style.showsFmIcon() ? View.VISIBLE : View.GONE);
        if (this.style.showsFmIcon()) {
            this.fmIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EventTracker.onEvent(null, "click_fm_in_topInfoBar");
                    new ReportEvent.Builder(801).setPageId(17).setCard(1201).submit();
                    TopInfoBar.this.openTopChannel();
                }
            });
        }
        this.qrScanIcon.setVisibility(this.style.showsMenu() ? View.VISIBLE : View.GONE);
        if (this.style.showsMenu()) {
            this.qrScanIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    QrScanLauncher.launch((Activity) TopInfoBar.this.getContext());
                }
            });
        }
        this.shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout);
        this.textSwitcher = (TextSwitcher) findViewById(R.id.topinfobar_textswitcher);
        this.textSwitcher.setInAnimation(getContext(), 2130772010);
        this.textSwitcher.setOutAnimation(getContext(), 2130772011);
        // The switcher holds two TextViews built here, each with the skin's search icon on the
        // left, a single ellipsized line and the scaled 15sp size that onFontScaleChanged also
        // applies.
        this.textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView textView = OpiTextSwitcher.createTextView(TopInfoBar.this.getContext());
                textView.setGravity(19);
                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                SearchBarTheme theme = SkinManager2.getInstance().getSearchBarTheme();
                textView.setCompoundDrawablesWithIntrinsicBounds(theme.getSearchIcon(), (Drawable) null, (Drawable) null, (Drawable) null);
                textView.setCompoundDrawablePadding(14);
                textView.setTextSize(FontSizeManager.getScaledSize(15.0f));
                textView.setTextColor(theme.getHintTextColor());
                return textView;
            }
        });
        this.textSwitcher.findViewById(R.id.topinfobar_textswitcher).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TopInfoBar.this.launchSearch("newsListTop");
            }
        });
        if (!isInEditMode()) {
            this.searchHintPrefs = AppContext.getPreferences("channel_search_hint");
        }
        if (!this.style.isImageVisible()) {
            this.titleImage.setVisibility(View.GONE);
        }
        this.searchBox = findViewById(R.id.header_search);
        setSearchBoxBg(this.searchBox);
        // Without a search box the hint switcher is hidden too, though the handler can still run
        // the cycle.
        if (!this.style.isSearchBoxVisible()) {
            this.searchBox.setVisibility(View.GONE);
            this.textSwitcher.setVisibility(View.GONE);
        }
        refreshFmIcon();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Cycles the recommended channel names through the text switcher.
     * Message 0 shows the next hint, 1 stops the cycle, 2 restarts it from the first channel.
     */
    public static class HintHandler extends WeakHandler<TopInfoBar> {
        /**
         * Index of the first channel in the next hint; message 2 resets it to 0.
         */
        public int hintIndex;

        public HintHandler(TopInfoBar topInfoBar) {
            super(topInfoBar);
        }

        @Override
        public void handleMessage(Message message, @NonNull TopInfoBar topInfoBar) {
            int what = message.what;
            // Message 0 shows the next hint and always schedules another in 5000 ms, even before
            // channels arrive, so the cycle keeps going until message 1 removes it.
            if (what == 0) {
                if (topInfoBar.channels != null) {
                    int maxChannelCount = topInfoBar.getMaxChannelCount();
                    // An empty list after filtering shows a fixed literal text in place of a
                    // channel hint.
                    if (maxChannelCount != 0) {
                        topInfoBar.currentHint = topInfoBar.buildHintText(topInfoBar.channels, this.hintIndex);
                        // Worked order: with 7 channels and stepLength 3 the hints start at
                        // indices 0, 3, 6, 2 and so on.
                        this.hintIndex = (this.hintIndex + topInfoBar.stepLength) % maxChannelCount;
                        topInfoBar.textSwitcher.setText(topInfoBar.currentHint);
                        if (TopInfoBar.shouldShimmer()) {
                            // Shimmer time grows with the hint, e.g. a length of 10 by
                            // TextLengthUtils gives 10 times 100 plus 1500, so 2500 ms, played
                            // once.
                            int length = (TextLengthUtils.getLength(topInfoBar.currentHint) * 100) + 1500;
                            topInfoBar.shimmerLayout.useDefaults();
                            topInfoBar.shimmerLayout.setDuration(length);
                            topInfoBar.shimmerLayout.setRepeatCount(0);
                            topInfoBar.shimmerLayout.setTilt(20.0f);
                            topInfoBar.shimmerLayout.startShimmerAnimation();
                        } else {
                            topInfoBar.shimmerLayout.stopShimmerAnimation();
                        }
                    } else {
                        topInfoBar.textSwitcher.setText("搜索你感兴趣的：");
                    }
                }
                sendEmptyMessageDelayed(0, 5000);
            } else if (what == 1) {
                // Only pending hint changes are removed; hintIndex is kept.
                removeMessages(0);
            } else if (what == 2) {
                this.hintIndex = 0;
                // The default hint becomes the current one until the first scheduled change, so a
                // search opened right away uses it.
                topInfoBar.currentHint = ResourceUtils.getString(2131821983);
                sendEmptyMessageDelayed(0, 5000);
            }
        }
    }
}
