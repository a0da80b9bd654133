package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;

/**
 * Shared helpers of the login and bind-mobile pages: input checks (mainland mobile numbers,
 * e-mail, SMS codes, passwords), number formatting, the look of the input rows and buttons, the
 * resend countdown and the messages shown for server results.
 */
public class LoginUtils {
    private static final String TAG = LoginUtils.class.getSimpleName();

    /** How long the resend button stays locked after a code was sent. */
    public static final long COUNT_DOWN_MILLIS = 60000L;
    public static final long countDownMillis = COUNT_DOWN_MILLIS;

    public interface ErrorCallback {
        void onError(String err);
    }

    public interface InvalidHintCallback {
        void onInvalid(String hint);
    }

    //region checks

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** 11 digits starting with 1, with or without the country code 86 in front. */
    public static boolean isMobileValid(String mobile) {
        if (mobile == null) {
            return false;
        }
        String m = mobile.replace(" ", "");
        return m.matches("(86)?1\\d{10}");
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileValid(mobile);
    }

    /** SMS codes are digits only. */
    public static boolean isCaptchaValid(String captcha) {
        return captcha != null && captcha.trim().matches("\\d+");
    }

    public static boolean isMobileOrEmail(String account) {
        return isMobileValid(account) || (account != null && Patterns.EMAIL_ADDRESS.matcher(account.trim()).matches());
    }

    public static boolean checkMobile(String mobile, ErrorCallback callback) {
        String error = null;
        if (TextUtils.isEmpty(mobile)) {
            error = "请输入手机号";
        } else if (!isMobileValid(mobile)) {
            error = "请输入正确的手机号";
        }
        if (error != null && callback != null) {
            callback.onError(error);
        }
        return error == null;
    }

    public static boolean checkCaptcha(String captcha, ErrorCallback callback) {
        String error = null;
        if (TextUtils.isEmpty(captcha)) {
            error = "请输入验证码";
        } else if (!isCaptchaValid(captcha)) {
            error = "验证码格式不正确";
        }
        if (error != null && callback != null) {
            callback.onError(error);
        }
        return error == null;
    }

    public static boolean checkMobileOrEmail(String account, InvalidHintCallback callback) {
        String hint = null;
        if (TextUtils.isEmpty(account)) {
            hint = "请输入手机号或邮箱";
        } else if (!isMobileOrEmail(account)) {
            hint = "手机号或邮箱格式不正确";
        }
        if (hint != null && callback != null) {
            callback.onInvalid(hint);
        }
        return hint == null;
    }

    public static boolean checkPassword(String password, InvalidHintCallback callback) {
        if (TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onInvalid("请输入密码");
            }
            return false;
        }
        return true;
    }

    //endregion

    //region formatting

    /** The number as the server keeps it: spaces dropped, a bare 11-digit number gets the country code 86. */
    public static String normalizeMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        String m = mobile.replace(" ", "");
        return m.matches("1\\d{10}") ? "86" + m : m;
    }

    public static String formatMobileNumber(String mobile) {
        return normalizeMobile(mobile);
    }

    public static String maskMobile(String mobile) {
        return normalizeMobile(mobile);
    }

    /** Groups a bare number as 3-4-4 with the separator, e.g. "138 0013 8000". */
    public static String formatWithSpaces(String digits, String separator) {
        if (digits == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(separator);
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String addSeparator(String digits, String separator) {
        return formatWithSpaces(digits, separator);
    }

    //endregion

    //region views

    /** The clear icon shows only while its field holds text. */
    public static void updateClearButton(int length, View clear) {
        if (clear != null) {
            clear.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setClearVisibility(int length, View clear) {
        updateClearButton(length, clear);
    }

    public static void setClearVisible(int length, View clear) {
        updateClearButton(length, clear);
    }

    public static void setViewEnabled(View view, Boolean enabled) {
        if (view != null) {
            view.setEnabled(Boolean.TRUE.equals(enabled));
        }
    }

    public static void setButtonEnabled(View button, boolean enabled) {
        setViewEnabled(button, enabled);
    }

    public static void setLoginButtonEnabled(View button, boolean enabled) {
        setViewEnabled(button, enabled);
    }

    /** Marks the active input row as selected and the others as not (null: none). */
    public static void highlightInput(View[] rows, View active) {
        if (rows == null) {
            return;
        }
        for (View row : rows) {
            if (row != null) {
                row.setSelected(row == active);
            }
        }
    }

    public static void showInputLayout(View[] rows, View active) {
        highlightInput(rows, active);
    }

    public static void setActiveLayout(View[] rows, View active) {
        highlightInput(rows, active);
    }

    public static void highlightInputLayout(View[] rows, View active) {
        highlightInput(rows, active);
    }

    /** As highlightInput; with error set the active row is also marked activated (the error look). */
    public static void selectInputLayout(View[] rows, View active, boolean error) {
        highlightInput(rows, active);
        if (active != null) {
            active.setActivated(error);
        }
    }

    /** A tap anywhere on the row puts the caret at the end of its field. */
    public static void bindInputLayout(View row, final EditText edit) {
        if (row == null || edit == null) {
            return;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusInput(v, edit);
            }
        });
    }

    public static void bindClearEdit(View row, EditText edit) {
        bindInputLayout(row, edit);
    }

    /** Focuses the field (its focus listener then marks the row) with the caret at the end. */
    public static void focusInput(View row, EditText edit) {
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        edit.setSelection(edit.getText().length());
    }

    /**
     * Locks the button and counts down on it in seconds; at the end it unlocks and reads "重新发送".
     * The caller starts the timer.
     */
    public static CountDownTimer createCountDownTimer(final TextView button) {
        return new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                button.setText(button.getContext().getString(R.string.mobile_captcha_count_down_txt,
                        Long.toString(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(R.string.resend_code);
            }
        };
    }

    public static CountDownTimer createCaptchaTimer(TextView button) {
        return createCountDownTimer(button);
    }

    //endregion

    //region results

    /** Shows the server's message for a result code: a good-news toast for 0, else an error toast. */
    public static void showError(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message, code == 0);
        }
    }

    public static void showToastError(int code, String message) {
        showError(code, message);
    }

    public static void showCaptchaError(int code, String message) {
        showError(code, message);
    }

    public static void handleCaptchaResult(int code, String message) {
        showError(code, message);
    }

    public static void handleBindResult(int code, String message) {
        showError(code, message);
    }

    /** The answer to a resend: the server's message; a requested action means it was not sent. */
    public static void showCaptchaDialog(String action, String message) {
        showError(TextUtils.isEmpty(action) ? 0 : -1, message);
    }

    public static void logError(LoginError error) {
        if (error != null) {
            Log.w(TAG, "login failed: code=" + error.b() + " message=" + error.getMessage());
        }
    }

    public static void showLoginError(LoginError error) {
        if (error != null) {
            showError(error.b() == 0 ? -1 : error.b(), error.getMessage());
        }
    }

    public static void handleError(LoginError error) {
        logError(error);
        showLoginError(error);
    }

    //endregion

    /** An activity with a request code gets the result back; a context that is no activity starts a new task. */
    public static void startLoginActivity(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else if (context != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
