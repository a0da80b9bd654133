/*
 * Screen that lists the entries of the "celebrities" group, loaded through ChannelLoader with an
 * InterestsCallback, and lets the user confirm a selection. The loading view is shown before the
 * load starts. The list, adapter and loading view are public, so code outside the class can reach
 * them. Swiping the layout out or pressing back leaves with a slide-right animation, and
 * updateConfirmText puts the selection count on the confirm button.
 */
package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.ChannelLoader;
import unnamed.ConfirmClickListener;
import unnamed.InterestsAdapter;
import unnamed.InterestsCallback;
import unnamed.SwipeListener;

public class ChooseInterestsGroupActivity extends HipuBaseActivity implements SwipeListener {
    private static final String TAG = ChooseInterestsGroupActivity.class.getSimpleName();

    private Button confirmButton;
    public InterestsAdapter adapter;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    public View loadingView;
    public ListView listView;

    private volatile boolean loading = false;

    @Override
    public void onSwipedOut() {
        // A completed swipe is handled exactly as a back press, so both exits share the same
        // animation.
        onBackPressed();
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onSwipeCanceled() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	pageName = "ChooseInterestsGroupActivity";
        super.onCreate(savedInstanceState);
        if (nightMode) {
            // applyWindowTheme gets false in night mode and true in day mode. The decor background
            // is recolored only when it returns true.
            if (HipuApplication.applyWindowTheme(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.main_background_dark_color));
            }
        } else {
            if (HipuApplication.applyWindowTheme(this, true)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.main_background_color));
            }
        }
        if (nightMode) {
            setContentView(R.layout.activity_choose_interests_group_night);
        } else {
            setContentView(R.layout.activity_choose_interests_group_daily);
        }

        SwipableVerticalLinearLayout v = (SwipableVerticalLinearLayout) findViewById(R.id.layout_swipe);
        v.setOnSwipingListener(this);

        listView = (ListView) findViewById(R.id.listview);
        loadingView = findViewById(R.id.loading);
        headerLayout = (LinearLayout) findViewById(R.id.layout_list_head);
        footerLayout = (LinearLayout) findViewById(R.id.layout_list_foot);

        confirmButton = (Button) findViewById(R.id.tv_add_group_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        loadingView.setVisibility(View.VISIBLE);

        // The group name is fixed, and the callback receives this activity so the result can reach
        // its views.
        ChannelLoader.loadGroup("celebrities", new InterestsCallback(this));
    }

    /**
     * A count of zero or less leaves the plain confirm label. A positive count is appended inside
     * parentheses, between fixed text, after the label.
     */
    public void updateConfirmText(int cnt) {
        String text = getString(R.string.confirm);
        if (cnt > 0) {
            text += "(\u5df2\u9009" + String.valueOf(cnt) + "\u4e2a)";
        }
        confirmButton.setText(text);
    }

    public void onBack(View v) {
        onBackPressed();
    }

}
