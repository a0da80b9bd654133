/*
 * Channel pager page for the NO_ICON_SEARCH_GROUP_ID group, with a top info bar that shows the
 * profile icon and a night-mode background. Its expand button has an enlarged touch area and opens
 * the group channel edit screen for the channel on screen, with clicks throttled to one per
 * second. Each accepted click also marks any pending new-channel and new-group tips as seen, which
 * changes the dot in DefaultChannelFragment.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.TopInfoBar;

public class SubscriptionFragment extends ChannelPagerFragment {
    private static final String TAG = SubscriptionFragment.class.getSimpleName();
    /**
     * Time of the last accepted edit click, in milliseconds; it starts at 0, so the first click
     * always passes.
     */
    private long lastClickTime;

    private View expandView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";
        View view = inflater.inflate(
                R.layout.app_group_no_icon_or_search_fragment_common, container,
                false);
        TopInfoBar.TopInfoBarStyle style = new TopInfoBar.TopInfoBarStyle() {

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean showsLogo() {
                return false;
            }

            @Override
            public boolean showsProfileIcon() {
                return true;
            }

            @Override
            public boolean usesThemeColor() {
                return false;
            }

            @Override
            public boolean showsSearchBox() {
                return false;
            }

            @Override
            public int getBackgroundColor() {
                if (NightModeSettings.getInstance().isNightMode())
                    return HipuApplication.getInstance()
                            .getBaseContext().getResources()
                            .getColor(R.color.navi_bar_bg_nt);
                else
                    return HipuApplication.getInstance()
                            .getBaseContext().getResources()
                            .getColor(R.color.navi_bar_bg);
            }

        };
        initViews((LinearLayout) view, style);

        View.OnClickListener channelEditListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Ignored while the fragment is not added, because the handler needs its activity.
                if (isAdded()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A click less than 1000 ms after the last accepted one is dropped. With an
                    // accepted click at 5000 ms, a click at 5600 is ignored and one at 6000
                    // passes.
                    if ((currentTimeMillis - lastClickTime) >= 1000) {
                        lastClickTime = currentTimeMillis;
                        // Only flagged tips are marked seen, which makes the matching part of
                        // shouldShowNewChannelDot in DefaultChannelFragment false.
                        if (HipuApplication.getInstance().newChannelTip) {
                            HipuApplication.getInstance().newChannelTipSeen = true;
                        }
                        if (HipuApplication.getInstance().newGroupTip) {
                            HipuApplication.getInstance().newGroupTipSeen = true;
                        }
                        Intent intent = new Intent(getActivity(),
                                GroupChannelListEditActivity.class);

                        String channelId = null;
                        // A missing adapter, pager or channel at the current item throws here and
                        // leaves channelId null, so no screen opens. The click time and seen flags
                        // are already updated by then.
                        try {
                            channelId = pagerAdapter.getChannel(viewPager.getCurrentItem()).id;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(channelId)) {
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_from_id", groupFromId);
                            intent.putExtra("channelid", channelId);
                            startActivity(intent);
                            // Applies fade to the edit screen as it enters and stay to this one.
                            getActivity().overridePendingTransition(R.anim.fade, R.anim.stay);
                            ActionReporter.reportAction(3097);
                            AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "channel_edit_click");
                        }
                    }
                }
            }
        };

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
                // The touch is left unconsumed, so the click listener still runs.
                return false;
            }
        });

        expandView.setOnClickListener(channelEditListener);

        return view;
    }

    @Override
    public boolean bindGroup(ChannelGroup group) {
        // Matches on group id alone, not on type; a null group is rejected.
        return group != null && ChannelGroup.NO_ICON_SEARCH_GROUP_ID.equalsIgnoreCase(group.groupId);
    }

}
