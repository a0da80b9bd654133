/*
 * Shows a fee's title and amount with a pay button that never pays. The result is RESULT_CANCELED
 * from the start, and a tap only toasts that paying is unavailable and closes the screen.
 */
package com.wellatro.news.ui.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ToastUtil;

/**
 * Shows a fee to pay (extra "pay_fee_data"). The app has no payment channel, so paying answers
 * unpaid and the screen closes with RESULT_CANCELED.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so every way out, a back press or the button, reports canceled.
        setResult(RESULT_CANCELED);
        PayFeeData data = (PayFeeData) getIntent().getSerializableExtra("pay_fee_data");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView info = new TextView(this);
        info.setGravity(Gravity.CENTER);
        if (data != null) {
            // A null title or amount leaves its part out. For example, title "A" and amount "2"
            // give "A\n2". Without the extra the text is never set.
            info.setText((data.title == null ? "" : data.title + "\n") + (data.amount == null ? "" : data.amount));
        }
        Button pay = new Button(this);
        pay.setText("支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("支付不可用", false);
                finish();
            }
        });
        root.addView(info);
        root.addView(pay);
        setContentView(root);
    }
}
