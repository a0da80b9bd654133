/*
 * Text-field test entry that opens NewsActivity on whatever doc id is typed, with the boolean
 * extra "testOpenDocWithInternalServer" set to false.
 */
package com.wellatro.news.test.module.card;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class OpenDocTest extends SingleEditTextTest {
    private static final long serialVersionUID = -2639551730539410594L;

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String id() {
        return "Open doc";
    }

    @Override
    public String name() {
        return "通过docId打开文章";
    }

    @Override
    public void onConfirm(View view, String input) {
        // Empty input starts nothing. Any other text, spaces included, goes into the "docid" extra
        // as typed, without trimming.
        if (!TextUtils.isEmpty(input)) {
            Intent intent = new Intent(view.getContext(), NewsActivity.class);
            intent.putExtra("docid", input);
            intent.putExtra("testOpenDocWithInternalServer", false);
            // The activity is started from the view's own context, not the application context.
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public String hint() {
        return HipuApplication.getInstance().getAppContext().getString(2131822116);
    }
}
