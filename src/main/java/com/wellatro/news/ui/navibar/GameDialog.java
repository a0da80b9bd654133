/*
 * Shows a one-time prompt offering a recommended channel and reports the user's choice.
 * showIfNeeded checks and sets the shared GameState flag, skips users who already hold the
 * channel, and shows a non-cancelable dialog. A click on either of the two wired views reports an
 * event and dismisses; the first case in onClick also books the channel and follows it once the
 * booking returns.
 */
package com.wellatro.news.ui.navibar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bun.miitmdid.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannel;

import unnamed.AccountManager2;
import unnamed.ChannelFollowManager;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.GameState;
import unnamed.ReportEvent;

public class GameDialog extends Dialog implements View.OnClickListener {
    public TextView messageView;
    public RecommendChannel channel;

    public GameDialog(@NonNull Context context) {
        this(context, 2131886499);
    }

    public GameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public static void showIfNeeded(Context context) {
        if (GameState.getInstance().isShown()) {
            return;
        }

        RecommendChannel channel = AccountManager2.getInstance().getRecommendChannel();

        if (channel == null) {
            return;
        }

        // The flag is set before the subscription check, so later calls return early even when
        // this call returns without showing.
        GameState.getInstance().markShown();

        if (AccountManager2.getInstance().getChannelStore()
                .getUserChannel(channel.getFromId(), ChannelState.getInstance().currentGroupFromId) != null) {
            return;
        }

        GameDialog gameDialog = new GameDialog(context);
        gameDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so it closes through onClick.
        gameDialog.setCancelable(false);
        gameDialog.messageView.setText(channel.getWord());
        gameDialog.channel = channel;
        gameDialog.show();
    }

    public final void initViews() {
        setContentView(2131559255);
        messageView = (TextView) findViewById(R.id.message);
        findViewById(2131362407).setOnClickListener(this);
        findViewById(2131364664).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131364664:
                String userId = ChannelState.getInstance().userId;
                Channel c = new Channel();
                c.name = channel.getGameName();
                c.fromId = channel.getFromId();
                c.id = channel.getFromId();

                ChannelManager.getInstance().bookChannel(HipuApplication.getInstance().currentGroupId, c,
                        "wemediaEntrance", 1,
                        new ChannelManager.ChannelBookListener() {
                            @Override
                            public void onChannelBookResult(int i, Channel channel) {
                                // Here channel is the callback's parameter, which shadows the
                                // field; a null result skips the follow.
                                if (channel == null) {
                                    return;
                                }

                                ChannelFollowManager.getInstance().followChannel(ChannelState.getInstance().userToken,
                                        channel.fromId);
                            }
                        });

                // Reported right after the booking is requested and before its callback, so the
                // "add" event does not depend on the booking's outcome.
                new ReportEvent.Builder(801)
                        .setPosition(17)
                        .setCategory(1037)
                        .setAction("add")
                        .setItemId(channel.getFromId())
                        .report();
                break;

            case 2131362407:
                new ReportEvent.Builder(801)
                        .setPosition(17)
                        .setCategory(1037)
                        .setAction("cancel")
                        .setItemId(channel.getFromId())
                        .report();
                break;

            default:
                break;
        }
        // Every click path, including an unmatched id, dismisses the dialog.
        dismiss();
    }

    @Override
    public void show() {
        // channel must be set before show is called, since the report reads its from-id;
        // showIfNeeded assigns it first.
        super.show();

        new ReportEvent.Builder(3249)
                .setPosition(17)
                .setCategory(1037)
                .setItemId(channel.getFromId())
                .report();
    }
}
