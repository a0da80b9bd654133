package com.wellatro.news.ui.guide.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/** The login page's tip that asks the user to agree to the privacy terms first. */
public class UserLoginPrivacyTipView extends YdTextView {

    public UserLoginPrivacyTipView(Context context) {
        super(context);
    }

    public UserLoginPrivacyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
