package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

/** The download pages' back button closes the page. */
public class MoreChannelClickListener implements View.OnClickListener {
    private final ActivityPluginBase activity;

    public MoreChannelClickListener(ActivityPluginBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
