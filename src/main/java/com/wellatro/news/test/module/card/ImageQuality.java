/*
 * Text-field test entry that parses a whole number from the input and sets it as the quality on
 * the shared ImageQualityHelper instance.
 */
package com.wellatro.news.test.module.card;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.test.module.SingleEditTextTest;

import unnamed.ImageQualityHelper;

public class ImageQuality extends SingleEditTextTest {
    private static final long serialVersionUID = -2639551730539410594L;

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String id() {
        return "Image quality";
    }

    @Override
    public String name() {
        return "输入数字期望的图片质量数字";
    }

    @Override
    public void onConfirm(View view, String input) {
        // Empty input and non-numeric text are ignored, since the field accepts text.
        if (!TextUtils.isEmpty(input)) {
            try {
                // Surrounding spaces are trimmed first, so " 80 " sets 80. The parsed value is
                // passed on without clamping to the hinted 0 to 100 range.
                ImageQualityHelper.instance.setQuality(Integer.parseInt(input.trim()));
            } catch (NumberFormatException ignored) {
                // Not a number; keep the current quality.
            }
        }
    }

    @Override
    public String hint() {
        return "输入0-100 的值";
    }
}
