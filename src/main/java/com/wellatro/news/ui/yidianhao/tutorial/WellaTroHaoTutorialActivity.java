/*
 * Runs a novice guide with a category step and then a WellaTroHao package step, each shown as a
 * fragment in one container. onCreate builds a TutorialDataSource around mCallBack and shows the
 * loading dialog when the source needs to load categories. The source answers through the
 * callback, which closes the dialog and then either swaps the category or package fragment in or
 * shows an error toast. Choices come back through the TutorialNavigationListener methods, which
 * pass them to the data source and show the loading dialog while it works. Back presses go first
 * to whichever fragment was last passed to setSelectedFragment.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.util.List;

import unnamed.AppSettings;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.DrawableUtils;
import unnamed.FollowedConfig;
import unnamed.FragmentSelectionListener;
import unnamed.StatusBarUtil;
import unnamed.TutorialDataSource;
import unnamed.TutorialNavigationListener;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * 新手引导页面
 */
@Deprecated
public class WellaTroHaoTutorialActivity extends HipuBaseAppCompatActivity implements TutorialNavigationListener,FragmentSelectionListener {

    /**
     * Holds the tutorial's loading and choice logic; it is created in onCreate and released in
     * onDestroy, so it is null before onCreate runs.
     */
    private TutorialDataSource mDataSource;

    /**
     * At most one loading dialog is held: showLoadingDialog dismisses any current one before
     * creating another, and dismissLoadingDialog nulls the field so repeated calls do nothing.
     */
    private SimpleLoadingDialog mLoadingDialog;

    /**
     * After a callback swaps the container, only the field for the fragment now shown is set; the
     * other is cleared, so the error handlers touch only the current step.
     */
    private BaseTutorialFragment mCategoryFrgament;

    private BaseTutorialFragment mPackageFragment;

    /**
     * Gets back presses first; it is null until setSelectedFragment is called.
     */
    private BaseTutorialFragment mSelectedFragment;

    /**
     * Each callback returns early once the activity is finishing; onTutorialFinished stores its
     * setting before that check.
     */
    private final TutorialDataSource.TutorialDataCallback mCallBack = new TutorialDataSource.TutorialDataCallback() {
        @Override
        public void showPackageFragment(String selectedCategoryIds) {
            if (isFinishing()){
                return;
            }

            dismissLoadingDialog();
            // Dropping the category reference makes onLoadError skip re-enabling a fragment that
            // is no longer shown.
            mCategoryFrgament = null;
            mPackageFragment = WellaTroHaoPackageNewFragment.newInstance(selectedCategoryIds);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commitNowAllowingStateLoss applies the replacement synchronously and does not throw
            // if the activity state was already saved, so the new fragment is in place when the
            // callback returns.
            transaction.replace(R.id.tutorial_fragment_container, mPackageFragment).commitNowAllowingStateLoss();
        }

        @Override
        public void showCategoryFragment(String resultInfo) {
            if (isFinishing()){
                return;
            }

            dismissLoadingDialog();
            // Dropping the package reference makes onLoadFailed and onTutorialFinished skip the
            // package step.
            mPackageFragment = null;
            mCategoryFrgament = CategoryChooseFragment.newInstance(resultInfo);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.tutorial_fragment_container,mCategoryFrgament).commitNowAllowingStateLoss();
        }

        @Override
        public void onLoadError(int mode) {
            if (isFinishing()){
                return;
            }

            dismissLoadingDialog();
            // Mode 0 shows the channel-loading failure text; any other value, such as 1, shows the
            // target-category failure text.
            ToastUtil.showToast(mode == 0 ? R.string.tutorial_load_channels_failed : R.string.tutorial_load_target_categories_failed,false);
            // Re-enables the next step and the list on the category fragment, if that step is
            // shown.
            if (mCategoryFrgament != null) {
                mCategoryFrgament.enableNextStep();
                mCategoryFrgament.enableRecyclerView();
            }
        }

        @Override
        public void onLoadFailed() {
            if (isFinishing()){
                return;
            }

            dismissLoadingDialog();
            // Re-enables the next step and the list on the package fragment, if that step is
            // shown, before the failure toast.
            if (mPackageFragment != null) {
                mPackageFragment.enableNextStep();
                mPackageFragment.enableRecyclerView();
            }
            ToastUtil.showToast(R.string.tutorial_load_target_yidianhao_failed,false);
        }

