/*
 * Shows a panel of up to four push-supplied navigation titles that slides sideways along the X
 * axis. Callers feed it through bindData, and a title click runs that entry's action and reports
 * it. State changes all go through sendStateMessage, which posts message code 1 or 2 to a
 * main-looper MessageHandler. That handler calls show() or hide(), and each runs a 300 ms
 * translationX animation guarded by the shared hidden flag. Three seconds after construction,
 * autoHideTask sends code 1 unless an earlier sendStateMessage call has already cancelled it.
 */
package com.wellatro.news.ui.newsmain;

import com.wellatro.news.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ChannelAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ChannelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PushNavigationInfo;
import unnamed.ReportEvent;
import unnamed.DensityUtils;
import unnamed.PageEnumProvider;

public class NewsPushNavigationView extends YdConstraintLayout implements View.OnClickListener {

    public static String TAG = NewsPushNavigationView.class.getSimpleName();

    /**
     * Static nested handler that holds no reference to a view; it acts only on the view carried in
     * each message's obj field.
     */
    public static class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose obj is not this view type, or whose code is neither 1 nor 2, are
            // ignored.
            if (msg.obj instanceof NewsPushNavigationView) {
                NewsPushNavigationView instance = (NewsPushNavigationView) msg.obj;
                switch (msg.what) {
                    case 1:
                        instance.show();
                        break;
                    case 2:
                        instance.hide();
                        break;
                }
            }
        }
    }

    /**
     * source is assigned before init() so that the report sent from init carries it; the
     * layout-inflation constructors leave source null.
     */
    public NewsPushNavigationView(Context context, String source) {
        super(context);
        this.source = source;
        init();
    }

    public NewsPushNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsPushNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PushMeta pushMeta;
    public MessageHandler handler;
    public ArrayList<PushNavigationInfo.Item> items;
    public String source;
    /**
     * Slots are filled by init(); divider i sits between title i and title i+1.
     */
    public TextView[] titleViews = new TextView[4];
    public View[] dividerViews = new View[3];
    public View handleView;
    /**
     * Last code applied by show() (1) or hide() (2); 0 until either has run. sendStateMessage
     * compares against it.
     */
    public int state = 0;
    /**
     * True only until the first sendStateMessage call, which cancels autoHideTask whether or not
     * it has already fired.
     */
    public boolean autoHidePending = true;

    public final void init() {

        ViewGroup.inflate(getContext(), R.layout.newsmainpage_push_navigation_layout, this);
        handleView = findViewById(R.id.newsmainpage_push_navi_layout_handle_view);
        titleViews[0] = findViewById(R.id.newsmainpage_push_navi_layout_text1);
        titleViews[1] = findViewById(R.id.newsmainpage_push_navi_layout_text2);
        titleViews[2] = findViewById(R.id.newsmainpage_push_navi_layout_text3);
        titleViews[3] = findViewById(R.id.newsmainpage_push_navi_layout_text4);
        dividerViews[0] = findViewById(R.id.newsmainpage_push_navi_layout_divider_1);
        dividerViews[1] = findViewById(R.id.newsmainpage_push_navi_layout_divider_2);
        dividerViews[2] = findViewById(R.id.newsmainpage_push_navi_layout_divider_3);
        handleView.setOnClickListener(this);
        for (TextView textView : titleViews) {
            textView.setOnClickListener(this);
        }
        // Field initializers such as autoHideTask run before any constructor body, so the runnable
        // already exists when it is posted here.
        handler = new MessageHandler(Looper.getMainLooper());
        handler.postDelayed(autoHideTask, 3000);
        int pageEnumId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        new ReportEvent.Builder(2501).pageEnumId(pageEnumId).actionId(149).source(source).report();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The handle requests code 2, which runs hide() and animates the panel back to
            // translationX 0.
            case R.id.newsmainpage_push_navi_layout_handle_view:
                sendStateMessage(2);
                break;
            case R.id.newsmainpage_push_navi_layout_text1:
                processItemAction(0);
                break;
            case R.id.newsmainpage_push_navi_layout_text2:
                processItemAction(1);
                break;
            case R.id.newsmainpage_push_navi_layout_text3:
                processItemAction(2);
                break;
            case R.id.newsmainpage_push_navi_layout_text4:
                processItemAction(3);
                break;
        }
    }

    public final void processItemAction(int position) {
        // This reads items, so bindData must have run first. Positions past the bound list, or
        // entries with an empty type, do nothing.
        if (position < items.size() && !TextUtils.isEmpty(items.get(position).type)) {
            try {
                JSONObject data = new JSONObject(items.get(position).data);
                // Channel entries need an Activity context to launch the group screen; any other
                // type, or a channel without an Activity, goes through the generic
                // TemplateProcessor chain.
                if (TextUtils.equals("channel", items.get(position).type) && getContext() instanceof Activity) {
                    // launch group navigation
                    ChannelAction.Data actionData = new ChannelTemplateParser(data).parse();
                    NavibarHomeActivity.launchToGroup((Activity) getContext(), "g181", actionData.fromId, false, true, true);
                } else {
                    new TemplateProcessor().actionProcessor(items.get(position).type)
                            .dataParser(null, data)
                            .updateContext(getContext())
                            .updateRefreshData(RefreshData.fromPushData(pushMeta))
                            .processAction();
                }
                // The click report is sent only if the action above completed without throwing.
                int pageEnumId = 0;
                if (getContext() instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
                }
                new ReportEvent.Builder(2502)
                        .pageEnumId(pageEnumId)
                        .actionId(149)
                        .source(source)
                        .put("name", items.get(position).name)
                        .put("PID", pushMeta.pid)
                        .report();
            } catch (Exception e) {
                // JSON parse failures and action exceptions are logged and swallowed, so a bad
                // entry never crashes the click.
                Logger2.error(TAG, "processActionError:" + e.getMessage());
            }
        }
    }

    /**
     * Starts true, so the first show() proceeds. A hide() arriving before any show() returns at
     * once and leaves state at 0.
     */
    public boolean hidden = true;
    public Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            // Sends code 1, which leads to show().
            sendStateMessage(1);
        }
    };

    public void hide() {
        // Makes repeated code-2 messages harmless; only a prior show() lets this run.
        if (hidden) {
            return;
        }
        hidden = true;
        state = 2;
        // Animates from the offset applied by show() back to 0, the view's laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, TRANSLATION_X, getWidth() - DensityUtils.dp(33.0F), 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The handle disappears as soon as the panel starts moving back into place.
                getHandleView(NewsPushNavigationView.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300).start();
    }

    public void show() {
        if (!hidden) {
            return;
        }
        hidden = false;
        state = 1;
        // Shifts the view right by its width minus 33 dp. For example, a 300 px wide view with 33
        // dp equal to 99 px ends at translationX 201, leaving 99 px of it at its original right
        // edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, TRANSLATION_X, 0, getWidth() - DensityUtils.dp(33.0F));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The handle becomes visible only once the slide finishes, so it appears on the
                // remaining strip.
                getHandleView(NewsPushNavigationView.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300).start();
    }

    public void bindData(PushMeta pushMeta, ArrayList<PushNavigationInfo.Item> items) {
        this.pushMeta = pushMeta;
        this.items = items;
        // Trace with 3 items: titles 0 to 2 are shown with names and title 3 is gone. Dividers 0
        // and 1 are shown and divider 2 is gone. Items beyond the fourth are never displayed.
        for (int i = 0; i < titleViews.length; i++) {
            if (i < items.size()) {
                titleViews[i].setVisibility(VISIBLE);
                titleViews[i].setText(items.get(i).name);
            } else {
                titleViews[i].setVisibility(GONE);
            }
            // A divider shows only when both neighbouring titles exist; the bound check keeps
            // index 3 from reaching the three-slot divider array.
            if (i < dividerViews.length && i + 1 < items.size()) {
                dividerViews[i].setVisibility(VISIBLE);
            } else if (i < dividerViews.length) {
                dividerViews[i].setVisibility(GONE);
            }
        }
    }

    public void sendStateMessage(int state) {
        // The parameter shadows the field; this.state below refers to the field.
        if (autoHidePending) {
            handler.removeCallbacks(autoHideTask);
            autoHidePending = false;
        }
        // Skips a code already applied. Because state changes only inside show() and hide(), two
        // sends before the handler runs can both be queued; the hidden flag then drops the
        // duplicate.
        if (state == this.state) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = state;
        // The view travels in obj because the static handler keeps no reference to it.
        message.obj = this;
        handler.sendMessage(message);
    }

    /**
     * Static accessor that the anonymous animator listeners use to reach handleView.
     */
    public static View getHandleView(NewsPushNavigationView instance) {
        return instance.handleView;
    }
}
