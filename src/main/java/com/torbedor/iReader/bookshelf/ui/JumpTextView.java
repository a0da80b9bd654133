package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

/**
 * The "go to the book store" button of an empty shelf; it belongs to the shelf fragment.
 */
@SuppressLint("AppCompatCustomView")
public class JumpTextView extends TextView {
    public final BookShelfFragment fragment;

    public JumpTextView(BookShelfFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
