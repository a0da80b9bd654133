/*
 * Hosts FollowFeedFragment for one user's friend list, chosen by the utk and page type passed
 * through launchActivity. onCreate decides whether the list belongs to the signed-in user by
 * comparing utks, maps the page type to a page id, reuses a restored fragment or adds a new one,
 * and builds a UserFriendPresenter around that fragment. The toolbar title depends on both the
 * own-profile flag and the page type.
 */
package com.wellatro.news.follow.presentation.ui;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager2;
import unnamed.FragmentHelper;
import unnamed.UserFriendPresenter;

public class UserFriendActivity extends HipuBaseAppCompatActivity {
    private FollowFeedFragment mFragment;
    private boolean mIsMyProfile;
    private int mPageType;
    private UserFriendPresenter mPresenter;
    /**
     * Set in onCreate to 120 for page type 0 and to 119 otherwise, then passed to the presenter.
     */
    private int pageEnumid = 0;

    public static void launchActivity(@NonNull Context context, String utk, int pageType) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        // Both keys are read back in onCreate; the page type key matches the one
        // FollowFeedFragment uses.
        intent.putExtra("utk", utk);
        intent.putExtra("follow_page_type", pageType);
        context.startActivity(intent);
    }

    @Override // com.wellatro.news.ui.HipuBaseAppCompatActivity
    public int getPageEnumId() {
        return this.pageEnumid;
    }

    @Override // com.wellatro.news.ui.HipuBaseAppCompatActivity
    public void onBack(View view) {
        onBackPressed();
    }

    @Override // com.wellatro.news.ui.HipuBaseAppCompatActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131560183);
        String stringExtra = getIntent().getStringExtra("utk");
        String utk = AccountManager2.getInstance().getAccount().utk;
        boolean isMyProfile = false;
        // Counts as the user's own profile only when the signed-in utk is non-null and equals the
        // requested one; a missing extra gives false.
        if (utk != null && utk.equals(stringExtra)) {
            isMyProfile = true;
        }
        this.mIsMyProfile = isMyProfile;
        int intExtra = getIntent().getIntExtra("follow_page_type", 0);
        this.mPageType = intExtra;
        this.pageEnumid = intExtra == 0 ? 120 : 119;
        // After recreation the fragment manager has already restored the fragment in the
        // container, so it is reused instead of a second one being added.
        FollowFeedFragment followFeedFragment = (FollowFeedFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        this.mFragment = followFeedFragment;
        if (followFeedFragment == null) {
            this.mFragment = FollowFeedFragment.newInstance(this.mPageType);
            FragmentHelper.addFragment(getSupportFragmentManager(), this.mFragment, R.id.fragmentContainer);
        } else {
            followFeedFragment.setFragmentPageType(this.mPageType);
        }
        // The argument is ignored; the title comes from mIsMyProfile and mPageType, so this call
        // must follow their assignment.
        setToolbarTitleText("");
        // The presenter is built around whichever fragment is in the container, then given the
        // requested utk and the page id.
        UserFriendPresenter userFriendPresenter = new UserFriendPresenter(this.mFragment);
        this.mPresenter = userFriendPresenter;
        userFriendPresenter.setUtk(stringExtra);
        this.mPresenter.setPageEnumId(getPageEnumId());
    }

    @Override // com.wellatro.news.ui.HipuBaseAppCompatActivity
    public void setToolbarTitleText(String title) {
        // Picks one of four fixed titles: own profile or another user, each split by page type 0
        // or any other value.
        if (this.mIsMyProfile) {
            if (this.mPageType == 0) {
                super.setToolbarTitleText("我的关注");
                return;
            } else {
                super.setToolbarTitleText("我的粉丝");
                return;
            }
        }
        if (this.mPageType == 0) {
            super.setToolbarTitleText("好友列表");
        } else {
            super.setToolbarTitleText("TA的粉丝");
        }
    }
}
