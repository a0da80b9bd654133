/*
 * Click opens a dialog for entering the video ad ratio and stores the result in the shared
 * AdConfig. The positive button parses the entry and clamps it to the range 0 to 1. The negative
 * button resets the ratio to 0.35 and closes the dialog.
 */
package com.wellatro.news.test.module.ad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AdConfig;
import unnamed.ToastUtil;

public class VideoAdRatioTest extends ClickableTest {
    private static final long serialVersionUID = 213556700542785997L;

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
        alert.setTitle(2131822117);

        // The EditText is final so that the positive-button listener can read its text when the
        // button is pressed.
        final EditText input = new EditText(view.getContext());
        // TYPE_CLASS_NUMBER with the decimal flag lets the keyboard offer a decimal point, so
        // fractional ratios within the range can be entered.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        alert.setView(input);

        alert.setPositiveButton(2131821631,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        // Empty input stores nothing and shows no toast; the dialog just closes.
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                float ratio = Float.parseFloat(value);
                                // Out-of-range values are clamped, not rejected: 1.5 becomes 1 and
                                // -0.2 becomes 0, while 0.4 is stored as typed.
                                if (ratio > 1) {
                                    ratio = 1f;
                                }
                                if (ratio < 0) {
                                    ratio = 0f;
                                }
                                AdConfig.getInstance().setVideoAdRatio(ratio);
                            } catch (Exception e) {
                                ToastUtil.show("请输入0~1之间的数字", false);
                            }
                        }
                    }

                });

        alert.setNegativeButton(2131822119,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The negative button does more than cancel: it also writes 0.35 over
                        // whatever ratio was stored before.
                        AdConfig.getInstance().setVideoAdRatio(0.35f);
                        dialog.cancel();
                    }
                });
        alert.show();

    }

    @Override
    public String id() {
        return "Video AD ratio";
    }

    @Override
    public String name() {
        return "Video Ad Ratio";
    }
}
