/*
 * Hosts the video group's pager under an immersive toolbar that reaches beneath the translucent
 * status bar, with a search button and a share button. onCreateView inflates the layout, lets the
 * base class build the common UI with the shared TopInfoBar theme, wires both buttons, hides the
 * navigation tabs and then grows the toolbar by the status-bar height. Both click handlers read
 * the current group and pager page at click time, so they follow whatever is selected then.
 * supportsApp claims only groups whose fromId matches the video source id, ignoring case.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.video.VideoManager;
import com.wellatro.xiaomi.R;

import unnamed.AccountManager2;
import unnamed.ChannelState;
import unnamed.FragmentConfigHelper;
import unnamed.GroupRouter;
import unnamed.StatusBarUtil;

public class AppGroupNewVideoFragment extends AppBaseFragment {
    private static final String TAG = AppGroupNewVideoFragment.class.getSimpleName();
    private View searchIconLayout;
    private View moreIconLayout;
    private View immersionToolbar;

    @Nullable
    @Override
    public View getCoverView() {
        // A new history view is built and stored in the inherited coverView on every call,
        // replacing any earlier one.
        this.coverView = new ReadChannelHistoryView(getContext());
        return coverView;
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    /**
     * Adds the status-bar height to the toolbar's current height instead of setting a fixed value,
     * so each call grows it again; it must run once per created view and only after
     * immersionToolbar is found. The cast requires the toolbar to sit in a RelativeLayout.
     */
    public void goImmerse() {
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) immersionToolbar.getLayoutParams();
        lp.height = lp.height + statusHeight;
        immersionToolbar.setLayoutParams(lp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers configuration changes that arrive before onCreateView has set the
        // field; while the player is full screen the search icon is removed from layout, and it
        // returns once full screen ends.
        if (isVisible() && searchIconLayout != null) {
            if (VideoManager.getInstance().isFullScreen()) {
                searchIconLayout.setVisibility(View.GONE);
            } else {
                searchIconLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setFlag(false);

        View contentView = inflateView(inflater, container, 2131558689);
        initCommonUI((FrameLayout) contentView, TopInfoBar.themeStyle);
        searchIconLayout = contentView.findViewById(R.id.search_icon_layout);
        moreIconLayout = contentView.findViewById(R.id.more_icon_layout);

        searchIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back from the currently selected group to the fixed id "g181"; if both
                // lookups miss, search opens with an empty id and a null group.
                Group group = AccountManager2.getInstance().getGroupData().getGroupById(ChannelState.getInstance().currentGroupId);
                if (group == null) {
                    group = AccountManager2.getInstance().getGroupData().getGroupById("g181");
                }
                GroupRouter.openSearch(getContext(), group == null ? "" : group.id, group);
            }
        });
        moreIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = mNaviPager.getCurrentItem();
                Fragment naviFragment = mPagerAdapter.getFragment(position);
                // Only a VideoImmersionFragment page can show the share dialog; a click while any
                // other page type is shown does nothing.
                if (naviFragment instanceof VideoImmersionFragment) {
                    ((VideoImmersionFragment) naviFragment).showShareDialog(31);
                }
            }
        });
        // The toolbar has to be found before goImmerse runs, because goImmerse reads its layout
        // params.
        immersionToolbar = contentView.findViewById(R.id.immersion_mode_toolbar_layout);
        // INVISIBLE rather than GONE, so the tabs still take up their layout space.
        mNaviTabs.setVisibility(View.INVISIBLE);
        goImmerse();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists so the inherited content container can be checked against the
        // group data.
        checkGroupDataValid(mBaseContentContainer);
    }


    @Override
    public boolean supportsApp(Group group) {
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
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean usePagerTabAlginBottomLayout() {
        return false;
    }
}
