/*
 * Hosts one of the radio station screens in a FrameLayout built in code. launch puts the screen
 * type into the intent as an enum ordinal, together with an optional subtype and title. On a fresh
 * start, onCreate applies the title and adds an FMCategoryFragment for FM_CATEGORY, or an
 * FMStationFragment for any other type, passing the type and subtype as its arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Radio station pages: the user's own stations, the station categories, or the stations of one
 * category.
 */
public class FMStationActivity extends HipuBaseAppCompatActivity {
    private static final String ITEM_TYPE = "item_type";
    private static final String TITLE = "title";

    /**
     * What the page shows; callers pass the ordinal.
     */
    public enum ItemType {
        /**
         * Callers pass ordinals (MY_STATIONS 0, FM_CATEGORY 1, CLASSIFICATION_STATIONS 2), so
         * reordering these constants changes which page an existing call opens.
         */
        MY_STATIONS,
        FM_CATEGORY,
        CLASSIFICATION_STATIONS
    }

    public static void launch(Context context, int itemType) {
        // Puts null subtype and title extras, so onCreate leaves the default title in place.
        launch(context, itemType, null, null);
    }

    public static void launch(Context context, int itemType, String subtype, String title) {
        Intent intent = new Intent(context, FMStationActivity.class);
        intent.putExtra(ITEM_TYPE, itemType);
        intent.putExtra(FMStationFragment.SUBTYPE, subtype);
        intent.putExtra(TITLE, title);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        if (title != null) {
            setTitle(title);
        }
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // A missing extra falls back to MY_STATIONS. Any value other than 1, including an unknown
        // one, takes the station branch; for example, itemType 2 gives a station fragment with
        // from_id 2.
        int itemType = intent.getIntExtra(ITEM_TYPE, ItemType.MY_STATIONS.ordinal());
        Bundle args = new Bundle();
        Fragment fragment;
        if (itemType == ItemType.FM_CATEGORY.ordinal()) {
            fragment = FMCategoryFragment.newInstance(args);
        } else {
            args.putInt(FMStationFragment.FROM_ID, itemType);
            args.putString(FMStationFragment.SUBTYPE, intent.getStringExtra(FMStationFragment.SUBTYPE));
            fragment = FMStationFragment.newInstance(args);
        }
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }
}
