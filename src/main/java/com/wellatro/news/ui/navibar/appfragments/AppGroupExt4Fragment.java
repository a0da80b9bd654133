/*
 * Deprecated page for "groupext4" groups. It inflates its own layout and toolbar and sets up the
 * shared bar through initCommonUI. Compared with the other group pages shown, its bar style turns
 * on the color background and the search box, and its background drawable follows night mode.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

import unnamed.FragmentConfigHelper;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

@Deprecated
public class AppGroupExt4Fragment extends AppBaseFragment {
    private static final String TAG = AppGroupExt4Fragment.class.getSimpleName();

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pageName = "uiNaviChn";
        FragmentConfigHelper.setEnabled(false);
        View rl = inflateView(layoutInflater, viewGroup, 2131558688);
        initCommonUI((FrameLayout) rl, new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                // The drawable is picked from the night-mode flag each time the bar asks for it.
                return ThemeManager.getInstance().isNightMode() ? ResourceUtils.getDrawable(2131100396) : ResourceUtils.getDrawable(2131100395);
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
                // The color background and the visible search box are the two flags that set this
                // bar apart from the other group pages shown.
                return true;
            }

            @Override
            public boolean showsFmIcon() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return true;
            }
        });
        return rl;
    }

    @Override
    public boolean supportsApp(Group mGroup) {
        // A null group or a null grouptype is refused, and the match ignores case.
        if (mGroup == null) {
            return false;
        }
        return "groupext4".equalsIgnoreCase(mGroup.grouptype);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560122;
    }
}
