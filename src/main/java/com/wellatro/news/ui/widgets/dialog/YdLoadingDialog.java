/*
 * Shows a loading dialog whose layout follows the night theme and whose text can be set before or
 * after its view exists.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.news.common.R;

import unnamed.ThemeManager;

public class YdLoadingDialog extends Dialog {

    public TextView textView;
    public CharSequence pendingText;

    public YdLoadingDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
    }

    /**
     * Before onCreate textView is null, so the text is held in pendingText and applied once the
     * layout is inflated.
     */
    public void setLoadingText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        } else {
            pendingText = text;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is read once here; switching themes while the dialog exists does not swap its
        // layout.
        if (ThemeManager.getInstance().isNightTheme()) {
            setContentView(R.layout.loading_wellatro_dialog_nt);
        } else {
            setContentView(R.layout.loading_wellatro_dialog);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        textView = (TextView) findViewById(R.id.text);
        if (textView != null && !TextUtils.isEmpty(pendingText)) {
            textView.setText(pendingText);
        }
    }
}
