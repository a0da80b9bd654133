/*
 * Collects a document id, fee and payer name from a form and starts a payment through WechatPayApi
 * or AlipayPayApi, chosen once per launch from the "pay_method_wechat" intent extra. In onCreate,
 * readPayMethod runs before initViews, so useWechat is fixed before any click can happen. On
 * submit, each required field is read through getRequiredText, which turns an empty field into an
 * IllegalArgumentException carrying the field's hint; the click handler shows that message as a
 * toast instead of paying. showInfo is public so other code can write into the info text, and a
 * long press copies that text to the clipboard.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.R;

import unnamed.AlipayPayApi;
import unnamed.WechatPayApi;

public class PayTestActivity extends Activity {
    private EditText       docIdInput;
    private EditText       payFeeInput;
    private EditText       payNameInput;
    private CheckBox       anonymousCheckBox;
    private RadioButton    linkApiRadio;
    private Button         submitButton;
    private TextView       infoText;

    /**
     * Set only in readPayMethod; it stays false when the intent or its extra is absent, which
     * selects Alipay.
     */
    private boolean        useWechat;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_test);
        readPayMethod();
        initViews();
    }
    
    private void readPayMethod() {
        Intent intent = getIntent();
        if (intent != null) {
            useWechat = intent.getBooleanExtra("pay_method_wechat", false);
        }
    }

    private void initViews() {
        submitButton = (Button) findViewById(R.id.btn_alipaytest_submit);
        anonymousCheckBox = (CheckBox) findViewById(R.id.chk_alipaytest_anonymous);
        docIdInput = (EditText) findViewById(R.id.edit_alipaytest_docid);
        payFeeInput = (EditText) findViewById(R.id.edit_alipaytest_payfee);
        payNameInput = (EditText) findViewById(R.id.edit_alipaytest_payname);
        linkApiRadio = (RadioButton) findViewById(R.id.rb_alipaytest_linkapi);
        infoText = (TextView) findViewById(R.id.text_alipaytest_info);
        
        infoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipdata = ClipData.newPlainText("text", infoText.getText());
                clip.setPrimaryClip(clipdata);
                Toast.makeText(PayTestActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so any other long-click
                // handling of the view still runs.
                return false;
            }
        });
        
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NumberFormatException from Integer.valueOf is a subclass of
                // IllegalArgumentException, so a non-numeric fee is also shown as a toast with the
                // parser's message rather than crashing the activity.
                try {
                    submitPayment();
                } catch (IllegalArgumentException ex) {
                    Toast.makeText(PayTestActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    
    private void submitPayment() {
        String docid = getRequiredText(docIdInput);
        String payFeeStr = getRequiredText(payFeeInput);
        String payNameStr = getRequiredText(payNameInput);
        boolean isAnonymous = anonymousCheckBox.isChecked();
        boolean isLinkApi = linkApiRadio.isChecked();
        // Both branches pass identical arguments and differ only in the payment API; the fee text
        // is parsed as an int, so "150" becomes 150, while the other ids and encoded strings are
        // fixed values.
        if (useWechat) {
            WechatPayApi.pay(this, 33L,
                    docid, 13082L, "%E4%BA%92%E8%81%94%E7%BD%91%E6%95%99%E8%82%B2%E9%87%8C%E7%9A%84%E9%95%BF%E5%B0%BE%EF%BC%8C%E4%BB%80%E4%B9%88%E9%AC%BC%EF%BC%9F",
                    payNameStr, Integer.valueOf(payFeeStr), isAnonymous, "2016-09-09%2012%3A12%3A13", isLinkApi);
        } else {
            AlipayPayApi.pay(this, 33L,
                    docid, 13082L, "%E4%BA%92%E8%81%94%E7%BD%91%E6%95%99%E8%82%B2%E9%87%8C%E7%9A%84%E9%95%BF%E5%B0%BE%EF%BC%8C%E4%BB%80%E4%B9%88%E9%AC%BC%EF%BC%9F",
                    payNameStr, Integer.valueOf(payFeeStr), isAnonymous, "2016-09-09%2012%3A12%3A13", isLinkApi);
        }        
    }
    
    /**
     * Returns the field's text untrimmed, so a single space passes; only a truly empty field
     * throws, with its hint as the message the user sees.
     */
    private String getRequiredText(EditText editText) throws IllegalArgumentException {
        String text = editText.getEditableText().toString();
        if (TextUtils.isEmpty(text)) {
            String hint = editText.getHint().toString();
            throw new IllegalArgumentException(hint);
        }
        return text;
    }
    
    /**
     * Replaces the info text rather than appending to it.
     */
    public void showInfo(CharSequence text) {
        infoText.setText(text);
    }
}