        @Override
        public void onTutorialFinished() {
            // Stored before the finishing check, so the tutorial counts as finished even when the
            // activity is already closing.
            AppSettings.getInstance().setTutorialFinished(true);
            if (isFinishing()){
                return;
            }
            dismissLoadingDialog();
            // The finish dialog is shown only while the package step is present. The cast relies
            // on showPackageFragment always creating a WellaTroHaoPackageNewFragment.
            if (mPackageFragment != null) {
                ((WellaTroHaoPackageNewFragment)mPackageFragment).showTutorialFinishDialog();
            }
        }
    };

    /**
     * Shows the loading dialog only when the data source says categories must be loaded; a later
     * callback closes it. onResetCategory runs the same check again.
     */
    private void initCategoryFrgament(){
        if (mDataSource.needsCategoryLoad()){
            showLoadingDialog();
        }
    }

    private void initToolbar(){
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        title.setText(getString(R.string.wellatro_number_my_yidianhao));

        final ImageButton back = findViewById(R.id.action_bar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });
        Drawable backDrawable = back.getDrawable();
        if (backDrawable != null){
            // mutate gives this button its own drawable state, so tinting it to the title's text
            // colors does not change other users of the same drawable.
            backDrawable.mutate();
            back.setImageDrawable(DrawableUtils.tint(backDrawable, title.getTextColors()));
        }

        // Without immersive status bar mode, the top margins of the title and back button are set
        // to 0; both casts need a FrameLayout parent.
        if (!StatusBarUtil.isImmersive()){
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            titleParams.topMargin = 0;
            title.setLayoutParams(titleParams);
            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) back.getLayoutParams();
            backParams.topMargin = 0;
            back.setLayoutParams(backParams);
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.action_bar_layout_center;
    }

    private void showLoadingDialog(){
        dismissLoadingDialog();
        mLoadingDialog = new SimpleLoadingDialog(this,2131886334);
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog(){
        if (mLoadingDialog != null){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public static void launchActivity(Context context){
        Intent intent = new Intent(context,WellaTroHaoTutorialActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yidianhao_tutorial);
        initToolbar();
        // The data source must exist before initCategoryFrgament, which queries it.
        mDataSource = new TutorialDataSource(mCallBack);
        initCategoryFrgament();
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data source and clears the in-progress flag set by
        // onFinishChooseWellatroHao(String), then closes any loading dialog that is still open.
        mDataSource.release();
        ChannelSettings.setTutorialInProgress(false);
        dismissLoadingDialog();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public void launchHomePage() {
        // If no channel matches, an empty channel id is passed to the g181 group launch.
        Channel channel = ChannelManager.getInstance().findChannel("-994", "g181");
        NavibarHomeActivity.launchToGroup(WellaTroHaoTutorialActivity.this, "g181",
                (channel == null ? "" : channel.id), true);
    }

    @Override
    public void launchWellatroHao() {
        // The launched-from-tutorial flag is set before either destination starts.
        ChannelSettings.setLaunchedFromTutorial(true);
        if (UserManager.getInstance().isWellaTroHaoUser()) {
            NavibarHomeActivity.launchWellaTroHaoGroup(this);
        } else {
            // Users who are not WellaTroHao users are sent to their followed list instead of the
            // WellaTroHao group.
            MyFollowedActivity.launchActivity(this, FollowedConfig.getInstance(), true, true);
        }
    }

    @Override
    public void onFinishChooseCategory(List<WellatroCategory> categories) {
        // The dialog is shown only when chooseCategories returns true; a false result leaves the
        // screen as it is.
        if (mDataSource.chooseCategories(categories)){
            showLoadingDialog();
        }
    }

    @Override
    public void onFinishChooseWellatroHao(List<Channel> channels) {
        // Here the dialog is shown before the call and closed again when chooseWellatroHaoChannels
        // returns false, so it stays up only when the call returns true.
        showLoadingDialog();
        if (!mDataSource.chooseWellatroHaoChannels(channels)){
            dismissLoadingDialog();
        }
    }

    @Override
    public void onFinishChooseWellatroHao(String selectedYidianhaoIds) {
        showLoadingDialog();
        boolean normal = mDataSource.chooseWellatroHao(selectedYidianhaoIds);
        // The tutorial is marked in progress whatever chooseWellatroHao returned. onDestroy clears
        // the flag.
        ChannelSettings.setTutorialInProgress(true);
        if (!normal){
            dismissLoadingDialog();
        }
    }

    @Override
    public void onResetCategory() {
        // Resetting reruns the startup check, which shows the loading dialog again if the data
        // source needs to load categories.
        initCategoryFrgament();
    }

    @Override
    public void onBackPressed() {
        // The selected fragment gets the first chance; the default back handling runs only when no
        // fragment is selected or the fragment returns false.
        if (mSelectedFragment == null || !mSelectedFragment.onFragmentBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSelectedFragment(Fragment fragment) {
        // The cast throws ClassCastException for a fragment that is not a BaseTutorialFragment.
        mSelectedFragment = (BaseTutorialFragment) fragment;
    }
}
