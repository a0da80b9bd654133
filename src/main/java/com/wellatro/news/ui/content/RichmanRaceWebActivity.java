/*
 * Opens the race web page by handing the url to the web view screen in the "url" extra.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The web page of the points race ("richman race") game. */
public class RichmanRaceWebActivity extends HipuWebViewActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, RichmanRaceWebActivity.class);
        intent.putExtra("url", url);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
