/*
 * Hosts ThemeCenterFragment full screen with its own back button. launch opens it with a fold-open
 * animation. onCreate wires the button's click to onBackPressed, moves the button below the status
 * bar and commits the fragment at once. As a BottomBarHost it reports no bottom bar and ignores
 * show requests.
 */
package com.wellatro.news.ui.newthememode.ui;

import com.hipu.wellatro.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;

import unnamed.DensityUtils;
import unnamed.StatusBarUtil;

@SuppressLint("Registered")
public class ThemeCenterActivity extends HipuBaseAppCompatActivity implements AppBaseFragment.BottomBarHost, View.OnClickListener {
    public static void launch(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, ThemeCenterActivity.class));
        activity.overridePendingTransition(R.anim.activity_fold_open, R.anim.activity_no_close);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_center_activity);
        ImageView ivTopBack = findViewById(R.id.iv_back);
        ivTopBack.setOnClickListener(this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivTopBack.getLayoutParams();
        // The top margin grows by the status bar height plus 10dp, so a 24px bar at density 2 adds
        // 44px.
        lp.setMargins(lp.leftMargin, lp.topMargin + StatusBarUtil.getStatusBarHeight() + DensityUtils.dpToPx(10.0f), lp.rightMargin, lp.bottomMargin);
        ThemeCenterFragment themeCenterFragment = ThemeCenterFragment.getInstance();
        // Committed immediately, so the fragment exists before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, themeCenterFragment).commitNowAllowingStateLoss();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * No bottom bar exists, so callers get null.
     */
    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    public void showBottomBar(boolean isAnimation) {
        // no need to support this method
    }
}
