/*
 * Opens the content list of a navigation category on the booked-channel list screen. The static
 * starters put the category's template, interest id, title and display style into the intent.
 * onCreate then copies the interest id and title into the vertical-id and vertical-name extras
 * before the parent's onCreate runs.
 */
package com.wellatro.news.ui.omni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import java.io.Serializable;

/**
 * A navigation category (level-1/level-2 navigation entry): the content of its interest
 * (extras "template", "interestId", "title"), shown as a vertical content list.
 */
public class NaviCategoryActivity extends BookedChannelContentActivity {

    public static void launchActivity(Context context, Serializable template, String interestId, String title, String displayStyle) {
        Intent intent = new Intent(context, NaviCategoryActivity.class);
        intent.putExtra("template", template);
        intent.putExtra("interestId", interestId);
        intent.putExtra("title", title);
        intent.putExtra("displayStyle", displayStyle);
        context.startActivity(intent);
    }

    /**
     * The type string travels as the Serializable "template" extra, and displayStyle is left null.
     */
    public static void start(Context context, String type, String interestId, String title) {
        launchActivity(context, type, interestId, title, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An explicit verticalId from the caller wins. Only without one are interest id and title
        // copied over and source_type 23 set. This runs before super.onCreate so that call already
        // sees the extras.
        if (!intent.hasExtra("verticalId")) {
            intent.putExtra("verticalId", intent.getStringExtra("interestId"));
            intent.putExtra("verticalName", intent.getStringExtra("title"));
            intent.putExtra("source_type", 23);
        }
        super.onCreate(savedInstanceState);
    }
}
