package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

/** The download pages' title-bar back button closes the page. */
public class TitleClickListener implements View.OnClickListener {
    private final ActivityPluginBase activity;

    public TitleClickListener(ActivityPluginBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
