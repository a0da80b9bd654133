/*
 * Shows one context-menu favorite in a ContextMenuFavoriteFragment. launch() puts the serializable
 * favorite in the intent under "cmf", and onCreate reads it back and gives it to a new fragment as
 * an argument. The fragment calls back through jumpToContextMenuFavorite, which passes the
 * favorite to FragmentHelper. The toolbar back button and the system back key both end in
 * onBackPressed, which plays the slide-out animation.
 */
package com.wellatro.news.favorite.perspectives.contextMenuFavorite;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FragmentHelper;

public class ContextMenuFavoriteActivity extends HipuBaseAppCompatActivity implements ContextMenuFavoriteFragment.ContextMenuFavoriteHost {

    private static final String PASS_CMF = "cmf";

    public static void launch(Activity origin, ContextMenuFavorite cmf){
        // Nothing is launched for a null or finishing origin. Any exception from startActivity is
        // printed and swallowed, so the caller gets no signal that the launch failed.
        if(origin != null && !origin.isFinishing()){
            Intent intent = new Intent(origin , ContextMenuFavoriteActivity.class);
            intent.putExtra(PASS_CMF, cmf);
            try {
                origin.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void jumpToContextMenuFavorite(Favorite favorite) {
        // The cast needs the favorite to actually be a ContextMenuFavorite, or it throws
        // ClassCastException.
        FragmentHelper.openContextMenuFavorite((ContextMenuFavorite)favorite, this);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super so the right-slide exit animation replaces the default
        // transition.
        overridePendingTransition(0, R.anim.right_slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu_favorite);

        setToolbarRightButtonText(null);
        setToolbarTitleText("收藏内容");

        ContextMenuFavorite cmf = (ContextMenuFavorite) getIntent().getSerializableExtra(PASS_CMF);

        // After recreation, the fragment manager restores the fragment it already added. A new one
        // is created only when none is found, which avoids stacking a duplicate in contentPanel.
        ContextMenuFavoriteFragment fragment = (ContextMenuFavoriteFragment) getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        if(fragment == null){
            fragment = new ContextMenuFavoriteFragment();
            Bundle args = new Bundle();
            // The key must match the fragment's CMF constant, because onCreateView reads the
            // favorite back with it.
            args.putSerializable(ContextMenuFavoriteFragment.CMF, cmf);
            fragment.setArguments(args);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.contentPanel);
        }
    }

    @Override
    public int getPageEnumId() {
        return 10;
    }

}
