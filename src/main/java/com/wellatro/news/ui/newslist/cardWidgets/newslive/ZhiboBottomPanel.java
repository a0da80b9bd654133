/*
 * Shows the bottom strip of a live-stream card, with a status label, a participant count and a
 * feedback toggle button, and opens the live page in the "zhiboplug" plugin. initLayout(false)
 * must run first to inflate the layout and find the text views and the toggle. setPanelData then
 * stores the card and the position listener and fills the labels for LiveCardModel items. Clicks
 * on the toggle open a ToggleDialog whose result goes back to the stored listener, while other
 * clicks routed here launch the plugin activity for the stored card's docid.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;

import java.text.DecimalFormat;

import unnamed.CardData;
import unnamed.CardModel;
import unnamed.ExposureManager;
import unnamed.LiveCardModel;
import unnamed.LoginManager;
import unnamed.PluginInstaller;
import unnamed.ShareHelper;
import unnamed.ToggleDialog;

/**
 *
 * 直播内容底部面板显示，直播中，参与，fb
 */
@NBSInstrumented
public class ZhiboBottomPanel extends LinearLayout implements View.OnClickListener,CardBottomPanelWrapper.BottomPanel {
    /**
     * Receives toggle dialog results; it is set by setPanelData and may be null, in which case
     * results are dropped.
     */
    private CardBottomPanelWrapper.PanelPosition panelListener;
    /**
     * Card bound by the last setPanelData call; it is null before that, and openLiveActivity and
     * showToggleTip read its docid.
     */
    private CardModel panelItem;
    /**
     * Found only by initLayout(false) and null otherwise, which setPanelData, showToggleTip and
     * setShowFbButton check for.
     */
    View toggleButton = null;
    protected boolean expanded = false;
    /**
     * Set from setPanelData only when the bound card is a LiveCardModel.
     */
    protected LiveCardModel liveItem = null;
    private TextView statusView;
    private TextView peopleView;
    private Context context;

