/*
 * Main channel pager page with a new-channel dot and an expand button, both of which open channel
 * editing, plus a one-time push prompt and a global state object that follows the page.
 * onCreateView inflates the layout, enlarges the expand button's touch area and reports two
 * analytics events. onResume refreshes the dot, may show the push prompt and resumes the global
 * state, which onDetach and onOtherGroupSelected pause again. Promo events delivered on the main
 * thread bind an ad card to the current channel and group.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultChannelFragment extends ChannelPagerFragment {
    private static final String TAG = DefaultChannelFragment.class.getSimpleName();
    private View newChannelView;
    private View expandView;
    private PopupWindow tipPopup;
    private PopupWindow bubblePopup;

    /**
     * Supplies the hosting activity as the context and frag_content as the container id. It is
     * resumed in onResume and onDefaultGroupSelected and paused in onDetach and
     * onOtherGroupSelected.
     */
    private GlobalState globalState = new GlobalState() {

        @Override
        public Context getActivityContext() {
            return DefaultChannelFragment.this.getActivity();
        }

        @Override
        public int getContainerId() {
            return R.id.frag_content;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";
        View view = inflater.inflate(R.layout.navi_channel, container, false);
        // Unlike the other channel pages here, no top info bar style is passed.
        initViews((LinearLayout) view, null);

        View.OnClickListener channelEditListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                openChannelEdit(v);

            }
        };

        newChannelView = view.findViewById(R.id.imv_channel_new);
        // Starts hidden; onResume decides on every resume whether the dot shows.
        newChannelView.setVisibility(View.INVISIBLE);
        newChannelView.setOnClickListener(channelEditListener);
        expandView = view.findViewById(R.id.imv_channel_expand);

        // enlarge the touch area of the expand button
        final int d = (int) HipuApplication.getInstance().getDisplayMetrics().density;

        View parent = (View) expandView.getParent();
        Rect bounds = new Rect();
        bounds.top = expandView.getTop() - 7 * d;
        bounds.bottom = expandView.getBottom() + 20 * d;
        bounds.left = expandView.getLeft() - 3 * d;
        bounds.right = expandView.getRight() + 3 * d;
        parent.setTouchDelegate(new TouchDelegate(bounds, expandView));

        expandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the click listener set below
                // still fires.
                return false;
            }
        });

        expandView.setOnClickListener(channelEditListener);
        ActionReporter.reportAction(3009);
        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "NaviChannelFragment");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldShowNewChannelDot()) {
            newChannelView.setVisibility(View.VISIBLE);
        } else {
            newChannelView.setVisibility(View.INVISIBLE);
        }
        // The push prompt is considered only from the second launch on, and only while groupFromId
        // is "g181".
        if (HipuApplication.getInstance().launchCount >= 2 &&
                "g181".equalsIgnoreCase(groupFromId)) {
            // Besides Wi-Fi, three gates must pass: push not yet checked in WeatherCache, the
            // application allowing the push tip, and PopupTipManager allowing a home tip.
            if (NetworkUtils.getActiveNetworkType() == ConnectivityManager.TYPE_WIFI) {
                //wifi
                if (!WeatherCache.getInstance().isPushChecked() && HipuApplication.getInstance().canShowPushTip()
                        && PopupTipManager.getInstance().canShowHomeTip()) {
                    // When system notifications are off but app push is on, the prompt opens the
                    // system settings screen.
                    if (!HipuApplication.getInstance().isSystemNotificationEnabled() && HipuApplication.getInstance().pushEnabled) {
                        //打开设置弹窗
                        new PushOpenTipDialog.Builder()
                                .setListener(new PushOpenTipDialog.OpenTipListener() {
                                    @Override
                                    public void onOpenClick(Dialog dialog) {
                                        // Open and close clicks report the same event, with 1 for
                                        // open and 2 for close, and then dismiss the dialog.
                                        ActionReporter.reportPageEvent1904(((HipuBaseAppCompatActivity) getActivity()).getPageId(), 79, 1, null);
                                        dialog.dismiss();
                                        Intent intent = new Intent("android.settings.SETTINGS");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCloseClick(Dialog dialog) {
                                        ActionReporter.reportPageEvent1904(((HipuBaseAppCompatActivity) getActivity()).getPageId(), 79, 2, null);
                                        dialog.dismiss();
                                    }
                                })
                                .setText(getString(R.string.tip_system_push_open_btn))
                                .build(getContext()).show();
                        //标记首页已弹窗"打开Push"
                        HipuApplication.getInstance().markPushTipShown();
                        // The three marks run right after show() returns, before the user chooses,
                        // so closing the prompt still counts as shown.
                        WeatherCache.getInstance().setPushChecked(true);
                        PopupTipManager.getInstance().markHomePageShown();
                    } else if (HipuApplication.getInstance().isSystemNotificationEnabled() && !HipuApplication.getInstance().pushEnabled) {
                        new PushOpenTipDialog.Builder()
                                .setListener(new PushOpenTipDialog.OpenTipListener() {
                                    @Override
                                    public void onOpenClick(Dialog dialog) {
                                        ActionReporter.reportPageEvent1904(((HipuBaseAppCompatActivity) getActivity()).getPageId(), 79, 1, null);
                                        dialog.dismiss();
                                        Intent intent = new Intent(getContext(), SettingsActivity.class);
                                        intent.putExtra("sourcename", "openPushDialog");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCloseClick(Dialog dialog) {
                                        ActionReporter.reportPageEvent1904(((HipuBaseAppCompatActivity) getActivity()).getPageId(), 79, 2, null);
                                        dialog.dismiss();
                                    }
                                })
                                .setText(getString(R.string.tip_push_open_btn))
                                .build(getContext()).show();
                        //标记首页已弹窗"打开Push"
                        HipuApplication.getInstance().markPushTipShown();
                        WeatherCache.getInstance().setPushChecked(true);
                        PopupTipManager.getInstance().markHomePageShown();
                    }
                }
            }
        }
        // Runs on every resume, whether or not a prompt was shown.
        resumeGlobalState();
    }

    private boolean shouldShowNewChannelDot() {
        // True when either the channel tip or the group tip is flagged and not yet seen; the edit
        // click in SubscriptionFragment sets those seen flags.
        return (!HipuApplication.getInstance().newChannelTipSeen && HipuApplication.getInstance().newChannelTip)
                || (!HipuApplication.getInstance().newGroupTipSeen && HipuApplication.getInstance().newGroupTip);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both helpers null-check and clear their field, so calling them when no popup exists does
        // nothing.
        dismissTipPopup();
        dismissBubblePopup();
    }

    private void dismissTipPopup() {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    private void dismissBubblePopup() {
        if (bubblePopup != null) {
            bubblePopup.dismiss();
            bubblePopup = null;
        }
    }

    @Override
    public boolean bindGroup(ChannelGroup group) {
        // Besides the groupext3 and groupext4 types, this also rejects the NO_ICON_SEARCH_GROUP_ID
        // group, which SubscriptionFragment accepts.
        return group != null && !"groupext3".equalsIgnoreCase(group.type) && !"groupext4".equalsIgnoreCase(group.type) && !ChannelGroup.NO_ICON_SEARCH_GROUP_ID.equalsIgnoreCase(group.groupId);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null) return;

        // Only PromoEvent is handled, and only while the activity exists and is not finishing,
        // because the ad card is loaded from that activity.
        if (event instanceof PromoEvent) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            AdCard adCard = AdCardLoader.load(getActivity());
            // A null card from the loader skips binding; otherwise the card is bound to the
            // channel on screen and this page's group id.
            if (adCard != null) {
                AdCardLoader.bind(adCard, getCurrentChannelId(), groupId);
            }
        }
    }

    @Override
    protected boolean shouldShowBaseToolbar() {
        return false;
    }

    @Override
    protected boolean shouldUseDarkStatusBar() {
        return false;
    }

    public void pauseGlobalState() {
        if (globalState != null) {
            globalState.pause();
        }
    }

    public void resumeGlobalState() {
        if (globalState != null) {
            globalState.resume();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paused after the superclass detach; the next onResume resumes it.
        pauseGlobalState();
    }

    /** The default group (g181) is shown: the buoy ad may show again. */
    public void onDefaultGroupSelected() {
        resumeGlobalState();
    }

    /** Another group is shown: the buoy ad stays away. */
    public void onOtherGroupSelected() {
        pauseGlobalState();
    }
}
