/*
 * Provides a debug entry that opens a typed URL in HipuWebViewActivity, with a request type picked
 * from a radio group. provideContentViewUnderLabel builds the input row, wires the clear and
 * confirm buttons and keeps the radio group in a field that onConfirm reads, so the view must be
 * built before any confirm.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.KeyboardUtils;

public class WebViewTest extends SingleEditTextTest {

    private static final long serialVersionUID = -4700681882804297018L;
    private RadioGroup radioGroup;

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String hint() {
        return "";
    }

    @Override
    public CharSequence initialText() {
        return "http://";
    }

    @Override
    public void onConfirm(View v, String requestText) {
        // getCheckedRadioButtonId returns -1 when nothing is checked; that case and any unlisted
        // id leave the type at top.
        int id = radioGroup.getCheckedRadioButtonId();
        String type = "top";
        if (id == R.id.top_request_rb) {
            type = "top";
        } else if (id == R.id.image_request_rb) {
            type = "image";
        } else if (id == R.id.full_request_rb) {
            type = "fullscreen";
        } else if (id == R.id.excitation_request_rb) {
            type = "excitation";
        }
        // Empty input opens nothing. The initial prefix is not empty, so confirming it unchanged
        // still starts the activity with that prefix as its URL.
        if (!TextUtils.isEmpty(requestText)) {
            Intent intent = new HipuWebViewActivity.Builder(v.getContext()).url(requestText).type(type).configure().buildIntent();
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public String name() {
        return "打开web页面";
    }

    @Override
    public String id() {
        return "open web";
    }

    @Override
    public View provideContentViewUnderLabel(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_edit_text_layout, parent, false);

        EditText editText = (EditText) view.findViewById(R.id.content_et);
        View clearButton = view.findViewById(R.id.clear);
        radioGroup = (RadioGroup) view.findViewById(R.id.request_rb_group);
        // Clearing the text fires the watcher below, which hides this button again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().clear();
            }
        });

        View confirmButton = view.findViewById(R.id.confirm_bt);
        // The watcher is added before the initial text is set below, so setting the prefix fires
        // afterTextChanged and the clear button starts out visible.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        if (!TextUtils.isEmpty(initialText())) {
            editText.setText(initialText());
        }
        editText.setInputType(inputType());
        editText.setHint(hint());
        editText.clearFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v, editText.getText().toString());
                // The keyboard is hidden after every confirm, including one with empty input that
                // opened nothing.
                KeyboardUtils.hideKeyboard(editText);
            }
        });
        return view;
    }
}
