/*
 * Adds only the three standard view constructors to YdProgressButton and passes each straight
 * through, so the button can be created in code or inflated from XML, with an optional default
 * style attribute.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;

/**
 * A YdProgressButton for subscribing, with a solid color background; its page sets the texts.
 */
public class YdSubscribeButtonWithSolidBackground extends YdProgressButton {

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
