package com.wellatro.news.ui;

import android.os.Bundle;

import com.wellatro.news.HipuApplication;

/**
 * A page of the app that hosts fragments: a HipuBaseActivity (already a FragmentActivity) that keeps
 * whether night mode was on when it was created.
 */
public class HipuBaseFragmentActivity extends HipuBaseActivity {
    protected boolean nightMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nightMode = HipuApplication.getInstance().nightMode;
        super.onCreate(savedInstanceState);
    }
}
