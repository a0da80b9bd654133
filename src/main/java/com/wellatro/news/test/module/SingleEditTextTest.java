package com.wellatro.news.test.module;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellatro.news.R;

/**
 * A test that takes one line of input under its name and hands it to {@link #onConfirm} when the
 * confirm button is tapped.
 */
public abstract class SingleEditTextTest extends LabelTest {
    private static final long serialVersionUID = 1L;

    public abstract int inputType();

    public abstract String hint();

    public CharSequence initialText() {
        return null;
    }

    public abstract void onConfirm(View view, String input);

    @Override
    public View provideContentViewUnderLabel(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_edit_text_layout, parent, false);
        final EditText editText = (EditText) view.findViewById(R.id.content_et);
        final View clearButton = view.findViewById(R.id.clear);
        view.findViewById(R.id.request_rb_group).setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().clear();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        if (!TextUtils.isEmpty(initialText())) {
            editText.setText(initialText());
        }
        editText.setInputType(inputType());
        editText.setHint(hint());
        view.findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v, editText.getText().toString());
            }
        });
        return view;
    }
}
