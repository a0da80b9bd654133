/*
 * Shows an empty layout, reports a page view at once, and after a 20 ms Handler delay opens
 * UserGuideActivity in a separate package and finishes itself.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;

public class WelcomeActivity extends Activity {
    private int pageId = 20;
    private String pageName = EnumNames.fromPage(pageId);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.guide_empty);

        //Enter the guide pages/login automatically in 20ms
        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so the runnable runs on the UI
        // thread. Calling finish after startActivity drops this screen from the back stack.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName("com.wellatro.xiaomi", "com.wellatro.xiaomi.ui.guide.UserGuideActivity");
                startActivity(intent);
                finish();
            }
        }, 20);
        ActionReporter.reportPageView(pageId, null);
    }


}
