/*
 * Shows an original-content statement with a consent checkbox and two buttons, and reports the
 * choice through StatementListener before dismissing itself. The agreement title inside the
 * statement text becomes a colored link that opens the agreement page in WmPublishWebActivity.
 * Declining reports false. Accepting reports whatever the checkbox holds, so accepting with the
 * box unchecked shows a toast and still reports false.
 */
package com.wellatro.news.ui.publish;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DebugToast;
import unnamed.NightModeListener;

public class OriginalStatementDialog extends DialogFragment implements View.OnClickListener, NightModeListener {

    public StatementListener listener;
    public CheckBox agreeCheckBox;

    /**
     * Returns the dialog itself so the call can be chained onto construction.
     */
    public OriginalStatementDialog setListener(StatementListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onNightModeChange(boolean setNightMode) {

    }

    @Override
    public void onClick(View v) {
        // Both buttons end in the dismiss below; when a listener is set, it gets exactly one
        // onConfirm call per tap.
        int i = v.getId();
        if (i == R.id.tv_record_not_allow) {
            if (listener != null) {
                listener.onConfirm(false);
            }
        } else if (i == R.id.tv_record_allow) {
            // The toast only prompts the user; it does not stop the false result or the dismiss
            // that follow.
            if (!agreeCheckBox.isChecked()) {
                DebugToast.show("请勾选《示例号媒体平台原创声明及相关功能使用协议》");
            }
            if (listener != null) {
                listener.onConfirm(agreeCheckBox.isChecked());
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_original_statement, container);
    }

    @Override
    public void onViewCreated(final View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        View noAllowView = root.findViewById(R.id.tv_record_not_allow);
        noAllowView.setOnClickListener(this);

        View allowView = root.findViewById(R.id.tv_record_allow);
        allowView.setOnClickListener(this);

        YdTextView agreementTextView = root.findViewById(R.id.tv_original_statement);
        String content = agreementTextView.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // the agreement title starts at the first "《" and runs to the end of the text
        int index = content.indexOf("《");
        int last = content.length();
        int textColor = getResources().getColor(R.color.black);
        // Colors from the first 《 to the end of the text; SPAN_EXCLUSIVE_INCLUSIVE lets the color
        // also cover text appended at the end.
        spannableString.setSpan(new ForegroundColorSpan(textColor), index, last, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WmPublishWebActivity.launch(new HipuWebViewActivity.Builder(root.getContext())
                        .url("https://media.example/static/mp_original.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link is drawn in a fixed color without an underline, whatever the default
                // link style is.
                ds.setColor(Color.parseColor("#FF6a85a9"));
                ds.setUnderlineText(false);
            }
        }, index, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the pressed-state background.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHighlightColor(Color.TRANSPARENT);
        agreementTextView.setText(spannableString);

        // The checkbox is looked up last. That is enough because onClick, which reads it, can only
        // fire from the buttons wired earlier in this same method.
        agreeCheckBox = root.findViewById(R.id.cb_statement_agree);
    }

    public interface StatementListener {
        void onConfirm(boolean isAuthorize);
    }
}
