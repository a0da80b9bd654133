/*
 * Hosts a video group's pager with a channel-edit button, a search button and a floating
 * suspension view, with the channel navigation icon hidden. onCreateView inflates the layout,
 * builds the common UI from the shared TopInfoBar theme, then wires the edit button with an
 * enlarged touch area, the search button and the float view before returning. The edit button
 * opens GroupChannelListEditActivity for the page currently shown, passing the group ids and
 * channel id, and accepts at most one click per second. showSuspensionFloatView is invoked on
 * creation, on resume and whenever the fragment is unhidden.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Group;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.xiaomi.R;

import unnamed.AccountManager2;
import unnamed.AppContext;
import unnamed.ChannelSettings;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FragmentConfigHelper;
import unnamed.GroupRouter;
import unnamed.Logger2;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;

public class AppGroupNoIconOrSearchFragment extends AppBaseFragment {
    private static final String TAG = AppGroupNoIconOrSearchFragment.class.getSimpleName();
    private ImageView mChannelNavigation;
    private ImageView mChannelNavigationIcon;//频道编辑小按钮
    private View mChannelExpandBtn;

    private BroadcastReceiver mReceiverNight;
    /**
     * Wall-clock time in milliseconds of the last accepted edit-button click; it starts at 0, so
     * the first click always passes the one-second check.
     */
    private long mChannelExpandBtnClickTime;
    private RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeAndPauseLifeCycle;//悬浮红包的生命周期监听类


    private SuspensionFloatView suspensionFloatView;


    @Nullable
    @Override
    public View getCoverView() {
        this.coverView = new ReadChannelHistoryView(getContext());
        return coverView;
    }


    @Override
    public String getDetailedTag() {
        return TAG;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setFlag(false);

        View contentView = inflateView(inflater, container, 2131558691);
        initCommonUI((FrameLayout) contentView, TopInfoBar.themeStyle);
        View.OnClickListener channelExpandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks once the fragment is no longer added, since the handler needs
                // getActivity() and startActivity.
                if (!isAdded()) {
                    return;
                }
                final long now = System.currentTimeMillis();
                // Example: a click at 10,500 ms after one accepted at 10,000 ms gives 500, below
                // 1000, so it is dropped and the stored time stays 10,000.
                if (now - mChannelExpandBtnClickTime < 1000) { // prevent shortMillisec click
                    return;
                }
                // The time is stored before the channel id is checked, so a click that ends
                // without opening the editor still blocks clicks for the next second.
                mChannelExpandBtnClickTime = now;
                // 点击打开频道编辑按钮时,清除频道编辑页小红点的显示
                if (ChannelSettings.shouldShowEditEntryDot()) {
                    ChannelSettings.setEditEntryDotClicked(true);
                }
                if (ChannelSettings.shouldShowEditPageDot()) {
                    ChannelSettings.setEditPageDotClicked(true);
                }
                Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
                String channelid = null;
                // A null adapter result or channel makes this throw; the exception is logged,
                // channelid stays null, and the empty check below turns that into a quiet return
                // with no launch or report.
                try {
                    channelid = mPagerAdapter.getChannel(mNaviPager.getCurrentItem()).id;
                } catch (NullPointerException e) {
                    Logger2.logException(e);
                }
                if (TextUtils.isEmpty(channelid)) {
                    return;
                }
                intent.putExtra("group_id", mGroupId);
                intent.putExtra("group_from_id", mGroupFromId);
                intent.putExtra("channelid", channelid);

                startActivity(intent);
                // The transition override has to follow startActivity to apply to this launch.
                getActivity().overridePendingTransition(2130771997, 2130772050);

                new ReportEvent.Builder(3097).send();
                EventTracker.trackEvent(AppContext.getContext(), "channel_edit_click");
            }
        };
        mChannelExpandBtn = contentView.findViewById(R.id.channelListExpanded);
        // increase click area
        int deltaPx = (int) DensityUtils.getDensity();
        View parentView = (View) mChannelExpandBtn.getParent();
        Rect bounds = new Rect();
        bounds.top = mChannelExpandBtn.getTop() - deltaPx * 7;
        bounds.bottom = mChannelExpandBtn.getBottom() + deltaPx * 20;
        bounds.left = mChannelExpandBtn.getLeft() - 3 * deltaPx;
        bounds.right = mChannelExpandBtn.getRight() + 3 * deltaPx;
        // The rectangle is in the parent's coordinates; the parent forwards touches inside it to
        // the button, and since a view holds one TouchDelegate this replaces any earlier one.
        parentView.setTouchDelegate(new TouchDelegate(bounds, mChannelExpandBtn));
        // Returning false leaves each touch unconsumed, so the normal click handling still runs.
        mChannelExpandBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mChannelExpandBtn.setOnClickListener(channelExpandListener);

        mChannelNavigation = (ImageView) contentView.findViewById(R.id.channelNavigation);
        mChannelNavigationIcon = (ImageView) contentView.findViewById(R.id.channelNavigationIcon);
        // The small edit icon is made INVISIBLE, so it keeps its layout space.
        mChannelNavigationIcon.setVisibility(View.INVISIBLE);

        View searchIconLayout = contentView.findViewById(R.id.search_icon_layout);
        searchIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same fallback as the edit flow's group lookup: current group, then "g181", then
                // an empty id with a null group.
                Group group = AccountManager2.getInstance().getGroupData().getGroupById(ChannelState.getInstance().currentGroupId);
                if (group == null) {
                    group = AccountManager2.getInstance().getGroupData().getGroupById("g181");
                }
                GroupRouter.openSearch(getContext(), group == null ? "" : group.id, group);
            }
        });

        suspensionFloatView = contentView.findViewById(R.id.suspension_float_view);
        // The float view is tied to the video bottom tab, given a maximum time of 600000 and dot
        // page 17, and starts GONE; later visibility is left to showSuspensionFloatView.
        suspensionFloatView.setTreatType(BottomTabType.VIDEO.getValue());
        suspensionFloatView.setMaxTime(600000);
        suspensionFloatView.setVisibility(View.GONE);
        suspensionFloatView.setDotPage(17);

        showSuspensionFloatView();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver held in mReceiverNight when the fragment is destroyed.
        ReceiverRegistrar.unregisterReceiver(getContext(), mReceiverNight);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible refreshes the float view; being hidden triggers nothing extra.
        if (!hidden) {
            showSuspensionFloatView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showSuspensionFloatView();
    }

    private void showSuspensionFloatView() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkGroupDataValid(mBaseContentContainer);
    }


    @Override
    public boolean supportsApp(Group group) {
        // A null group is never claimed; otherwise the fromId must equal the video source id,
        // ignoring case.
        if (group == null) {
            return false;
        }
        return Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId);
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        // Resource id of the toolbar layout this fragment asks the base class to use.
        return 2131560131;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }


    @Override
    public boolean usePagerTabAlginBottomLayout() {
        return false;
    }
}
