/*
 * Shows the profile feed for the user whose token arrives in the "utk" extra. onCreate compares
 * that token with the signed-in user's token to decide whether this is the user's own profile.
 * That choice sets the page id, the fragment's mode and whether the more button is shown. It then
 * reuses or adds the feed fragment and attaches a new presenter for the same token. The more
 * button opens the friend list for that token.
 */
package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;

import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FragmentUtils;
import unnamed.ProfileFeedFragment;
import unnamed.ProfilePresenter;
import unnamed.UserInfo;
import unnamed.UserManager;

@Deprecated
public class OldProfileFeedActivity extends HipuBaseAppCompatActivity {

    private boolean isMyProfile;
    private ProfilePresenter presenter;
    private ProfileFeedFragment fragment;
    private int pageEnumId = 0;

    /**
     * Puts the token under the same "utk" key that onCreate and onMoreClicked read back.
     */
    @SuppressWarnings("unused")
    public static void launchActivity(Context context, String utk) {
        Intent intent = new Intent(context, OldProfileFeedActivity.class);
        intent.putExtra("utk", utk);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_friend_activity);

        setToolbarTitleText("");
        String utk = getIntent().getStringExtra("utk");

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // If the signed-in user has a null token, the profile never counts as their own. A missing
        // extra also ends in the else branch, because equals(null) is false.
        if (userInfo.utk != null && userInfo.utk.equals(utk)) {
            isMyProfile = true;
            pageEnumId = 100;
            this.isMyProfile = true;
        } else {
            pageEnumId = 101;
            isMyProfile = false;
        }
        // After recreation the fragment manager already holds the fragment, so it is looked up
        // first to avoid adding a second copy. Only a newly created fragment gets setMyProfile.
        fragment = (ProfileFeedFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ProfileFeedFragment.newInstance();
            fragment.setMyProfile(this.isMyProfile);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentUtils.addFragment(fragmentManager, fragment, R.id.contentFrame);
        }

        // A fresh presenter is built on every onCreate, recreation included, and handed to
        // whichever fragment is in place.
        presenter = new ProfilePresenter(fragment, utk);

        fragment.setPresenter(presenter);

        ImageButton btnMore = (ImageButton) findViewById(R.id.btnMore);

        // On one's own profile the more button is removed from layout. Its friend-list shortcut is
        // then only reachable for other users.
        if(isMyProfile) {
            btnMore.setVisibility(View.GONE);
        }
        p();
    }
    @Override
    protected boolean f() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return pageEnumId;
    }

    @Override
    protected int c() {
        return R.layout.toolbar_back_and_more;
    }


    /**
     * Ignores the clicked view and defers to the normal back handling.
     */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    public void onMoreClicked(View view) {
        // Reads the token again from the launching intent instead of keeping it in a field.
        UserFriendActivity.launchActivity(this, getIntent().getStringExtra("utk"), 0);
    }
}
