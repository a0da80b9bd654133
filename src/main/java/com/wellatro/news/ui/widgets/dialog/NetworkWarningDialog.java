/*
 * Shows a two-button warning dialog whose message is an HTML agreement text, with each link sent
 * to an in-app web page. A caller fills NetworkWarningDialog.Builder with both button labels and a
 * SimpleDialog.ButtonListener, and build copies them into a new dialog. onCreate inflates the
 * layout, sets the labels and wires both buttons to one listener that passes the click on to the
 * callback. setAgreementText parses the string resource and swaps every URLSpan through
 * replaceUrlSpan, so a tap opens HipuWebViewActivity with the link's address as the "url" extra.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class NetworkWarningDialog extends Dialog {
    // components
    private TextView secondMessageView = null;

    // data
    private String leftText;
    private String rightText;
    private SimpleDialog.ButtonListener callback;

    /**
     * Private, so instances come only from Builder.build, which has already refused a null label
     * or callback.
     */
    private NetworkWarningDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.network_warning_dialog);

        TextView messageView = (TextView) findViewById(R.id.txv_message);
        setAgreementText(messageView, getContext());
        // Without LinkMovementMethod the text still renders, but taps never reach the
        // ClickableSpans that setAgreementText installed.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // Xiaomi channel: keep the second message and use its own title.
        if (TextUtils.equals("xiaomi", "xiaomi")) {
            secondMessageView = (TextView) findViewById(R.id.txv_message2);
            ((TextView) findViewById(R.id.title)).setText(R.string.network_warning_title_xiaomi);
        } else {
            secondMessageView = (TextView) findViewById(R.id.txv_message2);
            secondMessageView.setVisibility(View.GONE);

            ((TextView) findViewById(R.id.title)).setText(R.string.network_warning_title);
        }

        TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(buttonClickListener);

        TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(buttonClickListener);

        // Neither button dismisses the dialog itself, so closing after a click is up to the
        // callback.
        setCanceledOnTouchOutside(false);
    }

    /**
     * One listener serves both buttons and tells them apart by view id; a click from any other
     * view is ignored.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txv_left_btn) {
                if (callback != null) {
                    callback.onLeftClick(NetworkWarningDialog.this);
                }
            } else if (v.getId() == R.id.txv_right_btn) {
                if (callback != null) {
                    callback.onRightClick(NetworkWarningDialog.this);
                }
            }
        }
    };

    public static class Builder {
        private String leftText;
        private String rightText;
        private SimpleDialog.ButtonListener callback;

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setCallback(SimpleDialog.ButtonListener callback) {
            this.callback = callback;
            return this;
        }

        public NetworkWarningDialog build(Context context) {
            // A missing label or callback gives null instead of an exception, so callers must
            // check the result before calling show.
            if (leftText == null || rightText == null || callback == null) {
                return null;
            }

            NetworkWarningDialog dialog = new NetworkWarningDialog(context);
            dialog.leftText = this.leftText;
            dialog.rightText = this.rightText;
            dialog.callback = this.callback;

            return dialog;
        }
    }

    /**
     * Reads the old span's start, end and flags before removing it, because getSpanStart and
     * getSpanEnd return -1 for a span that is no longer attached. The new span then covers the
     * same characters with the same inclusive or exclusive behaviour.
     */
    private void replaceUrlSpan(SpannableStringBuilder ssb, final URLSpan urlSpan) {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);
        ClickableSpan newSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // The original URLSpan is captured by the anonymous class, so its address is still
                // readable after removeSpan detaches it.
                intent.putExtra("url", urlSpan.getURL());
                getContext().startActivity(intent);
            }
        };
        ssb.setSpan(newSpan, start, end, flags);
        ssb.removeSpan(urlSpan);

    }

    private void setAgreementText(TextView textView, Context context) {
        // Html.fromHtml turns each anchor tag in the resource into a URLSpan over the link text,
        // which is what the loop below collects.
        CharSequence span = Html.fromHtml(context.getString(R.string.agreement));

        SpannableStringBuilder ssb = new SpannableStringBuilder(span);
        // getSpans returns an array snapshot, so replacing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] spans = ssb.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan urlSpan : spans) {
            replaceUrlSpan(ssb, urlSpan);
        }

        textView.setText(ssb);
    }

}
