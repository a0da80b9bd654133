/*
 * Asks for a new folder name and hands it to a Callback, which also decides whether a name is
 * already used. create is the only way to build it, and it stores the context used for the soft
 * keyboard. onCreate shows the keyboard, and a text watcher trims input to eight counted
 * characters. Confirm stays open on an empty or taken name, and both buttons act only when a
 * callback is set, hiding the keyboard as the dialog closes.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.edittext.CusEditText;

import unnamed.TextLengthUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class CreateChannelGroupDialog extends Dialog {
    CusEditText nameEditText;
    Callback callback;
    private Context context;

    /**
     * Hides the keyboard before the window goes away, using the edit text's window token; before
     * onCreate nameEditText is null and hiding is skipped.
     */
    @Override
    public void dismiss() {
        hideKeyboard(nameEditText);
        super.dismiss();
    }

    private CreateChannelGroupDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    /**
     * Stores the context so showKeyboard and hideKeyboard can reach the input method service.
     */
    public static CreateChannelGroupDialog create(Context context, Callback callback) {
        CreateChannelGroupDialog dialog = new CreateChannelGroupDialog(context);
        dialog.context = context;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()) {
            setContentView(R.layout.choose_group_for_channel_create_dlg_nt);
        } else {
            setContentView(R.layout.choose_group_for_channel_create_dlg);
        }
        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(clickListener);

        nameEditText = (CusEditText) findViewById(R.id.group_name);
        showKeyboard(nameEditText);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes one character from the end per pass while TextLengthUtil.countChars reports
            // more than 8, showing a toast each time. Deleting from the Editable inside
            // afterTextChanged calls the watchers again, so the trimming may finish in that nested
            // call; the outer loop then re-reads the count and stops.
            @Override
            public void afterTextChanged(Editable s) {
                while (TextLengthUtil.countChars(s) > 8) {
                    s.delete(s.length() - 1, s.length());
                    ToastUtil.showToast("字数有点长哦!", true);
                }
            }
        });
    }

    /**
     * Forces the keyboard open with toggleSoftInput, then asks for input on the view; it does
     * nothing without a context.
     */
    private void showKeyboard(View view) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard(View view) {
        if (view != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Cancel closes the dialog, then sends onNameEntered(null) as the cancel signal. Confirm shows
     * a toast and keeps the dialog open for an empty name or one the callback reports as taken;
     * otherwise it closes, then passes the name on. Without a callback neither button does
     * anything.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.txv_left_btn) {
                if (callback != null) {
                    dismiss();
                    callback.onNameEntered(null);
                }
            } else {
                if (callback != null) {
                    String name = nameEditText.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast("请输入兴趣夹名称", true);
                    } else if (callback.isNameTaken(name)) {
                        ToastUtil.showToast("这个名字已经用过了，换一个试试吧", true);
                    } else {
                        dismiss();
                        callback.onNameEntered(name);
                    }
                }
            }
        }
    };

    /**
     * onNameEntered receives null when the user cancels.
     */
    public interface Callback {
        void onNameEntered(String output);

        boolean isNameTaken(String name);
    }
}
