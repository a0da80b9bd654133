/*
 * Shows a dialog built from the video_newsmode_dialog layout, with one action button, a close icon
 * and an optional message, and forwards taps to a Listener. Builder.create copies its fields onto
 * a new instance, and onCreate inflates the layout, wires the buttons, then logs an entity named
 * videonews_dialog through ActionLogger. Each button tap calls the listener first and then sends
 * an action report whose type differs per button.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hipu.wellatro.R;

import unnamed.ActionLogger;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class VideoNewsModeDialog extends Dialog {
    /**
     * Static, so all instances share it; every create call replaces it with that builder's type.
     */
    public static int type = 0;

    public String title;
    public String message;
    public Listener listener;

    public TextView leftButton;
    public TextView messageView;
    public ImageView closeButton;

    public interface Listener {
        void onLeftClick(VideoNewsModeDialog dialog);

        void onCloseClick(VideoNewsModeDialog dialog);
    }

    public static class Builder {
        public Listener listener;
        public String title;
        public String message;
        public int type;

        public Builder() {
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public VideoNewsModeDialog create(Context context) {
            // No dialog is built without a listener; callers get null and must check it before
            // show.
            if (listener == null) {
                return null;
            }

            VideoNewsModeDialog dialog = new VideoNewsModeDialog(context);
            dialog.listener = listener;
            dialog.title = title;
            dialog.message = message;
            VideoNewsModeDialog.type = type;
            return dialog;
        }
    }

    public VideoNewsModeDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_newsmode_dialog);

        initViews();

        // Sent after initViews, once per dialog, the first time it is shown and onCreate runs.
        OnlineEntity onlineEntity = new ActionLogger.LogExtraBuilder()
                .setName("videonews_dialog")
                .build();
        ActionLogger.builder(1).setFlag(1).setEntity(onlineEntity).send();
    }

    public void initViews() {
        leftButton = (TextView) findViewById(R.id.txv_left_btn);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        messageView = (TextView) findViewById(R.id.txv_dec);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick(VideoNewsModeDialog.this);
                }
                // Sent even when no listener is set, so the tap is logged either way.
                OnlineUserActionReport actionReport = new ActionLogger.LogItemBuilder().setActionType(75).build();
                ActionLogger.builder(3).setFlag(1).setActionReport(actionReport).send();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCloseClick(VideoNewsModeDialog.this);
                }
                // Same report shape as the left button, differing only in action type.
                OnlineUserActionReport actionReport = new ActionLogger.LogItemBuilder().setActionType(76).build();
                ActionLogger.builder(3).setFlag(1).setActionReport(actionReport).send();
            }
        });

        // An empty or null message leaves the text view as inflated.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }
}
