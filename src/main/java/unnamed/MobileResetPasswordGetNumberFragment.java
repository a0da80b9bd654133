/*
 * Collects the user's mobile number for a password reset and asks AccountApi to send a
 * verification code to it. The hosting activity must implement MobileListener. The listener is set
 * in onAttach and reset to the no-op EMPTY_LISTENER in onDetach. Every UI-touching helper checks
 * that sentinel, so a network reply arriving after detach leaves the views alone. Text watchers
 * recolor the input and switch the Next button's background once the entry reaches 11 characters.
 * Tapping Next validates the number and stores it with an "86" prefix. It then disables the inputs
 * and sends the request. A successful send hands that prefixed number to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.AccountApi.AccountApiCallback;

public class MobileResetPasswordGetNumberFragment extends PageTrackingFragment {
    private static final String TAG = MobileResetPasswordGetNumberFragment.class
            .getSimpleName();

    /**
     * This argument can prefill the input. When it is absent or empty, the input takes focus
     * instead.
     */
    public static String ARG_MOBILE = "m";

    public interface MobileListener {
        public void onMobileResult(boolean result, String mobile);
    }

    /**
     * This is a no-op sentinel, compared by identity to tell whether the fragment is attached to a
     * listening activity.
     */
    private static MobileListener EMPTY_LISTENER = new MobileListener() {
        @Override
        public void onMobileResult(boolean result, String mobile) {
        }
    };

    private MobileListener listener = EMPTY_LISTENER;

    private Button nextButton = null;
    private EditText mobileInput = null;

    /**
     * This holds the prefilled argument at first. After a valid Next tap it holds the
     * "86"-prefixed number sent to the server.
     */
    private String mobile = null;

    public MobileResetPasswordGetNumberFragment() {
        pageName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_mobile_reset_password_get_number, container,
                false);
        mobileInput = (EditText) view.findViewById(R.id.mobile);
        if (NightModeSettings.getInstance().isNightMode()) {
            TextView view1 = ((TextView) view.findViewById(R.id.country_code));
            view1.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
            mobileInput.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
        }
        nextButton = (Button) view.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateMobile()) {
                    AnalyticsReporter.reportEventWithAction(getActivity(), "sendVerifyCode",
                            TAG);
                    ActionReporter.reportAction(3078);
                    // The inputs stay disabled until a reply arrives, which stops a second request
                    // from being fired. If the fragment was detached meanwhile, they are never
                    // re-enabled.
                    setInputsEnabled(false);
                    // Both callbacks share this map. Only the failure path passes it to
                    // reportEventWithValues.
                    final ContentValues values = new ContentValues();
                    AccountApi.sendVerifyCode(mobile, new AccountApiCallback() {

                        @Override
                        public void onSuccess(int code) {
                            values.put("result", "0");
                            values.put("code", Integer.toString(code));
                            AnalyticsReporter.reportEvent(getActivity(), "sendVerifyCodeResult");
                            ActionReporter.reportActionId3079(1, Integer.toString(code));
                            if (listener != EMPTY_LISTENER) {
                                setInputsEnabled(true);
                                // The mobile passed on is the prefixed value set by
                                // validateMobile.
                                listener.onMobileResult(true, mobile);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            values.put("result", "-1");
                            values.put("reason", Integer.toString(errorCode));

                            AnalyticsReporter.reportEventWithValues(getActivity(),
                                    "sendVerifyCodeResult", TAG, values);
                            ActionReporter.reportActionId3079(3, Integer.toString(errorCode));
                            if (listener != EMPTY_LISTENER) {
                                setInputsEnabled(true);
                                showError(errorCode);
                            }
                        }
                    });

                }
            }
        });

        // The arguments are read after the click listener is set up but before the input is
        // filled. A missing bundle just leaves mobile null.
        Bundle args = getArguments();
        if (args != null) {
            mobile = args.getString(ARG_MOBILE);
        }

        mobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text and afterTextChanged the new. Both apply the
                // same rule, so the color and button end up matching the final length. Typing the
                // 11th digit, for example, first sees 10 and then 11, which turns the button
                // valid.
                int value = s.toString().length();
                if (isNightMode()) {
                    if (value == 0) {
                        mobileInput.setTextColor(Color.parseColor("#666666"));
                    } else {
                        mobileInput.setTextColor(getResources().getColor(
                                R.color.title_text_nt));
                    }
                } else {
                    if (value == 0) {
                        mobileInput.setTextColor(Color.parseColor("#999999"));
                    } else {
                        mobileInput.setTextColor(Color.parseColor("#222222"));
                    }
                }

                if (value != 11) {
                    updateButtonBackground(false);
                } else {
                    updateButtonBackground(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int value = s.toString().length();
                if (isNightMode()) {
                    if (value == 0) {
                        mobileInput.setTextColor(Color.parseColor("#666666"));
                    } else {
                        mobileInput.setTextColor(getResources().getColor(
                                R.color.title_text_nt));
                    }
                } else {
                    if (value == 0) {
                        mobileInput.setTextColor(Color.parseColor("#999999"));
                    } else {
                        mobileInput.setTextColor(Color.parseColor("#222222"));
                    }
                }

                // Only exactly 11 characters gets the valid background. This matches the length
                // check in validateMobile.
                if (value != 11) {
                    updateButtonBackground(false);
                } else {
                    updateButtonBackground(true);
                }
            }
        });

        if (!TextUtils.isEmpty(mobile)) {
            // setText fires the watchers, so the button background already reflects the prefilled
            // length. The cursor is then placed at the end.
            mobileInput.setText(mobile);
            int length = mobileInput.getText().length();
            mobileInput.setSelection(length, length);
        } else {
            mobileInput.requestFocus();
        }
        // onAttach runs before onCreateView, so the listener is already set and the keyboard is
        // shown.
        toggleKeyboard(true);
        return view;
    }

    private void showError(int errorCode) {
        if (listener != EMPTY_LISTENER) {
            // Codes other than the three listed fall to the generic reset-failed message.
            switch (errorCode) {
                case 23:
                    ToastUtil.showToast(getString(R.string.error_mobile_code_generate_failed),
                            false);
                    break;
                case 37:
                    ToastUtil.showToast(getString(R.string.error_user_not_found), false);
                    break;
                case 3:
                    ToastUtil.showToast(R.string.network_error, false);
                    break;
                default:
                    ToastUtil.showToast(getString(R.string.error_password_reset_failed), false);
            }
        }

    }

    private void setInputsEnabled(boolean enabled) {
        if (listener != EMPTY_LISTENER) {
            mobileInput.setEnabled(enabled);
            nextButton.setEnabled(enabled);
            // Re-enabling always applies the valid background, whatever the current length of the
            // input.
            updateButtonBackground(enabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleKeyboard(true);
    }

    @Override
    public void onPause() {
        toggleKeyboard(false);
        super.onPause();
    }

    private void toggleKeyboard(boolean show) {
        if (listener != EMPTY_LISTENER) {
            // The application context is used here, so the manager can be obtained without the
            // activity. Hiding still needs the input's window token.
            InputMethodManager mgr = (InputMethodManager) HipuApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (show) {
                // SHOW_FORCED with toggleSoftInput flips the keyboard state rather than only
                // showing it.
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                if (mobileInput != null) {
                    mgr.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
                }
            }
        }

    }

    /**
     * The checks run in order: empty, then length, then first digit, and the first one to fail
     * shows its message. For example, "12345678901" passes all three and is stored as
     * "8612345678901".
     */
    private boolean validateMobile() {
        String value = mobileInput.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(getResources().getString(R.string.mobile_is_empty), false);
            return false;
        }

        if (value.length() != 11) {
            ToastUtil.showToast(getResources().getString(R.string.mobile_length_wrong), false);
            return false;
        }

        if (value.charAt(0) != '1') {
            ToastUtil.showToast(getResources().getString(R.string.mobile_wrong), false);
            return false;
        }

        this.mobile = "86" + value;
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Any host that does not implement MobileListener fails here with a
            // ClassCastException.
            listener = (MobileListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnGetUserMobile");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to the sentinel makes pending callbacks skip their view updates.
        listener = EMPTY_LISTENER;
    }

    private void updateButtonBackground(Boolean isValid) {
        if (isValid) {
            nextButton.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            nextButton.setBackgroundResource(R.drawable.login_button_shape);
        }
    }
}
