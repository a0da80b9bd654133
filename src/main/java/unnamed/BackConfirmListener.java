package unnamed;

import android.app.Dialog;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/** Leaving the share page with a comment typed: the left button stays, the right one leaves. */
public class BackConfirmListener implements SimpleDialog.ButtonListener {
    private final PublishURLToCircleActivity activity;

    public BackConfirmListener(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
