/*
 * Drives the content screen's top bar, switching between a centered title and a share bar bound to
 * the shown content. register() must be called first: it looks up the views in the NewsActivity
 * and subscribes this object to EventBusManager, and every other method touches those views.
 * unregister() ends the subscription. A ToolBarEvent with a title shows the title; one without a
 * title returns to the share bar.
 */
package com.wellatro.news.ui.content;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ContentInfo;
import unnamed.EventBusManager;
import unnamed.ToolBarBinder;
import unnamed.ToolBarEvent;

public class ContentViewToolBar {
    private NewsActivity activity;
    View backView = null;
    View leftView = null;

    private ContentInfo content;
    private boolean hideLeft = false;
    TextView titleView;
    View shareBar;

    public ContentViewToolBar(NewsActivity activity, boolean hideLeft) {
        // A null activity is rejected at once, since every view lookup goes through it.
        if (activity == null) {
            throw new IllegalArgumentException("");
        }
        this.activity = activity;
        this.hideLeft = hideLeft;
    }

    public void showContent(ContentInfo content, String title) {
        this.content = content;
        if (this.content != null) {
            // The binder fills the share bar from the content and title; the title view is hidden
            // whenever content is present.
            new ToolBarBinder(shareBar).bind(this.content, title);

            shareBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            shareBar.setVisibility(View.GONE);
        }
    }

    public void register() {
        initViews();
        EventBusManager.getInstance().register(this);
    }

    private void initViews() {
        backView = activity.findViewById(R.id.view_back_main);
        leftView = activity.findViewById(R.id.view_left_menu);

        titleView = (TextView) activity.findViewById(R.id.tv_center_title);
        shareBar = activity.findViewById(R.id.view_pop_btns);
        shareBar.setVisibility(View.GONE);
        // With hideLeft set and a left menu present, the menu is hidden and the share bar's left
        // margin is set to margin_top_bar_title to take its place; this needs the share bar to use
        // RelativeLayout params.
        if(leftView != null && hideLeft) {
            leftView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)shareBar
                    .getLayoutParams();
            Resources res = shareBar.getResources();
            lp.leftMargin = (int) res.getDimension(R.dimen.margin_top_bar_title);
            shareBar.setLayoutParams(lp);
        }

    }

    public void unregister() {
        EventBusManager.getInstance().unregister(this);
    }

    public void showShareBar() {
        titleView.setVisibility(View.GONE);
        // With no content yet, only the title is hidden and the share bar stays hidden.
        if (content != null) {
            shareBar.setVisibility(View.VISIBLE);
        }
    }

    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        shareBar.setVisibility(View.GONE);
        titleView.setText(title);
    }

    public void onEventMainThread(ToolBarEvent e) {
        // Null events are ignored, and an empty title means the share bar is shown instead.
        if (e != null) {
            if (!TextUtils.isEmpty(e.getTitle())) {
                showTitle(e.getTitle());
            } else {
                showShareBar();
            }
        }
    }
}
