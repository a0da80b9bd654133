/*
 * A full-screen gallery page that shows a document's web page inside a YdWebViewFragment taken
 * from the hosting FragmentActivity. Its top and bottom bars fade out and back in as the view is
 * tapped. setNewsData loads the document URL and gives the fragment the source details, page index
 * and start time. It also parses the document's extra JSON into bottom channels on the toolbar, so
 * setToolbar must come before it.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BottomChannelParser;
import unnamed.DocList;
import unnamed.NewsToolBar;

public class PictureWebViewGalleryView extends FrameLayout {

    private ProgressBar progressBar;

    private DocList newsItem;
    private boolean barsVisible = true;
    private NewsToolBar toolbar;

    private View topBar;
    private View bottomBar;

    private YdWebViewFragment webViewFragment;

    public PictureWebViewGalleryView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PictureWebViewGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PictureWebViewGalleryView(Context context) {
        super(context);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PictureWebViewGalleryView(Context context, AttributeSet attrs, int defStyle, int i) {
        super(context, attrs, defStyle, i);
        initView();
    }

    /**
     * Called from every constructor. The fragment is looked up only when the context is a
     * FragmentActivity; otherwise it stays null and setNewsData cannot be used. The fragment's
     * content view asks its parents not to intercept touches, so gestures reach the page.
     */
    public void initView() {
        inflate(getContext(), R.layout.picture_webview_gallery_view, this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the bars; the flag starts true to match bars that begin shown.
                if (barsVisible) {
                    hideBars();
                    barsVisible = false;
                } else {
                    showBars();
                    barsVisible = true;
                }
            }
        });

        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            webViewFragment = (YdWebViewFragment) manager.findFragmentById(R.id.web_view_fragment);
            webViewFragment.setProgressBar(progressBar);
            ViewGroup container = (ViewGroup) webViewFragment.getContentView();
            container.requestDisallowInterceptTouchEvent(true);
            webViewFragment.getContentView().setBackgroundColor(getResources().getColor(R.color.black_bgd));
        }
    }

    /**
     * An empty URL skips the load, but the source details are still set. The fragment's page name
     * is always "WebGallery", whatever pageName is passed.
     */
    public void setNewsData(DocList newsItem, String pageName, int pageIndex) {
        this.newsItem = newsItem;

        setAddressBarChannel(newsItem);

        if (!TextUtils.isEmpty(this.newsItem.url)) {
            webViewFragment.loadUrl(this.newsItem.url);
        }
        webViewFragment.setupSource(
                this.newsItem.docId,
                this.newsItem.channelId,
                this.newsItem.sourceName);
        webViewFragment.setPageName("WebGallery");// a fixed name
        webViewFragment.setPageIndex(pageIndex);
        webViewFragment.setStartTime(newsItem.startTime);
    }

    /**
     * Malformed JSON is printed and otherwise ignored, so the toolbar gets no bottom channels.
     */
    private void setAddressBarChannel(DocList docList) {
        if (!TextUtils.isEmpty(docList.extraJson)) {
            try {
                JSONObject json = new JSONObject(docList.extraJson);
                BottomChannelParser.parseBottomChannels(toolbar, json, null, newsItem.docId, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setToolbar(NewsToolBar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTopBar(View topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    private void hideBars() {
        hideView(topBar);
        hideView(bottomBar);
    }

    private void showBars() {
        showView(topBar);
        showView(bottomBar);
    }

    /**
     * Null or already visible views are left alone, so repeated taps do not restart the fade.
     * hideView does the same for views that are already GONE.
     */
    private void showView(View v) {
        if (v == null || v.getVisibility() == VISIBLE) {
            return;
        }
        v.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        v.startAnimation(animation);
    }

    private void hideView(View v) {
        if (v == null || v.getVisibility() == GONE) {
            return;
        }
        v.setVisibility(GONE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        v.startAnimation(animation);
    }
}
