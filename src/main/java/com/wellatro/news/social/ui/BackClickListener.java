/*
 * Hands a click to the activity's onBackPressed, so the button acts exactly like the system back
 * key on that page.
 */
package com.wellatro.news.social.ui;

import android.view.View;

/** The circle page's back button. */
public class BackClickListener implements View.OnClickListener {
    private final CircleActivity activity;

    public BackClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
