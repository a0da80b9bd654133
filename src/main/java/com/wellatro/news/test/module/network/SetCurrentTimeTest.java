/*
 * Text-input entry that reads and stores a user-entered "current time" string in InsightConfig.
 * initialText shows the saved value, hint gives a date-time example, and onConfirm saves whatever
 * was typed, then shows a toast.
 */
package com.wellatro.news.test.module.network;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.wellatro.news.test.module.SingleEditTextTest;

import unnamed.DebugToast;
import unnamed.InsightConfig;

public class SetCurrentTimeTest extends SingleEditTextTest {

    @NonNull
    @Override
    public String id() {
        return "Set current time";
    }

    @NonNull
    @Override
    public String name() {
        return "输入需要设置的当前时间";
    }

    @NonNull
    @Override
    public CharSequence initialText() {
        // A stored non-empty value fills the field; when nothing is stored, or the stored value is
        // null or empty, the field starts blank.
        if (!TextUtils.isEmpty(InsightConfig.getInstance().getCurrentTime())) {
            return InsightConfig.getInstance().getCurrentTime();
        }
        return "";
    }

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @NonNull
    @Override
    public String hint() {
        // The hint only shows an example of the format; the input is never parsed or checked
        // before it is saved.
        return "如2020-09-30 16:34:10";
    }

    @Override
    public void onConfirm(View button, String inputValue) {
        // Both branches write a value, so empty or null input is saved as "", which initialText
        // then treats as unset.
        if (!TextUtils.isEmpty(inputValue)) {
            InsightConfig.getInstance().setCurrentTime(inputValue);
        } else {
            InsightConfig.getInstance().setCurrentTime("");
        }
        // The success toast appears every time, including when an empty value was saved.
        DebugToast.showToast(button.getContext(), "保存成功", Toast.LENGTH_SHORT);
    }

}
