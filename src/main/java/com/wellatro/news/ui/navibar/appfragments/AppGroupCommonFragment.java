/*
 * Default group page for group types that no other page claims. supportsApp accepts any non-null
 * group whose grouptype is not "group", "groupext3" or "groupext4", and this includes a null
 * grouptype. The view comes from the base class's initCommonUI with a bar style that has no
 * background drawable and is disabled. An expand button passes clicks to
 * onChannelExpandButtonClick. onCreateView and setGroupId apply the same visibility rule to that
 * button, so it follows the group whether the id is set before or after the view exists.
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

public class AppGroupCommonFragment extends AppBaseFragment {
    private static final String TAG = AppGroupCommonFragment.class.getSimpleName();
    private View mChannelExpandBtn;

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560119;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseFragment() {
        return false;
    }

    @Override
    public boolean supportsApp(Group mGroup) {
        if (mGroup == null) {
            return false;
        }
        if ("groupext3".equalsIgnoreCase(mGroup.grouptype)) {
            return false;
        }
        if ("groupext4".equalsIgnoreCase(mGroup.grouptype)) {
            return false;
        }
        // true ^ x is the same as !x. Example: grouptype "News" gives true, "GROUP" gives false
        // because case is ignored, and a null grouptype gives true.
        return true ^ "group".equalsIgnoreCase(mGroup.grouptype);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pageName = "uiNaviChn";
        FragmentConfigHelper.setEnabled(false);
        FrameLayout container = (FrameLayout) inflateView(layoutInflater, viewGroup, 2131558684);
        initCommonUI(container, new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                return null;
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
                return false;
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
        mChannelExpandBtn = container.findViewById(2131363788);
        // The button shows only for a supported, subscribed group. An unsupported group, including
        // a null one, or an unsubscribed group hides it.
        if (!supportsApp(mGroup)) {
            mChannelExpandBtn.setVisibility(View.GONE);
        } else if ((mGroup != null) && !mGroup.mIsGroupSubscribed) {
            mChannelExpandBtn.setVisibility(View.GONE);
        } else {
            mChannelExpandBtn.setVisibility(View.VISIBLE);
            mChannelExpandBtn.setOnClickListener(onClickListener);
        }
        return container;
    }

    /**
     * Kept as a field so both visibility paths attach the same listener.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onChannelExpandButtonClick(view);
        }
    };

    @Override
    public void setGroupId(String str, String str2) {
        super.setGroupId(str, str2);
        // The button is null until onCreateView runs; before then, onCreateView applies the same
        // rule itself from the group set here.
        if (mChannelExpandBtn != null) {
            if (!supportsApp(mGroup)) {
                mChannelExpandBtn.setVisibility(View.GONE);
            }
            else {
                if ((mGroup != null) && !mGroup.mIsGroupSubscribed)
                    mChannelExpandBtn.setVisibility(View.GONE);
                else {
                    mChannelExpandBtn.setVisibility(View.VISIBLE);
                    mChannelExpandBtn.setOnClickListener(onClickListener);
                }
            }
        }
    }
}
