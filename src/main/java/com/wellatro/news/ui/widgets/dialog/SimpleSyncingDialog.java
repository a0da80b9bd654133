/*
 * Shows sync progress as a message and an icon that starts rotating in onCreate. showSyncSuccess
 * and showSyncCanceled replace the message and stop the rotation, and success also swaps in a
 * success icon. Both use views found in onCreate, so they can only be called after the dialog has
 * been shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class SimpleSyncingDialog extends Dialog {
    private TextView messageView;
    private ImageView syncIcon;

    public SimpleSyncingDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_syncing_dialog);

        // The mask is only turned on here; in day mode the layout's own visibility for it applies.
        if (NightModeSettings.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        }

        // Must follow setContentView; it stretches the window to full width while height follows
        // the content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        messageView = (TextView) findViewById(R.id.txv_message);
        syncIcon = (ImageView) findViewById(R.id.imv_sync_icon);

        startSyncAnimation();
    }

    public void showSyncSuccess() {
        messageView.setText(R.string.sync_favorite_success);
        stopSyncAnimation();

        syncIcon.setImageResource(R.drawable.collection_sync_success);
    }

    /**
     * Unlike success, the icon keeps its sync image and is simply left still.
     */
    public void showSyncCanceled() {
        messageView.setText(R.string.sync_favorite_canceled);
        stopSyncAnimation();
    }

    private void startSyncAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        syncIcon.startAnimation(rotateAnimation);
    }

    private void stopSyncAnimation() {
        syncIcon.clearAnimation();
    }
}
