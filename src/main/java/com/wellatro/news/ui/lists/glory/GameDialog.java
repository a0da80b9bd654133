/*
 * Non-cancelable dialog that offers to subscribe the user to their recommended game channel. It
 * appears at most once, as tracked by PopupRecord. The constructors are private, so showIfNeeded
 * is the only entry point. It returns when the flag is already set or there is no recommended
 * channel. Otherwise it sets the flag, then checks whether the channel is already in the user's
 * glory data for the active group, and only if not builds, fills and shows the dialog. Either
 * button sends an 801 event and closes the dialog; OK also subscribes the channel.
 */
package com.wellatro.news.ui.lists.glory;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.RecommendChannel;

import unnamed.ChannelEventCenter;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.PopupRecord;
import unnamed.SessionManager;
import unnamed.StatisticsEvent;
import unnamed.UserManager;

@NBSInstrumented
public class GameDialog extends Dialog implements View.OnClickListener {
    private TextView messageView;
    private RecommendChannel channel;

    private GameDialog(Context context) {
        this(context, R.style.TransparentDialog);
    }

    private GameDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public static void showIfNeeded(Context context) {
        if (!PopupRecord.getInstance().isGameDialogShown()) {
            RecommendChannel channel = UserManager.getInstance().getRecommendChannel();
            if (channel == null) {
                return;
            }

            // The flag is set before the duplicate check. A channel the user already has still
            // uses up the single showing, and the dialog will not appear later.
            PopupRecord.getInstance().markGameDialogShown();
            if (UserManager.getInstance().getGloryData().findChannel(channel.getFromId(), ChannelManager.getInstance().getActiveGroupId()) != null) {
                return;
            }
            GameDialog dialog = new GameDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // channel must be assigned before show, because show reads channel.getFromId() for its
            // event.
            dialog.messageView.setText(channel.getWord());
            dialog.channel = channel;
            dialog.show();
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_game);
        messageView = (TextView) findViewById(R.id.message);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Sends the 3249 event each time the dialog is shown, tagged with the channel's fromId.
        new StatisticsEvent.StatisticsBuilder(3249)
                .setPageId(17)
                .setSourceId(1037)
                .setFromId(channel.getFromId())
                .send();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancel: {
                new StatisticsEvent.StatisticsBuilder(801)
                        .setPageId(17)
                        .setSourceId(1037)
                        .setElement("cancel")
                        .setFromId(channel.getFromId())
                        .send();
                break;
            }
            case R.id.ok: {
                String userId = SessionManager.getInstance().userId;
                // The recommended channel's fromId fills both id and fromId of the channel to
                // subscribe.
                ChannelInfo wemediaChannel = new ChannelInfo();
                wemediaChannel.name = channel.getGameName();
                wemediaChannel.fromId = channel.getFromId();
                wemediaChannel.id = channel.getFromId();

                // 订阅频道
                ChannelManager.getInstance().subscribeChannel(userId, "wemediaEntrance", ChannelManager.getInstance().getGroupIdFor(userId),
                        new ChannelManager.SubscribeCallback() {
                            @Override
                            public void onResult(int ret, ChannelInfo channelInfo) {
                                // Only a non-null channelInfo triggers the added-channel notice;
                                // the ret code is not checked here.
                                if (channelInfo != null) {
                                    ChannelEventCenter.getInstance().notifyChannelAdded(null, channelInfo.fromId);
                                }
                            }
                        },
                        1, 0, wemediaChannel);
                new StatisticsEvent.StatisticsBuilder(801)
                        .setPageId(17)
                        .setSourceId(1037)
                        .setElement("add")
                        .setFromId(channel.getFromId())
                        .send();
                break;
            }
        }
        // Runs after every click, so both cancel and OK close the dialog once their event is sent.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
