package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressInsightButton;

/**
 * The subscribe button of an insight theme on the article page: a YdProgressInsightButton with a solid
 * background.
 */
public class YdSubscribeButtonWithSolidBackgroundInsight extends YdProgressInsightButton {

    public YdSubscribeButtonWithSolidBackgroundInsight(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithSolidBackgroundInsight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithSolidBackgroundInsight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
