/*
 * Shows the block-management screen by placing a BlockManagementFragment into R.id.content under
 * the block_management title. launch opens it from any Context, and the BottomBarHost methods
 * report that there is no bottom bar.
 */
package com.wellatro.news.ui.settings.block;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.settings.block.fragment.BlockManagementFragment;

/**
 * description:  黑名单管理页面 入口文件
 */
public class BlockManagementActivity extends HipuBaseAppCompatActivity implements AppBaseFragment.BottomBarHost {
    private BlockManagementFragment mBlockManagementFragment;
    /**
     * Created once per activity instance; it gives the fragment the group_from_id "g181".
     */
    private final Bundle mArgs = new Bundle();


    private void initFragment() {
        mArgs.putString("group_from_id", "g181");
        mBlockManagementFragment = new BlockManagementFragment();
        mBlockManagementFragment.setArguments(mArgs);
        // commitNowAllowingStateLoss attaches the fragment before onCreate returns and does not
        // throw after state is saved. On recreation, replace swaps out the fragment the system
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mBlockManagementFragment).commitNowAllowingStateLoss();
    }

    public static void launch(Context context) {
        // Does nothing for a null context or an Activity that is finishing.
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent(context, BlockManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is off. The fragment's pager touch listener calls onBackPressed on a long
        // right swipe from the first tab instead.
        return false;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_block_management);

        setToolbarTitleText(getString(R.string.block_management));

        initFragment();
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    public void showBottomBar(boolean show) {

    }
}
