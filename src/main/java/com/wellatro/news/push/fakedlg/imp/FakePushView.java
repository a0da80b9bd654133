/*
 * Inflates an in-app pop-up that shows a push-style item, with an optional image and a title, and
 * sends an impression event. Tapping it opens the item's launch URL through NewsActivity and then
 * runs the caller's dismiss callback. The constructor stores the info and the callback before
 * inflating, because bindViews reads both. With no info, the callback runs at once, before the
 * constructor returns.
 */
package com.wellatro.news.push.fakedlg.imp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.FakePushInfo;
import unnamed.ReportEvent;

public class FakePushView extends RelativeLayout implements View.OnClickListener {


    public YdNetworkImageView imageView;
    public TextView titleView;
    public final FakePushInfo pushInfo;
    public final Runnable dismissAction;

    public FakePushView(Context context, FakePushInfo pushInfo, Runnable dismissAction) {
        super(context);
        this.dismissAction = dismissAction;
        this.pushInfo = pushInfo;
        LayoutInflater.from(context).inflate(R.layout.layout_pop_up_push, this);
        bindViews();
    }


    public final void bindViews() {
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        // Click handling and the impression event are set up only when info exists. A null info
        // with a null callback leaves an empty view that does not respond to taps.
        if (pushInfo != null) {
            // A null or empty image URL hides the image with GONE, so it takes no layout space.
            if (TextUtils.isEmpty(pushInfo.getImageUrl())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(pushInfo.getImageUrl(), 0, true);
            }
            titleView.setText(pushInfo.getTitle());

            // Impression event, sent once per bind. onClick sends event 1904 with the same source
            // 1029.
            new ReportEvent.Builder(1905)
                    .source(1029)
                    .send();

            setOnClickListener(this);
        } else if (dismissAction != null) {
            // nothing to show, close right away
            dismissAction.run();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap with no launch URL opens nothing and sends no event, but the callback below still
        // runs.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getLaunchUrl())) {
            NewsActivity.outSideLaunchActivity(v.getContext(), pushInfo.getLaunchUrl());

            new ReportEvent.Builder(1904)
                    .source(1029)
                    .send();
        }
        if (dismissAction != null) {
            dismissAction.run();
        }
    }
}
