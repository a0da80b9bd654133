/*
 * Lets the user edit a folder name, with a clear button that shows only while the field has text.
 * Yes and no only notify Callback; neither button closes the dialog, so the callback must dismiss
 * it. The caller reads the entry through getName and checks it with getNameState, which flags
 * empty input and names containing symbol or surrogate characters.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.edittext.CusEditText;

import unnamed.ThemeManager;

public class FavoriteFolderRenameDialog extends Dialog {
    CusEditText nameEditText;
    Callback callback;

    public FavoriteFolderRenameDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()) {
            setContentView(R.layout.favourite_rename_dialog_nt);
        } else {
            setContentView(R.layout.favourite_rename_dialog);
        }
        // clearButton is final so the text watcher and its own click handler can share it.
        final View clearButton = findViewById(R.id.imv_clear_input);
        nameEditText = (CusEditText) findViewById(R.id.edt_name);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the clear button for any non-empty text and removes it from the layout when
            // the field is empty, including after the clear button empties it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameEditText != null) {
                    nameEditText.setText("");
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public FavoriteFolderRenameDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * getNameState never returns Duplcate, and it returns Default only before onCreate has found
     * the edit text.
     */
    public enum State {
        Success,//成功
        Substandard,//不符合规范
        Duplcate,//重名
        Default,//默认
        EMPTY //为空
    }

    /**
     * Checks in order: Default before onCreate, EMPTY for no text, Substandard when
     * containsSpecialChar finds a symbol, and otherwise Success. Example: "Travel" gives Success,
     * "" gives EMPTY and "Notes©" gives Substandard.
     */
    public State getNameState() {
        State state;
        if (nameEditText == null) {
            state = State.Default;
        } else {
            String name = nameEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                state = State.EMPTY;
            } else {
                if (containsSpecialChar(name)) {
                    state = State.Substandard;
                } else {
                    state = State.Success;
                }
            }
        }
        return state;
    }


    public boolean containsSpecialChar(String str) {
        boolean special = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char tempChar = str.charAt(i);
            if (Character.getType(tempChar) == Character.OTHER_SYMBOL || Character.getType(tempChar) == Character.SURROGATE) {
                special = true;
                break;
            }
        }
        return special;
    }


    /**
     * Valid only after onCreate has assigned nameEditText; called earlier it throws.
     */
    public String getName() {
        return nameEditText.getText().toString();
    }

    /**
     * build copies callback into the dialog; setCallback on the dialog can also set or replace it.
     */
    public static class Builder {
        Callback callback;


        public FavoriteFolderRenameDialog build(Context context) {
            FavoriteFolderRenameDialog dialog = new FavoriteFolderRenameDialog(context);
            dialog.callback = callback;
            return dialog;
        }
    }


    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
