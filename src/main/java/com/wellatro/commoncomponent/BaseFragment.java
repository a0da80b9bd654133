/*
 * Builds a fragment's view inside one shared frame layout with content, toolbar and cover
 * containers, then tracks whether the fragment is really visible to the user. inflateView must run
 * first, since it creates the root and fills the container fields that the toolbar and swipe setup
 * read. The overridable hooks then decide the cover, custom toolbar and status bar handling.
 * Visibility comes from hide and show, pause and resume, and the ViewPager hint, and all three
 * funnel into two guarded private methods, so onVisibleToUser and onInVisibleToUser fire only when
 * the shared flag really flips.
 */
package com.wellatro.commoncomponent;

import com.wellatro.news.R;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellatro.nightmode.base.NightBaseFragment;

import unnamed.ThemeManager;
import unnamed.StatusBarUtil;

public class BaseFragment extends NightBaseFragment {
    /**
     * Holds the layout passed to inflateView; it stays null until inflateView has run.
     */
    public FrameLayout mBaseContentContainer;

    private FrameLayout mBaseToolbarContainer;

    private FrameLayout mCoverContainer;

    private FrameLayout mRootView;

    /**
     * 显示状态: 对用户可见或者不可见 (从显示到不显示,或由不显示到显示)
     */
    private boolean isVisibleToUser;

    /**
     * ViewPager中的可见性: 由setUserVisibleHint更新, 默认为true
     */
    private boolean isVisibleToUseInViewPager = true;

    /**
     * 隐藏状态: hide 或 show
     */
    private boolean isHidden;

    /**
     * 当fragment变成不可见状态时执行该方法
     * 当前有两种情况: 一种是remove或add + hide 和 show, 一种是跳转到另一个Activity(当前Activity切后台)
     */
    public void onInVisibleToUser() {
    }

    /**
     * 当fragment变成可见状态时执行该方法
     * 当前有两种情况: 一种是add + show 或 hide, 一种是activity切前台
     */
    public void onVisibleToUser() {
    }

    /**
     * The early return keeps a pause that follows a hide, or the reverse, from calling
     * onInVisibleToUser twice in a row.
     */
    private void onInternalInvisibleToUser() {
        if (!isVisibleToUser) { // 对用户不可见
            return;
        }
        isVisibleToUser = false;
        onInVisibleToUser();
    }

    /**
     * Mirrors the method above, so two show or resume events in a row call onVisibleToUser only
     * once.
     */
    private void onInternalVisibleToUser() {
        if (isVisibleToUser) {
            return;
        }
        isVisibleToUser = true;
        onVisibleToUser();
    }

    private void setSwipeBackEnable(final boolean enable) {
        // Reads mRootView, so this only works after inflateView; if the shared layout has no such
        // view, nothing happens.
        SwipeBackLayout swipeBackLayout = (SwipeBackLayout) mRootView.findViewById(R.id.swipe_back_view);
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
    }

    private int getCoverLayoutId() {
        return -1;
    }

    /**
     * 夜间模式下状态栏字体使用白色
     */
    private boolean useWhiteStatusBarTextColorInNightMode() {
        return true;
    }

