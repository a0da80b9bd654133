/*
 * Opens a discover album's theme list. launch puts the album id and title in the intent; onCreate
 * builds a container, applies the title and, on first creation only, adds a
 * ThemeDiscoverListFragment that gets the album id as its argument.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/** Shows a discover album's list of themes, under the album's title. */
public class ThemeDiscoverListActivity extends HipuBaseAppCompatActivity {
    private static final String EXTRA_TITLE = "title";

    public static void launch(Activity activity, String albumId, String title) {
        Intent intent = new Intent(activity, ThemeDiscoverListActivity.class);
        intent.putExtra(ThemeDiscoverListFragment.ALBUM_ID, albumId);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title leaves the activity's default title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would put a second list in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(ThemeDiscoverListFragment.ALBUM_ID, getIntent().getStringExtra(ThemeDiscoverListFragment.ALBUM_ID));
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ThemeDiscoverListFragment.newInstance(args))
                    .commit();
        }
    }
}
