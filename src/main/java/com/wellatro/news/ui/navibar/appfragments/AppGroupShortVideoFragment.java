/*
 * Hosts the short-video group's pager under a minimal top bar with no menu, icons, search box or
 * image, whose background drawable switches between two resources by day or night mode.
 * onCreateView inflates the layout, builds the common UI with that inline style, then hides the
 * navigation tabs and the channel-expand button while keeping their space. supportsApp claims only
 * groups whose fromId equals the short-video source id, ignoring case, and in day mode the status
 * bar uses dark text.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.xiaomi.R;

import unnamed.FragmentConfigHelper;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class AppGroupShortVideoFragment extends AppBaseFragment {
    private static final String TAG = AppGroupShortVideoFragment.class.getSimpleName();
    private View mChannelExpandBtn;

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setFlag(false);

        View contentView = inflateView(inflater, container, 2131558690);
        TopInfoBar.BarStyle style = new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                // The theme is read each time the bar asks for its background, so after a
                // day/night switch the next call returns the matching drawable.
                final boolean nightMode = !ThemeManager.getInstance().isDayMode();
                if (nightMode) {
                    return ResourceUtils.getDrawable(2131100448);
                }
                return ResourceUtils.getDrawable(2131100396);
            }

            @Override
            public boolean showsMenu() {
                return false;
            }

            @Override
            public boolean showsFmIcon() {
                return false;
            }

            @Override
            public boolean usesColorBackground() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return false;
            }

            @Override
            public boolean showsActionIcon() {
                return false;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isImageVisible() {
                return false;
            }
        };
        initCommonUI((FrameLayout) contentView, style);

        // Both the tabs and the expand button become INVISIBLE, not GONE, so the layout keeps its
        // spacing.
        mNaviTabs.setVisibility(View.INVISIBLE);
        mChannelExpandBtn = contentView.findViewById(R.id.channelListExpanded);
        mChannelExpandBtn.setVisibility(View.INVISIBLE);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkGroupDataValid(mBaseContentContainer);
    }

    @Override
    public boolean supportsApp(Group group) {
        // A null group is never claimed; a null fromId also fails, since equalsIgnoreCase returns
        // false for null.
        if (group == null) {
            return false;
        }
        return Group.FROMID_SHORTVIDEO.equalsIgnoreCase(group.fromId);
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        // Resource id of the toolbar layout this fragment asks the base class to use.
        return 2131560133;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // True here, unlike the other video fragments, so in day mode the status bar text is drawn
        // dark.
        return true;
    }
}
