/*
 * Shows a live-stream news card in video mode, reusing the video card base but with its own title,
 * status label and participant count, plus a bottom panel wrapper. initViews finds the labels and
 * hides the base video title, and initBottomPanel registers the card with ExposureManager and
 * finds the wrapper. bindData fills everything for LiveCardModel cards and hands the card to the
 * bottom panel. Taps on the image, the play button or a title open the live page in the
 * "zhiboplug" plugin, and feedback from the panel toggle is reported with the page id and channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;

import java.text.DecimalFormat;

import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.LiveCardModel;
import unnamed.ListStatistics;
import unnamed.PageEnumProvider;
import unnamed.PluginInstaller;
import unnamed.ReportHelper;
import unnamed.StatisticsEvent;
import unnamed.UserManager;

@NBSInstrumented
public class ZhiboVideoCardView extends ZhiboVideoBaseCardView implements ExposureManager.ExposureListener {
    private TextView titleView;
    private TextView statusView;
    private TextView peopleView;
    private CardBottomPanelWrapper bottomPanel;

    /**
     * Set by bindData when the bound card is a LiveCardModel.
     */
    protected LiveCardModel liveItem = null;

    public ZhiboVideoCardView(Context context) {
        super(context);
    }

    public ZhiboVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhiboVideoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initBottomPanel() {
        // Registers this card as an ExposureManager listener each time the panel is initialised.
        ExposureManager.getInstance().addListener(this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void bindData() {
        // Non-live cards bind nothing here, leaving the title, labels and panel untouched.
        if (card instanceof LiveCardModel) {
            liveItem = (LiveCardModel) card;
            //Title
            if (!TextUtils.isEmpty(card.title)) {
                // A missing title is written as an empty string, so no earlier text stays in the
                // view.
                titleView.setText(card.title);
            } else {
                titleView.setText("");
            }
            //Participant
            showParticipantCount(liveItem.participantCount);

            //status
            showStatus(liveItem.status);
            // Read state comes from isRead and the size from the app-wide list text size; when
            // bindData runs after initViews, this replaces the small-screen size set there.
            setTitleRead(titleView, isRead());
            titleView.setTextSize(HipuApplication.getInstance().getListTextSize());

            //bottom Panel
            int w = (int) (Math.min(DisplayUtil.getScreenWidth(),
                    DisplayUtil.getScreenHeight()) - HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2);
            // w is the smaller of the screen width and the screen height, minus twice the list
            // padding. For example, with 1080 × 1920 and 15 px of padding, w = 1080 - 30 = 1050.
            bottomPanel.setData(cardData.panelStyle, card, w, true, position);
            bottomPanel.setPanelListener(new CardBottomPanelWrapper.PanelPosition() {
                @Override
                public void onToggleResult(boolean newsRead) {
                    // The panel reports newsRead and the card passes its inverse to onFeedback.
                    ZhiboVideoCardView.this.onFeedback(!newsRead);
                }

                @Override
                public void onPanelEvent() {

                }
            });
        }
    }

    /**
     * 设置观众参与人数
     */
    private void showParticipantCount(long count) {
        // Negative counts become 0. Under 10000 the raw number shows; otherwise count/10000 shows
        // with two decimals, so 23000 gives 2.30 with the ten-thousand suffix.
        if (count < 0) {
            count = 0;
        }

        StringBuilder sb = new StringBuilder();
        if (count < 10000) {
            sb.append(count).append("人参与");
        } else {
            DecimalFormat fnum = new DecimalFormat("0.00");
            sb.append(fnum.format((float) count / 10000)).append("万人参与");
        }

        peopleView.setText(sb.toString());
    }

    /**
     * 设置直播状态
     */
    private void showStatus(int type) {
        // Codes 1, 2 and 3 map to not started, live and ended; 0 and any other code show unknown.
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


    @Override
    protected void initViews() {
        peopleView = (TextView) findViewById(R.id.zhibo_people);
        statusView = (TextView) findViewById(R.id.zhibo_status);
        titleView = (TextView) findViewById(R.id.news_title);
        // Only the news title is given this listener in this class; the other ids handled in
        // onClick are not wired here.
        titleView.setOnClickListener(this);

        //空置标题
        videoTitle.setVisibility(View.GONE);
        // The base video title and its background are hidden because this card shows its own title
        // view instead.
        findViewById(R.id.title_background).setVisibility(View.GONE);

        // Screens narrower than 481 px get a 16.5 title size.
        if (DisplayUtil.getScreenWidth() < 481) {
            titleView.setTextSize(16.5f);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The play button, large image, video title and news title open the live page; every other
        // id does nothing.
        switch (v.getId()) {
            case R.id.video_play_button:
            case R.id.large_image:
            case R.id.video_title:
            case R.id.news_title:
                openLiveActivity();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 打开直播页面
     */
    private void openLiveActivity() {

        // Uses hostContext rather than getContext, and a launch only happens when it is an
        // Activity.
        if (hostContext instanceof Activity) {
            if (!RePlugin.isPluginInstalled("zhiboplug")) {

                // On a successful install the method runs again and now reaches the launch; a
                // failed install stops there.
                PluginInstaller.install((Activity) hostContext, "zhiboplug", new PluginInstaller.Callback() {
                    @Override
                    public void onResult(boolean b) {
                        if (b) {
                            openLiveActivity();
                        }
                    }
                });
                return;

            }
            String docId = card.docid;
            if (!TextUtils.isEmpty(docId)) {
                setTitleRead(titleView, true);
                // After the title is set to its read look, the read state is stored under the
                // alternate doc id when present, else under the docid.
                if (card != null && card.hasAltDocId()) {
                    UserManager.getInstance().markRead(card.getAltDocId(), null);
                } else {
                    UserManager.getInstance().markRead(card.docid, null);
                }

                //统计记录
                StatisticsEvent.StatisticsBuilder event = new StatisticsEvent.StatisticsBuilder(2502).setPage(1050).setCardType(17).setDocId(docId);
                // The statistics event goes out before the activity starts.
                event.send();
                //end统计

                Intent intent = new Intent();
                // The intent has the new-task flag, source type 11 and the docid, and names the
                // activity in the plugin package.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", docId);
                intent.setClassName("com.wellatro.news.zhiboplug",
                        "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                RePlugin.startActivity(hostContext, intent);
            }
        }
    }

    @Override
    protected void onFeedback(boolean newsRead) {
        super.onFeedback(newsRead);
        // The page id comes from the context when it is a PageEnumProvider, otherwise it is 0.
        Context context = getContext();
        int pageId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
        // The report carries the action source, an option of -1 and the card's channel id; a list
        // statistics event is logged after it.
        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsLisView");
        values.put("option", "-1");
        values.put("channelId", channelId);
        ReportHelper.report(pageId, card, values);
        ListStatistics.logEvent(getContext(), "newsListView");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_zhibo;
    }

    @Override
    public void registerExposure() {
        // Adds this card's view to ExposureManager for exposure tracking.
        ExposureManager.getInstance().addView((View) this);
    }
}