    public ZhiboBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiboBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ZhiboBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The toggle gets a dialog anchored to itself; every other view id falls to the default
        // branch and opens the live page.
        switch (v.getId()) {
            case R.id.btnToggle:
                ToggleDialog toggleDialog = new ToggleDialog(getContext(), panelItem);
                toggleDialog.setCallback(new ToggleDialog.Callback() {
                    @Override
                    public void onResult(boolean isNots) {
                        if (panelListener != null) {
                            panelListener.onToggleResult(isNots);
                        }
                    }
                });
                toggleDialog.show(toggleButton.getRootView(), toggleButton);
                break;

            default:
                openLiveActivity();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 打开直播页面
     */
    private void openLiveActivity() {
        // Installing the plugin needs an Activity, so with any other kind of Context a click does
        // nothing at all.
        if (context instanceof Activity) {
            if (!RePlugin.isPluginInstalled("zhiboplug")) {
                // The install result is not waited on; the launch is skipped until the plugin is
                // installed.
                PluginInstaller.install((Activity) context, "zhiboplug", new PluginInstaller.Callback() {
                    @Override
                    public void onResult(boolean b) {

                    }
                });
                return;
            }
            // panelItem must have been set by setPanelData before a click; a null or empty docid
            // skips the launch.
            String docId = panelItem.docid;
            if (!TextUtils.isEmpty(docId)) {
                Intent intent = new Intent();
                // The intent carries source type 11 and the docid and names the activity inside
                // the plugin package, which RePlugin.startActivity resolves through the plugin
                // framework.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", docId);
                intent.setClassName("com.wellatro.news.zhiboplug",
                        "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                RePlugin.startActivity(context, intent);
            }
        }
    }

    @Override
    public void initLayout(boolean inflateStrict) {
        // With inflateStrict true nothing is inflated, so statusView, peopleView and toggleButton
        // stay null and the label setters must not be reached.
        if (!inflateStrict) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Picks the new-style or old-style panel layout from ExposureManager and attaches it
            // to this LinearLayout.
            View rootView = inflater.inflate(ExposureManager.getInstance().isNewStyle() ? R.layout.card_button_panel_zhibo_ns : R.layout.card_button_panel_zhibo,
                    this);
            statusView = (TextView) rootView.findViewById(R.id.zhibo_status);
            peopleView = (TextView) rootView.findViewById(R.id.zhibo_people);

            //是否设置发FB按钮
            toggleButton = rootView.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void setPanelData(final CardData.PanelStyle ps, final CardModel item, final CardBottomPanelWrapper.PanelPosition png, final int newsPosition) {

        if (toggleButton != null) {
            // Visibility is recomputed on every bind, which replaces whatever an earlier
            // setShowFbButton call chose.
            toggleButton.setVisibility(shouldHideToggle(ps, item, newsPosition) ? View.GONE : View.VISIBLE);
        }
        panelListener = png;
        panelItem = item;
        // Only live cards fill the labels; for other models the status and participant text keep
        // what was last written.
        if (panelItem instanceof LiveCardModel) {
            liveItem = (LiveCardModel) panelItem;
            showParticipantCount(liveItem.participantCount);
            showStatus(liveItem.status);
        }
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void setExtraCardViewData(Object... params) {

    }

    /**
     * 设置直播中的参与人数
     */
    private void showParticipantCount(long count) {
        // Negative counts are clamped to zero, so -5 shows as 0 followed by the participant
        // suffix.
        if (count < 0) {
            count = 0;
        }

        StringBuilder sb = new StringBuilder();
        // Below 10000 the raw count is shown; from 10000 up it is divided by 10000 and shown with
        // two decimals and the ten-thousand suffix, so 15000 gives 1.5, formatted as 1.50.
        if (count < 10000) {
            sb.append(count).append("人参与");
        } else {
            DecimalFormat fnum = new DecimalFormat("0.00");
            sb.append(fnum.format((float) count / 10000)).append("万人参与");
        }

        peopleView.setText(sb.toString());
    }

    /**
     * 设置直播中的状态
     */
    private void showStatus(int type) {
        // Codes 1, 2 and 3 map to not started, live and ended; 0 and every other value show
        // unknown.
        switch (type) {
            case 0:
                statusView.setText("未知");
                break;
            case 1:
                statusView.setText("未开始");
                break;
            case 2:
                statusView.setText("直播中");
                break;
            case 3:
                statusView.setText("已结束");
                break;
            default:
                statusView.setText("未知");
                break;
        }
    }

    /**
     * 是否隐藏FB 按钮
     */
    private boolean shouldHideToggle(final CardData.PanelStyle ps, final CardModel item, final int newsPosition) {
        // The toggle is hidden when the panel is hosted in a ContentListActivity or when the card
        // asks to hide its feedback button.
        return getContext() instanceof ContentListActivity || item.hideFeedbackButton;
    }

    @Override
    public void showToggleTip() {
        // The tip needs bound data and a visible toggle, and is skipped when LoginManager reports
        // tips as hidden; it is placed at the toggle's on-screen coordinates along with the card's
        // docid.
        if (panelItem != null && toggleButton != null) {
            if (toggleButton.getVisibility() == VISIBLE && !LoginManager.getInstance().isTipHidden()) {
                int[] loc = new int[2];
                toggleButton.getLocationOnScreen(loc);
                ShareHelper.showTip(toggleButton.getRootView(), toggleButton, loc[0], loc[1], panelItem.docid);
            }
        }
    }

    @Override
    public void setShowFbButton(boolean visible) {
        // Before initLayout(false) there is no toggle and the call does nothing; the next
        // setPanelData recomputes visibility.
        if (toggleButton != null) {
            if (visible) {
                toggleButton.setVisibility(VISIBLE);
            } else {
                toggleButton.setVisibility(GONE);
            }
        }
    }
}
