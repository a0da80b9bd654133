/*
 * Shows one of two static layouts chosen by the "action" extra. launch stores the extra and starts
 * the activity, and onCreate picks the matching layout. A missing or unknown action finishes the
 * activity immediately.
 */
package com.wellatro.news.ui.settings.about;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class AboutDetailActivity extends HipuBaseAppCompatActivity {

    public static final String ACTION = "action";
    public static final String CONTACT_US = "contact_us";
    public static final String FOCUS_US = "focus_us";

    public static void launch(Activity behavior, String action) {
        Intent intent = new Intent(behavior, AboutDetailActivity.class);
        intent.putExtra(ACTION, action);
        behavior.startActivity(intent);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getStringExtra(ACTION);
        // Calling equalsIgnoreCase on the constant makes a null action safe. For example, null
        // matches neither branch and ends in finish().
        if (CONTACT_US.equalsIgnoreCase(action)) {
            setContentView(R.layout.activity_about_detail_for_contact_us);

        } else if (FOCUS_US.equalsIgnoreCase(action)) {
            setContentView(R.layout.activity_about_detail_for_focus_us);

        } else {
            // Finishes without setting any content view.
            finish();
        }
    }
}
