/*
 * Shows short toasts through the application context, from resource ids or strings, with a success
 * or failure icon chosen by a boolean. The resource-id and string methods funnel into
 * showToastView, which builds a centred custom layout on newer platforms and a plain toast on the
 * oldest. Error codes 700 to 704 map to fixed messages, and all other codes map to a generic
 * server error. Most of the remaining public methods only pass their arguments on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

/**
 * Function: Customized Toast
 */
public class ToastUtil {

    public static void showToast(int strID, final boolean bGoodNews) {
        // Any failure, such as an unknown string id, is swallowed and no toast appears.
        try {
            Context context = HipuApplication.getInstance().getBaseContext();
            CharSequence cs;
            cs = context.getText(strID);
            showToastView(cs.toString() , bGoodNews);

        } catch (Exception e) {

        }
    }


    public static void showToast(final String content, final boolean bGoodNews) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(content)) {
            showToastView(content, bGoodNews);
        }
    }


    public static void showNetworkDisconnectedToast() {
        try {
            Context context = HipuApplication.getInstance().getBaseContext();
            CharSequence cs;
            // The toast shows only while the network is disconnected; when connected the method
            // returns silently.
            if (!NetworkUtils.isNetworkConnected()) {
                cs = context.getText(R.string.network_disconnected);
            } else {
                return;
            }
            showToastView(cs.toString(), false);

        } catch (Exception e) {

        }
    }


    private static void showToastView(final String strToast, final boolean bGoodNews) {
        Context context = HipuApplication.getInstance().getApplicationContext();
        // Above API level 10 a custom layout is used; on level 10 and below a plain platform toast
        // without an icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Errors while inflating or showing are swallowed, so a broken layout means no toast
            // at all.
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                View toastRoot = inflater.inflate(R.layout.customized_toast_layout, null);

                TextView toastTxt = (TextView) toastRoot.findViewById(R.id.toastTxt);
                toastTxt.setText(strToast);

                // The icon goes to the left of the text: the success icon for good news, the
                // failure icon otherwise.
                if (bGoodNews) {
                    toastTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice_succeed, 0, 0, 0);
                } else {
                    toastTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice_failure, 0, 0, 0);
                }

                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastRoot);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toastRoot.setVisibility(View.VISIBLE);

                toast.show();
            } catch (Exception e) {
            }

        } else {
            Toast.makeText(context, strToast, Toast.LENGTH_SHORT).show();
        }
    }


    public static void showErrorToast(final int error) {
        int strId;
        // Codes 700 to 704 each have their own message, and every other code falls to
        // server_error; the toast always uses the failure icon.
        switch (error) {
            case 700:
                strId = R.string.server_failed;
                break;

            case 701:
                strId = R.string.network_timeout;
                break;

            case 702:
                strId = R.string.webservice_issue;
                break;

            case 703:
                strId = R.string.empty_response;
                break;

            case 704:
                strId = R.string.network_error_retry;
                break;

            default:
                strId = R.string.server_error;
        }
        showToast(strId, false);
    }

    /**
     * This alias and the ones after it, up to showErrorCode, pass the same arguments to showToast
     * or showErrorToast.
     */
    public static void show(String content, boolean bGoodNews) {
        showToast(content, bGoodNews);
    }

    public static void show(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }

    public static void showText(String content, boolean bGoodNews) {
        showToast(content, bGoodNews);
    }

    public static void showTextRes(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }

    public static void showToastText(String content, boolean bGoodNews) {
        showToast(content, bGoodNews);
    }

    public static void showToastRes(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }

    public static void showToastById(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }

    public static void showMessage(String content, boolean bGoodNews) {
        showToast(content, bGoodNews);
    }

    public static void showErrorCode(int error) {
        showErrorToast(error);
    }

    /**
     * The text showErrorToast shows for the given code.
     */
    public static String getErrorMessage(int error) {
        // Indexed by error - 700, so this order must match the switch in showErrorToast: 702 picks
        // ids[2], webservice_issue.
        int[] ids = {R.string.server_failed, R.string.network_timeout, R.string.webservice_issue,
                R.string.empty_response, R.string.network_error_retry};
        int strId = error >= 700 && error <= 704 ? ids[error - 700] : R.string.server_error;
        return HipuApplication.getInstance().getBaseContext().getString(strId);
    }

    /**
     * Fixed messages: load error and login prompt use the failure icon, play tip the success icon.
     */
    public static void showLoadError() {
        showToast(R.string.toast_load_error, false);
    }

    public static void showLoginPrompt() {
        showToast(R.string.toast_login_prompt, false);
    }

    public static void showPlayTip() {
        showToast(R.string.toast_play_tip, true);
    }

    public static void showCoinToast(int coins) {
        // The coin count is formatted into the toast_coin string and shown with the success icon.
        showToast(HipuApplication.getInstance().getBaseContext().getString(R.string.toast_coin, coins), true);
    }

    public static void showMessageRes(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }
    public static void showRes(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }

    public static void showResToast(int strID, boolean bGoodNews) {
        showToast(strID, bGoodNews);
    }
    /** A plain toast of a (possibly styled) text. */
    public static void show(CharSequence text) {
        // Unlike the other methods this one skips the custom layout and the empty check, and takes
        // its context from AppContext.
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
