/*
 * Static helpers for the bind pages' feedback. One helper shows a two-button confirmation whose
 * right button runs the caller's callback. The others toast the result's message; the success
 * helpers pass true and the error helpers pass false.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/** The prompts of the bind-mobile pages. */
public class BindMobileDialogs {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /** The number belongs to another account: asks whether to bind it here anyway; "继续" calls back. */
    public static void showBindOtherAccount(Context context, String message, final ConfirmCallback callback) {
        // The left button only dismisses. The right button dismisses first and then calls back,
        // and a null callback is allowed.
        SimpleDialog dialog = new SimpleDialog.Builder()
                .setMessage(message)
                .setLeftText("取消")
                .setRightText("继续")
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .build(context);
        // The dialog is shown only when the builder returned one. Otherwise nothing is shown and
        // the callback never runs.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Passes true, as showBindSuccess does; the two error helpers pass false.
     */
    public static void showVerifySuccess(BindMobileResult result) {
        ToastUtil.showToast(result.getMessage(), true);
    }

    public static void showVerify246Error(BindMobileResult result) {
        ToastUtil.showToast(result.getMessage(), false);
    }

    public static void showBindSuccess(BindMobileResult result) {
        ToastUtil.showToast(result.getMessage(), true);
    }

    public static void showBindError(BindMobileResult result) {
        ToastUtil.showToast(result.getMessage(), false);
    }
}
