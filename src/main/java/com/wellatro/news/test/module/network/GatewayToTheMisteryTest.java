/*
 * Text-input entry that takes a string, parses it as a URI and tries to open it with an
 * ACTION_VIEW intent.
 */
package com.wellatro.news.test.module.network;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.test.module.SingleEditTextTest;

/**
 * Opens the entered URI with an ACTION_VIEW intent.
 */

public class GatewayToTheMisteryTest extends SingleEditTextTest {

    private static final long serialVersionUID = -4700681882804297018L;

    @NonNull
    @Override
    public String id() {
        return "Gateway to the Mistery";
    }

    @NonNull
    @Override
    public String name() {
        return "Gateway To The Mistery";
    }

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @NonNull
    @Override
    public String hint() {
        return "";
    }

    @Override
    public CharSequence initialText() {
        // The field starts filled with a wellatro scheme URI, so confirming without any edits
        // opens that address.
        return "wellatro://gallerywall";
    }

    @Override
    public void onConfirm(View button, String inputValue) {
        // TextUtils.isEmpty is true for both null and "", so empty input is ignored and no intent
        // is built.
        if (!TextUtils.isEmpty(inputValue)) {
            // Uri.parse does not validate its input; any text becomes a URI, and whether an app
            // can handle it is decided only when startActivity runs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inputValue));
            try {
                button.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this URI; nothing is opened.
            }
        }
    }
}
