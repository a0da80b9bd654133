/*
 * Shows a favorites list held by the LocalDBListFragment from the layout and lets the title bar's
 * right button switch that fragment in and out of edit mode. The button label always names the
 * next action: the edit label while browsing and cancel while editing. Both onEdit and the
 * fragment's callback keep that label in step with the fragment. A vertical swipe-back gesture on
 * the root container closes the screen the same way the back button does.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;

public class FavoriteSearchActivity extends HipuBaseAppCompatActivity {


    private LocalDBListFragment localDbFragment;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Both fields are assigned before super.onCreate, so they already hold these values while
        // the base class's onCreate runs.
        pageName = "uiFavSearch";
        sourceType = 10;

        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.favorite_search_layout);

        setTitleText(getString(R.string.title_my_favorite));
        setRightButtonText(getString(R.string.edit_channel));

        final SwipableVerticalLinearLayout rootContainer = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);
        rootContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
            @Override
            public void onSwipeStart() {
            }

            @Override
            public void onSwipeBack() {
                // Routing the swipe through onBackPressed gives it the same slide-out animation as
                // the back button.
                onBackPressed();
            }

            @Override
            public void onSwipeEnd() {
            }
        });

        // The fragment comes from the inflated layout, so this lookup must follow setContentView.
        localDbFragment = (LocalDBListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_db_list);
        localDbFragment.setListener(new LocalDBListFragment.Callback() {
            @Override
            public void onEditModeChanged() {
                // Only the exit case is handled here, because entering edit mode happens through
                // onEdit, which sets the cancel label itself.
                if (!localDbFragment.isEditMode()) {
                    setRightButtonText(getString(R.string.edit_channel));
                }
            }
        });
        ActionReporter.reportEvent3001(getPageType(), (ContentValues) null);
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onRightButtonClick(View v) {
        onEdit(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so it applies to the closing transition: no enter
        // animation, and this screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the fragment's current mode to decide the toggle direction, so repeated taps alternate
     * between edit and cancel.
     */
    public void onEdit(View v) {
        if (localDbFragment.isEditMode()) {
            localDbFragment.exitEditMode();
            setRightButtonText(getString(R.string.edit_channel));
        } else {
            localDbFragment.enterEditMode();
            setRightButtonText(getString(R.string.cancel));
        }
    }
}
