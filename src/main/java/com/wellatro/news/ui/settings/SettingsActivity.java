/*
 * Hosts SettingsFragment in a FrameLayout with the fixed id R.id.fragment_container.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The settings screen: it shows SettingsFragment.
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing it again would build a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SettingsFragment()).commit();
        }
    }
}