    /**
     * 设置顶部容器
     */
    private void setToolbarContainer(final LayoutInflater inflater) {
        mBaseToolbarContainer = (FrameLayout) mRootView.findViewById(R.id.base_toolbar_container);
        int coverId = getCoverLayoutId();
        View view = getCoverView();
        // A cover layout id takes priority over a cover view; with an id of -1 and a null view the
        // cover container stays empty.
        if (coverId != -1) {
            inflater.inflate(coverId, mCoverContainer, true);
        } else if (view != null) {
            mCoverContainer.addView(view);
        }

        int customToolbarId = getCustomToolbarLayoutId();
        // A value of -1 means no custom toolbar, so the toolbar container stays empty and the
        // status bar step below finds no child to adjust.
        if (customToolbarId != -1) {
            inflater.inflate(customToolbarId, mBaseToolbarContainer, true);
        }

        // This runs after the toolbar inflation on purpose, because
        // setToolbarContainerFillStatusBar adjusts the container's first child.
        if (needTranslucentBar()) { // 透明状态栏
            // toolbar container增加一块空间（状态栏高度）来适配status bar
            if (StatusBarUtil.supportsTranslucentStatusBar()) {
                setToolbarContainerFillStatusBar();
            }

            // 固定状态栏字体颜色
            if (!StatusBarUtil.canChangeStatusBarTextColor()) {// 不能改变状态栏字体颜色
                if (needStatusBarCoverWhenCannotChangeStatusBarTextColor()) {
                    StatusBarUtil.addStatusBarCover(mBaseToolbarContainer);
                }
            } else {// 状态栏字体颜色从黑变白或者从白变黑
                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setToolbarContainerFillStatusBar() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        View view = mBaseToolbarContainer.getChildAt(0);
        if (view != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // For example, a 56 px tall toolbar under a 24 px status bar becomes 80 px tall. A
            // height of 0 or less, which covers the negative wrap and match constants, keeps its
            // size and gets 24 px of top padding instead, and its left, right and bottom padding
            // become 0.
            if (params.height > 0) { // 控件本身有高度,改变高度增加statusbar高度
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            } else { // 控件高度是包裹内容，增加padding
                view.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public boolean implementTranslucentBarBaseOnBaseFragment() {
        return true;
    }


    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return true;
    }

    public boolean needTranslucentBar() {
        return false;
    }

    /**
     * 无法改变状态栏字体颜色时，是否在屏幕最顶部放置一个状态栏高度的区域
     */
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return true;
    }

    public boolean needStatusBarCover() {
        return true;
    }

    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    public int getCustomToolbarLayoutId() {
        return -1;
    }

    @Nullable
    public View getCoverView() {
        return null;
    }

    public void onBack(final View backView) {
    }

    public final View inflateView(final LayoutInflater inflater, final ViewGroup container, final int layoutResId) {
        // attachToRoot is false so the caller can return the view and let the fragment system
        // attach it; the content layout is added before the toolbar setup runs.
        mRootView = (FrameLayout) inflater.inflate(R.layout.common_base_activity_layout, container, false);
        mBaseContentContainer = (FrameLayout) mRootView.findViewById(R.id.base_content_container);
        FrameLayout coverContainer = (FrameLayout) mRootView.findViewById(R.id.cover_container);
        mCoverContainer = coverContainer;

        inflater.inflate(layoutResId, mBaseContentContainer, true);
        setToolbarContainer(inflater);
        setSwipeBackEnable(false);
        return mRootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // While the ViewPager hint is off, hide and show only record isHidden, so a page the pager
        // hides never reports itself visible.
        if (!isVisibleToUseInViewPager) { // 在ViewPager中不可见时不处理
            return;
        }

        if (hidden) {
            onInternalInvisibleToUser();
        } else {
            onInternalVisibleToUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is the current pager page and not hidden counts as visible, so
        // pausing one already hidden or off page changes nothing.
        if (getUserVisibleHint() && !isHidden) {  // Fragment在ViewPager中并且当前为可见状态
            if (isVisibleToUseInViewPager) {
                onInternalInvisibleToUser();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden) {
            if (isVisibleToUseInViewPager) {
                onInternalVisibleToUser();
            }
        }
    }

    public void setStatusBarTextColor(final boolean night) {
        // Night mode picks white text unless useWhiteStatusBarTextColorInNightMode returns false;
        // day mode picks black unless useBlackStatusBarTextColorInDayMode is overridden to return
        // false.
        if (night) {
            if (useWhiteStatusBarTextColorInNightMode()) {
                StatusBarUtil.setStatusBarTextWhite(getActivity());
            } else {
                StatusBarUtil.setStatusBarTextBlack(getActivity());
            }
        } else {
            if (useBlackStatusBarTextColorInDayMode()) {
                StatusBarUtil.setStatusBarTextBlack(getActivity());
            } else {
                StatusBarUtil.setStatusBarTextWhite(getActivity());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change must be measured before super stores the new hint; measured afterwards, the
        // two values would always be equal.
        boolean visibilityChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUseInViewPager = isVisibleToUser;
        // Before the fragment is resumed, only the flags are stored; onResume later reads them and
        // fires the callback.
        if (isResumed() && visibilityChanged) {
            if (getUserVisibleHint()) {
                onInternalVisibleToUser();
            } else {
                onInternalInvisibleToUser();
            }
        }
    }
}
