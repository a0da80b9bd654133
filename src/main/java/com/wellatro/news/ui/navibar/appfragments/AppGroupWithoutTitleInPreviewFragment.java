/*
 * Hosts a group's pager on a preview screen with a back button and a top bar that shows no menu,
 * icons, search box or image. onAttach keeps the host context as a GoBackProcessor when it
 * implements that interface, the back button calls it if present, and onDetach drops it again.
 * onCreateView builds the common UI with a color-background style, wires the back button and then
 * sets the tabs' highlight color. supportsApp claims groups whose grouptype is either of two fixed
 * values, ignoring case.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.xiaomi.R;

import unnamed.FragmentConfigHelper;

public class AppGroupWithoutTitleInPreviewFragment extends AppBaseFragment {
    private static final String TAG = AppGroupWithoutTitleInPreviewFragment.class.getSimpleName();
    private ImageView mBackBtn;
    /**
     * Null unless the attached context implements GoBackProcessor; cleared again in onDetach.
     */
    public GoBackProcessor mGoBackProcessor;

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    public interface GoBackProcessor {
        void goBack();
    }

    /**
     * The color comes from one fixed resource whatever group is passed; the method returns early
     * while the tabs do not exist yet.
     */
    private void setNaviTabHighLightTextColor(Group group) {
        if (mNaviTabs == null) {
            return;
        }
        int highLigherTextColor = (getResources().getColor(2131100692));
        mNaviTabs.setHighLightTextColor(highLigherTextColor);
    }


    @Override
    public void onAttach(Context context) {
        // Only a host implementing GoBackProcessor is kept; with any other host the back button
        // does nothing.
        if (context instanceof GoBackProcessor) {
            mGoBackProcessor = (GoBackProcessor) context;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setFlag(false);

        View contentView = inflateView(inflater, container, 2131558694);
        TopInfoBar.BarStyle style = new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
                // No background drawable is supplied; this style asks for a color background
                // instead.
                return null;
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
                return true;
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
        mBackBtn = (ImageView) contentView.findViewById(R.id.backBtn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGoBackProcessor != null) {
                    mGoBackProcessor.goBack();
                }
            }
        });
        // Runs after initCommonUI so the tabs it colors can already exist.
        setNaviTabHighLightTextColor(mGroup);
        return contentView;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so a later back click cannot reach the host the fragment
        // has left.
        mGoBackProcessor = null;
        super.onDetach();
    }

    @Override
    public boolean supportsApp(Group group) {
        if (group == null) {
            return false;
        }
        // Either grouptype matches, ignoring case; a null group or null grouptype is not claimed.
        return "groupext5".equalsIgnoreCase(group.grouptype) || "group_fake".equalsIgnoreCase(group.grouptype);
    }


    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560125;
    }


    @Override
    public boolean needTranslucentBar() {
        return true;
    }
}
