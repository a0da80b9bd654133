/*
 * Short-video group page in the navigation bar. It claims only groups whose fromId is the
 * short-video fromId, draws on a black background under a translucent status bar, and hides the
 * tab strip. Its toolbar is stretched by the status bar height, and a button opens the share
 * dialog of the video page the pager currently shows. On configuration changes that button is
 * hidden while VideoManager reports full screen.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.video.VideoManager;

import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.ThemeManager;

public class AppGroupBoilingPointFragment extends AppBaseFragment {
    private static final String TAG = AppGroupBoilingPointFragment.class.getSimpleName();

    private View immersionToolbar;
    private View more;

    @Override
    public String getDetailedTag() {
        return TAG;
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
    public boolean supportsApp(Group mGroup) {
        // A null group is never supported; otherwise only the fromId decides, compared without
        // regard to case.
        if (mGroup == null) {
            return false;
        }
        return Group.FROMID_SHORTVIDEO.equalsIgnoreCase(mGroup.fromId);
    }

    // Extends the toolbar below the status bar.
    public void goImmerse() {
        // Adds to the current height instead of setting it, so each call grows the toolbar again;
        // onCreateView calls it once on freshly inflated params. Example: a 100 px toolbar with a
        // 60 px status bar becomes 160 px.
        int statusBarH = StatusBarUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) immersionToolbar.getLayoutParams();
        layoutParams.height += statusBarH;
        immersionToolbar.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only while the fragment is visible and after onCreateView has set the button.
        if (isVisible() && more != null) {
            if (VideoManager.getInstance().isFullScreen()) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pageName = "uiNaviChn";
        View rl = inflateView(layoutInflater, viewGroup, 2131558680);
        rl.setBackgroundColor(getResources().getColor(R.color.black));
        more = rl.findViewById(2131364449);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNaviPager and mPagerAdapter come from the base class; the click does nothing
                // when the current page is not a VideoImmersionFragment.
                int position = mNaviPager.getCurrentItem();
                Fragment fragment = mPagerAdapter.getFragment(position);
                if (fragment instanceof VideoImmersionFragment) {
                    VideoImmersionFragment videoImmersionFragment = (VideoImmersionFragment) fragment;
                    videoImmersionFragment.showShareDialog(31);
                }
            }
        });
        initCommonUI((FrameLayout) rl, new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                // The drawable follows the night-mode flag at the moment the bar asks for it.
                return ThemeManager.getInstance().isNightMode() ? ResourceUtils.getDrawable(2131100396) : ResourceUtils.getDrawable(2131100448);
            }

            @Override
            public boolean isImageVisible() {
                return false;
            }

            @Override
            public boolean showsActionIcon() {
                return false;
            }

            @Override
            public boolean showsMenu() {
                return false;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean usesColorBackground() {
                return false;
            }

            @Override
            public boolean showsFmIcon() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return false;
            }
        });
        // INVISIBLE hides the tab strip but keeps its space in the layout, unlike GONE.
        this.mNaviTabs.setVisibility(View.INVISIBLE);
        // The toolbar must be looked up before goImmerse, which reads its layout params.
        immersionToolbar = rl.findViewById(2131363786);
        goImmerse();
        return rl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs once the view exists, so the base content container is available to
        // checkGroupDataValid.
        checkGroupDataValid(this.mBaseContentContainer);
    }
}
