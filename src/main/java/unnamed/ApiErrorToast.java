package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.api.APIException;

/**
 * Tells the user that an api call failed: the server's message for the error code, or the
 * generic error text for codes without one.
 */
public class ApiErrorToast {

    public static void show(Context context, int errorCode) {
        String message = APIException.getErrorMessage(errorCode);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message, false);
        } else {
            ToastUtil.showErrorToast(errorCode);
        }
    }

    public static void showError(Context context, int errorCode) {
        show(context, errorCode);
    }
}
