package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button of a button group: a text that can be checked and whose background is set by id.
 */
public class CompoundButton_EX extends TextView {

    public boolean checked;
    public int backgroundResourceId;

    public CompoundButton_EX(Context context) {
        this(context, null);
    }

    public CompoundButton_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setBackgroundResourceId(int resId) {
        backgroundResourceId = resId;
        setBackgroundResource(resId);
    }
}
