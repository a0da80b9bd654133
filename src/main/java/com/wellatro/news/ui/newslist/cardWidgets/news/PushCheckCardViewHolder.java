/*
 * Shows a push-history check card and reports an impression only once the page is visible. The
 * holder joins the default EventBus while attached. A bind either reports at once or marks a
 * report as pending, and a PushHistoryVisibleEvent sends that pending report. A tap on the check
 * button reports a click and posts PushHistoryOpenEvent(true).
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.PushHistoryVisibleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PushHistoryOpenEvent;
import unnamed.ReportEvent;

public class PushCheckCardViewHolder extends NewsBaseViewHolder<PushHistoryCheckCard, NewsBaseCardViewHelper<PushHistoryCheckCard>> {

    private ReadStateTitleView tvButton;

    public PushCheckCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.cardview_push_check, new NewsBaseCardViewHelper<>());
        init();
    }

    /**
     * Only the first constructor calls init; with this one and the next, tvButton stays null and
     * has no click listener until init is called.
     */
    public PushCheckCardViewHolder(ViewGroup parent, int layoutId, NewsBaseCardViewHelper<PushHistoryCheckCard> helper) {
        super(parent, layoutId, helper);
    }

    public PushCheckCardViewHolder(View view, NewsBaseCardViewHelper<PushHistoryCheckCard> helper) {
        super(view, helper);
    }

    /**
     * pageVisible is set by the first PushHistoryVisibleEvent and never cleared in this class.
     * shouldReport marks one deferred impression.
     */
    private boolean pageVisible;
    private boolean shouldReport;

    @Override
    public void onAttach() {
        super.onAttach();
        // The isRegistered check keeps a repeated onAttach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void init() {
        tvButton = (ReadStateTitleView) findViewById(R.id.btn_check);
        tvButton.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(PushHistoryCheckCard item, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(item, actionHelperRelatedData);

        // A bind before the page is visible only sets the flag, so several such binds produce a
        // single report when the event arrives.
        if (pageVisible) {
            reportView();
        } else {
            shouldReport = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushHistoryVisibleEvent event) {
        pageVisible = true;
        // The flag is cleared before reporting, so a later event does not report the same
        // impression again.
        if (shouldReport) {
            shouldReport = false;
            reportView();
        }
    }

    private void reportView() {
        new ReportEvent.Builder(1905)
                .setPageId(6514)
                .put("type", "PushHistory")
                .report();
    }

    @Override
    public void onClick(View v) {
        // Only the check button is handled, and super.onClick is never called, so the base click
        // handling does not run for this holder.
        if (v.getId() == R.id.btn_check) {
            new ReportEvent.Builder(1904)
                    .setPageId(6514)
                    .put("type", "PushHistory")
                    .report();
            EventBus.getDefault().post(new PushHistoryOpenEvent(true));
        }
    }
}
