/*
 * Page for "groupext3" groups, with a movie variant chosen by the fromId passed in the arguments
 * under KEY_FROMID. onCreate reads that fromId before any view is built, and it then selects the
 * content layout, the custom toolbar layout and the bar background. supportsApp accepts groupext3
 * groups but refuses any movie group, whether the movie fromId comes from the arguments or from
 * the group itself.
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

public class AppGroupExt3Fragment extends AppBaseFragment {
    /**
     * Argument key that onCreate reads for the group fromId.
     */
    public static final String KEY_FROMID = "f";
    private static final String TAG = AppGroupExt3Fragment.class.getSimpleName();

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate because they are read without a null check. A
        // missing "f" leaves mGroupFromId null, which selects the non-movie layouts since the
        // compare with the constant then returns false.
        mGroupFromId = getArguments().getString("f");
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return Group.FROMID_MOVIE.equalsIgnoreCase(mGroupFromId) ? 2131560121 : 2131560120;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pageName = "uiNaviChn";
        FragmentConfigHelper.setEnabled(false);
        View view;
        if (Group.FROMID_MOVIE.equalsIgnoreCase(mGroupFromId)) {
            view = inflateView(layoutInflater, viewGroup, 2131558687);
        }
        else {
            view = inflateView(layoutInflater, viewGroup, 2131558686);
        }
        initCommonUI((FrameLayout) view, new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                // Movie pages use a fixed drawable; all other pages follow night mode.
                return Group.FROMID_MOVIE.equalsIgnoreCase(mGroupFromId) ? ResourceUtils.getDrawable(2131099741) : ThemeManager.getInstance().isNightMode() ? ResourceUtils.getDrawable(2131100396) : ResourceUtils.getDrawable(2131100395);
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
        return view;
    }

    @Override
    public boolean supportsApp(Group mGroup) {
        if (mGroup == null) {
            return false;
        }
        // The movie check comes before the grouptype check, so a groupext3 group is still refused
        // when either fromId is the movie fromId.
        if (Group.FROMID_MOVIE.equalsIgnoreCase(mGroupFromId) || Group.FROMID_MOVIE.equalsIgnoreCase(mGroup.fromId)) {
            return false;
        }
        return "groupext3".equalsIgnoreCase(mGroup.grouptype);
    }
}
