/*
 * Hosts a web page with topic content on top of the shared web view activity. It tracks the last
 * known screen orientation. On each configuration change it switches fullscreen flags. When the
 * orientation really changed, it also shows or hides the toolbar and calls a page JavaScript hook.
 * Back in any orientation other than portrait requests portrait instead of leaving. A successful
 * result for REQ_CODE_PUBLISH tells the page through HB_onPublishSucceed.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.ui.content.web.YdContentWebView;

import unnamed.JsCommand;

public class TopicWebActivity extends HipuWebViewActivity {

    public static final int REQ_CODE_PUBLISH = 259;
    private static final String TOPIC_ENTRANCE = "https://atlas.news.example/quora";
    /**
     * Updated only in handleVideoConfig. It starts as portrait, so back leaves at once until a
     * non-portrait configuration change has been seen.
     */
    private int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Puts the url and a transparent toolbar type in the extras for the base web activity to read.
     */
    public static Intent generateIntent(Context context, String url) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        return intent;
    }

    /**
     * Returns true when back was used to request portrait. Example: after a rotation to landscape,
     * lastOrientation is landscape, so the first back only rotates. Once the portrait change
     * arrives and updates lastOrientation, the next back finishes the activity.
     */
    private boolean handleOrientation() {
        boolean bIntercept = true;
        if (lastOrientation != Configuration.ORIENTATION_PORTRAIT) {
            changeOrientation(true);
        } else {
            bIntercept = false;
        }
        return bIntercept;
    }

    private void handleVideoConfig(Configuration newConfig) {
        // fullscreen related.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// switch to horizontal.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }

        // orientation change related.
        boolean bChanged;
        // Comparing with lastOrientation skips toolbar and JavaScript work when a configuration
        // change leaves orientation the same, such as a keyboard or size change.
        if (newConfig.orientation != lastOrientation) {
            bChanged = true;
            lastOrientation = newConfig.orientation;
        } else {
            bChanged = false;
        }

        // The hooks run only once a web fragment and its view exist. The view is cast to
        // YdContentWebView to use executeJs.
        if (mWebFragment != null && mWebFragment.getWebView() != null && bChanged){
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getBaseToolbarContainer() != null) {
                    getBaseToolbarContainer().setVisibility(View.VISIBLE);
                }
                ((YdContentWebView)mWebFragment.getWebView()).executeJs("javascript:window.HB_screen_portrait();void(0);");
            } else {
                if (getBaseToolbarContainer() != null) {
                    getBaseToolbarContainer().setVisibility(View.GONE);
                }
                ((YdContentWebView)mWebFragment.getWebView()).executeJs("javascript:window.HB_screen_landscape();void(0);");
            }
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!handleOrientation()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        handleVideoConfig(newConfig);
    }

    public static void launch(Context context, String url) {
        context.startActivity(generateIntent(context, url));
    }

    public static void launchDefault(Context context) {
        context.startActivity(generateIntent(context, TOPIC_ENTRANCE));
    }

    /**
     * Swipe-back is off for this screen.
     */
    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    public void changeOrientation(boolean isPortrait) {
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_PUBLISH:
                if (resultCode == RESULT_OK) {
                    // The JavaScript call is posted to the UI thread. It assumes mWebFragment and
                    // its web view exist once the publish screen returns.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebFragment.getWebView().loadUrl(new JsCommand().setFunction("HB_onPublishSucceed").build());
                        }
                    });
                }
                break;
        }
    }
}
