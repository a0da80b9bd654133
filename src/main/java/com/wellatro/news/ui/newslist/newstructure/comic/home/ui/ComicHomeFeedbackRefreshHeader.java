/*
 * Pull-to-refresh header for the comic home channel. It inflates a feedback layout into itself and
 * opens the feedback message screen when any of its three feedback views is tapped. The parent
 * header class drives the lifecycle: inflateView adds the layout as children of this view, and
 * initView then finds those children and wires their clicks, so initView depends on inflateView
 * having run first. getExposeHeight reports the feedback container's measured height to the
 * parent.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

import unnamed.FeedbackReporter;

public class ComicHomeFeedbackRefreshHeader extends ChannelRefreshHeader implements View.OnClickListener {
    public ComicHomeFeedbackRefreshHeader(Context context) {
        super(context);
    }

    public ComicHomeFeedbackRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ComicHomeFeedbackRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setOnClickListenerOfThis(View ... views){
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public int getExposeHeight() {
        // The measured height is 0 until a layout pass has measured the container.
        return findViewById(R.id.llComicFeedbackContainer).getMeasuredHeight();
    }

    @Override
    public void inflateView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_header_comic_feedback, this, true);
    }

    @Override
    public void initView(){
        super.initView();
        setOnClickListenerOfThis(findViewById(R.id.imgComicFeedback), findViewById(R.id.tvFeedbackTitle), findViewById(R.id.imgFeedback));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgFeedback:
            case R.id.tvFeedbackTitle:
            case R.id.imgComicFeedback:
                // Launching an activity needs an Activity context. With any other context, such as
                // an application context, the click does nothing and no click is reported.
                if (!(getContext() instanceof Activity)){
                    break;
                }
                FeedbackMessageActivity.launch(((Activity) getContext()));
                FeedbackReporter.getInstance().reportClick();
                break;
            default:
                break;
        }
    }
}
