/*
 * Page for "group_fake" groups that adds a back button to the shared top bar. onAttach keeps the
 * host when it implements GoBackProcessor, which is declared on
 * AppGroupWithoutTitleInPreviewFragment, and onDetach releases it. The back button calls goBack
 * only while that reference is set. The rest of the view comes from initCommonUI, with an enabled
 * bar whose background follows night mode.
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
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class AppGroupFakeGroupFragment extends AppBaseFragment {
    private static final String TAG = AppGroupWithoutTitleInPreviewFragment.class.getSimpleName();
    private ImageView mBackBtn;
    /**
     * Set only when the attaching context implements the interface, and cleared on detach so the
     * host is not kept after it.
     */
    public AppGroupWithoutTitleInPreviewFragment.GoBackProcessor mGoBackProcessor;

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof AppGroupWithoutTitleInPreviewFragment.GoBackProcessor) {
            mGoBackProcessor = (AppGroupWithoutTitleInPreviewFragment.GoBackProcessor) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        mGoBackProcessor = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setEnabled(false);
        FrameLayout container = (FrameLayout) inflateView(layoutInflater, viewGroup, 2131558694);
        initCommonUI(container, new TopInfoBar.BarStyle() {
            @Override
            public Drawable getBackgroundDrawable() {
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
        mBackBtn = (ImageView) container.findViewById(R.id.backBtn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when the host does not implement GoBackProcessor or the
                // fragment is detached.
                if (mGoBackProcessor != null) {
                    mGoBackProcessor.goBack();
                }
            }
        });
        return container;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560123;
    }

    @Override
    public boolean supportsApp(Group mGroup) {
        if (mGroup == null) {
            return false;
        }
        // The grouptype must match "group_fake" ignoring case; a null group or grouptype is
        // refused.
        return "group_fake".equalsIgnoreCase(mGroup.grouptype);
    }
}
