/*
 * Numeric test entry that reads a whole number from a single text field and stores it as the ad
 * delete list length in the shared AdDataManager instance.
 */
package com.wellatro.news.test.module.ad;

import android.text.InputType;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.test.module.SingleEditTextTest;

import unnamed.AdDataManager;

public class AdDeleteListLengthTest extends SingleEditTextTest {
    private static final long serialVersionUID = 6595463224362309932L;

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public String id() {
        return "ad delete list length";
    }

    @Override
    public String name() {
        return "Ad Delete List Length";
    }

    @Override
    public void onConfirm(View view, String input) {
        // Input that is not a whole number, such as "" or "3.5", makes parseInt throw; the catch
        // prints the trace and leaves the stored length unchanged.
        try {
            int length = Integer.parseInt(input);
            AdDataManager.getInstance().setDeleteListLength(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String hint() {
        return HipuApplication.getInstance().getAppContext().getString(2131822114);
    }
}
