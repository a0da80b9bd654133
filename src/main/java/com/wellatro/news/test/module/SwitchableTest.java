/*
 * Builds a horizontal row of the test's name and a YdSwitchButton, seeds the switch from
 * checkedInitially and forwards each toggle to onCheckChange; isChecked reads the switch built
 * last.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdSwitchButton;

/**
 * A test shown as its name and a switch, which starts from {@link #checkedInitially()} and hands
 * each change to {@link #onCheckChange}.
 */
public abstract class SwitchableTest extends AbsTest {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is not serialized with the test; after deserialization it stays null until
     * provideContentView runs again, and isChecked then reports false.
     */
    protected transient YdSwitchButton mSwitchButton;

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        TextView label = new TextView(context);
        label.setText(name());
        // Zero width with weight 1 lets the label take all the width the switch leaves, which
        // keeps the switch at the row's right end.
        layout.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSwitchButton = new YdSwitchButton(context);
        // The initial state is set before the listener is attached, so it never reaches
        // onCheckChange.
        mSwitchButton.setChecked(checkedInitially());
        mSwitchButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                onCheckChange(switchButton, isChecked);
            }
        });
        layout.addView(mSwitchButton);
        return layout;
    }

    public boolean checkedInitially() {
        return false;
    }

    public boolean isChecked() {
        return mSwitchButton != null && mSwitchButton.isChecked();
    }

    public abstract void onCheckChange(YdSwitchButton switchButton, boolean isChecked);
}
